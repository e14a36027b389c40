// Stands in for PictureSelector 3.x (net.arvin.selector.data.MediaType): a small working
// replacement written from the app's callers.
package net.arvin.selector.data;

/**
 * What the selector lets the user pick.
 */
public enum MediaType {
    IMAGE,
    VIDEO
}

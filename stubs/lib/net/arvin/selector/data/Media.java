// Stands in for PictureSelector 3.x (net.arvin.selector.data.Media): a small working replacement
// written from the app's callers.
package net.arvin.selector.data;

import android.net.Uri;

/**
 * One picked file.
 */
public class Media {
    private final Uri uri;
    /** In bytes; 0 when the provider does not tell. */
    private final long size;

    public Media(Uri uri, long size) {
        this.uri = uri;
        this.size = size;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }
}

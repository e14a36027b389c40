// Stands in for PictureSelector 3.x (net.arvin.selector.engines.ImageEngine): a small working
// replacement written from the app's callers.
package net.arvin.selector.engines;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a picture into an ImageView for the selector; the app supplies it with Glide.
 */
public interface ImageEngine {

    void loadImage(ImageView imageView, Uri imageUri);
}

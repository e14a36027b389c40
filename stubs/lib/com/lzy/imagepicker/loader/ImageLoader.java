// Stands in for ImagePicker (com.lzy.imagepicker.loader.ImageLoader): the interface that
// adapter/GlideImageLoader implements, written from that class.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * How the image picker loads local pictures into its grid and its preview.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}

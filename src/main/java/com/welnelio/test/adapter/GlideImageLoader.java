/*
 * Adapts Glide to the image picker's ImageLoader interface. Each path is treated as a local file
 * and loaded through a file Uri with full disk caching. Thumbnails show a default image while
 * loading and on error, while previews load the file with no placeholder. Neither display method
 * uses its width and height arguments.
 */
package com.welnelio.test.adapter;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.welnelio.test.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        File file = new File(path);
        Glide.with(activity)//配置上下文
                .load(Uri.fromFile(file))
                .error(R.drawable.ic_default_image)//设置错误图片
                .placeholder(R.drawable.ic_default_image)//设置占位图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)//配置上下文
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要进行实现
    }

}

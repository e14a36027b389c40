/*
 * Opens a video Uri with MediaMetadataRetriever, logs its duration and captures one frame into a
 * new MediaExtraBean. Any failure is printed and swallowed, so callers always get a bean, but its
 * bitmap may be missing.
 */
package com.welnelio.test.ui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.welnelio.test.bean.MediaExtraBean;

import java.io.IOException;

public class MediaUtils {

    /**
     * 读取所选视频的时长(只记日志)和第一帧画面，画面放进 MediaExtraBean 供预览
     */
    public static MediaExtraBean getRingDuring(Uri uri, Context context) {
        MediaExtraBean bean = new MediaExtraBean();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An Uri the retriever cannot open throws here. The catch then returns the bean
            // without a bitmap, so callers must handle a null frame.
            retriever.setDataSource(context, uri);
            // The duration comes back as a string of milliseconds, or null when the container does
            // not report it.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Log.e("DTQ", "video duration = " + duration);
            // With no time argument, the frame is taken near the start of the video.
            bean.setBitmap(retriever.getFrameAtTime());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released in finally, so its native resources are freed on both
                // success and failure.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }
}

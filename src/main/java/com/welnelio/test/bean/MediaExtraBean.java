/*
 * Holds one Bitmap for a selected video; it stays null until setBitmap is called.
 */
package com.welnelio.test.bean;

import android.graphics.Bitmap;

/**
 * 选中视频的附加信息 (缩略图)
 */
public class MediaExtraBean {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

/*
 * Describes one photo slot with a drawable id, a local Uri and a remote URL; the three are set
 * independently, so any combination of them may be present.
 */
package com.welnelio.test.bean;

import android.net.Uri;

/**
 * 病例照片的一个格子: resourceId 为占位图, path 为本地选中的图片, url 为上传后的地址
 */
public class Pic {
    public int resourceId;
    private Uri path;
    private String url;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public Uri getPath() {
        return path;
    }

    public void setPath(Uri path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

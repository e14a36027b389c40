// Stands in for the PictureEditor library (com.vachel.editor.PictureEditor): a small working
// replacement written from the app's callers.
package com.vachel.editor;

/**
 * Holds the picture editor's settings, given once by Myapplication.
 */
public class PictureEditor {
    private static PictureEditor sInstance;

    private float maxScale;
    private float maxStickerScale;
    /** Where edited pictures are saved, relative to the app's external files dir. */
    private String relativeSavePath;
    /** In px. */
    private int clipRectMarginBottom;
    private int clipRectMarginNormal;

    public static synchronized PictureEditor getInstance() {
        if (sInstance == null) {
            sInstance = new PictureEditor();
        }
        return sInstance;
    }

    public PictureEditor setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        return this;
    }

    public PictureEditor setMaxStickerScale(float maxStickerScale) {
        this.maxStickerScale = maxStickerScale;
        return this;
    }

    public PictureEditor setRelativeSavePath(String relativeSavePath) {
        this.relativeSavePath = relativeSavePath;
        return this;
    }

    public PictureEditor setClipRectMarginBottom(int clipRectMarginBottom) {
        this.clipRectMarginBottom = clipRectMarginBottom;
        return this;
    }

    public PictureEditor setClipRectMarginNormal(int clipRectMarginNormal) {
        this.clipRectMarginNormal = clipRectMarginNormal;
        return this;
    }

    public String getRelativeSavePath() {
        return relativeSavePath;
    }

    public int getClipRectMarginBottom() {
        return clipRectMarginBottom;
    }

    public int getClipRectMarginNormal() {
        return clipRectMarginNormal;
    }
}

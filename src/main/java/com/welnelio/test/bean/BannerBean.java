/*
 * Holds one banner item as an int type and a string drawableforurl, both with a getter and a
 * setter.
 */
package com.welnelio.test.bean;

/**
 * 首页轮播图的一项
 */
public class BannerBean {
    /**
     * An unset type reads 0.
     */
    private int type;
    private String drawableforurl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDrawableforurl() {
        return drawableforurl;
    }

    public void setDrawableforurl(String drawableforurl) {
        this.drawableforurl = drawableforurl;
    }
}

/*
 * Carries one URL string, given at construction and replaceable through setUrl.
 */
package com.welnelio.test.bean;

/**
 * EventBus 事件: 头像已更新, url 为新头像地址
 */
public class UpdateTouxiangUrl {
    private String url;

    public UpdateTouxiangUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

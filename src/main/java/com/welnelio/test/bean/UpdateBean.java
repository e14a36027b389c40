/*
 * Nests the upgrade link as data.appUrl, typed Object, so callers must null-check it and convert
 * it to text themselves.
 */
package com.welnelio.test.bean;

/**
 * 版本升级 (androidUpgrade); appUrl 为空表示没有新版本
 */
public class UpdateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Object appUrl;

        public Object getAppUrl() {
            return appUrl;
        }
    }
}

/*
 * Nests an unread total inside data; both data and total can be null, so check each one before
 * unboxing total.
 */
package com.welnelio.test.bean;

/**
 * 未读消息数 (getMsgNumber)
 */
public class MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer total;

        public Integer getTotal() {
            return total;
        }
    }
}

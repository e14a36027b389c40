/*
 * Wraps a response envelope (a numeric code and a message) around one default receiving address,
 * whose six parts sit in the nested DataBean. Only data has a setter, so code can replace or clear
 * the address while code and msg stay as received.
 */
package com.welnelio.test.bean;

/**
 * 默认收件地址 (getDefaultAddress)
 */
public class DefaultAddressBean {
    /**
     * Boxed Integer, so it can be null; compare it with equals rather than ==, and null-check it
     * before unboxing.
     */
    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String receiveProvince;
        private String receiveCity;
        private String receiveArea;
        private String receiveAddress;
        private String receiveCompany;
        private String receivePhone;

        public String getReceiveProvince() {
            return receiveProvince;
        }

        public String getReceiveCity() {
            return receiveCity;
        }

        public String getReceiveArea() {
            return receiveArea;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getReceiveCompany() {
            return receiveCompany;
        }

        public String getReceivePhone() {
            return receivePhone;
        }
    }
}

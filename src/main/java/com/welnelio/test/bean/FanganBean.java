/*
 * Mutable holder for plan details: nine fields, all strings except the boolean daichuli, each with
 * a getter and a setter, so callers fill it one field at a time. Status and isNeed hold their
 * codes as strings, so compare them with equals against string literals such as "0" rather than as
 * numbers.
 */
package com.welnelio.test.bean;

/**
 * 底部弹窗 (BingliBottomDialog) 显示的方案信息
 */
public class FanganBean {
    /**
     * status: 0 暂无方案 1 有报告 2 无报告; isNeed: 是否需要矫治器
     */
    private String status;
    private String isNeed;
    /**
     * Primitive boolean, so it defaults to false when never set, while the String fields default
     * to null.
     */
    private boolean daichuli;
    private String beizhu;
    private String name;
    private String isSendName;
    private String count;
    private String type;
    private String type2;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsNeed() {
        return isNeed;
    }

    public void setIsNeed(String isNeed) {
        this.isNeed = isNeed;
    }

    public boolean isDaichuli() {
        return daichuli;
    }

    public void setDaichuli(boolean daichuli) {
        this.daichuli = daichuli;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsSendName() {
        return isSendName;
    }

    public void setIsSendName(String isSendName) {
        this.isSendName = isSendName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }
}

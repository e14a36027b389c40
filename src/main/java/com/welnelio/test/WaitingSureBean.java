/*
 * Plain data holder for one patient row, with no logic. name, age, status and collected have
 * setters. headurl, sex, date and bilihao are only read here, so they keep their Java defaults (0
 * or null) unless assigned without a setter.
 */
package com.welnelio.test;

/**
 * 演示列表用的患者数据; headurl 为头像图片资源 id
 */
public class WaitingSureBean {
    private int headurl;
    private String name;
    private int age;
    private String sex;
    private String date;
    private String status;
    private int bilihao;
    /**
     * Defaults to false until setCollected is called.
     */
    private boolean collected;

    public int getHeadurl() {
        return headurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBilihao() {
        return bilihao;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}

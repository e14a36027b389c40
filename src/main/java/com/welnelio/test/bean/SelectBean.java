/*
 * Wraps one selectTag string, set by the only constructor and replaceable later; there is no
 * no-argument constructor.
 */
package com.welnelio.test.bean;

public class SelectBean {
    private String selectTag;

    public SelectBean(String selectTag) {
        this.selectTag = selectTag;
    }

    public String getSelectTag() {
        return selectTag;
    }

    public void setSelectTag(String selectTag) {
        this.selectTag = selectTag;
    }
}

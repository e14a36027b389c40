/*
 * Leaf of the picker tree: just an id and a name, with no children list, because picking a
 * district ends the selection in JDCityPicker.
 */
package com.welnelio.test.datepicker.bean;

/**
 * 城市选择器的区
 */
public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

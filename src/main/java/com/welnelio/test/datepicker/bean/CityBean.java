/*
 * One city node in the picker tree, with an id, a name and a cityList of DistrictBean children.
 */
package com.welnelio.test.datepicker.bean;

import java.util.ArrayList;

/**
 * 城市选择器的市
 */
public class CityBean {
    private String id;
    private String name;
    /**
     * Null until setCityList is called; JDCityPicker.showLevel iterates it directly at the
     * district step.
     */
    private ArrayList<DistrictBean> cityList;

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

    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<DistrictBean> cityList) {
        this.cityList = cityList;
    }
}

/*
 * Top node of the picker tree, holding an id, a name and a list of CityBean children that
 * JDCityPicker lists after this province is tapped.
 */
package com.welnelio.test.datepicker.bean;

import java.util.ArrayList;

/**
 * 城市选择器的省
 */
public class ProvinceBean {
    private String id;
    private String name;
    private ArrayList<CityBean> cityList;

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

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityBean> cityList) {
        this.cityList = cityList;
    }
}

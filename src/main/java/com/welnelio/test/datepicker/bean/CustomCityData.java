package com.welnelio.test.datepicker.bean;

/**
 * 自定义城市数据
 */
public class CustomCityData {
}

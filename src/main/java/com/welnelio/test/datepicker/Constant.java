/*
 * Holds the name of the JSON file that supplies city data.
 */
package com.welnelio.test.datepicker;

public class Constant {

    public static final String CITY_DATA = "china_city_data.json";

}

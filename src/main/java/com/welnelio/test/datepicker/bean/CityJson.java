/*
 * Declares CityJson as a public class with no fields or methods.
 */
package com.welnelio.test.datepicker.bean;

public class CityJson {

}

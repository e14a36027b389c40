/*
 * Configuration holder with a single show type that defaults to PRO_CITY_DIS; Builder.build only
 * returns a fresh instance with that default.
 */
package com.welnelio.test.datepicker.style.cityjd;

/**
 * JDCityPicker 的配置
 */
public class JDCityConfig {

    /**
     * PRO_CITY_DIS：省、市、区三级
     */
    public enum ShowType {
        PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {

        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}

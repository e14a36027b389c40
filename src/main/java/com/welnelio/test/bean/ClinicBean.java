/*
 * Holds a list of clinics, each entry carrying an id, a name, a phone and a four-part address
 * running from province down to street detail. Callers can only read the values, since there are
 * getters but no setters.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 诊所列表 (clinicList) 的返回数据
 */
public class ClinicBean {
    /**
     * Stays null unless something else fills the object, because it has no initializer and no
     * setter.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String clinicId;
        private String clinicName;
        private String clinicPhone;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String addressInfo;

        public String getClinicId() {
            return clinicId;
        }

        public String getClinicName() {
            return clinicName;
        }

        public String getClinicPhone() {
            return clinicPhone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddressInfo() {
            return addressInfo;
        }
    }
}

/*
 * Holds a page of shipping addresses. code and msg describe the reply, and data.records holds one
 * entry per address with contact, region and label fields, all strings.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 收货地址列表 (addressList); province/city/area 为地区编码, defaultStatus "1" 为默认地址
 */
public class AddressListBean {
    /**
     * Boxed, so an absent code reads as null.
     */
    private Integer code;
    private String msg;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Null until set; nothing here creates an empty list.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * Each region appears twice: as a code in province, city and area, and as text in the
         * matching Name field. The two are separate strings, and setting one never changes the
         * other.
         */
        public static class RecordsDTO {
            private String addressId;
            private String name;
            private String phone;
            private String province;
            private String city;
            private String area;
            private String provinceName;
            private String cityName;
            private String areaName;
            private String addressInfo;
            /**
             * Compared as a string, so a default check has to match the text exactly.
             */
            private String defaultStatus;
            private String label;

            public String getAddressId() {
                return addressId;
            }

            public String getName() {
                return name;
            }

            /**
             * name, provinceName, cityName and areaName are the only fields with setters, so they
             * are the only ones code can change once the object exists.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAddressInfo() {
                return addressInfo;
            }

            public String getDefaultStatus() {
                return defaultStatus;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}

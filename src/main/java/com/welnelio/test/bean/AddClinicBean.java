/*
 * Holds a clinic search response: a status code, plus a data object whose records list one clinic
 * each, with its id, name and registration details, all as strings.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 搜索诊所的结果 (searchClinic)
 */
public class AddClinicBean {
    /**
     * Boxed, so it reads null, not 0, when never set.
     */
    private Integer code;
    private DataDTO data;

    public Integer getCode() {
        return code;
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
         * Records have setters only for clinicId and clinicName; the other four fields can only be
         * read through this class.
         */
        public static class RecordsDTO {
            private String clinicId;
            private String clinicName;
            private String estiblishTime;
            private String legalPersonName;
            private String regCapital;
            private String regStatus;

            public String getClinicId() {
                return clinicId;
            }

            public void setClinicId(String clinicId) {
                this.clinicId = clinicId;
            }

            public String getClinicName() {
                return clinicName;
            }

            public void setClinicName(String clinicName) {
                this.clinicName = clinicName;
            }

            public String getEstiblishTime() {
                return estiblishTime;
            }

            public String getLegalPersonName() {
                return legalPersonName;
            }

            public String getRegCapital() {
                return regCapital;
            }

            public String getRegStatus() {
                return regStatus;
            }
        }
    }
}

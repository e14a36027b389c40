/*
 * Wraps a response envelope (code and msg) around a list of shared cases, each record holding a
 * sharing id, head image, case name, gender, age, doctor name and feature name. Only caseName, age
 * and doctorName have setters, so those three are the only record fields callers can rewrite in
 * place; the rest stay as received.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 病例分享列表 (caseSharing)
 */
public class ShareBean {
    /**
     * Boxed Integer, so it may be null; compare it with equals.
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
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            private String caseSharingId;
            private String head;
            private String caseName;
            private String gender;
            /**
             * Age is a string, so any arithmetic needs parsing first, and parsing can fail on
             * non-numeric text.
             */
            private String age;
            private String doctorName;
            private String caseFeaturesName;

            public String getCaseSharingId() {
                return caseSharingId;
            }

            public String getHead() {
                return head;
            }

            public String getCaseName() {
                return caseName;
            }

            public void setCaseName(String caseName) {
                this.caseName = caseName;
            }

            public String getGender() {
                return gender;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getCaseFeaturesName() {
                return caseFeaturesName;
            }
        }
    }
}

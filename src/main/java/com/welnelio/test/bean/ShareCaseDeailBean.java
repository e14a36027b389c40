/*
 * Holds the details of one shared case: head image, name, gender, age, doctor name, feature name
 * and a list of picture addresses, all read-only through getters.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 分享病例详情 (caseSharingById) 的返回数据
 */
public class ShareCaseDeailBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String head;
        private String caseName;
        private String gender;//"1"男
        private String age;
        private String doctorName;
        private String caseFeaturesName;
        /**
         * Null until populated and has no setter, so guard it before iterating.
         */
        private List<String> picList;//病例照片、X光片的地址

        public String getHead() {
            return head;
        }

        public String getCaseName() {
            return caseName;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getCaseFeaturesName() {
            return caseFeaturesName;
        }

        public List<String> getPicList() {
            return picList;
        }
    }
}

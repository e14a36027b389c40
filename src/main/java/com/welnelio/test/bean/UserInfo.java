/*
 * Describes the logged-in doctor: contact, personal and credential fields as strings, a status
 * code, a head image URL, a role id, a scheme display value, and lists of linked clinics and
 * doctors. All values sit in the nested DataBean. Only doctorId, doctorName, status and headUrl
 * have setters, so callers can patch those in place while the rest stay as received.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 登录医生的个人信息 (getDoctorUserInfo)
 */
public class UserInfo {
    /**
     * Null until set, so every reader must check it before calling getDoctorName and the other
     * getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * doctorGender: 1 男 2 女; status: 0 禁用 1 未审核 2 审核中 3 已通过
         */
        private String doctorId;
        private String doctorPhone;
        private String doctorName;
        /**
         * Code stored as a string; compare it against "1" or "2" with equals instead of parsing
         * it.
         */
        private String doctorGender;
        private String doctorBirth;
        private String doctorMail;
        private String doctorMajor;
        private String doctorWorkTime;
        private String certificateNo;
        /**
         * Status is a string code, so a check such as equals("3") decides approval, and a null
         * status matches none of the codes.
         */
        private String status;
        private String headUrl;
        private String roleId;
        private String schemeDisplay;
        /**
         * Both lists are null until populated and have no setter, so guard them before iterating
         * or calling size.
         */
        private List<ListClinicBean> listClinic;
        private List<ListDoctorBean> listDoctor;

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorPhone() {
            return doctorPhone;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorGender() {
            return doctorGender;
        }

        public String getDoctorBirth() {
            return doctorBirth;
        }

        public String getDoctorMail() {
            return doctorMail;
        }

        public String getDoctorMajor() {
            return doctorMajor;
        }

        public String getDoctorWorkTime() {
            return doctorWorkTime;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getSchemeDisplay() {
            return schemeDisplay;
        }

        public List<ListClinicBean> getListClinic() {
            return listClinic;
        }

        public List<ListDoctorBean> getListDoctor() {
            return listDoctor;
        }

        /**
         * Both fields have setters, so entries can also be built in code rather than only
         * received.
         */
        public static class ListClinicBean {
            private String clinicId;
            private String clinicName;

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
        }

        /**
         * Holds only a doctor name, with a setter so entries can be built in code.
         */
        public static class ListDoctorBean {
            private String doctorName;

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }
        }
    }
}

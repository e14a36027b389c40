/*
 * Carries a code, a message and one DataDTO of case fields. Values move only through plain setters
 * and getters, with no defaults, checks or copies, so an unset field reads as null. Seven data
 * fields are typed Object, so their runtime types depend on whoever calls the setters, and readers
 * must test or cast them.
 */
package com.welnelio.test.bean;

public class Seecasebean {

    /**
     * Boxed, so it is null when unset, and auto-unboxing a null code into an int throws
     * NullPointerException.
     */
    private Integer code;
    private String msg;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested, so new Seecasebean.DataDTO() needs no outer instance. It is a different type
     * from PublicDataBean.DataDTO despite the shared simple name, so code using both must qualify
     * one of them.
     */
    public static class DataDTO {
        private String caseInfoId;
        private String caseId;
        /**
         * Typed Object, so passing an Integer, a String or a Boolean to the setter all compile,
         * and getProgrammeStatus() may return any of them; check with instanceof before casting.
         */
        private Object programmeStatus;
        /**
         * Typed Object rather than Boolean, so even a Boolean.TRUE must be cast after reading, and
         * a non-Boolean value makes that cast throw ClassCastException.
         */
        private Object isAppliance;
        private Object programmeNumber;
        private String programmeName;
        private Object applianceNameOne;
        private String applianceOtherNameOne;
        private Object programmeUrl;
        private Object programmeTime;
        private Object programmeRemarks;
        /**
         * Held as a String rather than a boolean, so any text, including null or an empty string,
         * is accepted as given.
         */
        private String isSendName;

        public String getIsSendName() {
            return isSendName;
        }

        public void setIsSendName(String isSendName) {
            this.isSendName = isSendName;
        }

        public String getCaseInfoId() {
            return caseInfoId;
        }

        public void setCaseInfoId(String caseInfoId) {
            this.caseInfoId = caseInfoId;
        }

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public Object getProgrammeStatus() {
            return programmeStatus;
        }

        public void setProgrammeStatus(Object programmeStatus) {
            this.programmeStatus = programmeStatus;
        }

        public Object getIsAppliance() {
            return isAppliance;
        }

        public void setIsAppliance(Object isAppliance) {
            this.isAppliance = isAppliance;
        }

        public Object getProgrammeNumber() {
            return programmeNumber;
        }

        public void setProgrammeNumber(Object programmeNumber) {
            this.programmeNumber = programmeNumber;
        }

        public String getProgrammeName() {
            return programmeName;
        }

        public void setProgrammeName(String programmeName) {
            this.programmeName = programmeName;
        }

        public Object getApplianceNameOne() {
            return applianceNameOne;
        }

        public void setApplianceNameOne(Object applianceNameOne) {
            this.applianceNameOne = applianceNameOne;
        }

        public String getApplianceOtherNameOne() {
            return applianceOtherNameOne;
        }

        public void setApplianceOtherNameOne(String applianceOtherNameOne) {
            this.applianceOtherNameOne = applianceOtherNameOne;
        }

        public Object getProgrammeUrl() {
            return programmeUrl;
        }

        public void setProgrammeUrl(Object programmeUrl) {
            this.programmeUrl = programmeUrl;
        }

        public Object getProgrammeTime() {
            return programmeTime;
        }

        public void setProgrammeTime(Object programmeTime) {
            this.programmeTime = programmeTime;
        }

        public Object getProgrammeRemarks() {
            return programmeRemarks;
        }

        public void setProgrammeRemarks(Object programmeRemarks) {
            this.programmeRemarks = programmeRemarks;
        }
    }
}

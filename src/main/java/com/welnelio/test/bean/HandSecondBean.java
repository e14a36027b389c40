/*
 * Holds a nested, mutable record made of a top-level integer code and text message, plus a data
 * object that pairs one base-information record with one follow-up record for a case. Each level
 * is a plain class of private fields with one getter and one setter per field. No method
 * validates, converts or derives anything, so values come back out exactly as they were put in.
 * The nested classes are static, so each can be built on its own and attached through the setters
 * in any order. Any field that is never set stays null, including the nested objects, so code
 * reading down from the top must check each level.
 */
package com.welnelio.test.bean;

/**
 * A new instance has code, data and msg all null, and nothing ties code and msg together. None of
 * the classes here override equals or hashCode, so two instances with identical field values are
 * unequal under equals and count as different keys in hash-based collections.
 */
public class HandSecondBean {

    /**
     * Boxed Integer, so it is null until set; unboxing it, for example by comparing getCode() with
     * an int literal using ==, throws NullPointerException in that case.
     */
    private Integer code;
    /**
     * Single reference to the nested payload; the getter hands back the same object the setter
     * received, so changes made through getData() are seen by every holder of that object.
     */
    private DataDTO data;
    /**
     * Free text with no length or content check; null and empty text are both stored as given.
     */
    private String msg;

    public Integer getCode() {
        return code;
    }

    /**
     * Stores the argument unchanged; passing null clears the value and is not rejected.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference; the previous DataDTO is not copied or merged, so
     * fields set on it are no longer reachable from this bean.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without a HandSecondBean instance and can be attached to
     * more than one bean. It only groups the two case records and holds no logic connecting them.
     */
    public static class DataDTO {
        /**
         * Null until set, so reaching a follow-up field through getData().getCaseFollowInfo()
         * needs a null check at both steps.
         */
        private CaseFollowInfoDTO caseFollowInfo;
        /**
         * Independent of caseFollowInfo; either one can be present while the other is null.
         */
        private CaseBaseInfoDTO caseBaseInfo;

        public CaseFollowInfoDTO getCaseFollowInfo() {
            return caseFollowInfo;
        }

        public void setCaseFollowInfo(CaseFollowInfoDTO caseFollowInfo) {
            this.caseFollowInfo = caseFollowInfo;
        }

        public CaseBaseInfoDTO getCaseBaseInfo() {
            return caseBaseInfo;
        }

        public void setCaseBaseInfo(CaseBaseInfoDTO caseBaseInfo) {
            this.caseBaseInfo = caseBaseInfo;
        }

        /**
         * Every field here is a String, including those whose names suggest dates, ages,
         * identifiers and statuses, so no format, range or type is enforced. Any text, empty text
         * or null is kept unchanged.
         */
        public static class CaseBaseInfoDTO {



            /**
             * Separate from CaseFollowInfoDTO.caseId; nothing in these classes copies or compares
             * the two, so a caller that needs them to match must set both.
             */
            private String caseId;
            private String caseName;
            private String caseGender;
            /**
             * Kept as text, not a date type, so ordering values with String.compareTo is character
             * by character and matches real order only when every value uses the same zero-padded
             * layout.
             */
            private String caseBirth;
            private String casePhone;
            /**
             * Not computed from caseBirth, and the two can disagree. Because it is text, sorting
             * puts "9" after "10" ('9' is above '1' at the first character), so parse it to a
             * number before ordering.
             */
            private String caseAge;
            private String latestStatus;
            /**
             * Set independently of caseUpdateTime; nothing checks that the update time is not
             * before the create time.
             */
            private String caseCreateTime;
            /**
             * Has the same name as CaseFollowInfoDTO.treatmentStatus, but the two are stored
             * separately and setting one leaves the other unchanged.
             */
            private String treatmentStatus;
            private String caseUpdateTime;
            /**
             * Also present in CaseFollowInfoDTO as its own field; the two copies are not
             * synchronised.
             */
            private String caseInfoId;
            private String caseFeatures;
            private String caseParentName;
            private String caseRelationship;
            private String caseMark;
            /**
             * A String here, while the similarly named caseDoctorId in CaseFollowInfoDTO is typed
             * Object, so code comparing them must convert one side first.
             */
            private String doctorId;
            private String clinicId;
            private String remarks;
            /**
             * Stored without any parsing or checking, so a malformed value only shows up wherever
             * it is later used.
             */
            private String headUrl;
            private String caseType;
            /**
             * Arbitrary text; it is not derived from any field in CaseFollowInfoDTO.
             */
            private String followStatus;
            private String caseDoctorName;

            /**
             * Getter and setter names follow the JavaBeans pattern, so reflection-based tools see
             * a property named caseId. Renaming either method changes or breaks that property, and
             * the same holds for every pair below.
             */
            public String getCaseId() {
                return caseId;
            }

            public void setCaseId(String caseId) {
                this.caseId = caseId;
            }

            public String getCaseName() {
                return caseName;
            }

            public void setCaseName(String caseName) {
                this.caseName = caseName;
            }

            public String getCaseGender() {
                return caseGender;
            }

            public void setCaseGender(String caseGender) {
                this.caseGender = caseGender;
            }

            public String getCaseBirth() {
                return caseBirth;
            }

            public void setCaseBirth(String caseBirth) {
                this.caseBirth = caseBirth;
            }

            public String getCasePhone() {
                return casePhone;
            }

            public void setCasePhone(String casePhone) {
                this.casePhone = casePhone;
            }

            public String getCaseAge() {
                return caseAge;
            }

            public void setCaseAge(String caseAge) {
                this.caseAge = caseAge;
            }

            public String getLatestStatus() {
                return latestStatus;
            }

            public void setLatestStatus(String latestStatus) {
                this.latestStatus = latestStatus;
            }

            public String getCaseCreateTime() {
                return caseCreateTime;
            }

            public void setCaseCreateTime(String caseCreateTime) {
                this.caseCreateTime = caseCreateTime;
            }

            public String getTreatmentStatus() {
                return treatmentStatus;
            }

            public void setTreatmentStatus(String treatmentStatus) {
                this.treatmentStatus = treatmentStatus;
            }

            public String getCaseUpdateTime() {
                return caseUpdateTime;
            }

            public void setCaseUpdateTime(String caseUpdateTime) {
                this.caseUpdateTime = caseUpdateTime;
            }

            public String getCaseInfoId() {
                return caseInfoId;
            }

            public void setCaseInfoId(String caseInfoId) {
                this.caseInfoId = caseInfoId;
            }

            public String getCaseFeatures() {
                return caseFeatures;
            }

            public void setCaseFeatures(String caseFeatures) {
                this.caseFeatures = caseFeatures;
            }

            public String getCaseParentName() {
                return caseParentName;
            }

            public void setCaseParentName(String caseParentName) {
                this.caseParentName = caseParentName;
            }

            public String getCaseRelationship() {
                return caseRelationship;
            }

            public void setCaseRelationship(String caseRelationship) {
                this.caseRelationship = caseRelationship;
            }

            public String getCaseMark() {
                return caseMark;
            }

            public void setCaseMark(String caseMark) {
                this.caseMark = caseMark;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public String getClinicId() {
                return clinicId;
            }

            public void setClinicId(String clinicId) {
                this.clinicId = clinicId;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getCaseType() {
                return caseType;
            }

            public void setCaseType(String caseType) {
                this.caseType = caseType;
            }

            public String getFollowStatus() {
                return followStatus;
            }

            public void setFollowStatus(String followStatus) {
                this.followStatus = followStatus;
            }

            public String getCaseDoctorName() {
                return caseDoctorName;
            }

            /**
             * Like the other setters, it accepts null and empty text, so a missing name cannot be
             * told apart from one that was cleared on purpose.
             */
            public void setCaseDoctorName(String caseDoctorName) {
                this.caseDoctorName = caseDoctorName;
            }
        }

        /**
         * Mixes String fields with fields typed Object. An Object field accepts any value, so its
         * runtime type is whatever the last setter call passed, and a reader must test with
         * instanceof before casting or risk a ClassCastException.
         */
        public static class CaseFollowInfoDTO {

            //合作方式
            private String cooperateMethods;
            //合作方式 其他
            private String cooperateMethodsOther;
            //其他咨询目的
            private String purposeFurtherConsultation;
            //收件人省份
            private String sendProvinceName;
            //收件人省市
            private String sendCityName;
            //收件人县区
            private String sendAreaName;

            /**
             * Shares the names caseInfoId and caseId with CaseBaseInfoDTO, but the values are
             * stored separately and may differ.
             */
            private String caseInfoId;
            private String caseId;
            /**
             * Plain text; no unit or numeric format is imposed, so arithmetic needs parsing first.
             */
            private String caseWearingTime;
            private String caseCompliance;
            private String badHabits;
            /**
             * Typed Object, while badHabits just above is a String; the two are not linked, and
             * setting one leaves the other unchanged.
             */
            private Object badHabitsNo;
            private Object badHabitsNoOther;
            private String jointExamination;
            /**
             * Object, unlike the String jointExamination it sits beside, so the pair must be read
             * with different handling.
             */
            private Object jointExaminationOther;
            private String situationDescription;
            private String otherDescription;
            /**
             * The view fields from here to caseNinetyOcclusion are Strings, while occlusionPhoto
             * and mandiblePhoto below are Object, so code that treats these similarly named fields
             * alike must handle both types.
             */
            private String caseFacePositive;
            private String caseFaceSide;
            private String caseFaceSmile;
            private String caseLeftOcclusion;
            private String casePositive;
            private String caseRightOcclusion;
            private String caseUpperOcclusion;
            private String caseLowerOcclusion;
            private String caseNinetyOcclusion;
            private Object occlusionPhoto;
            private Object mandiblePhoto;
            /**
             * Both video fields are Object, so their content type is whatever a setter last
             * supplied.
             */
            private Object caseVideoOne;
            private Object caseVideoTwo;
            private String caseXOne;
            private String caseXTwo;
            /**
             * Object while caseXOne and caseXTwo are Strings, so looping over all three with one
             * type fails unless each is checked.
             */
            private Object caseXOther;
            /**
             * A String, not a boolean, so a check must compare against the exact text its writer
             * uses. Null, empty text and text with different letter case all fail that comparison.
             */
            private String isCt;
            /**
             * Text only and never parsed here, so the ordering limits described for caseBirth
             * apply to it as well.
             */
            private String submitTime;
            /**
             * caseStatus, programmeStatus and treatmentStatus are three separate fields; none is
             * derived from another, so changing one does not move the others.
             */
            private String caseStatus;
            private Object doctorRemarks;
            private String programmeStatus;
            /**
             * Object rather than a boolean, so truth tests need a runtime type check, since it may
             * hold a Boolean, a String or anything else.
             */
            private Object isAppliance;
            /**
             * Despite the name, it is not a numeric type, and no arithmetic or range check is
             * possible without first converting it.
             */
            private Object programmeNumber;
            private Object programmeUrl;
            private Object programmeTime;
            private Object programmeRemarks;
            /**
             * Independent of CaseBaseInfoDTO.treatmentStatus; updating one does not update the
             * other.
             */
            private String treatmentStatus;
            private Object dataType;
            private Object oralType;
            /**
             * The four url fields here are Strings with no syntax check, unlike programmeUrl
             * above, which is Object.
             */
            private String rightOcclusionUrl;
            private String maxillaryUrl;
            private String mandibleUrl;
            private String occlusionUrl;
            /**
             * Object, so the set of accepted values is not restricted by this class.
             */
            private Object mailType;
            /**
             * Kept as a String, so leading zeros and non-digit characters are preserved exactly.
             */
            private String expressNumber;
            /**
             * Held apart from sendProvinceName, sendCityName and sendAreaName at the top of the
             * class. Nothing derives the name fields from these or the reverse, so if both sets
             * are read, the caller must fill both.
             */
            private Object sendProvince;
            private Object sendCity;
            private Object sendArea;
            /**
             * sendName, sendPhone and sendAddress are Object, so a phone value may arrive as a
             * number or as text, and formatting it needs a type check.
             */
            private Object sendName;
            private Object sendPhone;
            private Object sendAddress;
            /**
             * Text flag like isCt; only an exact match with the writer's value can be treated as a
             * yes.
             */
            private String isSubmit;
            /**
             * Object here, while CaseBaseInfoDTO.doctorId is a String; they are separate fields
             * with no link between them.
             */
            private Object caseDoctorId;
            private Object productionRemarks;
            /**
             * Three fixed slots rather than a list; a fourth value has nowhere to go, and unused
             * slots stay null.
             */
            private Object applianceNameOne;
            private Object applianceNameTwo;
            private Object applianceNameThree;

            public String getCooperateMethods() {
                return cooperateMethods;
            }

            /**
             * Stores the text as given; it does not check or clear cooperateMethodsOther, so the
             * two can hold combinations that contradict each other.
             */
            public void setCooperateMethods(String cooperateMethods) {
                this.cooperateMethods = cooperateMethods;
            }

            public String getCooperateMethodsOther() {
                return cooperateMethodsOther;
            }

            public void setCooperateMethodsOther(String cooperateMethodsOther) {
                this.cooperateMethodsOther = cooperateMethodsOther;
            }

            public String getPurposeFurtherConsultation() {
                return purposeFurtherConsultation;
            }

            public void setPurposeFurtherConsultation(String purposeFurtherConsultation) {
                this.purposeFurtherConsultation = purposeFurtherConsultation;
            }

            public String getSendProvinceName() {
                return sendProvinceName;
            }

            public void setSendProvinceName(String sendProvinceName) {
                this.sendProvinceName = sendProvinceName;
            }

            public String getSendCityName() {
                return sendCityName;
            }

            public void setSendCityName(String sendCityName) {
                this.sendCityName = sendCityName;
            }

            public String getSendAreaName() {
                return sendAreaName;
            }

            public void setSendAreaName(String sendAreaName) {
                this.sendAreaName = sendAreaName;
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

            public String getCaseWearingTime() {
                return caseWearingTime;
            }

            public void setCaseWearingTime(String caseWearingTime) {
                this.caseWearingTime = caseWearingTime;
            }

            public String getCaseCompliance() {
                return caseCompliance;
            }

            public void setCaseCompliance(String caseCompliance) {
                this.caseCompliance = caseCompliance;
            }

            public String getBadHabits() {
                return badHabits;
            }

            public void setBadHabits(String badHabits) {
                this.badHabits = badHabits;
            }

            /**
             * Returns the stored reference itself, not a copy, so if a mutable object was set,
             * changes made through this return value show up in the bean.
             */
            public Object getBadHabitsNo() {
                return badHabitsNo;
            }

            /**
             * Accepts any object or null without conversion; later readers get exactly this object
             * back.
             */
            public void setBadHabitsNo(Object badHabitsNo) {
                this.badHabitsNo = badHabitsNo;
            }

            public Object getBadHabitsNoOther() {
                return badHabitsNoOther;
            }

            public void setBadHabitsNoOther(Object badHabitsNoOther) {
                this.badHabitsNoOther = badHabitsNoOther;
            }

            public String getJointExamination() {
                return jointExamination;
            }

            public void setJointExamination(String jointExamination) {
                this.jointExamination = jointExamination;
            }

            public Object getJointExaminationOther() {
                return jointExaminationOther;
            }

            public void setJointExaminationOther(Object jointExaminationOther) {
                this.jointExaminationOther = jointExaminationOther;
            }

            public String getSituationDescription() {
                return situationDescription;
            }

            public void setSituationDescription(String situationDescription) {
                this.situationDescription = situationDescription;
            }

            public String getOtherDescription() {
                return otherDescription;
            }

            public void setOtherDescription(String otherDescription) {
                this.otherDescription = otherDescription;
            }

            public String getCaseFacePositive() {
                return caseFacePositive;
            }

            public void setCaseFacePositive(String caseFacePositive) {
                this.caseFacePositive = caseFacePositive;
            }

            public String getCaseFaceSide() {
                return caseFaceSide;
            }

            public void setCaseFaceSide(String caseFaceSide) {
                this.caseFaceSide = caseFaceSide;
            }

            public String getCaseFaceSmile() {
                return caseFaceSmile;
            }

            public void setCaseFaceSmile(String caseFaceSmile) {
                this.caseFaceSmile = caseFaceSmile;
            }

            public String getCaseLeftOcclusion() {
                return caseLeftOcclusion;
            }

            public void setCaseLeftOcclusion(String caseLeftOcclusion) {
                this.caseLeftOcclusion = caseLeftOcclusion;
            }

            public String getCasePositive() {
                return casePositive;
            }

            public void setCasePositive(String casePositive) {
                this.casePositive = casePositive;
            }

            public String getCaseRightOcclusion() {
                return caseRightOcclusion;
            }

            public void setCaseRightOcclusion(String caseRightOcclusion) {
                this.caseRightOcclusion = caseRightOcclusion;
            }

            public String getCaseUpperOcclusion() {
                return caseUpperOcclusion;
            }

            public void setCaseUpperOcclusion(String caseUpperOcclusion) {
                this.caseUpperOcclusion = caseUpperOcclusion;
            }

            public String getCaseLowerOcclusion() {
                return caseLowerOcclusion;
            }

            public void setCaseLowerOcclusion(String caseLowerOcclusion) {
                this.caseLowerOcclusion = caseLowerOcclusion;
            }

            public String getCaseNinetyOcclusion() {
                return caseNinetyOcclusion;
            }

            public void setCaseNinetyOcclusion(String caseNinetyOcclusion) {
                this.caseNinetyOcclusion = caseNinetyOcclusion;
            }

            /**
             * Returned as Object, so callers must check the runtime type before using it as text
             * or as a collection.
             */
            public Object getOcclusionPhoto() {
                return occlusionPhoto;
            }

            public void setOcclusionPhoto(Object occlusionPhoto) {
                this.occlusionPhoto = occlusionPhoto;
            }

            public Object getMandiblePhoto() {
                return mandiblePhoto;
            }

            public void setMandiblePhoto(Object mandiblePhoto) {
                this.mandiblePhoto = mandiblePhoto;
            }

            public Object getCaseVideoOne() {
                return caseVideoOne;
            }

            public void setCaseVideoOne(Object caseVideoOne) {
                this.caseVideoOne = caseVideoOne;
            }

            public Object getCaseVideoTwo() {
                return caseVideoTwo;
            }

            public void setCaseVideoTwo(Object caseVideoTwo) {
                this.caseVideoTwo = caseVideoTwo;
            }

            public String getCaseXOne() {
                return caseXOne;
            }

            public void setCaseXOne(String caseXOne) {
                this.caseXOne = caseXOne;
            }

            public String getCaseXTwo() {
                return caseXTwo;
            }

            public void setCaseXTwo(String caseXTwo) {
                this.caseXTwo = caseXTwo;
            }

            public Object getCaseXOther() {
                return caseXOther;
            }

            public void setCaseXOther(Object caseXOther) {
                this.caseXOther = caseXOther;
            }

            public String getIsCt() {
                return isCt;
            }

            public void setIsCt(String isCt) {
                this.isCt = isCt;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            public String getCaseStatus() {
                return caseStatus;
            }

            public void setCaseStatus(String caseStatus) {
                this.caseStatus = caseStatus;
            }

            public Object getDoctorRemarks() {
                return doctorRemarks;
            }

            public void setDoctorRemarks(Object doctorRemarks) {
                this.doctorRemarks = doctorRemarks;
            }

            public String getProgrammeStatus() {
                return programmeStatus;
            }

            public void setProgrammeStatus(String programmeStatus) {
                this.programmeStatus = programmeStatus;
            }

            /**
             * Returns whatever type the setter received, so a yes or no test has to handle each
             * type a writer may have used.
             */
            public Object getIsAppliance() {
                return isAppliance;
            }

            public void setIsAppliance(Object isAppliance) {
                this.isAppliance = isAppliance;
            }

            public Object getProgrammeNumber() {
                return programmeNumber;
            }

            /**
             * Accepts any value, so a String, a Long or null can all end up here.
             */
            public void setProgrammeNumber(Object programmeNumber) {
                this.programmeNumber = programmeNumber;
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

            public String getTreatmentStatus() {
                return treatmentStatus;
            }

            public void setTreatmentStatus(String treatmentStatus) {
                this.treatmentStatus = treatmentStatus;
            }

            public Object getDataType() {
                return dataType;
            }

            public void setDataType(Object dataType) {
                this.dataType = dataType;
            }

            public Object getOralType() {
                return oralType;
            }

            public void setOralType(Object oralType) {
                this.oralType = oralType;
            }

            public String getRightOcclusionUrl() {
                return rightOcclusionUrl;
            }

            public void setRightOcclusionUrl(String rightOcclusionUrl) {
                this.rightOcclusionUrl = rightOcclusionUrl;
            }

            public String getMaxillaryUrl() {
                return maxillaryUrl;
            }

            public void setMaxillaryUrl(String maxillaryUrl) {
                this.maxillaryUrl = maxillaryUrl;
            }

            public String getMandibleUrl() {
                return mandibleUrl;
            }

            public void setMandibleUrl(String mandibleUrl) {
                this.mandibleUrl = mandibleUrl;
            }

            public String getOcclusionUrl() {
                return occlusionUrl;
            }

            public void setOcclusionUrl(String occlusionUrl) {
                this.occlusionUrl = occlusionUrl;
            }

            public Object getMailType() {
                return mailType;
            }

            public void setMailType(Object mailType) {
                this.mailType = mailType;
            }

            public String getExpressNumber() {
                return expressNumber;
            }

            /**
             * Stored as is; no trimming is done, so surrounding spaces become part of the value.
             */
            public void setExpressNumber(String expressNumber) {
                this.expressNumber = expressNumber;
            }

            public Object getSendProvince() {
                return sendProvince;
            }

            public void setSendProvince(Object sendProvince) {
                this.sendProvince = sendProvince;
            }

            public Object getSendCity() {
                return sendCity;
            }

            public void setSendCity(Object sendCity) {
                this.sendCity = sendCity;
            }

            public Object getSendArea() {
                return sendArea;
            }

            public void setSendArea(Object sendArea) {
                this.sendArea = sendArea;
            }

            public Object getSendName() {
                return sendName;
            }

            public void setSendName(Object sendName) {
                this.sendName = sendName;
            }

            public Object getSendPhone() {
                return sendPhone;
            }

            public void setSendPhone(Object sendPhone) {
                this.sendPhone = sendPhone;
            }

            public Object getSendAddress() {
                return sendAddress;
            }

            public void setSendAddress(Object sendAddress) {
                this.sendAddress = sendAddress;
            }

            public String getIsSubmit() {
                return isSubmit;
            }

            /**
             * Stores any text, including null; nothing here changes submitTime or caseStatus when
             * this is set.
             */
            public void setIsSubmit(String isSubmit) {
                this.isSubmit = isSubmit;
            }

            public Object getCaseDoctorId() {
                return caseDoctorId;
            }

            public void setCaseDoctorId(Object caseDoctorId) {
                this.caseDoctorId = caseDoctorId;
            }

            public Object getProductionRemarks() {
                return productionRemarks;
            }

            public void setProductionRemarks(Object productionRemarks) {
                this.productionRemarks = productionRemarks;
            }

            /**
             * Each appliance name slot is read and written on its own; reading slot one says
             * nothing about whether slots two or three are set.
             */
            public Object getApplianceNameOne() {
                return applianceNameOne;
            }

            public void setApplianceNameOne(Object applianceNameOne) {
                this.applianceNameOne = applianceNameOne;
            }

            public Object getApplianceNameTwo() {
                return applianceNameTwo;
            }

            public void setApplianceNameTwo(Object applianceNameTwo) {
                this.applianceNameTwo = applianceNameTwo;
            }

            public Object getApplianceNameThree() {
                return applianceNameThree;
            }

            /**
             * Sets only the third slot; filling it does not require the first two to be filled.
             */
            public void setApplianceNameThree(Object applianceNameThree) {
                this.applianceNameThree = applianceNameThree;
            }
        }
    }
}

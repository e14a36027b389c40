/*
 * Holds a nested reply as plain mutable objects: an outer bean with a boxed status number, a
 * message and one DataDTO, which holds one base-info section, one initial-info section and a list
 * of follow-up sections. Each getter and setter here only returns or stores a reference, so a
 * caller fills the tree top-down and reads it back by chaining getters, null-checking each level.
 * No method computes, converts, validates or cross-checks a value. The sections share no state,
 * and several field names repeat across them with different declared types, so copying values
 * between sections needs explicit conversion.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * Top-level envelope: a status code, a payload and a message. Every field starts null and is set
 * by Gson or its setter. Nothing in this file validates, defaults or derives a value, so callers
 * must check each getter result for null before using it.
 */
public class CaseDetailBean {

    /**
     * This is a boxed Integer, so it is null until set. Unboxing it into an int in
     * that state throws NullPointerException. Compare it with equals or with intValue after a null
     * check. Do not use == against another Integer, which compares references once values leave
     * the small cached range.
     */
    private Integer code;
    /**
     * Holds the whole nested payload; nothing in this class ties its presence to the value of
     * code, so a reader must null-check it whatever code holds.
     */
    private DataDTO data;
    /**
     * Free text kept as set; it is not derived from code, and null and an empty string remain
     * distinct states that this class does not merge.
     */
    private String msg;

    /**
     * Hands back the stored Integer reference; a null result means no code was set, which differs
     * from every numeric code, zero included.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Accepts null, which puts code back into its state in a freshly built bean.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the stored DataDTO itself, so edits made through the result change this bean; a
     * chained read such as getData().getCaseBaseInfo() throws NullPointerException when data is
     * null.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Stores the caller's object without copying it, so caller and bean share one DataDTO and
     * later edits on either side are seen by both; passing null clears the payload.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Returns msg unchanged, with no trimming and no fallback text when it is null.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Stores the given text as is; null is accepted and no length or content check runs.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Groups three independent sections; each starts null and is set on its own, no method
     * requires one before another, and none checks that their case ids agree.
     */
    public static class DataDTO {

        private CaseBaseInfoDTO caseBaseInfo;
        private CaseInitialInfoDTO caseInitialInfo;
        /**
         * Order is whatever the list was given in; this class neither sorts it nor removes
         * duplicates, so two entries with the same caseInfoId can sit side by side.
         */
        private List<CaseFollowInfoDTO> caseFollowInfo;

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean. Null and empty differ: iterating a null result throws
         * NullPointerException, while an empty list loops zero times.
         */
        public List<CaseFollowInfoDTO> getCaseFollowInfo() {
            return caseFollowInfo;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list appear here; null is
         * stored as given rather than replaced by an empty list.
         */
        public void setCaseFollowInfo(List<CaseFollowInfoDTO> caseFollowInfo) {
            this.caseFollowInfo = caseFollowInfo;
        }

        public CaseInitialInfoDTO getCaseInitialInfo() {
            return caseInitialInfo;
        }

        public void setCaseInitialInfo(CaseInitialInfoDTO caseInitialInfo) {
            this.caseInitialInfo = caseInitialInfo;
        }

        public CaseBaseInfoDTO getCaseBaseInfo() {
            return caseBaseInfo;
        }

        public void setCaseBaseInfo(CaseBaseInfoDTO caseBaseInfo) {
            this.caseBaseInfo = caseBaseInfo;
        }

        /**
         * One follow-up entry. Fields are typed String or Object and neither kind is parsed, so
         * times, flags and numbers held here stay as they arrived and callers convert them.
         */
        public static class CaseFollowInfoDTO {
            /**
             * caseInfoId and caseId are plain strings with no link enforced between them or to the
             * same-named ids in the other two sections; matching entries to a case is left to the
             * caller.
             */
            private String caseInfoId;
            private String caseId;
            private String badHabits;
            /**
             * Typed Object, unlike badHabits above, so the runtime value may be a String, a
             * number, a collection or null depending on what was set; test with instanceof before
             * casting to avoid ClassCastException.
             */
            private Object badHabitsNo;
            private Object badHabitsNoOther;
            private String caseWearingTime;
            private String caseCompliance;
            private String jointExamination;
            /**
             * Object here while jointExamination is String; a value read from one cannot be
             * assigned to the other without a cast or conversion.
             */
            private Object jointExaminationOther;
            private String situationDescription;
            private String otherDescription;
            private String caseFacePositive;
            private String caseFaceSide;
            private String caseFaceSmile;
            private String casePositive;
            private String caseLeftOcclusion;
            private String caseRightOcclusion;
            private String caseUpperOcclusion;
            private String caseLowerOcclusion;
            private String caseNinetyOcclusion;
            /**
             * occlusionPhoto and mandiblePhoto are Object here but String in CaseInitialInfoDTO,
             * so copying across needs a conversion; String.valueOf on a null Object yields the
             * four-letter text null, not a null String.
             */
            private Object occlusionPhoto;
            private Object mandiblePhoto;
            private Object caseVideoOne;
            private Object caseVideoTwo;
            private String caseXOne;
            private String caseXTwo;
            private String caseXOther;
            /**
             * A String, not a boolean: any text can be stored, and since a null value makes
             * isCt.equals(x) throw, compare by calling equals on the constant.
             */
            private String isCt;
            private String submitTime;
            /**
             * caseStatus, programmeStatus and treatmentStatus are free strings with no enum or
             * allowed set, so a misspelled constant in a comparison simply does not match and
             * raises no error.
             */
            private String caseStatus;
            private Object doctorRemarks;
            private String programmeStatus;
            /**
             * Object while the neighbouring status fields are String; reading it as text needs a
             * null check and then toString or a cast.
             */
            private Object isAppliance;
            private Object programmeNumber;
            private Object programmeUrl;
            private Object programmeTime;
            private Object programmeRemarks;
            private String treatmentStatus;
            /**
             * dataType and oralType are Object here and String in CaseInitialInfoDTO; an Integer 1
             * stored here is not equal to the String 1 there, because
             * Integer.valueOf(1).equals("1") is false.
             */
            private Object dataType;
            private Object oralType;
            private String maxillaryUrl;
            private String mandibleUrl;
            private String occlusionUrl;
            private Object mailType;
            private String expressNumber;
            private Object sendProvince;
            private Object sendCity;
            private Object sendArea;
            private Object sendName;
            private Object sendPhone;
            private Object sendAddress;
            /**
             * A String flag compared as text; nothing maps it to a boolean value.
             */
            private String isSubmit;
            private Object applianceNameOne;
            private String isSendName;
            /**
             * Four String fields declared in one statement, each starting null. This class defines
             * no getter or setter for any of them, so outside code reaches them only through
             * reflection.
             */
            private String rightOcclusionUrl, sendProvinceName, sendCityName, sendAreaName;
            /**
             * Object here and also Object in CaseInitialInfoDTO, so values copy across without a
             * cast; callers still need instanceof before treating one as text.
             */
            private Object programmeName;
            private String cooperateMethods;
            private String cooperateMethodsOther;
            private String purposeFurtherConsultation;

            /**
             * A getter with the getIs prefix and a String return makes the bean property name
             * isSendName, because dropping is applies only to boolean getters.
             */
            public String getIsSendName() {
                return isSendName;
            }

            public void setIsSendName(String isSendName) {
                this.isSendName = isSendName;
            }

            /**
             * cooperateMethods and cooperateMethodsOther are stored independently; setting one
             * neither clears nor checks the other.
             */
            public String getCooperateMethods() {
                return cooperateMethods;
            }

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

            public Object getProgrammeName() {
                return programmeName;
            }

            public void setProgrammeName(Object programmeName) {
                this.programmeName = programmeName;
            }

            /**
             * Shares its name with caseInfoId in the other two sections, but each copy is set on
             * its own; changing this one leaves the others unchanged.
             */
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

            /**
             * Returns the wearing time as unparsed text; a caller that needs a number must parse
             * it and handle both null and non-numeric input.
             */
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
             * Returns Object: a caller expecting text should test instanceof String first, since a
             * number or list stored here fails a String cast with ClassCastException.
             */
            public Object getBadHabitsNo() {
                return badHabitsNo;
            }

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
             * Declared Object here, while the same-named getter in CaseInitialInfoDTO returns
             * String, so code written against one class needs a cast to compile against the other.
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

            public String getCaseXOther() {
                return caseXOther;
            }

            public void setCaseXOther(String caseXOther) {
                this.caseXOther = caseXOther;
            }

            public String getIsCt() {
                return isCt;
            }

            public void setIsCt(String isCt) {
                this.isCt = isCt;
            }

            /**
             * Time kept as text: ordering entries by comparing these strings matches time order
             * only when both use the same fixed-width format, which nothing here enforces.
             */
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
             * Returns Object; compare with equals against a value of the same runtime type, since
             * a number and a String with the same digits are not equal.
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

            /**
             * String here as in CaseBaseInfoDTO, but Object in CaseInitialInfoDTO, so a value from
             * that class needs converting before it is passed to the setter below.
             */
            public String getTreatmentStatus() {
                return treatmentStatus;
            }

            public void setTreatmentStatus(String treatmentStatus) {
                this.treatmentStatus = treatmentStatus;
            }

            /**
             * Returns the Object-typed dataType; a caller needing text must handle null before
             * calling toString.
             */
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

            /**
             * Returned as text with no format check; an empty string and null both pass through
             * untouched.
             */
            public String getExpressNumber() {
                return expressNumber;
            }

            public void setExpressNumber(String expressNumber) {
                this.expressNumber = expressNumber;
            }

            /**
             * sendProvince, sendCity and sendArea are Object, while sendProvinceName, sendCityName
             * and sendAreaName are separate String fields; nothing here keeps each pair
             * consistent, so updating one leaves its partner as it was.
             */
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

            /**
             * sendName and sendPhone are Object, so one set as a number and one set as text with
             * the same digits are not equal under equals.
             */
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

            /**
             * Bean property name is isSubmit, because this getter returns String rather than
             * boolean.
             */
            public String getIsSubmit() {
                return isSubmit;
            }

            public void setIsSubmit(String isSubmit) {
                this.isSubmit = isSubmit;
            }

            /**
             * Object-typed as in CaseInitialInfoDTO; this class has no separate other-name text
             * beside it, unlike CaseInitialInfoDTO.
             */
            public Object getApplianceNameOne() {
                return applianceNameOne;
            }

            public void setApplianceNameOne(Object applianceNameOne) {
                this.applianceNameOne = applianceNameOne;
            }
        }

        /**
         * Summary fields for one case, all stored as given: caseAge is its own String and is not
         * computed from caseBirth, so the two can disagree, and nothing orders caseCreateTime
         * before caseUpdateTime.
         */
        public static class CaseBaseInfoDTO {

            private String caseId;
            private String caseName;
            private String caseGender;
            private String caseBirth;
            private String casePlanName;

            /**
             * These accessors sit before the remaining field declarations; Java resolves fields
             * regardless of declaration order, so moving them changes nothing.
             */
            public String getCasePlanName() {
                return casePlanName;
            }

            public void setCasePlanName(String casePlanName) {
                this.casePlanName = casePlanName;
            }

            private String casePhone;
            /**
             * Kept as text beside caseBirth; Integer.parseInt on it throws NumberFormatException
             * for null or non-digit text, for example an empty string.
             */
            private String caseAge;
            private String latestStatus;
            /**
             * latestStatusName is Object while latestStatus is String; the name is not looked up
             * from the status here, so either can be set without the other.
             */
            private Object latestStatusName;
            private String caseCreateTime;
            private String treatmentStatus;
            /**
             * Same split as latestStatusName: an Object companion to a String status, each filled
             * independently.
             */
            private Object treatmentStatusName;
            private String caseUpdateTime;
            private String caseInfoId;
            private String caseFeatures;
            private String caseRelationship;
            private String caseMark;
            private String remarks;
            private String headUrl;
            private String caseType;
            /**
             * doctorId is String and doctorName Object; clinicId and clinicName below follow the
             * same split, and this class resolves neither name from its id.
             */
            private String doctorId;
            private Object doctorName;
            private String caseParentName;
            private String clinicId;
            private Object clinicName;
            /**
             * Text only; it is not checked against the caseFollowInfo list, so it may disagree
             * with what that list holds.
             */
            private String followStatus;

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

            /**
             * Returns Object; before display, use instanceof or String.valueOf, remembering that
             * String.valueOf turns null into the text null.
             */
            public Object getLatestStatusName() {
                return latestStatusName;
            }

            public void setLatestStatusName(Object latestStatusName) {
                this.latestStatusName = latestStatusName;
            }

            public String getCaseCreateTime() {
                return caseCreateTime;
            }

            public void setCaseCreateTime(String caseCreateTime) {
                this.caseCreateTime = caseCreateTime;
            }

            /**
             * String here but Object in CaseInitialInfoDTO; assigning from that class's getter
             * needs a cast or conversion.
             */
            public String getTreatmentStatus() {
                return treatmentStatus;
            }

            public void setTreatmentStatus(String treatmentStatus) {
                this.treatmentStatus = treatmentStatus;
            }

            public Object getTreatmentStatusName() {
                return treatmentStatusName;
            }

            public void setTreatmentStatusName(Object treatmentStatusName) {
                this.treatmentStatusName = treatmentStatusName;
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

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            /**
             * Returned without any format check; callers must handle null or empty text before
             * using it.
             */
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

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            /**
             * Object-typed, with no fallback to doctorId when the name is null; read the id
             * separately if it is needed.
             */
            public Object getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(Object doctorName) {
                this.doctorName = doctorName;
            }

            public String getCaseParentName() {
                return caseParentName;
            }

            public void setCaseParentName(String caseParentName) {
                this.caseParentName = caseParentName;
            }

            public String getClinicId() {
                return clinicId;
            }

            public void setClinicId(String clinicId) {
                this.clinicId = clinicId;
            }

            /**
             * Like getDoctorName: an Object with no fallback to clinicId.
             */
            public Object getClinicName() {
                return clinicName;
            }

            public void setClinicName(Object clinicName) {
                this.clinicName = clinicName;
            }

            public String getFollowStatus() {
                return followStatus;
            }

            public void setFollowStatus(String followStatus) {
                this.followStatus = followStatus;
            }
        }

        /**
         * Initial-info section. Several names repeat from the follow-up class with other types:
         * occlusionPhoto, mandiblePhoto, oralType and dataType are String here and treatmentStatus
         * is Object, so helper code shared by both classes must convert for each.
         */
        public static class CaseInitialInfoDTO {

            private String caseInfoId;
            private String caseId;
            private String caseComplaint;
            private Object programmeName;

            /**
             * These accessors sit above the caseType field declaration; that order has no effect
             * on how they reach the field.
             */
            public String getCaseType() {
                return caseType;
            }

            public void setCaseType(String caseType) {
                this.caseType = caseType;
            }

            private String caseType;

            /**
             * Returns String, unlike the Object getter of the same name in CaseFollowInfoDTO.
             */
            public String getOcclusionPhoto() {
                return occlusionPhoto;
            }

            public void setOcclusionPhoto(String occlusionPhoto) {
                this.occlusionPhoto = occlusionPhoto;
            }

            public String getMandiblePhoto() {
                return mandiblePhoto;
            }

            public void setMandiblePhoto(String mandiblePhoto) {
                this.mandiblePhoto = mandiblePhoto;
            }

            /**
             * caseFeatures and caseFeaturesOther are independent strings; changing one leaves the
             * other-text untouched.
             */
            private String caseFeatures;
            private String caseFeaturesOther;
            private String caseEarlyCorrection;
            private String caseMedicalHistory;
            private String caseAllergyHistory;
            private String caseTooths;
            private String caseInheritance;
            /**
             * caseTemporomandibularOther is Object while caseTemporomandibular and
             * caseBadHabitsOther are String, so the other-text fields in this class do not share
             * one type.
             */
            private Object caseTemporomandibularOther;
            private String caseTemporomandibular;
            private String caseBadHabitsOther;
            private String caseBadHabits;
            private String caseMotivation;
            private String caseExplain;
            private String caseFacePositive;
            private String caseFaceSide;
            private String caseFaceSmile;
            private String casePositive;
            private String caseLeftOcclusion;
            private String caseRightOcclusion;
            private String caseUpperOcclusion;
            private String caseLowerOcclusion;
            private String caseNinetyOcclusion;
            private String oralType;
            private String maxillaryUrl;
            private String mandibleUrl;
            private String occlusionUrl;
            /**
             * Declared after its accessors above; field order does not change access.
             */
            private String occlusionPhoto;
            private String mandiblePhoto;
            private Object caseVideoOne;
            private Object caseVideoTwo;
            private String caseXOne;
            private String caseXTwo;
            private String caseXOther;
            private String isCt;
            private String diagnosis;
            private String expectedGoal;
            private String submitTime;
            private String caseStatus;
            private Object doctorRemarks;
            private String programmeStatus;
            private Object isAppliance;
            private Object programmeNumber;
            private Object programmeUrl;
            private Object programmeTime;
            private Object programmeRemarks;
            /**
             * Object here while the same-named field is String in the other two sections.
             */
            private Object treatmentStatus;
            private String dataType;
            private Object mailType;
            private String expressNumber;
            private Object sendProvince;
            private Object sendCity;
            private Object sendArea;
            private Object sendName;
            private Object sendPhone;
            private Object sendAddress;
            private Object applianceNameOne;
            /**
             * Field and accessor names differ: tools that read fields see applianceOtherNameOne,
             * while tools that read the getter and setter pair see the property
             * applianceNameOneOther; renaming either side changes what such tools bind.
             */
            private String applianceOtherNameOne;
            private String isSendName;
            /**
             * As in CaseFollowInfoDTO, four Strings in one statement with no getter or setter in
             * this class; only reflection reads or writes them.
             */
            private String rightOcclusionUrl, sendProvinceName, sendCityName, sendAreaName;

            /**
             * Bean property name isSendName, since the is prefix is dropped only for boolean
             * getters.
             */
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

            public String getCaseComplaint() {
                return caseComplaint;
            }

            public void setCaseComplaint(String caseComplaint) {
                this.caseComplaint = caseComplaint;
            }

            public Object getProgrammeName() {
                return programmeName;
            }

            public void setProgrammeName(Object programmeName) {
                this.programmeName = programmeName;
            }

            public String getCaseFeatures() {
                return caseFeatures;
            }

            public void setCaseFeatures(String caseFeatures) {
                this.caseFeatures = caseFeatures;
            }

            public String getCaseFeaturesOther() {
                return caseFeaturesOther;
            }

            public void setCaseFeaturesOther(String caseFeaturesOther) {
                this.caseFeaturesOther = caseFeaturesOther;
            }

            public String getCaseEarlyCorrection() {
                return caseEarlyCorrection;
            }

            public void setCaseEarlyCorrection(String caseEarlyCorrection) {
                this.caseEarlyCorrection = caseEarlyCorrection;
            }

            public String getCaseMedicalHistory() {
                return caseMedicalHistory;
            }

            public void setCaseMedicalHistory(String caseMedicalHistory) {
                this.caseMedicalHistory = caseMedicalHistory;
            }

            public String getCaseAllergyHistory() {
                return caseAllergyHistory;
            }

            public void setCaseAllergyHistory(String caseAllergyHistory) {
                this.caseAllergyHistory = caseAllergyHistory;
            }

            public String getCaseTooths() {
                return caseTooths;
            }

            public void setCaseTooths(String caseTooths) {
                this.caseTooths = caseTooths;
            }

            public String getCaseInheritance() {
                return caseInheritance;
            }

            public void setCaseInheritance(String caseInheritance) {
                this.caseInheritance = caseInheritance;
            }

            /**
             * Returns Object, while the neighbouring caseTemporomandibular getter returns String.
             */
            public Object getCaseTemporomandibularOther() {
                return caseTemporomandibularOther;
            }

            public void setCaseTemporomandibularOther(Object caseTemporomandibularOther) {
                this.caseTemporomandibularOther = caseTemporomandibularOther;
            }

            public String getCaseTemporomandibular() {
                return caseTemporomandibular;
            }

            public void setCaseTemporomandibular(String caseTemporomandibular) {
                this.caseTemporomandibular = caseTemporomandibular;
            }

            public String getCaseBadHabitsOther() {
                return caseBadHabitsOther;
            }

            public void setCaseBadHabitsOther(String caseBadHabitsOther) {
                this.caseBadHabitsOther = caseBadHabitsOther;
            }

            public String getCaseBadHabits() {
                return caseBadHabits;
            }

            public void setCaseBadHabits(String caseBadHabits) {
                this.caseBadHabits = caseBadHabits;
            }

            public String getCaseMotivation() {
                return caseMotivation;
            }

            public void setCaseMotivation(String caseMotivation) {
                this.caseMotivation = caseMotivation;
            }

            public String getCaseExplain() {
                return caseExplain;
            }

            public void setCaseExplain(String caseExplain) {
                this.caseExplain = caseExplain;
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

            public String getCaseXOther() {
                return caseXOther;
            }

            public void setCaseXOther(String caseXOther) {
                this.caseXOther = caseXOther;
            }

            public String getIsCt() {
                return isCt;
            }

            public void setIsCt(String isCt) {
                this.isCt = isCt;
            }

            /**
             * Returns String here; the same-named getter in CaseFollowInfoDTO returns Object.
             */
            public String getDataType() {
                return dataType;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public String getOralType() {
                return oralType;
            }

            public void setOralType(String oralType) {
                this.oralType = oralType;
            }

            /**
             * Declared return type is Object although the field and setter are String, so the
             * runtime value is null or a String; assigning the result to a String variable needs a
             * cast or String.valueOf.
             */
            public Object getMaxillaryUrl() {
                return maxillaryUrl;
            }

            public void setMaxillaryUrl(String maxillaryUrl) {
                this.maxillaryUrl = maxillaryUrl;
            }

            /**
             * Same as getMaxillaryUrl: an Object return over a String field, while getOcclusionUrl
             * below returns String.
             */
            public Object getMandibleUrl() {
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

            /**
             * diagnosis and expectedGoal are free text with no length limit or format check.
             */
            public String getDiagnosis() {
                return diagnosis;
            }

            public void setDiagnosis(String diagnosis) {
                this.diagnosis = diagnosis;
            }

            public String getExpectedGoal() {
                return expectedGoal;
            }

            public void setExpectedGoal(String expectedGoal) {
                this.expectedGoal = expectedGoal;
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

            /**
             * Returns Object; equals against a String status from CaseBaseInfoDTO matches only
             * when this value is also a String.
             */
            public Object getTreatmentStatus() {
                return treatmentStatus;
            }

            public void setTreatmentStatus(Object treatmentStatus) {
                this.treatmentStatus = treatmentStatus;
            }

            /**
             * Returns the caseTangent text as stored; it stays null until the setter or reflection
             * fills it.
             */
            public String getCaseTangent() {
                return caseTangent;
            }

            public void setCaseTangent(String caseTangent) {
                this.caseTangent = caseTangent;
            }

            /**
             * Position after the accessors has no effect. The field is private: Gson and the two
             * methods above reach it.
             */
            private String caseTangent;

            public Object getApplianceNameOne() {
                return applianceNameOne;
            }

            /**
             * applianceNameOne stays Object, while the other-name text handled below is a String.
             */
            public void setApplianceNameOne(Object applianceNameOne) {
                this.applianceNameOne = applianceNameOne;
            }

            /**
             * Reads the field applianceOtherNameOne; because the names differ, searching for this
             * getter's name will not find the field.
             */
            public String getApplianceNameOneOther() {
                return applianceOtherNameOne;
            }

            /**
             * Writes applianceOtherNameOne; the parameter carries the field's name, not the
             * accessor's, and null is stored as given.
             */
            public void setApplianceNameOneOther(String applianceOtherNameOne) {
                this.applianceOtherNameOne = applianceOtherNameOne;
            }

        }
    }

}

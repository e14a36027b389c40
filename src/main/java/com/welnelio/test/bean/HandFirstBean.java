/*
 * Holds a response-shaped record made of a text message, a numeric code and a nested data part,
 * all as plain mutable fields reached through getters and setters with no checks, defaults or
 * copying. The data part, DataDTO, holds two independent records: CaseInitialInfoDTO, with a large
 * set of case details, and CaseBaseInfoDTO, with a smaller set of summary and personal details.
 * Nothing links the two records, so fields such as caseId, caseInfoId, caseFeatures, caseType and
 * treatmentStatus exist in both and can hold different values. Every field starts null and no
 * method here fills, validates or converts a value, so callers must set each level before reading
 * through it.
 */
package com.welnelio.test.bean;

/**
 * No constructor is declared, so the implicit no-argument constructor is the way to create one,
 * and it leaves msg, code and data all null until their setters run.
 */
public class HandFirstBean {

    /**
     * Free text with no length or format rule; it stays null until setMsg is called.
     */
    private String msg;
    /**
     * A boxed Integer, so it may be null; unboxing a null code into an int throws
     * NullPointerException, and comparing two codes with == compares references, which only
     * matches by value inside the small cached range of -128 to 127, so use equals.
     */
    private Integer code;
    /**
     * data stays null until set. Check it before reaching into caseInitialInfo or
     * caseBaseInfo.
     */
    private DataDTO data;

    /**
     * Returns the stored reference as is, null included.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the Integer exactly as stored; a caller that assigns the result to an int unboxes it
     * and fails on a null code.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Accepts null, which clears the code, and enforces no range, so zero or negative values are
     * stored as given.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the held instance itself, so changes made through it show up in this bean. It is
     * null until set, and a chain such as getData().getCaseBaseInfo() throws
     * NullPointerException when data is absent.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Stores the given reference itself, not a copy, so later changes the caller makes to that
     * DataDTO are seen through getData; passing null removes the data part again.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be built on its own with new HandFirstBean.DataDTO()
     * without an outer HandFirstBean instance. It groups the two case records, and either one can
     * be null regardless of the other.
     */
    public static class DataDTO {

        /**
         * Independent of caseBaseInfo below; setting one leaves the other untouched and null if it
         * was never set.
         */
        private CaseInitialInfoDTO caseInitialInfo;
        private CaseBaseInfoDTO caseBaseInfo;

        /**
         * Returns the shared instance, so edits made through it change this DataDTO; check for
         * null before chaining into its getters.
         */
        public CaseInitialInfoDTO getCaseInitialInfo() {
            return caseInitialInfo;
        }

        /**
         * Keeps the reference passed in; null clears the initial-info part.
         */
        public void setCaseInitialInfo(CaseInitialInfoDTO caseInitialInfo) {
            this.caseInitialInfo = caseInitialInfo;
        }

        /**
         * Same rule as getCaseInitialInfo: the shared instance or null, so guard before calling
         * getCaseAge or any other getter on it.
         */
        public CaseBaseInfoDTO getCaseBaseInfo() {
            return caseBaseInfo;
        }

        /**
         * Keeps the reference passed in; null clears the base-info part.
         */
        public void setCaseBaseInfo(CaseBaseInfoDTO caseBaseInfo) {
            this.caseBaseInfo = caseBaseInfo;
        }

        /**
         * Nested two levels deep, so outside code names it
         * HandFirstBean.DataDTO.CaseInitialInfoDTO. Its fields mix String fields, usable as text
         * directly, with Object fields whose runtime type is whatever the setter was given, so a
         * caller must test with instanceof before casting any Object field.
         */
        public static class CaseInitialInfoDTO {

            /**
             * A separate field from caseId in CaseBaseInfoDTO; no code here keeps the two equal.
             */
            private String caseId;
            private String oralType;
            /**
             * Typed Object, so any value can be stored; reading it as text needs a type check, and
             * String.valueOf on a null Object gives the four-letter text null rather than failing.
             */
            private Object doctorRemarks;
            private Object productionRemarks;
            private Object applianceNameOne;
            private Object applianceNameTwo;
            private Object applianceNameThree;
            private Object programmeUrl;
            private Object programmeNumber;
            private Object programmeRemarks;
            private Object isAppliance;
            private Object programmeTime;
            /**
             * Typed String, while the other programme fields around it are Object, so it reads as
             * text without a cast.
             */
            private String programmeStatus;
            /**
             * Typed Object here but String in CaseBaseInfoDTO, so copying between the two records
             * needs a check and cast or String.valueOf.
             */
            private Object treatmentStatus;
            /**
             * Kept apart from casePlanName below; nothing here derives one from the other.
             */
            private String casePlan;
            private String caseType;
            private Object caseDoctorId;
            private String caseStatus;
            private String dataType;
            private Object mailType;
            /**
             * Typed String, unlike the Object send fields around it.
             */
            private String expressNumber;
            private Object sendPhone;
            private Object sendAddress;
            private Object sendName;
            private Object sendProvince;
            private Object caseTangent;

            /**
             * These String fields are held as given; nothing here trims, splits or checks them, so
             * an empty string and null stay distinct values.
             */
            private String caseComplaint;
            private String caseFeatures;
            private Object caseFeaturesOther;
            private String caseEarlyCorrection;
            private String caseMedicalHistory;
            private String caseAllergyHistory;
            private String caseTooths;
            private String caseInheritance;
            private Object caseTemporomandibularOther;
            private String caseTemporomandibular;
            private Object caseBadHabitsOther;
            private String caseBadHabits;
            private String caseMotivation;
            private String caseExplain;
            private String caseFacePositive;
            private String caseFaceSide;
            private String caseFaceSmile;
            private String caseLeftOcclusion;
            private String casePlanName;
            private String casePositive;
            private String caseRightOcclusion;
            private String caseUpperOcclusion;
            private String caseLowerOcclusion;
            private String caseNinetyOcclusion;

            /**
             * Object-typed media fields; the stored runtime type depends entirely on what the
             * setter received.
             */
            private Object occlusionPhoto;
            private Object mandiblePhoto;
            private Object caseVideoOne;
            private Object caseVideoTwo;

            /**
             * caseXOne and caseXTwo are Strings while caseXOther below is Object, so they are read
             * differently.
             */
            private String caseXOne;
            private String caseXTwo;
            private Object caseXOther;
            /**
             * Held as text, not as a boolean; test it with equals on the expected text, because ==
             * compares references and Boolean.parseBoolean returns true only for the text true in
             * any letter case.
             */
            private String isCt;

            /**
             * These three are stored as String, but their getters below are declared to return
             * Object.
             */
            private String maxillaryUrl;
            private String mandibleUrl;
            private String occlusionUrl;

            /**
             * Text names kept separately from the Object fields sendProvince, sendCity and
             * sendArea; no code here keeps a name consistent with its matching field.
             */
            private String sendProvinceName;
            private String sendCityName;
            private String sendAreaName;

            /**
             * Also present in CaseBaseInfoDTO as a separate field with no link.
             */
            private String caseInfoId;

            /**
             * A String field whose getter returns String, unlike maxillaryUrl, mandibleUrl and
             * occlusionUrl.
             */
            private String rightOcclusionUrl;

            /**
             * Returns the stored String directly, so no cast is needed.
             */
            public String getRightOcclusionUrl() {
                return rightOcclusionUrl;
            }

            public void setRightOcclusionUrl(String rightOcclusionUrl) {
                this.rightOcclusionUrl = rightOcclusionUrl;
            }

            public String getCasePlan() {
                return casePlan;
            }

            public void setCasePlan(String casePlan) {
                this.casePlan = casePlan;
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

            /**
             * Declared after some accessors; placement in the class body does not change anything,
             * and like every other field they start null.
             */
            private Object sendCity;
            private Object sendArea;

            /**
             * Plain text fields with no format or length rule.
             */
            private String diagnosis;
            private String expectedGoal;
            /**
             * Held as text and never parsed here, so ordering two values with compareTo is by
             * characters, which matches time order only when the format uses fixed-width parts
             * from largest unit to smallest.
             */
            private String submitTime;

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

            public String getCaseFeatures() {
                return caseFeatures;
            }

            public void setCaseFeatures(String caseFeatures) {
                this.caseFeatures = caseFeatures;
            }

            public Object getCaseFeaturesOther() {
                return caseFeaturesOther;
            }

            public void setCaseFeaturesOther(Object caseFeaturesOther) {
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

            public Object getCaseBadHabitsOther() {
                return caseBadHabitsOther;
            }

            public void setCaseBadHabitsOther(Object caseBadHabitsOther) {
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

            public String getCasePlanName() {
                return casePlanName;
            }

            public void setCasePlanName(String casePlanName) {
                this.casePlanName = casePlanName;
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

            /**
             * Returns the raw text of isCt, or null if never set.
             */
            public String getIsCt() {
                return isCt;
            }

            public void setIsCt(String isCt) {
                this.isCt = isCt;
            }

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
             * Declared to return Object though the field and setter use String, so using the value
             * as text needs a cast such as (String) getMaxillaryUrl(); the cast cannot fail
             * because only Strings can be stored, and a null value casts to null.
             */
            public Object getMaxillaryUrl() {
                return maxillaryUrl;
            }

            public void setMaxillaryUrl(String maxillaryUrl) {
                this.maxillaryUrl = maxillaryUrl;
            }

            /**
             * Same Object return over a String field as getMaxillaryUrl, with the same cast.
             */
            public Object getMandibleUrl() {
                return mandibleUrl;
            }

            public void setMandibleUrl(String mandibleUrl) {
                this.mandibleUrl = mandibleUrl;
            }

            /**
             * Same Object return over a String field; cast to String to use it as text.
             */
            public Object getOcclusionUrl() {
                return occlusionUrl;
            }

            public void setOcclusionUrl(String occlusionUrl) {
                this.occlusionUrl = occlusionUrl;
            }

            /**
             * Returns whatever object was stored; check its type before use.
             */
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

            /**
             * Returns the Object field, not the text held in sendProvinceName.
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
             * Returns the diagnosis text as stored, or null.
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

            /**
             * Returns the raw text; parsing it into a date or time is up to the caller.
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

            /**
             * Returns text, unlike getProgrammeNumber, getProgrammeUrl and getProgrammeTime, which
             * return Object.
             */
            public String getProgrammeStatus() {
                return programmeStatus;
            }

            public void setProgrammeStatus(String programmeStatus) {
                this.programmeStatus = programmeStatus;
            }

            /**
             * Returns Object, not a boolean, so it cannot be used directly in an if condition;
             * check its type first.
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
             * Returns Object; the same-named getter in CaseBaseInfoDTO returns String.
             */
            public Object getTreatmentStatus() {
                return treatmentStatus;
            }

            public void setTreatmentStatus(Object treatmentStatus) {
                this.treatmentStatus = treatmentStatus;
            }

            public String getCaseType() {
                return caseType;
            }

            public void setCaseType(String caseType) {
                this.caseType = caseType;
            }

            public Object getCaseTangent() {
                return caseTangent;
            }

            public void setCaseTangent(Object caseTangent) {
                this.caseTangent = caseTangent;
            }

            /**
             * Returns Object, whereas CaseBaseInfoDTO keeps its doctorId as a String.
             */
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
             * The three appliance-name getters all return Object and are independent; one being
             * set says nothing about the others.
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

            public void setApplianceNameThree(Object applianceNameThree) {
                this.applianceNameThree = applianceNameThree;
            }
        }

        /**
         * Nested beside CaseInitialInfoDTO inside DataDTO. Every field here is a String, so,
         * unlike the initial-info record, values read as text without casts, though each can still
         * be null.
         */
        public static class CaseBaseInfoDTO {

            /**
             * Same names as fields in CaseInitialInfoDTO, but separate storage with no syncing
             * between the records.
             */
            private String caseInfoId;
            private String caseId;
            private String caseFeatures;
            private String caseParentName;
            private String caseRelationship;
            private String caseMark;
            /**
             * Identifier held as text; comparisons must use equals, not ==.
             */
            private String doctorId;
            private String clinicId;
            private String remarks;
            private String headUrl;
            /**
             * Separate from caseType in CaseInitialInfoDTO; the two may differ.
             */
            private String caseType;
            private String followStatus;
            private String caseDoctorName;

            /**
             * Personal fields stored as raw text with no format checks.
             */
            private String caseGender;
            /**
             * Nothing here derives caseAge from caseBirth or the reverse, so they can disagree.
             */
            private String caseBirth;
            private String casePhone;
            /**
             * caseAge is a String, not a number. Arithmetic needs Integer.parseInt first, which
             * throws NumberFormatException on non-numeric text and on null.
             */
            private String caseAge;
            private String latestStatus;
            /**
             * Timestamps held as text; nothing here parses them or checks that update comes after
             * create.
             */
            private String caseCreateTime;
            /**
             * String here, while the same-named field in CaseInitialInfoDTO is Object.
             */
            private String treatmentStatus;
            private String caseUpdateTime;
            /**
             * Plain text, set only through setCaseName.
             */
            private String caseName;

            /**
             * Returns this record's own caseId, which may differ from the initial-info one.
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

            /**
             * Returns the text as stored, so callers convert it themselves.
             */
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
             * Returns the raw text; parsing is left to the caller.
             */
            public String getCaseCreateTime() {
                return caseCreateTime;
            }

            public void setCaseCreateTime(String caseCreateTime) {
                this.caseCreateTime = caseCreateTime;
            }

            /**
             * Returns text directly, unlike the Object-typed getter of the same name in
             * CaseInitialInfoDTO.
             */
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

            /**
             * Returns the identifier text; nothing here checks it against caseDoctorName.
             */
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

            /**
             * Returns the stored name only; it is not looked up from doctorId.
             */
            public String getCaseDoctorName() {
                return caseDoctorName;
            }

            public void setCaseDoctorName(String caseDoctorName) {
                this.caseDoctorName = caseDoctorName;
            }

        }


    }
}

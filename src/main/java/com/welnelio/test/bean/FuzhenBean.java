/*
 * Holds a three-level tree of plain mutable data. The outer object carries a numeric code, a text
 * message and a data payload, and the payload holds two sibling records, a CaseBaseDTO and a
 * FollowDTO. No method computes or validates anything: each one either returns a field or replaces
 * it. Callers walk the tree from the top, as in getData().getFollow().getStep(), and any hop can
 * yield null because nothing fills a default. Getters and setters follow the JavaBean naming
 * pattern, so property names come from the method names.
 */
package com.welnelio.test.bean;

/**
 * With no constructor declared, Java's implicit no-argument constructor creates an instance whose
 * three fields are all null. A filled instance exists only after the setters run. Neither equals
 * nor hashCode is overridden, so two instances with identical contents compare unequal and usually
 * hash differently.
 */
public class FuzhenBean {

    /**
     * Only a holder: nothing in this class checks it against expected values or derives msg or
     * data from it. Whatever a given number means is decided by callers.
     */
    private Integer code;
    /**
     * The only link to the payload. While it is null, a chain such as getData().getCaseBase()
     * throws NullPointerException before it reaches either nested record, so guard this hop first.
     */
    private DataDTO data;
    /**
     * Stored exactly as given. An empty string and null stay distinct here, so a caller that
     * treats both as "no message" must test for each.
     */
    private String msg;

    /**
     * Returns a boxed Integer that stays null until set. Assigning the result to an
     * int unboxes it and throws NullPointerException in that case, so test for null before
     * comparing it to a number.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, not a copy. Changes made through the returned DataDTO's
     * setters therefore show through this bean as well.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Keeps the caller's reference, so the DataDTO stays shared with its creator. Passing null
     * clears the whole payload in one step.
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
     * Being static, it can be created as new FuzhenBean.DataDTO() with no outer instance, and it
     * holds no hidden reference to one. Its two records are not linked by any code here, so either
     * may be null while the other is set.
     */
    public static class DataDTO {

        /**
         * Independent of follow; setting one never touches the other.
         */
        private CaseBaseDTO caseBase;
        private FollowDTO follow;

        /**
         * Like the outer getters, hands back the shared reference, so edits through it change this
         * DataDTO's state.
         */
        public FollowDTO getFollow() {
            return follow;
        }

        public void setFollow(FollowDTO follow) {
            this.follow = follow;
        }

        /**
         * Returns null until setCaseBase runs. Chained reads such as getCaseBase().getCaseId()
         * need a null check at this hop.
         */
        public CaseBaseDTO getCaseBase() {
            return caseBase;
        }

        public void setCaseBase(CaseBaseDTO caseBase) {
            this.caseBase = caseBase;
        }

        /**
         * Every field is a String, including ones that read as ids, times, ages and phone numbers.
         * A setter therefore stores any text without parsing or range checks: caseAge set to "12"
         * and caseAge set to "abc" are kept alike. All fields start null, and each has one
         * getter/setter pair.
         */
        public static class CaseBaseDTO {

            private String doctorId;
            private String clinicId;
            private String caseId;
            private String caseName;
            private String caseGender;
            /**
             * Kept apart from caseAge. No method derives one from the other, so setting caseBirth
             * leaves caseAge unchanged and the two can disagree.
             */
            private String caseBirth;
            private String casePhone;
            private String caseAge;
            private String latestStatus;
            /**
             * Both timestamps are opaque text. Nothing here checks that caseUpdateTime is not
             * earlier than caseCreateTime, and ordering them needs parsing by the caller.
             */
            private String caseCreateTime;
            /**
             * FollowDTO has its own treatmentStatus field. The two copies are separate, and no
             * code here keeps them in step.
             */
            private String treatmentStatus;
            private String caseUpdateTime;
            private String caseRelationship;
            /**
             * caseId and caseInfoId also appear in FollowDTO. Nothing checks that the values in
             * the two records match, so a consumer that joins them should compare them explicitly.
             */
            private String caseInfoId;
            private String caseFeatures;
            private String caseParentName;
            private String remarks;
            private String headUrl;
            private String caseType;
            private String caseMark;

            /**
             * Returns the stored String reference. Compare it with equals, since == tests identity
             * and two equal ids built separately fail it.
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
             * Returns the text as set, not a number. Arithmetic needs a parse, which throws
             * NumberFormatException on non-digit text or on null.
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

            /**
             * Declared before caseInfoId, but its accessors sit after caseParentName. Field order
             * and method order carry no meaning here.
             */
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
             * doctorId and clinicId are plain Strings with no link to any other record shown here.
             * An empty string is stored as is and is not turned into null.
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

            /**
             * Stored as plain text. No URL syntax is checked, so a malformed value comes back
             * unchanged.
             */
            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            /**
             * caseType and caseMark take any text. No set of allowed values is enforced here.
             */
            public String getCaseType() {
                return caseType;
            }

            public void setCaseType(String caseType) {
                this.caseType = caseType;
            }
        }

        /**
         * Mixes String fields with Object fields. An Object field accepts any type and returns it
         * exactly as set, so callers must test with instanceof before casting. For example, if
         * programmeNumber holds Integer 3, casting it to String throws ClassCastException. Every
         * field has its own getter/setter pair, and all of them start null.
         */
        public static class FollowDTO {

            private String caseInfoId;
            private String caseId;
            private String caseWearingTime;
            private String caseCompliance;
            /**
             * badHabits is a String while its siblings badHabitsNo and badHabitsNoOther are
             * Object. Nothing ties the three together, so a value in one does not clear or require
             * the others.
             */
            private String badHabits;
            private Object badHabitsNo;
            private Object badHabitsNoOther;
            /**
             * Same pattern as badHabits: a String field paired with an Object "Other" field, each
             * set alone.
             */
            private String jointExamination;
            private Object jointExaminationOther;
            private String situationDescription;
            private Object otherDescription;
            /**
             * The face and occlusion fields in this run are separate Strings. No method groups
             * them, counts how many are set or checks them as a set.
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
            /**
             * occlusionPhoto and mandiblePhoto are Object while the similarly named occlusion
             * fields above are String, so reading the two groups needs different handling.
             */
            private Object occlusionPhoto;
            private Object mandiblePhoto;
            private Object caseVideoOne;
            private Object caseVideoTwo;
            /**
             * caseXOne and caseXTwo are String, but caseXOther is Object. A loop over the three
             * must handle both types.
             */
            private String caseXOne;
            private String caseXTwo;
            private Object caseXOther;
            /**
             * Text rather than boolean, so any string is kept verbatim and no true/false parsing
             * happens here.
             */
            private String isCt;
            /**
             * Typed Object, so whatever value is set comes back as that same type and is not
             * turned into a date.
             */
            private Object submitTime;
            private String caseStatus;
            private Object doctorRemarks;
            /**
             * The programme fields are all Object and independent. Setting programmeStatus does
             * not fill or clear programmeNumber, programmeUrl, programmeTime or programmeRemarks.
             */
            private Object programmeStatus;
            private Object isAppliance;
            private Object programmeNumber;
            private Object programmeUrl;
            private Object programmeTime;
            private Object programmeRemarks;
            /**
             * Separate from CaseBaseDTO.treatmentStatus. Updating one leaves the other unchanged.
             */
            private String treatmentStatus;
            private Object dataType;
            private Object oralType;
            private Object maxillaryUrl;
            private Object mandibleUrl;
            private Object occlusionUrl;
            /**
             * mailType, expressNumber and the six send fields form a loose group. Each is set
             * alone, so a partly filled address is possible and nothing here detects it.
             */
            private Object mailType;
            private Object expressNumber;
            private Object sendProvince;
            private Object sendCity;
            private Object sendArea;
            private Object sendName;
            private Object sendPhone;
            private Object sendAddress;
            /**
             * Object rather than Boolean, so a test such as Boolean.TRUE.equals(getIsSubmit()) is
             * false for a string "true".
             */
            private Object isSubmit;
            private Object caseDoctorId;
            private Object productionRemarks;
            private String cooperateMethods;
            private String cooperateMethodsOther;
            private String purposeFurtherConsultation;
            /**
             * Plain text with no ordering rule. Comparing steps as numbers needs a parse by the
             * caller.
             */
            private String step;
            /**
             * Three fixed slots rather than a collection. A fourth name has no field, and unused
             * slots stay null.
             */
            private Object applianceNameOne;
            private Object applianceNameTwo;
            private Object applianceNameThree;

            /**
             * cooperateMethods and cooperateMethodsOther are two free Strings. Nothing checks that
             * the "Other" text is set only for some method value.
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

            public String getStep() {
                return step;
            }

            public void setStep(String step) {
                this.step = step;
            }

            /**
             * Returns this record's own copy of the id, which may differ from
             * CaseBaseDTO.getCaseInfoId() because no code keeps them the same.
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
             * Returns Object. Check the runtime type before casting, since the setter accepts any
             * value.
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

            public Object getOtherDescription() {
                return otherDescription;
            }

            public void setOtherDescription(Object otherDescription) {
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
             * Returns whatever object was stored. Nothing constrains it to a path, byte array or
             * other form.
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

            /**
             * Returns String, unlike getCaseXOther below, which returns Object.
             */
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
             * Named getIsCt rather than isCt, so JavaBean introspection reports a String property
             * called isCt, not a boolean called ct.
             */
            public String getIsCt() {
                return isCt;
            }

            public void setIsCt(String isCt) {
                this.isCt = isCt;
            }

            /**
             * Hands back the stored Object unchanged. Formatting or comparing it as a time is left
             * to the caller after a type check.
             */
            public Object getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(Object submitTime) {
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

            public Object getProgrammeStatus() {
                return programmeStatus;
            }

            public void setProgrammeStatus(Object programmeStatus) {
                this.programmeStatus = programmeStatus;
            }

            /**
             * Returns Object, so it cannot feed an if condition until it is checked and cast to
             * Boolean.
             */
            public Object getIsAppliance() {
                return isAppliance;
            }

            public void setIsAppliance(Object isAppliance) {
                this.isAppliance = isAppliance;
            }

            /**
             * May hold any type. Code that needs a number must test for Number first, then call
             * intValue or longValue.
             */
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
             * Reads FollowDTO's copy only. Reading the CaseBaseDTO value needs
             * getData().getCaseBase().getTreatmentStatus().
             */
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

            public Object getMaxillaryUrl() {
                return maxillaryUrl;
            }

            public void setMaxillaryUrl(Object maxillaryUrl) {
                this.maxillaryUrl = maxillaryUrl;
            }

            public Object getMandibleUrl() {
                return mandibleUrl;
            }

            public void setMandibleUrl(Object mandibleUrl) {
                this.mandibleUrl = mandibleUrl;
            }

            public Object getOcclusionUrl() {
                return occlusionUrl;
            }

            public void setOcclusionUrl(Object occlusionUrl) {
                this.occlusionUrl = occlusionUrl;
            }

            public Object getMailType() {
                return mailType;
            }

            public void setMailType(Object mailType) {
                this.mailType = mailType;
            }

            public Object getExpressNumber() {
                return expressNumber;
            }

            public void setExpressNumber(Object expressNumber) {
                this.expressNumber = expressNumber;
            }

            /**
             * Each send field is read alone. Building a full address means calling all six getters
             * and handling null in each.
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
             * Null here means only that nothing was set. No default of false is applied.
             */
            public Object getIsSubmit() {
                return isSubmit;
            }

            public void setIsSubmit(Object isSubmit) {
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
             * Returns the first of the three fixed slots. Code that reads all three must
             * null-check each one, since they are filled independently.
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
             * Overwrites only the third slot. The first two keep their values, and setting null
             * empties this slot alone.
             */
            public void setApplianceNameThree(Object applianceNameThree) {
                this.applianceNameThree = applianceNameThree;
            }
        }
    }
}

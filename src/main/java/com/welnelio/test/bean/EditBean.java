/*
 * Holds a status code, a message and one nested record of text and loosely typed values as plain
 * mutable state, with no logic beyond storing and returning fields. An EditBean wraps at most one
 * DataDTO through getData and setData. Callers fill fields through the setters and read them back
 * through the getters, in any order, and nothing is validated, converted or copied on the way.
 * Every field starts as null, so a reader must expect null from any getter that no matching setter
 * call came before.
 */
package com.welnelio.test.bean;

/**
 * Has only the implicit public no-argument constructor, so an instance starts empty and is filled
 * field by field. It does not override equals, hashCode or toString, so two beans with the same
 * contents are unequal under equals and print as their identity.
 */
public class EditBean {

    /**
     * A boxed Integer rather than an int, so an unset code stays null instead of 0. Auto-unboxing
     * it, as in int c = bean.getCode(), throws a NullPointerException while it is null.
     */
    private Integer code;
    /**
     * This field is null until set. Chains such as getData().getCaseId() throw a
     * NullPointerException when it is unset.
     */
    private DataDTO data;
    /**
     * Free text with no length or content rules. It is stored apart from code, so nothing ties a
     * given code value to a message.
     */
    private String msg;

    public Integer getCode() {
        // Returns the stored reference as is. Comparing two codes with == compares Integer
        // objects, so use equals: boxed values outside the small cached range, for example 1000,
        // may be distinct objects holding the same number.
        return code;
    }

    public void setCode(Integer code) {
        // Accepts null, which puts the code back to its initial unset state.
        this.code = code;
    }

    public DataDTO getData() {
        // Hands out the held DataDTO itself, not a copy. Calling setters on the returned object
        // therefore changes what this bean holds, and every later getData call sees those changes.
        return data;
    }

    public void setData(DataDTO data) {
        // Replaces the whole nested record in one step, so the previous DataDTO is no longer
        // reachable through this bean. Passing null brings back the unset state described on the
        // field.
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        // Overwrites any earlier message, and null is accepted.
        this.msg = msg;
    }

    /**
     * A static nested class, so it is created without an enclosing EditBean, as new
     * EditBean.DataDTO(), and can be filled before being passed to setData. Like the outer class,
     * it has only the implicit constructor and no equals, hashCode or toString of its own.
     */
    public static class DataDTO {

        /**
         * Kept as a String, so identifiers compare as text: "7" and "07" are not equal, and no
         * numeric parsing happens here.
         */
        private String caseId;
        /**
         * Stored separately from caseRightOcclusion below. Writing one never changes the other, so
         * code that needs both to agree must set both.
         */
        private String rightOcclusionUrl;
        private String caseName;
        private String caseGender;
        /**
         * Values that look like dates or numbers, such as caseBirth, caseAge and createTime, are
         * held as raw strings. Turning caseAge into a number with Integer.parseInt throws
         * NumberFormatException if it is null or not purely digits, for example "12a".
         */
        private String caseBirth;
        private String casePhone;
        private String caseAge;
        private String caseParentName;
        private String caseRelationship;
        private String clinicId;
        private String doctorId;
        private String caseComplaint;
        private String caseFeatures;
        /**
         * One of four Object-typed fields, along with caseType, caseBadHabitsOther and
         * caseTemporomandibularOther. Any value fits, so readers must check the runtime type with
         * instanceof before casting, or a ClassCastException follows.
         */
        private Object caseFeaturesOther;
        private String caseTangent;
        private String caseEarlyCorrection;
        private String caseMedicalHistory;
        private String caseAllergyHistory;
        private String caseTooths;
        private String caseInheritance;
        private String caseTemporomandibular;
        private String caseBadHabits;
        private String caseMotivation;
        private String caseExplain;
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
         * occlusionPhoto and mandiblePhoto are distinct from occlusionUrl and mandibleUrl further
         * down. Each pair is stored separately, and no accessor copies between them.
         */
        private String occlusionPhoto;
        private String mandiblePhoto;
        private String caseVideoOne;
        private String caseVideoTwo;
        private String caseXOne;
        private String caseXTwo;
        private String caseXOther;
        /**
         * A String, not a boolean, despite the is prefix. The JavaBeans property name taken from
         * getIsCt is isCt, and any text, including null, can be stored.
         */
        private String isCt;
        private String dataType;
        private String oralType;
        private String maxillaryUrl;
        private String mandibleUrl;
        private String occlusionUrl;
        private String mailType;
        private String expressNumber;
        /**
         * Each code field here (province, city, area) has a matching ...Name field. The two are
         * set independently, so a name can disagree with its code unless the caller sets both
         * together.
         */
        private String sendProvince;
        private String sendProvinceName;
        private String sendCity;
        private String sendCityName;
        private String sendArea;
        private String sendAreaName;
        private String sendName;
        private String sendPhone;
        private String sendAddress;
        private String diagnosis;
        private String expectedGoal;
        private Object caseType;
        private String createTime;
        private Object caseBadHabitsOther;
        private Object caseTemporomandibularOther;
        /**
         * casePlanName and casePlan are unrelated slots as far as this class goes, so updating one
         * leaves the other unchanged.
         */
        private String casePlanName;
        private String casePlan;
        /**
         * Stored as text like the rest, so comparing steps as numbers needs parsing first.
         * Compared as strings, "10" sorts before "9".
         */
        private String step;

        /**
         * The accessors for rightOcclusionUrl, casePlan and step come first. The rest follow field
         * declaration order, so search by name rather than by position when looking for a getter
         * and setter pair.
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

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getCaseId() {
            // Returns null until setCaseId runs, because no default id is ever generated.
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

        public String getClinicId() {
            return clinicId;
        }

        public void setClinicId(String clinicId) {
            this.clinicId = clinicId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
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

        /**
         * Returns the stored object typed only as Object, so the caller must work out what it
         * actually is.
         */
        public Object getCaseFeaturesOther() {
            return caseFeaturesOther;
        }

        /**
         * Accepts any object, including a String, a collection or null, with no type check.
         */
        public void setCaseFeaturesOther(Object caseFeaturesOther) {
            this.caseFeaturesOther = caseFeaturesOther;
        }

        public String getCaseTangent() {
            return caseTangent;
        }

        public void setCaseTangent(String caseTangent) {
            this.caseTangent = caseTangent;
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

        public String getCaseTemporomandibular() {
            return caseTemporomandibular;
        }

        public void setCaseTemporomandibular(String caseTemporomandibular) {
            this.caseTemporomandibular = caseTemporomandibular;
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

        public String getCaseVideoOne() {
            return caseVideoOne;
        }

        public void setCaseVideoOne(String caseVideoOne) {
            this.caseVideoOne = caseVideoOne;
        }

        public String getCaseVideoTwo() {
            return caseVideoTwo;
        }

        public void setCaseVideoTwo(String caseVideoTwo) {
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

        /**
         * Returns whatever text was set. Nothing here maps it to true or false, so using it as a
         * flag needs an explicit comparison chosen by the caller.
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

        public String getMailType() {
            return mailType;
        }

        public void setMailType(String mailType) {
            this.mailType = mailType;
        }

        /**
         * Held as a String, so leading zeros in the value are kept exactly, which a numeric type
         * would drop.
         */
        public String getExpressNumber() {
            return expressNumber;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        /**
         * Returns only the code half. The readable name comes from getSendProvinceName and may be
         * null even when this one is set.
         */
        public String getSendProvince() {
            return sendProvince;
        }

        public void setSendProvince(String sendProvince) {
            this.sendProvince = sendProvince;
        }

        public String getSendProvinceName() {
            return sendProvinceName;
        }

        public void setSendProvinceName(String sendProvinceName) {
            this.sendProvinceName = sendProvinceName;
        }

        public String getSendCity() {
            return sendCity;
        }

        public void setSendCity(String sendCity) {
            this.sendCity = sendCity;
        }

        public String getSendCityName() {
            return sendCityName;
        }

        public void setSendCityName(String sendCityName) {
            this.sendCityName = sendCityName;
        }

        public String getSendArea() {
            return sendArea;
        }

        public void setSendArea(String sendArea) {
            this.sendArea = sendArea;
        }

        public String getSendAreaName() {
            return sendAreaName;
        }

        public void setSendAreaName(String sendAreaName) {
            this.sendAreaName = sendAreaName;
        }

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public String getSendPhone() {
            return sendPhone;
        }

        public void setSendPhone(String sendPhone) {
            this.sendPhone = sendPhone;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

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
         * Declared Object, unlike most fields, so one instance may hold a number here and another
         * a string.
         */
        public Object getCaseType() {
            return caseType;
        }

        public void setCaseType(Object caseType) {
            // No conversion happens. A later getCaseType returns the very object passed in,
            // whatever its class.
            this.caseType = caseType;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * No format is enforced, so the string is kept exactly as passed and any parsing is left
         * to the reader.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Loosely typed in the same way as caseFeaturesOther, so cast only after an instanceof
         * check.
         */
        public Object getCaseBadHabitsOther() {
            return caseBadHabitsOther;
        }

        public void setCaseBadHabitsOther(Object caseBadHabitsOther) {
            this.caseBadHabitsOther = caseBadHabitsOther;
        }

        public Object getCaseTemporomandibularOther() {
            return caseTemporomandibularOther;
        }

        /**
         * Overwrites the previous value, whatever its type. A value of a new class silently
         * replaces one of another class.
         */
        public void setCaseTemporomandibularOther(Object caseTemporomandibularOther) {
            this.caseTemporomandibularOther = caseTemporomandibularOther;
        }

        public String getCasePlanName() {
            return casePlanName;
        }

        /**
         * Assigns directly like every setter here, with no trimming, so leading or trailing spaces
         * are kept as given.
         */
        public void setCasePlanName(String casePlanName) {
            this.casePlanName = casePlanName;
        }
    }
}

/*
 * Holds one case as shown in the home list: patient details, clinic and doctor, status and
 * timestamps. Each is a plain field with a getter and, for most, a setter. Every field is a String
 * except doctorName, so ages, dates and gender are kept as received and any comparison on them is
 * textual.
 */
package com.welnelio.test.bean;

/**
 * 首页列表里的一个病例 (DoctorPageData 各分组的元素)
 */
public class CaseBean {
    /**
     * caseId and caseInfoId are two separate identifiers; setting one never changes the other.
     */
    private String caseId;
    private String caseInfoId;
    private String caseName;
    private String caseGender;
    /**
     * Age and birth date are stored independently, so nothing keeps them consistent.
     */
    private String caseAge;
    private String caseBirth;
    /**
     * Times are strings, so sorting them with compareTo only orders them by time if the received
     * format sorts that way.
     */
    private String caseCreateTime;
    private String caseUpdateTime;
    private String caseFeatures;
    /**
     * caseFeatures, caseMark and remarks are three separate strings, each set on its own.
     */
    private String caseMark;
    private String caseParentName;
    private String casePhone;
    private String casePlanName;
    private String caseRelationship;
    private String caseType;
    /**
     * clinicId and clinicName are set independently, so a caller changing the clinic must set
     * both.
     */
    private String clinicId;
    private String clinicName;
    private String doctorId;
    /**
     * Typed Object, so it holds whatever value was stored, possibly not a String. A caller must
     * check its type or use String.valueOf, which gives "null" for null.
     */
    private Object doctorName;
    private String expirationTime;
    private String followStatus;
    private String headUrl;
    private String latestStatus;
    private String latestStatusName;
    private String remarks;
    private String treatmentStatus;

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getCaseInfoId() {
        return caseInfoId;
    }

    public void setCaseInfoId(String caseInfoId) {
        this.caseInfoId = caseInfoId;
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

    public String getCaseAge() {
        return caseAge;
    }

    public void setCaseAge(String caseAge) {
        this.caseAge = caseAge;
    }

    public String getCaseBirth() {
        return caseBirth;
    }

    public void setCaseBirth(String caseBirth) {
        this.caseBirth = caseBirth;
    }

    public String getCaseCreateTime() {
        return caseCreateTime;
    }

    public void setCaseCreateTime(String caseCreateTime) {
        this.caseCreateTime = caseCreateTime;
    }

    public String getCaseUpdateTime() {
        return caseUpdateTime;
    }

    public void setCaseUpdateTime(String caseUpdateTime) {
        this.caseUpdateTime = caseUpdateTime;
    }

    public String getCaseFeatures() {
        return caseFeatures;
    }

    public void setCaseFeatures(String caseFeatures) {
        this.caseFeatures = caseFeatures;
    }

    public String getCaseMark() {
        return caseMark;
    }

    public void setCaseMark(String caseMark) {
        this.caseMark = caseMark;
    }

    public String getCaseParentName() {
        return caseParentName;
    }

    public void setCaseParentName(String caseParentName) {
        this.caseParentName = caseParentName;
    }

    public String getCasePhone() {
        return casePhone;
    }

    public void setCasePhone(String casePhone) {
        this.casePhone = casePhone;
    }

    /**
     * casePlanName, expirationTime and followStatus have getters only, so they cannot be changed
     * through this class once the object exists.
     */
    public String getCasePlanName() {
        return casePlanName;
    }

    public String getCaseRelationship() {
        return caseRelationship;
    }

    public void setCaseRelationship(String caseRelationship) {
        this.caseRelationship = caseRelationship;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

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

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public Object getDoctorName() {
        return doctorName;
    }

    /**
     * Accepts any object, with no conversion to text.
     */
    public void setDoctorName(Object doctorName) {
        this.doctorName = doctorName;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    /**
     * headUrl is returned as stored; nothing here checks that it is a valid URL.
     */
    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * latestStatus and latestStatusName are set separately; updating one leaves the other as it
     * was.
     */
    public String getLatestStatus() {
        return latestStatus;
    }

    public void setLatestStatus(String latestStatus) {
        this.latestStatus = latestStatus;
    }

    public String getLatestStatusName() {
        return latestStatusName;
    }

    public void setLatestStatusName(String latestStatusName) {
        this.latestStatusName = latestStatusName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * treatmentStatus is independent of latestStatus; no method here relates the two.
     */
    public String getTreatmentStatus() {
        return treatmentStatus;
    }

    public void setTreatmentStatus(String treatmentStatus) {
        this.treatmentStatus = treatmentStatus;
    }
}

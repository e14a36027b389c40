/*
 * Holds the values of one case submission as plain text. These cover patient details and
 * histories, occlusion and jaw notes, references to face photos, videos and X-rays, dental model
 * flags, the diagnosis and the sender's shipping details. Every field is a String reached through
 * its own getter and setter, which read or overwrite it directly with no checks, conversion or
 * links between fields. A new instance has every field null, and the setters may be called in any
 * order.
 */
package com.welnelio.test.bean;

/**
 * Declares no constructor, so only the implicit no-argument one exists. It does not override
 * equals or hashCode, so two instances with identical values are still unequal under equals and
 * count as different keys in hash-based collections.
 */
public class CommitCaseBean {
    /**
     * Stored independently of caseBirth: setting one never updates the other, so a record can
     * carry caseBirth for a ten-year-old alongside caseAge "12" and the bean keeps both as given.
     */
    private String caseAge;
    private String caseAllergyHistory;//过敏史
    private String caseBadHabits;//口腔不良习惯
    private String caseBadHabitsOther;//口腔不良习惯（其他）
    /**
     * The birth date is plain text with no parsing, so a value like "2010-13-40" is stored and
     * returned unchanged; any date check must happen outside this class.
     */
    private String caseBirth;//出生日期
    private String caseComplaint;// 主诉
    /**
     * The 0/1 flag is text, so test it with "1".equals(getCaseEarlyCorrection()); null means no
     * value was set, which is distinct from "0".
     */
    private String caseEarlyCorrection;// 早期矫治  0 否   1 是
    private String caseExplain;//备注
    /**
     * This and the next two photo fields hold only a string reference; the bean never loads,
     * fetches or checks what it points to.
     */
    private String caseFacePositive;//正面照
    private String caseFaceSide;//侧面照
    private String caseFaceSmile;//微笑正面照
    private String caseFeatures;// 个人特征，户籍
    private String caseGender;//性别
    /**
     * The bean never generates an id; caseId stays null until setCaseId is called.
     */
    private String caseId;
    private String caseInheritance;//生理遗传
    /**
     * Left, right, upper, lower and ninety-degree occlusion each have their own field; the bean
     * neither derives one from another nor checks that they agree.
     */
    private String caseLeftOcclusion;//左侧牙齿咬合
    private String caseLowerOcclusion;//下颌牙列咬合
    private String caseMedicalHistory;//既往史
    private String caseMotivation;//动机
    /**
     * Patient name, parent name, phone and relationship are separate fields with no link checked
     * between them.
     */
    private String caseName;//病人姓名
    private String caseNinetyOcclusion; //  90度咬合
    private String caseParentName;//家长姓名
    /**
     * Kept as text, so a number with a leading zero such as "0123" keeps that zero, which
     * converting it to a numeric type would drop.
     */
    private String casePhone;//家长电话
    private String casePositive; // 正颌
    private String caseRelationship;//  与患者关系
    private String caseRightOcclusion;//右侧牙齿咬合
    private String caseTangent; // 第六张病例  相切
    private String caseTemporomandibular;//颌关节
    private String caseTemporomandibularOther;//颌关节（其他）
    /**
     * Held as one string whose internal format the bean neither checks nor splits.
     */
    private String caseTooths;
    private String caseType;//建档类型
    private String caseUpperOcclusion;//上颌牙列咬合
    /**
     * The two video fields are independent slots; setting caseVideoTwo does not require
     * caseVideoOne to be set first.
     */
    private String caseVideoOne;// 第一个视频
    private String caseVideoTwo;// 第二个视频
    /**
     * The three X-ray slots, caseXOne, caseXTwo and caseXOther, are filled independently; any of
     * them may be null while the others hold values.
     */
    private String caseXOne;// 第一个x光
    private String caseXTwo;// 第二个x光
    private String caseXOther;// 第三张x光
    private String clinicId;//诊所
    /**
     * Any string may replace any other through setDataType; the bean enforces no order of stages.
     */
    private String dataType;//病例阶段
    private String diagnosis;// 医生诊断
    private String expectedGoal;//预期目标
    private String expressNumber;//快递
    /**
     * Despite the is prefix, this is a String read through getIsCt, not a boolean, so callers
     * compare its text.
     */
    private String isCt;// 是否上传过CT
    private String mailType;//寄件方式
    /**
     * Nothing ties this flag to mandibleUrl below, nor occlusionPhoto to occlusionUrl; the bean
     * keeps each pair exactly as set even when they disagree.
     */
    private String mandiblePhoto;// 是否有下颌模型
    private String mandibleUrl; // 下颌
    private String maxillaryUrl;//上颌
    private String occlusionPhoto;//是否有颌位咬合
    private String occlusionUrl;//咬合模
    private String oralType;    // 口腔类型
    /**
     * The sender's address is split across sendAddress, sendArea, sendProvince and sendCity; each
     * is set separately and none is combined or checked here.
     */
    private String sendAddress;//寄件人 联系详细地址
    private String sendArea;// 区
    private String sendName;//寄件人
    private String sendPhone;//寄件人联系方式
    private String sendProvince; //省
    private String sendCity; //市

    /**
     * Returns null until setSendCity has been called.
     */
    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getCaseAge() {
        return caseAge;
    }

    public void setCaseAge(String caseAge) {
        this.caseAge = caseAge;
    }

    public String getCaseAllergyHistory() {
        return caseAllergyHistory;
    }

    public void setCaseAllergyHistory(String caseAllergyHistory) {
        this.caseAllergyHistory = caseAllergyHistory;
    }

    public String getCaseBadHabits() {
        return caseBadHabits;
    }

    public void setCaseBadHabits(String caseBadHabits) {
        this.caseBadHabits = caseBadHabits;
    }

    public String getCaseBirth() {
        return caseBirth;
    }

    public void setCaseBirth(String caseBirth) {
        this.caseBirth = caseBirth;
    }

    public String getCaseComplaint() {
        return caseComplaint;
    }

    public void setCaseComplaint(String caseComplaint) {
        this.caseComplaint = caseComplaint;
    }

    /**
     * Returns the raw text as set, with no mapping of "0" or "1" to a boolean.
     */
    public String getCaseEarlyCorrection() {
        return caseEarlyCorrection;
    }

    public void setCaseEarlyCorrection(String caseEarlyCorrection) {
        this.caseEarlyCorrection = caseEarlyCorrection;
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

    public String getCaseFeatures() {
        return caseFeatures;
    }

    public void setCaseFeatures(String caseFeatures) {
        this.caseFeatures = caseFeatures;
    }

    public String getCaseGender() {
        return caseGender;
    }

    public void setCaseGender(String caseGender) {
        this.caseGender = caseGender;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getCaseInheritance() {
        return caseInheritance;
    }

    public void setCaseInheritance(String caseInheritance) {
        this.caseInheritance = caseInheritance;
    }

    public String getCaseLeftOcclusion() {
        return caseLeftOcclusion;
    }

    public void setCaseLeftOcclusion(String caseLeftOcclusion) {
        this.caseLeftOcclusion = caseLeftOcclusion;
    }

    public String getCaseLowerOcclusion() {
        return caseLowerOcclusion;
    }

    public void setCaseLowerOcclusion(String caseLowerOcclusion) {
        this.caseLowerOcclusion = caseLowerOcclusion;
    }

    public String getCaseMedicalHistory() {
        return caseMedicalHistory;
    }

    public void setCaseMedicalHistory(String caseMedicalHistory) {
        this.caseMedicalHistory = caseMedicalHistory;
    }

    public String getCaseMotivation() {
        return caseMotivation;
    }

    public void setCaseMotivation(String caseMotivation) {
        this.caseMotivation = caseMotivation;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getCaseNinetyOcclusion() {
        return caseNinetyOcclusion;
    }

    public void setCaseNinetyOcclusion(String caseNinetyOcclusion) {
        this.caseNinetyOcclusion = caseNinetyOcclusion;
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

    public String getCasePositive() {
        return casePositive;
    }

    public void setCasePositive(String casePositive) {
        this.casePositive = casePositive;
    }

    public String getCaseRelationship() {
        return caseRelationship;
    }

    public void setCaseRelationship(String caseRelationship) {
        this.caseRelationship = caseRelationship;
    }

    public String getCaseRightOcclusion() {
        return caseRightOcclusion;
    }

    public void setCaseRightOcclusion(String caseRightOcclusion) {
        this.caseRightOcclusion = caseRightOcclusion;
    }

    public String getCaseTangent() {
        return caseTangent;
    }

    public void setCaseTangent(String caseTangent) {
        this.caseTangent = caseTangent;
    }

    public String getCaseTemporomandibular() {
        return caseTemporomandibular;
    }

    public void setCaseTemporomandibular(String caseTemporomandibular) {
        this.caseTemporomandibular = caseTemporomandibular;
    }

    public String getCaseTooths() {
        return caseTooths;
    }

    public void setCaseTooths(String caseTooths) {
        this.caseTooths = caseTooths;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public String getCaseUpperOcclusion() {
        return caseUpperOcclusion;
    }

    public void setCaseUpperOcclusion(String caseUpperOcclusion) {
        this.caseUpperOcclusion = caseUpperOcclusion;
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

    public String getClinicId() {
        return clinicId;
    }

    public void setClinicId(String clinicId) {
        this.clinicId = clinicId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    /**
     * Overwrites any earlier diagnosis outright; the bean keeps no history of previous values.
     */
    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getExpectedGoal() {
        return expectedGoal;
    }

    public void setExpectedGoal(String expectedGoal) {
        this.expectedGoal = expectedGoal;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    /**
     * Uses the get prefix on an is-named field, so the bean property name is isCt and the getter
     * returns text, not a boolean.
     */
    public String getIsCt() {
        return isCt;
    }

    public void setIsCt(String isCt) {
        this.isCt = isCt;
    }

    public String getMailType() {
        return mailType;
    }

    /**
     * mailType and expressNumber are independent; the bean does not require an express number for
     * any mail type.
     */
    public void setMailType(String mailType) {
        this.mailType = mailType;
    }

    public String getMandiblePhoto() {
        return mandiblePhoto;
    }

    public void setMandiblePhoto(String mandiblePhoto) {
        this.mandiblePhoto = mandiblePhoto;
    }

    public String getMandibleUrl() {
        return mandibleUrl;
    }

    public void setMandibleUrl(String mandibleUrl) {
        this.mandibleUrl = mandibleUrl;
    }

    public String getMaxillaryUrl() {
        return maxillaryUrl;
    }

    public void setMaxillaryUrl(String maxillaryUrl) {
        this.maxillaryUrl = maxillaryUrl;
    }

    public String getOcclusionPhoto() {
        return occlusionPhoto;
    }

    public void setOcclusionPhoto(String occlusionPhoto) {
        this.occlusionPhoto = occlusionPhoto;
    }

    public String getOcclusionUrl() {
        return occlusionUrl;
    }

    public void setOcclusionUrl(String occlusionUrl) {
        this.occlusionUrl = occlusionUrl;
    }

    public String getOralType() {
        return oralType;
    }

    public void setOralType(String oralType) {
        this.oralType = oralType;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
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

    public String getSendProvince() {
        return sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    /**
     * Like every setter here, passing null clears the stored value rather than being rejected.
     */
    public String getCaseTemporomandibularOther() {
        return caseTemporomandibularOther;
    }

    public void setCaseTemporomandibularOther(String caseTemporomandibularOther) {
        this.caseTemporomandibularOther = caseTemporomandibularOther;
    }

    /**
     * caseBadHabitsOther is stored apart from caseBadHabits; setting one leaves the other
     * untouched, so both can hold values at once.
     */
    public String getCaseBadHabitsOther() {
        return caseBadHabitsOther;
    }

    public void setCaseBadHabitsOther(String caseBadHabitsOther) {
        this.caseBadHabitsOther = caseBadHabitsOther;
    }
}

/*
 * Holds a status code, a message and one DataDTO. Thirteen of the DataDTO's fifteen list fields
 * hold id/name string pairs, each under its own nested type, while the other two are wildcard
 * lists with no element type. Data goes in only through setters and comes out only through
 * getters. Nothing validates, copies or derives a value, so whatever a caller stores is exactly
 * what the next getter returns. Every nested class is static, so each level can be built on its
 * own and attached afterward.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * Top-level holder pairing a status code and message with a DataDTO payload. Every field starts
 * null and stays null until set, because nothing here fills in a default.
 */
public class PublicDataBean {

    /**
     * Boxed Integer rather than int, so an unset code reads as null, and unboxing it, as in
     * getCode() == 0, throws NullPointerException.
     */
    private Integer code;
    /**
     * Free text stored as given; it may be null or empty, and nothing here checks either.
     */
    private String msg;
    /**
     * A single payload object, not a list, and null until setData is called, so a chain such as
     * getData().getGender() throws NullPointerException on a bean whose data was never set.
     */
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

    /**
     * Stores the reference itself, so later changes made through the caller's DataDTO show through
     * getData, and both holders share one object.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested class, so new PublicDataBean.DataDTO() works without an outer instance. Each
     * list starts as null, which differs from an empty list, and code that iterates these lists
     * has to handle both cases.
     */
    public static class DataDTO {
        /**
         * Each list keeps whatever List implementation its setter received; nothing here sorts,
         * filters or removes duplicate entries.
         */
        private List<CaseProcessDTO> caseProcess;
        /**
         * Wildcard element type: any List can be assigned, but its elements come back as Object,
         * and nothing except null can be added through the returned List<?> without a cast.
         */
        private List<?> orderType;
        /**
         * Typed the same way as orderType, so reading an element needs an instanceof check or a
         * cast by the caller.
         */
        private List<?> product;
        private List<GenderDTO> gender;
        private List<CaseRelationshipDTO> caseRelationship;
        /**
         * Only a List of DuduMouthDTO, or null, is accepted, so a List of GenderDTO cannot be
         * passed here even though both types carry the same two fields.
         */
        private List<DuduMouthDTO> duduMouth;
        private List<XiaoyanBoxDTO> xiaoyanBox;
        private List<CaseTypeDTO> caseType;
        private List<CaseFeaturesDTO> caseFeatures;
        private List<ReconciliationStatusDTO> reconciliationStatus;
        private List<TreatmentStatusDTO> treatmentStatus;
        private List<DepartmentDTO> department;
        private List<PayStatusDTO> payStatus;
        private List<ExpressStatusDTO> expressStatus;
        private List<EnableStatusDTO> enableStatus;

        /**
         * Returns the stored list itself, not a copy, so adding to or clearing it changes this
         * DataDTO's contents for every other holder of the same reference.
         */
        public List<CaseProcessDTO> getCaseProcess() {
            return caseProcess;
        }

        /**
         * Replaces the whole list reference, and passing null clears it; there is no method that
         * appends a single entry, so a caller builds the full list before setting it.
         */
        public void setCaseProcess(List<CaseProcessDTO> caseProcess) {
            this.caseProcess = caseProcess;
        }

        /**
         * Callers get List<?>, so for example get(0) yields an Object that must be cast to
         * whatever element type was stored.
         */
        public List<?> getOrderType() {
            return orderType;
        }

        /**
         * Accepts a List of any element type, such as List<String> or List<Integer>; erasure means
         * the element type is not kept at runtime, so later reads cannot recover it.
         */
        public void setOrderType(List<?> orderType) {
            this.orderType = orderType;
        }

        public List<?> getProduct() {
            return product;
        }

        public void setProduct(List<?> product) {
            this.product = product;
        }

        public List<GenderDTO> getGender() {
            return gender;
        }

        public void setGender(List<GenderDTO> gender) {
            this.gender = gender;
        }

        public List<CaseRelationshipDTO> getCaseRelationship() {
            return caseRelationship;
        }

        public void setCaseRelationship(List<CaseRelationshipDTO> caseRelationship) {
            this.caseRelationship = caseRelationship;
        }

        public List<DuduMouthDTO> getDuduMouth() {
            return duduMouth;
        }

        public void setDuduMouth(List<DuduMouthDTO> duduMouth) {
            this.duduMouth = duduMouth;
        }

        public List<XiaoyanBoxDTO> getXiaoyanBox() {
            return xiaoyanBox;
        }

        public void setXiaoyanBox(List<XiaoyanBoxDTO> xiaoyanBox) {
            this.xiaoyanBox = xiaoyanBox;
        }

        public List<CaseTypeDTO> getCaseType() {
            return caseType;
        }

        public void setCaseType(List<CaseTypeDTO> caseType) {
            this.caseType = caseType;
        }

        public List<CaseFeaturesDTO> getCaseFeatures() {
            return caseFeatures;
        }

        public void setCaseFeatures(List<CaseFeaturesDTO> caseFeatures) {
            this.caseFeatures = caseFeatures;
        }

        public List<ReconciliationStatusDTO> getReconciliationStatus() {
            return reconciliationStatus;
        }

        public void setReconciliationStatus(List<ReconciliationStatusDTO> reconciliationStatus) {
            this.reconciliationStatus = reconciliationStatus;
        }

        public List<TreatmentStatusDTO> getTreatmentStatus() {
            return treatmentStatus;
        }

        public void setTreatmentStatus(List<TreatmentStatusDTO> treatmentStatus) {
            this.treatmentStatus = treatmentStatus;
        }

        public List<DepartmentDTO> getDepartment() {
            return department;
        }

        public void setDepartment(List<DepartmentDTO> department) {
            this.department = department;
        }

        public List<PayStatusDTO> getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(List<PayStatusDTO> payStatus) {
            this.payStatus = payStatus;
        }

        public List<ExpressStatusDTO> getExpressStatus() {
            return expressStatus;
        }

        public void setExpressStatus(List<ExpressStatusDTO> expressStatus) {
            this.expressStatus = expressStatus;
        }

        public List<EnableStatusDTO> getEnableStatus() {
            return enableStatus;
        }

        public void setEnableStatus(List<EnableStatusDTO> enableStatus) {
            this.enableStatus = enableStatus;
        }

        /**
         * Both id and name are Strings kept as given, and the id is never parsed to a number, so
         * "03" and "3" remain distinct values; both fields start null.
         */
        public static class CaseProcessDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        /**
         * Carries the same two fields as CaseProcessDTO but is a separate type with no shared
         * superclass other than Object, so code handling several of these lists cannot treat them
         * through one common type.
         */
        public static class GenderDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        public static class CaseRelationshipDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        public static class DuduMouthDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        /**
         * Like its siblings it holds only the id/name pair and adds no behaviour, so every rule
         * stated for one of these nested types applies to all of them.
         */
        public static class XiaoyanBoxDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        /**
         * No equals or hashCode override, so two instances with the same id and name still compare
         * unequal, and both survive in a HashSet.
         */
        public static class CaseTypeDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        public static class CaseFeaturesDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        public static class ReconciliationStatusDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        public static class TreatmentStatusDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        public static class DepartmentDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        public static class PayStatusDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        public static class ExpressStatusDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }

        /**
         * toString is not overridden either, so logging an entry prints the class name and a hash
         * code rather than its id or name.
         */
        public static class EnableStatusDTO {
            private String dictionaryItemId;
            private String dictionaryItemName;

            public String getDictionaryItemId() {
                return dictionaryItemId;
            }

            public void setDictionaryItemId(String dictionaryItemId) {
                this.dictionaryItemId = dictionaryItemId;
            }

            public String getDictionaryItemName() {
                return dictionaryItemName;
            }

            public void setDictionaryItemName(String dictionaryItemName) {
                this.dictionaryItemName = dictionaryItemName;
            }
        }
    }
}

/*
 * Models a response with a numeric code, a message and a data payload that groups cases into
 * categories. DataBean pairs each category list with a separate Integer count. Every field is only
 * read or written through its getter and setter, with no derived values. Fields start null, so
 * callers must null-check the boxed counts and lists before unboxing or iterating.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * Does not interpret code; deciding whether a code means success, and reading msg, is left to the
 * caller.
 */
public class DoctorPageData {

    /**
     * Boxed Integer: null when no value was set, and unboxing it, as in code == 0, then throws
     * NullPointerException.
     */
    private Integer code;
    private DataBean data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A static nested class, so it can be created without an outer DoctorPageData instance.
     * Getters return the stored list references directly, so editing a returned list changes the
     * data held here.
     */
    public static class DataBean {
        /**
         * complete : 已完成
         * drafts : 草稿箱
         * file : 归档的
         * hand : 我的案例的
         * pending : 待处理
         * receiving : 接收中
         */

        private Integer handNumber;
        /**
         * Each count is stored apart from its list, so pendingNumber need not equal
         * pending.size(); for example, a count of 5 with a list of 2 entries is kept as given.
         */
        private Integer pendingNumber;
        private Integer draftsNumber;
        private Integer receivingNumber;
        private Integer completeNumber;
        private Integer confirmNumber;
        private Integer fileNumber;
        /**
         * Seven lists mirror the seven counts above, confirm included; each list is null, not
         * empty, until its setter runs.
         */
        private List<CaseBean> pending;
        private List<CaseBean> drafts;
        private List<CaseBean> confirm;
        private List<CaseBean> receiving;
        private List<CaseBean> file;
        private List<CaseBean> complete;
        private List<CaseBean> hand;


        public Integer getFileNumber() {
            return fileNumber;
        }

        public void setFileNumber(Integer fileNumber) {
            this.fileNumber = fileNumber;
        }

        public List<CaseBean> getPending() {
            return pending;
        }

        public void setPending(List<CaseBean> pending) {
            this.pending = pending;
        }

        public List<CaseBean> getDrafts() {
            return drafts;
        }

        public void setDrafts(List<CaseBean> drafts) {
            this.drafts = drafts;
        }

        public Integer getHandNumber() {
            return handNumber;
        }

        public void setHandNumber(Integer handNumber) {
            this.handNumber = handNumber;
        }

        public Integer getPendingNumber() {
            return pendingNumber;
        }

        public void setPendingNumber(Integer pendingNumber) {
            this.pendingNumber = pendingNumber;
        }

        public List<CaseBean> getConfirm() {
            return confirm;
        }

        public void setConfirm(List<CaseBean> confirm) {
            this.confirm = confirm;
        }

        public List<CaseBean> getReceiving() {
            return receiving;
        }

        public void setReceiving(List<CaseBean> receiving) {
            this.receiving = receiving;
        }

        public List<CaseBean> getFile() {
            return file;
        }

        public void setFile(List<CaseBean> file) {
            this.file = file;
        }

        public Integer getReceivingNumber() {
            return receivingNumber;
        }

        public void setReceivingNumber(Integer receivingNumber) {
            this.receivingNumber = receivingNumber;
        }

        public Integer getDraftsNumber() {
            return draftsNumber;
        }

        public void setDraftsNumber(Integer draftsNumber) {
            this.draftsNumber = draftsNumber;
        }

        public List<CaseBean> getComplete() {
            return complete;
        }

        public void setComplete(List<CaseBean> complete) {
            this.complete = complete;
        }

        public List<CaseBean> getHand() {
            return hand;
        }

        public void setHand(List<CaseBean> hand) {
            this.hand = hand;
        }

        public Integer getCompleteNumber() {
            return completeNumber;
        }

        public void setCompleteNumber(Integer completeNumber) {
            this.completeNumber = completeNumber;
        }

        public Integer getConfirmNumber() {
            return confirmNumber;
        }

        public void setConfirmNumber(Integer confirmNumber) {
            this.confirmNumber = confirmNumber;
        }
    }
}

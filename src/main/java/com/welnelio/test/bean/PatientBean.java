/*
 * Wraps one page of cases: pages gives the page count, and records holds that page's entries, each
 * a CaseBean with no extra fields.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 病例列表 (caseList) 的返回数据, 分页
 */
public class PatientBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Boxed and possibly null; unbox it only after a null check.
         */
        private Integer pages;
        private List<RecordsDTO> records;

        public Integer getPages() {
            return pages;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /** 一条病例，字段与首页列表的CaseBean相同 */
        public static class RecordsDTO extends CaseBean {
        }
    }
}

/*
 * Holds a list of log entries, each with content, status, create time, an express number and
 * remarks, all strings that callers can only read through getters.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 病例日志 (caseLog) 的返回数据，data 按时间倒序，第一条为最新
 */
public class SeelogBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String content;//操作内容
        private String status;//操作后的状态
        /**
         * Kept as the raw string; nothing here parses it into a date.
         */
        private String createTime;
        private String expressNumber;//快递单号
        private String remarks;//备注

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}

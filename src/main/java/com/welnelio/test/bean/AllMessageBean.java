/*
 * Holds a message list reply: data.records has one entry per message with its id, case name, two
 * state strings and creation time. Unlike the other list beans, it keeps no code or msg.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 消息列表 (getAllMessage)
 */
public class AllMessageBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            private String messageId;
            private String caseName;
            private String frontState;
            /**
             * frontState and afterState are independent strings; nothing here links or compares
             * them.
             */
            private String afterState;
            private String createTime;

            public String getMessageId() {
                return messageId;
            }

            public String getCaseName() {
                return caseName;
            }

            /**
             * caseName is the only record field with a setter.
             */
            public void setCaseName(String caseName) {
                this.caseName = caseName;
            }

            public String getFrontState() {
                return frontState;
            }

            public String getAfterState() {
                return afterState;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}

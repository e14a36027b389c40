/*
 * Holds a list of selectable plans, each reduced to an id and a display name; setData lets callers
 * replace the whole list.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 诊所可选的方案 (clinicByPlan)
 */
public class SelectPlanBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String planId;
        private String planName;

        public String getPlanId() {
            return planId;
        }

        public String getPlanName() {
            return planName;
        }
    }
}

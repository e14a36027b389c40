/*
 * Picks a Chinese greeting from the device's current hour of day.
 */
package com.welnelio.test.util;

import java.util.Calendar;

public class TimeUtil {

    /**
     * 按当前时间返回问候语
     */
    public static String getDateHello() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours run 0 to 23: 5–10 morning, 11–12 noon, 13–17 afternoon, 18–22 evening; 23 and 0–4
        // fall through to the late-night text.
        if (hour >= 5 && hour < 11) {
            return "早上好";
        } else if (hour >= 11 && hour < 13) {
            return "中午好";
        } else if (hour >= 13 && hour < 18) {
            return "下午好";
        } else if (hour >= 18 && hour < 23) {
            return "晚上好";
        }
        return "深夜好请注意休息";
    }
}

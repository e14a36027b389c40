/*
 * Checks a string against the mobile number format.
 */
package com.welnelio.test.util;

/**
 * 手机号工具类
 */
public class PhoneUtils {

    /**
     * 是否为大陆手机号：1开头的11位数字
     */
    public static boolean isMobilPhone(String phone) {
        // matches tests the whole string, so "12345678901" passes while "123456789012" and null
        // fail.
        return phone != null && phone.matches("1\\d{10}");
    }
}

/*
 * Keeps the application context of whatever context init receives in a static field.
 */
package com.welnelio.test.util;

import android.content.Context;

/**
 * 保存应用的Context，在Application中初始化
 */
public class SystemUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}

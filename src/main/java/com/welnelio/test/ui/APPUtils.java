/*
 * Two small static lookups: the system status bar height, read from the platform dimension
 * resource, and the application's package name.
 */
package com.welnelio.test.ui;

import android.content.Context;
import android.content.res.Resources;

public class APPUtils {

    /**
     * 状态栏高度(px)，系统没有该尺寸时为0
     */
    public static int getStatusBarHeight(Resources resources) {
        // getIdentifier returns 0 when no resource has that name, so only a positive id is read,
        // and the height falls back to 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 应用包名，用于拼接 FileProvider 的 authority
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}

/*
 * Vibrates the device once for the given number of milliseconds, choosing the vibrator call by
 * platform version.
 */
package com.welnelio.test.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 震动工具类
 */
public class ShakeUtil {

    /**
     * 震动milliseconds毫秒
     */
    public static void vibrator(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later take a one-shot VibrationEffect at default amplitude; older releases
        // use the plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}

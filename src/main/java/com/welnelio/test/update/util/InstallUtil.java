/*
 * Launches the system package installer for the APK at the stored path, using a FileProvider
 * content Uri where the platform requires one.
 */
package com.welnelio.test.update.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 调用系统安装器安装下载好的apk
 */
public class InstallUtil {
    private final Activity activity;
    private final String path;

    public InstallUtil(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void install() {
        File apkFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer run in its own task separate from this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0以上通过FileProvider提供Uri
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".clipimg.fileprovider", apkFile);
            // Gives the installer temporary read access to this one content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}

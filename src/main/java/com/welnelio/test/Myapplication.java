/*
 * Sets up process-wide state at startup. onCreate publishes the instance through getInstance,
 * installs an HTTPS socket factory built from the platform's default trust store, configures the
 * picture editor singleton and calls SystemUtil.init. It then reads two stored booleans and calls
 * init only when at least one is true. initBugly relies on getProcessName, whose result read from
 * /proc decides whether this process uploads crash reports.
 */
package com.welnelio.test;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welnelio.test.util.MSharePreferenceUtil;
import com.welnelio.test.util.SystemUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.vachel.editor.PictureEditor;
import com.vachel.editor.util.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class Myapplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the Application is
     * created.
     */
    private static Myapplication myApplication;

    public static Myapplication getInstance() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        myApplication = this;

        // Runs first so HttpsURLConnection instances opened after this use the new factory; an
        // exception leaves the previous default unchanged.
        handleSSLHandshake();
        // 初始化 PictureEdit 插件
        PictureEditor.getInstance()
                // 设置图片最大缩放比例
                .setMaxScale(10f)
                // 设置贴图最大缩放比例
                .setMaxStickerScale(3f)
                // 设置相对保存路径
                .setRelativeSavePath("edit/test")
                // 设置裁剪框底部边距
                .setClipRectMarginBottom(Utils.dip2px(this, 44f))
                // 设置裁剪框左右边距
                .setClipRectMarginNormal(Utils.dip2px(this, 16f));
        SystemUtil.init(this);

        boolean isLogin = MSharePreferenceUtil.getInstance().getBoolean(this, "isLogin", false);
        boolean isAgree = MSharePreferenceUtil.getInstance().getBoolean(this, "isAgree", false);
        // A stored login or a stored consent is enough to run init; with both keys absent, the
        // false defaults skip it.
        if (isAgree || isLogin) {
            init();
        }
    }

    public void init() {
        Log.i("DTQ", "initBugly");
    }


    // 使用系统默认的证书校验
    public static void handleSSLHandshake() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            tmf.init((KeyStore) null);

            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        } catch (Exception e) {
        }
    }

    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads are enabled in the main process, whose name equals the package name, and also
        // when the name could not be read (null); a process such as "pkg:remote" is excluded.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL characters; readLine takes
            // everything up to a newline.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // String.trim strips every character at or below a space, which removes trailing
                // NUL padding.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception; initBugly treats null as upload allowed.
        return null;
    }
}

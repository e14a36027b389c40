/*
 * Checks the server for a newer app build, then downloads and installs it. checkUpgrade posts to
 * the upgrade endpoint and, on a successful reply with an app URL, stores that URL in a static
 * field and notifies the registered listener; updateApp or downloadOrInstallFile must run after
 * that, since they download from the stored URL on a new thread through RetrofitHttp and hand the
 * finished apk to InstallUtil with the activity given to addUpgradeListener. apkVerifyWithMD5
 * separately hashes the downloaded apk and compares it with an expected hex string.
 */
package com.welnelio.test.update.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.welnelio.test.bean.UpdateBean;
import com.welnelio.test.constants.UrlConstants;
import com.welnelio.test.update.http.RetrofitHttp;
import com.welnelio.test.util.RequestUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneUpgrade {
    public static final String KEY_DOWNRANGE = "Range";
    private static final String KEY_MD5 = "MD5";
    /**
     * volatile lets the double-checked getInstance publish a fully built object to other threads.
     */
    private static volatile PhoneUpgrade instance;
    private CheckUpgradeListener checkUpgradeListener;
    private UpdateBean upgradeResultBean;
    /**
     * Null until a successful checkUpgrade; written there and read by updateApp.
     */
    private static String downloadUrl;
    private static final char[] HEX_CHAR = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    public boolean hasUpgrade = false;
    private static String serverMD5;
    /**
     * Set by addUpgradeListener and used as the context for installing; null if that was never
     * called.
     */
    public Activity activity;

    public UpdateBean getUpgradeResultBean() {
        return upgradeResultBean;
    }

    public static PhoneUpgrade getInstance() {
        if (instance == null) {
            synchronized (PhoneUpgrade.class) {
                if (instance == null) {
                    instance = new PhoneUpgrade();
                }
            }
        }
        return instance;
    }

    public void addUpgradeListener(Activity activity, CheckUpgradeListener checkUpgradeListener) {
        this.activity = activity;
        this.checkUpgradeListener = checkUpgradeListener;
    }

    public void removeUpgradeListener() {
        checkUpgradeListener = null;
    }


    public interface CheckUpgradeListener {
        void onSuccess(UpdateBean result);
    }


    public void checkUpgrade() {
        RequestUtil.getInstance().requestTokenPost(UrlConstants.AndroidUpgrade, null, new RequestUtil.RequestCallBack() {
            @Override
            public void response(String json) {
                try {
                    Log.e("DTQ", "checkUpgrade response = " + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.optInt("code");
                    // Only code 1 is acted on; other codes leave downloadUrl and hasUpgrade
                    // untouched.
                    if (code == 1) {
                        UpdateBean bean = new Gson().fromJson(json, UpdateBean.class);
                        if (bean.getData().getAppUrl() != null) {
                            downloadUrl = bean.getData().getAppUrl().toString();
                            // The listener may have been cleared by removeUpgradeListener while
                            // the request was in flight.
                            if (checkUpgradeListener != null) {
                                checkUpgradeListener.onSuccess(bean);
                            }
                            hasUpgrade = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exitLogin(String errorStr) {

            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * 删除旧的安装包后重新下载
     */
    public void downloadOrInstallFile() {
        File localFile = new File(URLConstant.DOWNLOAD_APK_ABSOLUTEPATH);
        if (localFile.exists()) {
            FileUtils.deleteDirectory(URLConstant.DOWNLOAD_APK_ABSOLUTEPATH);
        }
        // Range 0 makes downloadFile presize the new file to the full response length.
        updateApp(0);
    }

    public void updateApp(final long range) {
        Log.e("linan", "updateApp Method range = " + range);
        // A new thread is used because downloadFile runs the request and file writes on the
        // calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RetrofitHttp.getInstance().downloadFile(range, downloadUrl, new DownloadCallBack() {
                    @Override
                    public void onProgress(int progress) {
                        Log.e("DTQ", "downloadFile onProgress > " + progress);
                    }

                    @Override
                    public void onCompleted(final String localPath) {
                        //安装apk
                        Log.e("DTQ", "downloadFile onFinish localPath > " + localPath);
                        // Installs from the fixed apk path, which is the same string downloadFile
                        // passes as localPath.
                        installApp(URLConstant.DOWNLOAD_APK_ABSOLUTEPATH);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.e("DTQ", "downloadFile onFailure = " + errorMsg);
                    }
                });
            }
        }).start();

    }


    /**
     * @param orginalMD5 用于比对的MD5值
     * @return boolean型最终结果。
     */
    public boolean apkVerifyWithMD5(String orginalMD5) {
        String filePath = URLConstant.DOWNLOAD_APK_ABSOLUTEPATH;
        if (!new File(filePath).exists()) {
            return false;
        }
        try {
            String hashType = "MD5";
            MessageDigest sigMD5 = MessageDigest.getInstance(hashType);
            FileInputStream fis;
            byte[] buffer = new byte[1024];
            fis = new FileInputStream(new File(filePath));
            int numRead = 0;
            while ((numRead = fis.read(buffer)) != -1) {
                sigMD5.update(buffer, 0, numRead);
            }
            byte[] sig = sigMD5.digest();
            // Hex is lowercase and compared with equals, so orginalMD5 must be 32 lowercase hex
            // digits to match.
            String sha = bytesToHex(sig);
            fis.close();
            if (!TextUtils.isEmpty(sha)) {
                Log.e("DTQ", "sha = " + sha + " orginalMD5" + orginalMD5);

                if (sha.equals(orginalMD5)) {

                    return true;
                } else {
                    return false;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when getting the digest or reading the file throws.
        return false;
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) { // 利用位运算进行转换
            // The & 0xf drops the sign bits that int promotion adds: byte 0xA5 (-91) widens to
            // 0xFFFFFFA5, >>> 4 gives 0x0FFFFFFA, & 0xf gives 10, so 'a', and the low nibble 5
            // then gives '5'.
            buf[index++] = HEX_CHAR[b >>> 4 & 0xf];
            buf[index++] = HEX_CHAR[b & 0xf];
        }
        return new String(buf);
    }

    private void installApp(String localPath) {
        new InstallUtil(activity, localPath).install();
    }


}

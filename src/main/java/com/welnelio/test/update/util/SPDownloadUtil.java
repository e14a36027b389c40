/*
 * Wraps one private SharedPreferences file, named after the package plus .downloadSp, for storing
 * longs and strings, each write committed synchronously with its success returned.
 */
package com.welnelio.test.update.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnelio.test.Myapplication;

public class SPDownloadUtil {
    private static SPDownloadUtil instance;
    private static SharedPreferences mSharedPreferences;

    private SPDownloadUtil() {

    }

    public static SPDownloadUtil getInstance(){
        // Rebuilds both fields if either is null; the file is opened through the application
        // instance, which must already exist.
        if (mSharedPreferences == null || instance == null)
            synchronized (SPDownloadUtil.class){
                if (mSharedPreferences == null || instance == null) {
                    instance = new SPDownloadUtil();
                    //实例化SharedPreferences对象
                    mSharedPreferences = Myapplication.getInstance().getSharedPreferences(
                            Myapplication.getInstance().getPackageName()+".downloadSp", Context.MODE_PRIVATE);
                }
            }
        return instance;
    }

    //清空本地
    public boolean clear() {
        // commit writes to disk before returning and reports whether it succeeded.
        return mSharedPreferences.edit().clear().commit();
    }

    /**
     * 通过SharedPreferences保存
     */
    public boolean save(String key, long m) {
        return mSharedPreferences.edit()
                .putLong(key, m)
                .commit();
    }
    /*
     * 存
     */
    public boolean saveString(String key, String value) {
        return mSharedPreferences.edit()
                .putString(key, value)
                .commit();
    }

    /*
     * 取
     */
    public long get(String key, long m) {
        // Returns m when the key was never saved.
        return mSharedPreferences.getLong(key, m);
    }
    public String getString(String key, String value) {
        // Likewise returns value when the key is absent.
        return mSharedPreferences.getString(key, value);
    }

}

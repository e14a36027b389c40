/*
 * Stores and reads ints, longs, strings, booleans, and Gson-encoded lists and objects in one
 * private SharedPreferences file. Each call opens that file from the Context it is given. Each
 * write goes through an editor and commit(), which writes synchronously and returns whether it
 * succeeded. The shared Gson is created only in getInstance(), so that call must come before any
 * list or object method.
 */
package com.welnelio.test.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MSharePreferenceUtil {
    public static class PreferenceKey{

        /**
         * Every method reads and writes this one file name, so keys from all callers share one
         * namespace.
         */
        public static final String PREFERENCENAME = "mpreference";
    }

    /**
     * Created lazily without locking.
     */
    private static MSharePreferenceUtil instance;

    public static MSharePreferenceUtil getInstance() {
        if (null == instance) {
            instance = new MSharePreferenceUtil();
        }
        // gson is static and is not set where it is declared, so this is the only place it gets
        // built.
        if (null == gson) {
            gson = new Gson();
        }
        return instance;
    }

    private static Gson gson;

    public boolean putInt(Context context, String key, int val) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, val);
        return edit.commit();
    }

    public int getInt(Context context, String key, int defaultVal) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultVal);
    }

    public boolean putLong(Context context, String key, long val) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, val);
        return edit.commit();
    }

    public long getLong(Context context, String key, long defaultVal) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultVal);
    }

    /**
     * A missing key gives an empty string, not null.
     */
    public String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public boolean putString(Context context, String key, String val) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, val);
        return edit.commit();
    }

    public boolean putBoolean(Context context, String key, boolean val) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, val);
        return edit.commit();
    }

    public boolean getBoolean(Context context, String key, boolean defaultVal) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultVal);
    }

    /**
     * The whole list is stored as one JSON string under key. Reading it back needs a TypeToken of
     * the same element type.
     */
    public <T> boolean putListData(Context context, String key, List<T> listData) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, gson.toJson(listData));
        return edit.commit();
    }

    /**
     * The token carries the full generic type, such as a List of a bean class, which Gson needs
     * because a plain List class loses its element type. A missing key gives an empty string, and
     * Gson then returns null rather than an empty list.
     */
    public <T> List<T> getListData(Context context, String key, TypeToken token) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        return gson.fromJson(preferences.getString(key, ""), token.getType());
    }

    public boolean putObj(Context context, String key, Object obj) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, gson.toJson(obj));
        return edit.commit();
    }

    /**
     * Missing or empty stored text returns null before Gson is called. Otherwise the caller casts
     * the result to cls's type.
     */
    public Object getObj(Context context, String key, Class<?> cls) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        String json = preferences.getString(key, "");
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, cls);
    }

    /**
     * The commit() result is dropped, so callers cannot tell whether the removal was written.
     */
    public void removeByKey(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PreferenceKey.PREFERENCENAME, Context.MODE_PRIVATE);
        preferences.edit().remove(key).commit();
    }

}

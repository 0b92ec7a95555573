package com.ralletra.spokentraining.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the "share_ralletra" preferences file; the first caller's context is kept for the
 * life of the process.
 */
public class AppPrefs {
    private static String prefsName = "share_ralletra";
    private static SharedPreferences prefs;
    private static AppPrefs instance;
    private static Context context;

    private AppPrefs() {

    }

    /**
     * getInstance:(获取 {@link AppPrefs}对象 ).
     *
     * @param context Context
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            AppPrefs.context = context;
            instance = new AppPrefs();
            prefs = AppPrefs.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return instance;
    }

    /**
     * 获取 int
     *
     * @param key String
     * @return int -1:表示没有该键值对
     */
    public int getInt(String key) {
        // A missing key returns -1, so a stored -1 can't be told apart from an absent one.
        return prefs.getInt(key, -1);
    }

    /**
     * 保存key-value
     *
     * @param key   String
     * @param value int
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit writes synchronously, blocking the calling thread until the value is on disk.
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, data);
        editor.commit();
    }
}

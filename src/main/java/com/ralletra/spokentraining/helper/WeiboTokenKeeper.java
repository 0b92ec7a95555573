/*
 * Stores a Weibo OAuth access token's string and expiry time in the "com_weibo_sdk_android"
 * preferences file, and rebuilds a token from them. All three methods open that same file.
 * clearToken therefore removes what saveToken wrote, along with any other keys in the file.
 */
package com.ralletra.spokentraining.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 保存和读取微博授权Token。
 */
public class WeiboTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    /**
     * 清除Token
     *
     * @param context 应用程序上下文环境
     */
    public static void clearToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 保存Token对象到SharedPreferences。
     *
     * @param context 应用程序上下文环境
     * @param token   Token对象
     */
    public static void saveToken(Context context, Oauth2AccessToken token) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("token", token.getToken());
        // The expiry is stored exactly as getExpiresTime returns it, and loadToken reads it back
        // unchanged.
        editor.putLong("expiresTime", token.getExpiresTime());
        editor.commit();
    }

    /**
     * 从SharedPreferences读取Token信息。
     *
     * @param context 应用程序上下文环境
     * @return 返回Token对象
     */
    public static Oauth2AccessToken loadToken(Context context) {
        // Never returns null: when nothing is saved, the token string is "" and the expiry is 0,
        // so callers must check those values rather than test for null.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_APPEND);
        token.setToken(pref.getString("token", ""));
        token.setExpiresTime(pref.getLong("expiresTime", 0));
        return token;
    }
}

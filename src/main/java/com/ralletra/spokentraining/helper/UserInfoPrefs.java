/*
 * Stores the user's profile and a "key" string in the "InfoPrefs" preferences file through a
 * process-wide singleton. saveUserInfo writes the profile as one JSON string under "user_info",
 * wrapped in a "userinfo" object, and getUserInfo parses it back. The two methods must therefore
 * agree on field names. getInstance must run before any instance method, because prefs is set only
 * there.
 */
package com.ralletra.spokentraining.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralletra.spokentraining.model.LessonInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPrefs {
    /**
     * Static and set once by the first getInstance; later contexts are ignored.
     */
    private static SharedPreferences prefs = null;
    private static String prefsName = "InfoPrefs";
    private static String userInfoKey = "user_info";
    private static UserInfoPrefs instance;

    /**
     * getInstance:(获取 {@link UserInfoPrefs}对象 ).
     *
     * @param context Context
     */
    public static UserInfoPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoPrefs();
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return instance;
    }

    /**
     * Returns null when nothing was saved or when the stored text is not JSON with a userinfo
     * object. Fields missing inside that object become "" or 0.
     */
    public LessonInfo getUserInfo() {
        LessonInfo userInfo = new LessonInfo();
        String json = prefs.getString(userInfoKey, null);
        if (json != null) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                JSONObject jsonUserObject = jsonObject.getJSONObject("userinfo");
                // Each field is read from the key saveUserInfo writes it under.
                userInfo.nickName = JsonParser.parseString(jsonUserObject, "nick_name");
                userInfo.avatar = JsonParser.parseString(jsonUserObject, "avatar");
                userInfo.gender = JsonParser.parseString(jsonUserObject, "gender");
                // The totals are stored as quoted strings, and getInt converts numeric strings, so
                // "12" reads back as 12.
                userInfo.totalGold = JsonParser.parseInt(jsonUserObject, "total_gold");
                userInfo.totalLogin = JsonParser.parseInt(jsonUserObject, "total_login");
                userInfo.totalScore = JsonParser.parseInt(jsonUserObject, "total_score");
                return userInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void saveUserInfo(LessonInfo userInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        // Each text field passes through String.valueOf before quote, so a null nickName is stored
        // as the text "null" and reads back as "null" rather than null.
        String json = "{\"userinfo\":{\"nick_name\":" + JSONObject.quote(String.valueOf(userInfo.nickName)) + ",\"avatar\":" +
                JSONObject.quote(String.valueOf(userInfo.avatar)) + ",\"gender\":" + JSONObject.quote(String.valueOf(userInfo.gender)) + "," +
                "\"total_gold\":\"" + userInfo.totalGold + "\",\"total_login\":\"" + userInfo.totalLogin + "\"," +
                "\"total_score\":\"" + userInfo.totalScore + "\"}}";
        editor.putString(userInfoKey, json);
        editor.commit();
    }

    public void saveKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key", key);
        editor.commit();
    }

    public String getKey() {
        // Returns null until saveKey has run.
        return prefs.getString("key", null);
    }
}

/*
 * Null-tolerant accessors for org.json values. Each one returns a default of 0, 0L or null when
 * the container is null or the key is absent. When the value has the wrong type, it prints the
 * exception and returns that same default. Their results can therefore be passed into one another
 * without null checks.
 */
package com.ralletra.spokentraining.helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * A null array counts as empty, so loops bounded by this run zero times over a missing array.
     */
    public static int lengthOf(JSONArray jsonArray) {
        int result = 0;
        if (jsonArray != null) {
            result = jsonArray.length();
        }
        return result;
    }

    /**
     * A null json is tested rather than caught. A value that cannot be read as an int prints a
     * stack trace and returns 0.
     */
    public static int getInt(JSONObject json, String name) {
        int value = 0;
        try {
            if (json != null && json.has(name)) {
                value = json.getInt(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static long getLong(JSONObject jsonObject, String key) {
        long result = 0L;

        try {
            if (jsonObject != null && jsonObject.has(key)) {
                result = jsonObject.getLong(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取 JSONObject 对象的字符串属性，属性值可能为 null
     *
     * @param json JSONObject
     * @param name String
     * @return String
     */
    public static String getString(JSONObject json, String name) {
        String value = null;
        try {
            if (json != null && json.has(name)) {
                String temp = json.getString(name);
                // An explicit JSON null gives null, not the text "null" that getString returns.
                if (!json.isNull(name)) {
                    value = temp;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns null for a missing key, a JSON null, or a value that is not an object, so the result
     * can go straight into the other getters here.
     */
    public static JSONObject getJsonObject(JSONObject json, String name) {
        JSONObject jsonObject = null;
        try {
            if (json != null && json.has(name)) {
                jsonObject = json.getJSONObject(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONArray getJsonArray(JSONObject json, String name) {
        JSONArray jsonArray = null;
        try {
            if (json != null && json.has(name)) {
                jsonArray = json.getJSONArray(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }
}

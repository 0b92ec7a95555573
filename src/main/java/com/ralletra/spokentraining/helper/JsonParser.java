/*
 * Turns server JSON replies into model objects. Most reply parsers check for a "response_status"
 * of "ok" before reading "response_data". Required fields use plain JSONObject lookups, while
 * fields that may be absent use the lenient parseInt, parseLong, parseString and JsonUtils
 * helpers. Failure results differ by method: some return an empty or partly filled object and
 * others return null, so callers must follow each method's rule.
 */
package com.ralletra.spokentraining.helper;

import com.ralletra.spokentraining.helper2.DateFormatter;
import com.ralletra.spokentraining.helper2.Logger;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.spokentraining.model.BaseRecord;
import com.ralletra.spokentraining.model.DetailRecord;
import com.ralletra.spokentraining.model.LessonInfo;
import com.ralletra.spokentraining.model.LessonRecord;
import com.ralletra.spokentraining.model.PersonInfo;
import com.ralletra.spokentraining.model.Question;
import com.ralletra.spokentraining.model.SessionRecord;
import com.ralletra.spokentraining.model.ShareInfo;
import com.ralletra.spokentraining.model.SpeechLists;
import com.ralletra.spokentraining.model.UserProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Returns 0 when the key is missing, the value is not numeric, or jsonObject is null, since
     * every exception is swallowed.
     */
    public static long parseLong(JSONObject jsonObject, String key) {
        long result = 0L;
        try {
            result = jsonObject.getLong(key);
        } catch (Exception ignore) {
            // do nothing
        }
        return result;
    }

    /**
     * Fills all four rank lists from one reply. On a non-ok status or malformed JSON, the lists
     * stay as the SpeechLists constructor left them.
     */
    public static SpeechLists parseRankResult(String json) {
        SpeechLists result = new SpeechLists();
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(json);
            String status = jsonObject.getString("response_status");
            if ("ok".equals(status)) {
                JSONObject responseData = JsonUtils.getJsonObject(jsonObject, "response_data");
                // The second argument picks which total becomes the score: 0 is total_score, 1
                // total_pass, 2 total_login and 3 total_gold.
                result.scoreRanks = parseRankArray(JsonUtils.getJsonArray(responseData, "score_rank_data"), 0);
                result.passRanks = parseRankArray(JsonUtils.getJsonArray(responseData, "pass_rank_data"), 1);
                result.loginRanks = parseRankArray(JsonUtils.getJsonArray(responseData, "login_rank_data"), 2);
                result.goldRanks = parseRankArray(JsonUtils.getJsonArray(responseData, "gold_rank_data"), 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses a single ranking, with type choosing the score field as in parseRankArray; any other
     * type leaves the score unset. A JSONException partway through keeps the entries already
     * added.
     */
    public static ArrayList parseRankList(String json, int type) {
        ArrayList result = new ArrayList();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            String status = jsonObject.getString("response_status");
            if ("ok".equals(status)) {
                // A missing response_data gives null, which lengthOf counts as 0, so the result is
                // an empty list.
                JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject, "response_data");
                for (int i = 0; i < JsonUtils.lengthOf(jsonArray); i++) {
                    UserProfile info = new UserProfile();
                    JSONObject temp = (JSONObject) jsonArray.opt(i);
                    info.setUid(temp.getInt("uid"));
                    info.setAvatar(temp.getString("avatar"));
                    info.setGender(temp.getInt("gender"));
                    info.setNickname(temp.getString("nick_name"));
                    if (type == 0) {
                        info.setScore(temp.getInt("total_score"));
                    } else if (type == 1) {
                        info.setScore(temp.getInt("total_pass"));
                    } else if (type == 2) {
                        info.setScore(temp.getInt("total_login"));
                    } else if (type == 3) {
                        info.setScore(temp.getInt("total_gold"));
                    }
                    result.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A missing array yields an empty list through lengthOf. A missing required field throws out
     * to parseRankResult, which keeps the lists already set and skips the rest.
     */
    private static ArrayList parseRankArray(JSONArray jsonArray, int type) throws JSONException {
        ArrayList result = new ArrayList();
        for (int i = 0; i < JsonUtils.lengthOf(jsonArray); i++) {
            UserProfile info = new UserProfile();
            JSONObject temp = (JSONObject) jsonArray.opt(i);
            info.setUid(temp.getInt("uid"));
            info.setAvatar(temp.getString("avatar"));
            info.setGender(temp.getInt("gender"));
            info.setNickname(temp.getString("nick_name"));
            if (type == 0) {
                info.setScore(temp.getInt("total_score"));
            } else if (type == 1) {
                info.setScore(temp.getInt("total_pass"));
            } else if (type == 2) {
                info.setScore(temp.getInt("total_login"));
            } else if (type == 3) {
                info.setScore(temp.getInt("total_gold"));
            }
            result.add(info);
        }
        return result;
    }

    /**
     * Like parseLong, it returns 0 on any failure, so a real 0 and a missing key look the same.
     */
    public static int parseInt(JSONObject jsonObject, String key) {
        int result = 0;
        try {
            result = jsonObject.getInt(key);
        } catch (Exception ignore) {
            // do nothing
        }
        return result;
    }

    /**
     * Never returns null; for malformed JSON the returned PersonInfo has no fields set.
     */
    public static PersonInfo parseToken(String json) {
        PersonInfo info = new PersonInfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            // A missing field stops parsing there, leaving the rest null.
            info.accessToken = jsonObject.getString("access_token");
            info.remindIn = jsonObject.getString("remind_in");
            info.expiresIn = jsonObject.getString("expires_in");
            info.uid = jsonObject.getString("uid");
            info.scope = jsonObject.getString("scope");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static String parseString(JSONObject jsonObject, String key) {
        String result = "";
        try {
            result = jsonObject.getString(key);
        } catch (Exception ignore) {
            // do nothing
        }
        return result;
    }

    /**
     * success is set to true only after response_status has been read. Malformed JSON or a missing
     * status therefore returns before success is ever set to true.
     */
    public static BaseRecord parseBaseResponse(String json) {
        BaseRecord info = new BaseRecord();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            info.status = jsonObject.getString("response_status");
            info.success = true;
            if (!"ok".equals(info.status)) {
                info.success = false;
                // A non-ok reply that lacks response_error_code leaves errorCode and errorMessage
                // unset, although success is already false.
                info.errorCode = jsonObject.getInt("response_error_code");
                info.errorMessage = jsonObject.getString("response_error_message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Returns "0" unless the status is ok. When ok, it returns JsonUtils.getString's value, which
     * is null if total_gold is missing or JSON null.
     */
    public static String parseTotalGold(String json) {
        JSONObject jsonObject;
        JSONObject responseObject;
        String summary = "0";
        try {
            jsonObject = new JSONObject(json);
            if ("ok".equals(jsonObject.getString("response_status"))) {
                responseObject = JsonUtils.getJsonObject(jsonObject, "response_data");
                summary = JsonUtils.getString(responseObject, "total_gold");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return summary;
    }

    /**
     * Each element needs cid, max_score and max_score_get_gold. A missing one ends the loop, and
     * the list keeps the entries parsed before it.
     */
    public static ArrayList parseCourses(String json) {
        ArrayList result = new ArrayList();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            if ("ok".equals(jsonObject.getString("response_status")) &&
                    !"".equals(jsonObject.getString("response_data").trim())) {
                JSONArray jsonArray = jsonObject.getJSONArray("response_data");
                for (int i = 0; i < jsonArray.length(); i++) { //遍历JSONArray
                    JSONObject tjsonObject = jsonArray.getJSONObject(i);
                    SessionRecord info = new SessionRecord();
                    info.cid = tjsonObject.getString("cid");
                    info.score = tjsonObject.getInt("max_score");
                    info.maxScoreGold = tjsonObject.getInt("max_score_get_gold");
                    result.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns null, not an empty list, on a non-ok status or any JSON error. An ok reply with an
     * empty array gives an empty list.
     */
    public static ArrayList parseCatalogList(String json) {
        ArrayList result = new ArrayList();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            String status = jsonObject.getString("response_status").trim();
            if ("ok".equals(status)) {
                JSONArray jsonArray = jsonObject.getJSONArray("response_data");
                for (int i = 0; i < jsonArray.length(); i++) { //遍历JSONArray
                    BaseLesson lesson = new BaseLesson();
                    JSONObject tjsonObject = (JSONObject) jsonArray.get(i);
                    // The ids go through parseInt and the text fields through parseString, so
                    // missing values become 0 or "" instead of ending the parse.
                    lesson.level = parseInt(tjsonObject, "id");
                    lesson.durationSec = parseInt(tjsonObject, "parent_id");
                    lesson.count = parseInt(tjsonObject, "cid");
                    lesson.name = parseString(tjsonObject, "title_en");
                    lesson.author = parseString(tjsonObject, "title_cn");
                    lesson.cover = parseString(tjsonObject, "description");
                    lesson.url = parseString(tjsonObject, "image_url");
                    lesson.category = parseString(tjsonObject, "dictionary_url");
                    // A missing publish_time reads as 0, and that 0 is passed to formatDate.
                    lesson.tags = DateFormatter.formatDate(JsonUtils.getLong(tjsonObject, "publish_time"));
                    result.add(lesson);
                }
            } else {
                result = null;
            }

        } catch (JSONException e) {
            Logger.warn("JsonParser", e.toString());
            result = null;
        }
        return result;
    }

    /**
     * Returns null on a non-ok status or a JSON error. title_en, title_cn, description, image_url
     * and publish_time must be present; the ids and dictionary_url may be missing.
     */
    public static LessonRecord parseCatalog(String json) {
        LessonRecord record = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            String status = jsonObject.getString("response_status").trim();
            if ("ok".equals(status)) {
                record = new LessonRecord();
                JSONObject tjsonObject = jsonObject.getJSONObject("response_data");
                record.level = parseInt(tjsonObject, "id");
                record.parentId = parseInt(tjsonObject, "parent_id");
                record.courseId = parseInt(tjsonObject, "cid");
                record.name = tjsonObject.getString("title_en");
                record.author = tjsonObject.getString("title_cn");
                record.description = tjsonObject.getString("description");
                record.url = tjsonObject.getString("image_url");
                record.createdAt = tjsonObject.getLong("publish_time");
                record.dictionaryUrl = parseString(tjsonObject, "dictionary_url");
                record.createdAt = JsonUtils.getLong(tjsonObject, "publish_time");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            record = null;
        }
        return record;
    }

    /**
     * Returns null on any exception, including malformed JSON or a missing response_status,
     * response_data, app_name or op. The four fields read through JsonUtils may be absent, in
     * which case they hold null.
     */
    public static Question parseVersionInfo(String json) {
        Question versionInfo = new Question();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            versionInfo.status = jsonObject.getString("response_status");
            if ("ok".equals(versionInfo.status)) {
                JSONObject responseData = jsonObject.getJSONObject("response_data");
                versionInfo.appName = responseData.getString("app_name");
                versionInfo.op = responseData.getInt("op");
                versionInfo.versionUrl = JsonUtils.getString(responseData, "version_url");
                versionInfo.updateTip = JsonUtils.getString(responseData, "update_tip");
                versionInfo.description = JsonUtils.getString(responseData, "description");
                versionInfo.versionNum = JsonUtils.getString(responseData, "version_num");
            }
        } catch (Exception e) {
            e.printStackTrace();
            versionInfo = null;
        }
        // For a non-"ok" status the result is non-null with only status set and op left at its
        // default.
        return versionInfo;
    }

    /**
     * Returns null for a non-ok or missing status, a missing response_data, or malformed JSON.
     * Inside response_data every field is optional and defaults to "" or 0.
     */
    public static LessonInfo parseUserInfo(String json) {
        LessonInfo userInfo;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            String status = parseString(jsonObject, "response_status");
            if ("ok".equals(status)) {
                userInfo = new LessonInfo();
                JSONObject responseData = jsonObject.getJSONObject("response_data");
                userInfo.nickName = parseString(responseData, "nick_name");
                userInfo.avatar = parseString(responseData, "avatar");
                userInfo.gender = parseString(responseData, "gender");
                userInfo.totalGold = parseInt(responseData, "total_gold");
                userInfo.totalLogin = parseInt(responseData, "total_login");
                userInfo.totalScore = parseInt(responseData, "total_score");
                return userInfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null on malformed JSON or on an ok reply without an array response_data, and an
     * empty list on a non-ok status.
     */
    public static ArrayList parseSummaryList(String json) {
        ArrayList result = new ArrayList();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            String status = parseString(jsonObject, "response_status");
            if ("ok".equals(status)) {
                JSONArray jsonArray = jsonObject.getJSONArray("response_data");
                for (int i = 0; i < jsonArray.length(); i++) { //遍历JSONArray
                    JSONObject tjsonObject = jsonArray.getJSONObject(i);
                    ShareInfo info = new ShareInfo();
                    info.cid = parseString(tjsonObject, "cid");
                    info.totalGold = parseString(tjsonObject, "total_gold");
                    info.totalPass = parseString(tjsonObject, "total_pass");
                    // A missing or non-numeric cid reads as 0; cids below 100 are skipped.
                    int courseId = parseInt(tjsonObject, "cid");
                    if (courseId >= 100) {
                        result.add(info);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Follows the same null and empty rules as parseSummaryList, but keeps every entry. Missing
     * fields default to "", 0 or 0L.
     */
    public static ArrayList parseTaskScores(String json) {
        ArrayList result = new ArrayList();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            String status = parseString(jsonObject, "response_status");
            if ("ok".equals(status)) {
                JSONArray jsonArray = jsonObject.getJSONArray("response_data");
                for (int i = 0; i < jsonArray.length(); i++) { //遍历JSONArray
                    SessionRecord info = new SessionRecord();
                    JSONObject tjsonObject = jsonArray.getJSONObject(i);
                    info.cid = parseString(tjsonObject, "cid");
                    info.title = parseString(tjsonObject, "title");
                    info.score = parseInt(tjsonObject, "max_score");
                    info.timeMillis = parseLong(tjsonObject, "created_time");
                    result.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Copies the status fields from parseBaseResponse, then parses the body again for the card
     * fields. Without response_data, the JsonUtils getters return null, null and 0, so an error
     * reply still yields a DetailRecord.
     */
    public static DetailRecord parseCardInfo(String json) {
        BaseRecord baseInfo = parseBaseResponse(json);
        DetailRecord info = new DetailRecord();
        info.status = baseInfo.status;
        info.success = baseInfo.success;
        info.errorCode = baseInfo.errorCode;
        info.errorMessage = baseInfo.errorMessage;
        JSONObject jsonObject;
        JSONObject responseObject;
        try {
            jsonObject = new JSONObject(json);
            responseObject = JsonUtils.getJsonObject(jsonObject, "response_data");
            info.subject = JsonUtils.getString(responseObject, "card_number");
            info.body = JsonUtils.getString(responseObject, "password");
            info.rating = JsonUtils.getInt(responseObject, "left_gold");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}

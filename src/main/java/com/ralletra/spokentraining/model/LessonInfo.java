package com.ralletra.spokentraining.model;

/**
 * The signed-in user's profile as the server and UserInfoPrefs keep it, with no behaviour.
 */
public class LessonInfo {
    public String avatar;
    public int totalLogin;
    public int totalGold;
    public String nickName;
    public String gender;
    public int totalScore;
}

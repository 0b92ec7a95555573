/*
 * Holds a user's profile, set field by field: an avatar url, a numeric uid and gender, a nickname
 * and a score. As it is Serializable, all five fields travel with the object when it is
 * serialized, including those without getters.
 */
package com.ralletra.spokentraining.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
    private String avatar;
    private int uid;
    private String nickname;
    private int gender;
    private int score;
    
    public String getAvatar() {
        return avatar;
    }
    
    /**
     * There is no getter for uid or gender; they can only be set here.
     */
    public int getScore() {
        return score;
    }
    
    public void setAvatar(String url) {
        avatar = url;
    }
    
    public void setUid(int uid) {
        this.uid = uid;
    }
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
    public void setGender(int gender) {
        this.gender = gender;
    }
    
    public void setScore(int score) {
        this.score = score;
    }
    
    public String getNickname() {
        return nickname;
    }
}

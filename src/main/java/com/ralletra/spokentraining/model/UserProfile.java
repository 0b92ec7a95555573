package com.ralletra.spokentraining.model;

import java.io.Serializable;

/**
 * User profile data. It is Serializable so it can be passed between components.
 */
public class UserProfile implements Serializable {
    private String avatar;
    private int level;
    private String nickname;
    private int rank;
    private int score;
    
    public String getAvatar() {
        return avatar;
    }
    
    /**
     * There is no getter for level or rank; they can only be set here.
     */
    public int getScore() {
        return score;
    }
    
    /**
     * Stores the avatar value as given, without checking it.
     */
    public void setAvatar(String url) {
        avatar = url;
    }
    
    public void setLevel(int level) {
        this.level = level;
    }
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    
    public void setRank(int rank) {
        this.rank = rank;
    }
    
    public void setScore(int score) {
        this.score = score;
    }
    
    public String getNickname() {
        return nickname;
    }
}

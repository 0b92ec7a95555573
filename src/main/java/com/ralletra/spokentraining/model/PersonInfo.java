package com.ralletra.spokentraining.model;

/**
 * The fields of a Weibo access-token reply, held as plain strings.
 */
public class PersonInfo {
    public String uid;
    public String expiresIn;
    public String accessToken;
    public String remindIn;
    public String scope;
}

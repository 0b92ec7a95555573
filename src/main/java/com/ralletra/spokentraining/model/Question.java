package com.ralletra.spokentraining.model;

/**
 * The version check's reply: the status, and when it is "ok" the newest version's number, link,
 * update tip, description and app name, with op 1 meaning no update is needed.
 */
public class Question {
    public String versionNum;
    public String versionUrl;
    public String updateTip;
    public String description;
    public String appName;
    public String status;
    public int op;
}

package com.ralletra.spokentraining.model;

/**
 * A course's summary on the topic list: its cid, how many of its tasks were passed and the gold won.
 */
public class ShareInfo {
    public String cid;
    public String totalPass;
    public String totalGold;
}

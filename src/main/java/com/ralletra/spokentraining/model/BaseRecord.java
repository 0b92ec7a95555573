package com.ralletra.spokentraining.model;

/**
 * Common fields inherited by DetailRecord.
 */
public class BaseRecord {
    public boolean active;
    public String label;
    public int level;
    public String tag;
}

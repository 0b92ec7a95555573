package com.ralletra.spokentraining.model;

/**
 * The text, title and link used when sharing content.
 */
public class ShareInfo {
    public String text;
    public String title;
    public String url;
}

/*
 * A BaseRecord reply that also carries a subject, body and rating.
 */
package com.ralletra.spokentraining.model;

public class DetailRecord extends BaseRecord {
    public String body;
    public int rating;
    public String subject;
}

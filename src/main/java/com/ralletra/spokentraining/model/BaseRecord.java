/*
 * Status fields of a server reply: success, status, error code and message.
 */
package com.ralletra.spokentraining.model;

public class BaseRecord {
    public boolean success;
    public String status;
    public int errorCode;
    public String errorMessage;
}

package com.ralletra.spokentraining.model;

/**
 * Contact details held as plain strings, with no validation.
 */
public class PersonInfo {
    public String address;
    public String email;
    public String name;
    public String phone;
    public String remark;
}

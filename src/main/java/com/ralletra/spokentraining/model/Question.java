package com.ralletra.spokentraining.model;

/**
 * A question with up to four options, an answer and a numeric type.
 */
public class Question {
    public String answer;
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String text;
    public int type;
}

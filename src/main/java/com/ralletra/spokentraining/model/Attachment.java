/*
 * Holds one sentence of an exercise: its text, translation, pronunciation and start and end
 * positions. The positions can only be set here, not read back. ExerciseItem keeps a list of
 * these.
 */
package com.ralletra.spokentraining.model;

import java.io.Serializable;

public class Attachment implements Serializable {
    private int endPos;
    private String pronunciation;
    private int startPos;
    private String text;
    private String translation;
    
    public String getText() {
        return text;
    }
    
    public String getTranslation() {
        return translation;
    }
    
    public String getPronunciation() {
        return pronunciation;
    }
    
    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }
    
    public void setPronunciation(String pr) {
        pronunciation = pr;
    }
    
    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }
    
    public void setTranslation(String txt) {
        translation = txt;
    }
    
    public void setText(String text) {
        this.text = text;
    }
}

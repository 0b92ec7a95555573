/*
 * One exercise: its index, title, subtitle, description, score and the Attachment sentences it
 * contains, all behind plain Serializable accessors.
 */
package com.ralletra.spokentraining.model;

import java.io.Serializable;
import java.util.List;

public class ExerciseItem implements Serializable {
    private String description;
    private int index;
    private List<Attachment> sentences;
    private int score;
    private String subtitle;
    private String title;
    
    public String getDescription() {
        return description;
    }
    
    public int getIndex() {
        return index;
    }
    
    public List<Attachment> getSentences() {
        return sentences;
    }
    
    public int getScore() {
        return score;
    }
    
    public String getSubtitle() {
        return subtitle;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    public void setScore(int score) {
        this.score = score;
    }
    
    /**
     * The raw List is stored as the List<Attachment> that getSentences returns, so callers must
     * pass only Attachment elements. The list itself is stored, not copied, so later changes the
     * caller makes show through.
     */
    public void setSentences(List sentences) {
        this.sentences = sentences;
    }
    
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
}

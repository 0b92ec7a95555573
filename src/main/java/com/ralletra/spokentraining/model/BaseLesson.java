/*
 * Describes a lesson. Most fields are public and are read and written directly, while the media
 * paths and the order go through accessors. It is Serializable, and LessonRecord extends it with
 * course and timing fields. The audio path has a setter but no getter in this class.
 */
package com.ralletra.spokentraining.model;

import java.io.Serializable;

public class BaseLesson implements Serializable {
    public String author;
    public String category;
    public String name;
    private String audioPath;
    public int count;
    public String cover;
    public int durationSec;
    private String imagePath;
    public int level;
    private int order;
    public String summary;
    public String tags;
    public int total;
    public String url;
    private String videoPath;
    
    public String getImagePath() {
        return imagePath;
    }
    
    public int getOrder() {
        return order;
    }
    
    public String getVideoPath() {
        return videoPath;
    }
    
    public void setAudioPath(String path) {
        audioPath = path;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public void setLevel(int level) {
        this.level = level;
    }
    
    public void setImagePath(String path) {
        imagePath = path;
    }
    
    public void setOrder(int order) {
        this.order = order;
    }
    
    public void setTotal(int total) {
        this.total = total;
    }
    
    public void setVideoPath(String path) {
        videoPath = path;
    }
}

package com.ralletra.spokentraining.model;

/**
 * Plain descriptive data for a lesson, with no behaviour.
 */
public class LessonInfo {
    public String author;
    public int count;
    public int level;
    public String name;
    public String summary;
    public int unitCount;
}

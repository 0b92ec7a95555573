/*
 * A BaseLesson plus its creation time, course and parent ids, description and dictionary url.
 */
package com.ralletra.spokentraining.model;

public class LessonRecord extends BaseLesson {
    public long createdAt;
    public int courseId;
    public int parentId;
    public String description;
    public String dictionaryUrl;
}

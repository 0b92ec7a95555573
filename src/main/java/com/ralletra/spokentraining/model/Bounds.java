package com.ralletra.spokentraining.model;

/**
 * One row of the record table: the mark (state) of the word at wordIndex in a task of a unit.
 */
public class Bounds {
    public int state;
    public int taskId;
    public int wordIndex;
    public int unitId;
}

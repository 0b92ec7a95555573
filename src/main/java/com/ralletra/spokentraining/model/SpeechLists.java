package com.ralletra.spokentraining.model;

import java.util.ArrayList;

/**
 * Holds the separate lists of sentences, words, answers and records for one speech exercise.
 */
public class SpeechLists {
    public ArrayList sentences;
    public ArrayList words;
    public ArrayList answers;
    public ArrayList records;
    
    public SpeechLists() {
        // Every list starts empty rather than null, so callers can add to it straight away.
        sentences = new ArrayList();
        words = new ArrayList();
        answers = new ArrayList();
        records = new ArrayList();
    }
}

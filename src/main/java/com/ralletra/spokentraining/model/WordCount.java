/*
 * Pairs a word with a count as plain public fields.
 */
package com.ralletra.spokentraining.model;

public class WordCount {
    public int count;
    public String word;
}

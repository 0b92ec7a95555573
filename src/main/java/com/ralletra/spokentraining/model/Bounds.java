package com.ralletra.spokentraining.model;

/**
 * Four edge coordinates held as plain ints, with no ordering enforced between them.
 */
public class Bounds {
    public int bottom;
    public int left;
    public int right;
    public int top;
}

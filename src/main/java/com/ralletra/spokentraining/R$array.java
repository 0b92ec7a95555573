/*
 * Holds IDs of two array resources; gender takes index 0 and age index 1.
 */
package com.ralletra.spokentraining;

public final class R$array {
    public static final int age=0x7f0c0001;
    public static final int gender=0x7f0c0000;
}

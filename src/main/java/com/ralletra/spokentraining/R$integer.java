/*
 * Holds one int constant that identifies an integer resource by number.
 */
package com.ralletra.spokentraining;

public final class R$integer {
    public static final int abs__max_action_buttons = 2131296256;

    public R$integer() {
    }
}

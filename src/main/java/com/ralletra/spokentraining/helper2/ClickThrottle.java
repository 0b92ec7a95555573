/*
 * Reports whether a call comes less than 30 seconds after the last call that was let through; for
 * example, with calls at 0 s, 10 s and 31 s the second is throttled and the third passes and
 * becomes the new reference, while the very first call passes because lastTime starts at 0.
 */
package com.ralletra.spokentraining.helper2;

public class ClickThrottle {
    private static long lastTime;

    public static boolean isThrottled() {
        long now = System.currentTimeMillis();
        long timeSpan = now - lastTime;
        if (0 < timeSpan && timeSpan < 30 * 1000) {
            return true;
        } else {
            lastTime = now;
            return false;
        }
    }
}

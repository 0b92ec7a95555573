/*
 * Called by RecordingTask when a run of quiet chunks ends listening.
 */
package com.ralletra.spokentraining.recorder;

public interface SilenceListener {
    void onSilence();
}

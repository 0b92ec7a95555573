/*
 * Gets RecordingTask's levels: 10 for quiet chunks, a third of the level for loud ones.
 */
package com.ralletra.spokentraining.recorder;

public interface VolumeListener {
    void onVolume(int volume);
}

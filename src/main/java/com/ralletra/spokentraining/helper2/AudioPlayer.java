/*
 * Plays one audio file at a time through a single static MediaPlayer and reports its length to a
 * caller's Handler. play drops any earlier player, builds a new one and prepares it
 * asynchronously; PreparedListener then starts playback and posts the duration. The static handler
 * and player fields are shared with that listener, so a newer play call replaces both.
 */
package com.ralletra.spokentraining.helper2;

import android.media.MediaPlayer;
import android.os.Handler;

public class AudioPlayer {
    static Handler handler;

    /**
     * Stops and releases the native player before the reference is dropped.
     */
    public static void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public static void play(String path, Handler handler) {
        AudioPlayer.handler = handler;
        // Releases the previous player first so that only one native player exists at a time.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(preparedListener);
        try {
            player.setDataSource(path);
            // Returns at once; playback starts only when PreparedListener receives the prepared
            // callback.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static MediaPlayer player = null;
    private static MediaPlayer.OnPreparedListener preparedListener = new PreparedListener();
}

/*
 * Starts playback once AudioPlayer's asynchronous prepare completes, and sends the player's
 * duration in milliseconds to AudioPlayer.handler under the key "time".
 */
package com.ralletra.spokentraining.helper2;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Works on AudioPlayer.player, not on the argument; if stop or release ran before
        // preparing finished, the field is null and nothing happens.
        if (AudioPlayer.player != null) {
            AudioPlayer.player.start();

            Message message = AudioPlayer.handler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("time", AudioPlayer.player.getDuration());
            message.setData(b);
            AudioPlayer.handler.sendMessage(message);
        }
    }
}

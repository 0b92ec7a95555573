/*
 * Streams a raw PCM file, 8000 Hz mono 16-bit, to an AudioTrack on its own thread. The constructor
 * opens the file and starts the track; run then reads buffer-sized chunks and writes them until
 * end of file or a stop request, and after that releases the track. pause and restart flip the
 * running flag: while paused the loop checks again every 100 ms, and restart also wakes it.
 * stopRequested is static, so setting it ends the loop of every instance.
 */
package com.ralletra.spokentraining.helper2;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class PcmPlayerThread extends Thread {
    public static boolean stopRequested = false;
    private boolean running = true;
    private AudioTrack track = null;
    /**
     * The chunk read on each pass is the smallest buffer the device allows for this format.
     */
    private int bufferSize = AudioTrack.getMinBufferSize(8000,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT);
    private FileInputStream input = null;
    private byte[] buffer = null;
    private String path;

    public PcmPlayerThread(String pathStr) {
        this.path = pathStr;
        try {
            input = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        track = new AudioTrack(AudioManager.STREAM_MUSIC,
                8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                AudioTrack.MODE_STREAM);
        track.play();
        buffer = new byte[bufferSize];
    }

    public void playLoop() {
        // The loop holds this object's lock the whole time, so the synchronized restart can only
        // get in while the loop sits in wait, which releases the lock.
        synchronized (this) {
            try {
                while (true) {
                    if (stopRequested) {
                        running = false;
                        break;
                    }
                    if (!running) {
                        // Waits a short while, then checks both flags again, so a stop set while
                        // paused is seen without a restart.
                        wait(100);
                        continue;
                    }
                    DebugLog.debug(getClass().getName(), "begin......");
                    DebugLog.debug(getClass().getName(), "write data into track!");
                    // read may return fewer bytes than the buffer holds, and only readBytes are
                    // written; in stream mode write blocks until the track has room, which keeps
                    // the loop at playback speed.
                    int readBytes = input.read(buffer);
                    if (readBytes != -1) {
                        // Builds a new track if releaseTrack has set the field to null.
                        if (track == null) {
                            track = new AudioTrack(AudioManager.STREAM_MUSIC,
                                    8000, AudioFormat.CHANNEL_OUT_MONO,
                                    AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                                    AudioTrack.MODE_STREAM);
                        }
                        track.write(buffer, 0, readBytes);
                    } else {
                        // End of file also clears running and ends the thread, so a later restart
                        // plays nothing more.
                        running = false;
                        break;
                    }
                }
                releaseTrack();
                DebugLog.debug(getClass().getName(), "begin after wait......");
            } catch (Exception e) {
                DebugLog.error(getClass().getName(), "exception!!!!!" + e.toString());
            }
        }
    }

    /**
     * Only clears the flag; the loop sees it before its next read and starts waiting.
     */
    public void pause() {
        running = false;
        DebugLog.debug(getClass().getName(), "stop......");
    }

    public synchronized void restart() {
        running = true;
        notify();
        DebugLog.debug(getClass().getName(), "restart......");
    }

    /**
     * Does nothing to the track when it is already null.
     */
    public void releaseTrack() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
        DebugLog.debug(getClass().getName(), "releaseResource......");
    }

    @Override
    public void run() {
        playLoop();
    }
}

/*
 * Captures microphone audio on its own thread and pushes each chunk of samples onto a queue shared
 * with the owning Recognizer. It turns each chunk's energy into volume reports and a
 * speech/silence state kept in that owner's fields. The constructor builds the AudioRecord through
 * setup. run reads chunks until stop is called or a read fails, then releases the recorder, so
 * setup must run again before another run.
 */
package com.ralletra.spokentraining.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.ralletra.spokentraining.helper2.DebugLog;

import java.util.concurrent.LinkedBlockingQueue;

class RecordingTask implements Runnable {
    AudioRecord audioRecord;
    int bufferSize;
    private int lastVolume;
    final Recognizer owner;
    LinkedBlockingQueue queue;
    /**
     * Written by stop on another thread and read by the run loop, hence volatile. The loop checks
     * it only between reads.
     */
    volatile boolean stopped;
    
    RecordingTask(Recognizer recognizer, LinkedBlockingQueue queue, int bufferSize) {
        owner = recognizer;
        lastVolume = 0;
        setup(queue, bufferSize);
    }
    
    public void stop() {
        stopped = true;
    }
    
    /**
     * Reads the default input as mono 16-bit PCM. Audio is 8000 Hz with an 8192-byte buffer.
     */
    void setup(LinkedBlockingQueue queue, int bufferSize) {
        stopped = false;
        this.queue = queue;
        this.bufferSize = bufferSize;
        int sampleRate = 8000;
        this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 8192);
        if (audioRecord == null) {
            DebugLog.debug("rec", "\u7a7a");
        } else {
            DebugLog.debug("rec", "\u4e0d\u7a7a");
        }
    }
    
    /**
     * Each chunk goes into a fresh array, so samples past the read count stay 0 and the consumer
     * owns the array. The read count is returned, and run ends when it is not positive.
     */
    int readChunk() {
        short[] audioData = new short[bufferSize];
        int readSampleCount = audioRecord.read(audioData, 0, audioData.length);
        if (readSampleCount > 0) {
            DebugLog.debug(getClass().getName(), "Posting " + readSampleCount + " samples to queue");
            queue.add(audioData);
        }
        
        long totalVolume = 0;
        for (int i = 0; i < audioData.length; i++) {
            totalVolume += audioData[i] * audioData[i];
        }
        // Silence only ends a phrase while listening: more than 15 quiet chunks fire onSilence
        // once and clear listening. When not listening, the count is reset on every chunk.
        if (owner.listening) {
            if (owner.silenceCount > 15 && owner.silenceListener != null) {
                owner.silenceListener.onSilence();
                owner.listening = false;
            }
        } else { owner.silenceCount = 0; }
        
        // Mean energy per sample, scaled down to a coarse volume level
        int aVolume = Math.abs((int) ((float) totalVolume / readSampleCount) / 10000) >> 1;
        DebugLog.info("CWT", "aVolume = " + aVolume);
        
        // With every sample at amplitude 1000 the energy is 1,000,000 per sample, /10000 = 100, >>
        // 1 = 50. That lies between 20 and 60, so no counter changes. Amplitude 2000 gives 200, a
        // loud chunk reported as 66.
        if (owner.volumeListener != null) {
            final int voiceValue = 60;
            if (aVolume < 20) {
                owner.silenceCount++;
                owner.volumeListener.onVolume(10);
                owner.recordCount = 0;
            } else if (voiceValue < aVolume) {
                owner.recordCount++;
                // A change under 20 from the last loud level repeats that level, which smooths the
                // meter.
                if (Math.abs(lastVolume - aVolume) < 20) {
                    owner.volumeListener.onVolume(lastVolume / 3);
                } else {
                    owner.volumeListener.onVolume(aVolume / 3);
                }
                
                // Three loud chunks in a row switch to listening, with both counters cleared.
                if (owner.recordCount > 2) {
                    DebugLog.info("CWT", "mRecordCount");
                    if (!owner.listening) {
                        owner.silenceCount = 0;
                        owner.recordCount = 0;
                        owner.listening = true;
                    }
                }
                lastVolume = aVolume;
            } else if (voiceValue < aVolume) {
                owner.listening = true;
                owner.recordCount = 0;
                owner.silenceCount -= 5;
                if (Math.abs(lastVolume - aVolume) < 20) {
                    owner.volumeListener.onVolume(lastVolume / 3);
                } else {
                    owner.volumeListener.onVolume(aVolume / 3);
                }
                lastVolume = aVolume;
            }
        }
        
        return readSampleCount;
    }
    
    @Override
    public void run() {
        try {
            audioRecord.startRecording();
            
            while (!stopped) {            
                if (readChunk() <= 0) {
                    break;
                }
            }        
        
            audioRecord.stop();
        } finally {
            audioRecord.release();
        }
    }
}

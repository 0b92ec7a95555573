/*
 * Commands reach this thread through one shared field that callers set under this object's lock
 * and nextCommand reads and resets, so each START or STOP is handled once, and one that doesn't
 * fit the current state is dropped. While idle the thread blocks on that field. While listening it
 * empties the queue that a separate RecordingTask thread fills. Every utterance gets a fresh
 * queue, recording thread and raw file.
 */
package com.ralletra.spokentraining.recorder;

import android.os.Bundle;

import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import edu.cmu.pocketsphinx.Config;
import edu.cmu.pocketsphinx.Decoder;
import edu.cmu.pocketsphinx.Hypothesis;

/**
 * 语音识别: runs on its own thread; between startRecognition and stopRecognition it feeds the
 * microphone (RecordingTask) to the decoder, then reports the hypothesis under "hyp" and leaves
 * the utterance's raw audio at StoragePaths.rawAudioPath.
 */
public class Recognizer implements Runnable {
	private static final String TAG = "Recognizer";
	private final String hmmDir;
	private final String dictPath;
	private final String lmPath;
	private Decoder decoder;
	/**
	 * Pending command, guarded by this object's lock; NONE means nothing is waiting.
	 */
	private RecordCommand command = RecordCommand.NONE;
	private RecordState state = RecordState.IDLE;
	/**
	 * Replaced at each startListening; chunks are polled from it as short[].
	 */
	private LinkedBlockingQueue queue;
	private RecordingTask recordingTask;
	private Thread recordingThread;
	private FileOutputStream rawOut;

	/**
	 * Package-visible state, reset at every startListening before the recording thread starts.
	 */
	boolean listening;
	int silenceCount;
	int recordCount;
	SilenceListener silenceListener;
	VolumeListener volumeListener;
	private RecordListener recordListener;

	public Recognizer(String hmmDir, String dictPath, String lmPath) {
		this.hmmDir = hmmDir;
		this.dictPath = dictPath;
		this.lmPath = lmPath;
	}

	public void setRecordListener(RecordListener listener) {
		recordListener = listener;
	}

	public void setVolumeListener(VolumeListener listener) {
		volumeListener = listener;
	}

	public void setSilenceListener(SilenceListener listener) {
		silenceListener = listener;
	}

	public synchronized void startRecognition() {
		command = RecordCommand.START;
		notifyAll();
	}

	public synchronized void stopRecognition() {
		command = RecordCommand.STOP;
		notifyAll();
	}

	/**
	 * Waits only when asked and nothing is pending; the command is cleared as it is returned, so a
	 * second STOP right after the first reads as NONE.
	 */
	private synchronized RecordCommand nextCommand(boolean wait) throws InterruptedException {
		if (wait && command == RecordCommand.NONE) {
			wait();
		}
		RecordCommand next = command;
		command = RecordCommand.NONE;
		return next;
	}

	@Override
	public void run() {
		try {
			Config config = new Config();
			config.setString("-hmm", hmmDir);
			config.setString("-dict", dictPath);
			config.setString("-lm", lmPath);
			config.setFloat("-samprate", 8000.0);
			decoder = new Decoder(config);
		} catch (Exception e) {
			DebugLog.error(TAG, "decoder: " + e);
			// A decoder that can't be built reports -1 and ends the thread before any command is
			// read.
			if (recordListener != null) {
				recordListener.onError(-1);
			}
			return;
		}
		try {
			while (true) {
				// Blocks only when idle, because listening must keep polling audio; the 50 ms poll
				// timeout bounds how late a STOP is noticed.
				RecordCommand next = nextCommand(state == RecordState.IDLE);
				if (next == RecordCommand.SHUTDOWN) {
					break;
				}
				// START while listening falls through to polling, and STOP while idle does
				// nothing.
				if (next == RecordCommand.START && state == RecordState.IDLE) {
					startListening();
				} else if (next == RecordCommand.STOP && state == RecordState.LISTENING) {
					stopListening();
				} else if (state == RecordState.LISTENING) {
					short[] chunk = (short[]) queue.poll(50, TimeUnit.MILLISECONDS);
					if (chunk != null) {
						process(chunk);
					}
				}
			}
		} catch (InterruptedException e) {
			DebugLog.info(TAG, "interrupted");
		} catch (IOException e) {
			DebugLog.error(TAG, "raw audio: " + e);
		}
	}

	private void startListening() throws IOException {
		listening = false;
		silenceCount = 0;
		recordCount = 0;
		queue = new LinkedBlockingQueue();
		recordingTask = new RecordingTask(this, queue, 512);
		recordingThread = new Thread(recordingTask);
		// Creating the stream truncates the previous utterance's raw audio.
		new File(StoragePaths.rawAudioPath).getParentFile().mkdirs();
		rawOut = new FileOutputStream(StoragePaths.rawAudioPath);
		decoder.startUtt();
		recordingThread.start();
		state = RecordState.LISTENING;
	}

	/**
	 * Joining the recording thread before draining means no chunk can arrive after the drain, so
	 * the decoder and raw file get every sample before endUtt and close.
	 */
	private void stopListening() throws InterruptedException, IOException {
		recordingTask.stop();
		recordingThread.join();
		short[] chunk;
		while ((chunk = (short[]) queue.poll()) != null) {
			process(chunk);
		}
		decoder.endUtt();
		rawOut.close();
		state = RecordState.IDLE;
		// getHyp may be null when nothing was recognized, and "hyp" is then null; both listener
		// calls receive the same bundle.
		Hypothesis hyp = decoder.getHyp();
		Bundle b = new Bundle();
		b.putString("hyp", hyp == null ? null : hyp.getHypstr());
		DebugLog.debug(TAG, "hyp: " + b.getString("hyp"));
		if (recordListener != null) {
			recordListener.onPartialResult(b);
			recordListener.onResult(b);
		}
	}

	private void process(short[] chunk) throws IOException {
		decoder.processRaw(chunk, chunk.length, false, false);
		// Samples are written low byte first: 0x1234 becomes 0x34 then 0x12, so n samples give 2n
		// bytes.
		byte[] bytes = new byte[chunk.length * 2];
		for (int i = 0; i < chunk.length; i++) {
			bytes[2 * i] = (byte) chunk[i];
			bytes[2 * i + 1] = (byte) (chunk[i] >> 8);
		}
		rawOut.write(bytes);
	}
}

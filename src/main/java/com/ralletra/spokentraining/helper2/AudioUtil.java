/*
 * Plays short clips through one shared SoundPool and converts raw PCM recordings into WAV files.
 * loadSound and loadSounds create the pool on first use, attach SoundLoadListener and fill
 * soundIds. soundIds maps each clip's path string to the sample id that SoundPool.load returned,
 * and playSound looks ids up by that same string, so a clip must be loaded before it is played.
 * The static fields are shared state: SoundLoadListener reads soundIds, playList and uiHandler, so
 * uiHandler must be set before any load completes. startPlayback and stopPlayback drive the one
 * PcmPlayerThread kept in playbackThread.
 */
package com.ralletra.spokentraining.helper2;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.ralletra.spokentraining.model.Attachment;
import com.ralletra.spokentraining.model.ExerciseItem;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 工具类
 */
public class AudioUtil {
	public static Handler uiHandler;
	private static String TAG = "VideoUtil";
	public static SoundPool soundPool = null;
	/**
	 * Keys are the path strings passed to SoundPool.load; values are the Integer sample ids it
	 * returned.
	 */
	public static HashMap soundIds = null;
	public static int playStreamId;
	/**
	 * Holds the items from the loadSounds call that created the pool; SoundLoadListener watches
	 * for the first of them.
	 */
	static List playList = null;
	private static PcmPlayerThread playbackThread = null;
	private static SoundPool.OnLoadCompleteListener loadListener = new SoundLoadListener();

	/**
	 * 播放音效
	 */
	public static int playSound(String id, Context context) {
		Logger.debug(TAG, "playVideoSoundPool");
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		float audioMaxVolumn = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volumnCurrent = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Scales playback to the current music-stream volume, e.g. level 9 of a maximum 15 gives
		// 0.6 for both channels.
		float volumnRatio = volumnCurrent / audioMaxVolumn;
		// Unboxing the looked-up id requires that id was loaded first; the stream id goes into
		// playStreamId and the method always returns 0.
		playStreamId = soundPool.play((Integer) soundIds.get(id), volumnRatio,
				volumnRatio, 0, 0, 1.0f);
		return 0;
	}

	public static void stopPlayback() {
		if (playbackThread != null) {
			// Pause and release the track before interrupting, then drop the reference so the next
			// startPlayback builds a new thread.
			playbackThread.pause();
			playbackThread.releaseTrack();
			playbackThread.interrupt();
			playbackThread = null;
		}
	}

	public static void loadSound(Attachment item) {
		if (soundPool == null) {
			// With maxStreams 1, at most one clip plays at a time; the listener is attached before
			// any load is issued.
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			soundPool.setOnLoadCompleteListener(loadListener);
			soundIds = new HashMap();
		}
		// A path that already has an id is not loaded again.
		if (soundIds.get(item.getPronunciation()) == null) {
			soundIds.put(item.getPronunciation(),
					soundPool.load(item.getPronunciation(), 1));
		}
	}

	/**
	 * Writes the 44-byte WAV header with each multi-byte field stored little-endian, low byte
	 * first. Sizes, sample rate, channel count and byte rate come from the caller, while format 1,
	 * block align 4 and 16 bits per sample are fixed.
	 */
	private static void WriteWaveFileHeader(FileOutputStream out,
			long totalAudioLen, long totalDataLen, long longSampleRate,
			int channels, long byteRate) throws IOException {
		byte[] header = new byte[44];
		header[0] = 'R'; // RIFF
		header[1] = 'I';
		header[2] = 'F';
		header[3] = 'F';
		// RIFF size counts everything after these first 8 bytes, e.g. 32000 audio bytes give
		// 32036, stored as 0x24 0x7D 0x00 0x00.
		header[4] = (byte) (totalDataLen & 0xff); // 数据大小
		header[5] = (byte) ((totalDataLen >> 8) & 0xff);
		header[6] = (byte) ((totalDataLen >> 16) & 0xff);
		header[7] = (byte) ((totalDataLen >> 24) & 0xff);
		header[8] = 'W'; // WAVE
		header[9] = 'A';
		header[10] = 'V';
		header[11] = 'E';
		header[12] = 'f'; // 'fmt '
		header[13] = 'm';
		header[14] = 't';
		header[15] = ' ';
		header[16] = 16; // 表示 fmt chunk 的长度
		header[17] = 0;
		header[18] = 0;
		header[19] = 0;
		header[20] = 1; // 格式标签
		header[21] = 0;
		header[22] = (byte) channels; // 通道数
		header[23] = 0;
		header[24] = (byte) (longSampleRate & 0xff);// 采样率
		header[25] = (byte) ((longSampleRate >> 8) & 0xff);
		header[26] = (byte) ((longSampleRate >> 16) & 0xff);
		header[27] = (byte) ((longSampleRate >> 24) & 0xff);
		header[28] = (byte) (byteRate & 0xff); // 每秒的数据量
		header[29] = (byte) ((byteRate >> 8) & 0xff);
		header[30] = (byte) ((byteRate >> 16) & 0xff);
		header[31] = (byte) ((byteRate >> 24) & 0xff);
		header[32] = 4; // 数据块对齐
		header[33] = 0;
		header[34] = 16; // 采样精度
		header[35] = 0;
		header[36] = 'd'; //data
		header[37] = 'a';
		header[38] = 't';
		header[39] = 'a';
		header[40] = (byte) (totalAudioLen & 0xff); //数据大小
		header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
		header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
		header[43] = (byte) ((totalAudioLen >> 24) & 0xff);
		out.write(header, 0, 44);
	}

	public static void startPlayback(String path) {
		// path is used only when the thread is created; later calls restart the existing thread
		// instead.
		if (playbackThread == null) {
			Logger.debug(TAG, "create play record thead!" + " file_path:"
					+ path);
			playbackThread = new PcmPlayerThread(path);
			playbackThread.start();
		} else {
			playbackThread.restart();
		}
	}

	/**
	 * Writes the header, then copies the raw bytes in chunks of bufferSize. The header always
	 * states 8000 Hz, 2 channels and 16-bit samples, so byteRate is 16 * 8000 * 2 / 8 = 32000
	 * bytes per second. Exceptions are only printed, so the method returns normally either way.
	 */
	public static void pcmToWav(String inPath, String outPath, int bufferSize) {
		FileInputStream in = null;
		FileOutputStream out = null;
		long totalAudioLen = 0;
		long totalDataLen = totalAudioLen + 36;
		long longSampleRate = 8000;
		int channels = 2;
		long byteRate = 16 * 8000 * channels / 8;
		byte[] data = new byte[bufferSize];
		try {
			in = new FileInputStream(inPath);
			out = new FileOutputStream(outPath);
			// The header needs the data length before any bytes are copied, so it is read from the
			// input channel's size.
			totalAudioLen = in.getChannel().size();
			totalDataLen = totalAudioLen + 36;
			WriteWaveFileHeader(out, totalAudioLen, totalDataLen,
					longSampleRate, channels, byteRate);
			int read;
			while ((read = in.read(data)) != -1) {
				out.write(data, 0, read);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed whether or not the copy succeeded.
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadSounds(List items) {
		if (soundPool == null) {
			// playList is set only by the call that creates the pool.
			playList = items;
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			soundPool.setOnLoadCompleteListener(loadListener);
			soundIds = new HashMap();
		}
		// Each description serves as both the map key and the path to load, and every element must
		// be an ExerciseItem or the cast fails.
		for (ExerciseItem item : (List<ExerciseItem>) items) {
			if (soundIds.get(item.getDescription()) == null) {
				soundIds.put(item.getDescription(),
						soundPool.load(item.getDescription(), 1));
			}
		}
	}

	public static void release() {
		// The next loadSound or loadSounds call rebuilds both the pool and the map, while playList
		// is left as it was.
		if (soundPool != null) {
			soundIds = null;
			soundPool.release();
			soundPool = null;
		}
	}
}

/*
 * Fixed storage paths under the external storage root, evaluated once when the interface's
 * constants are first used. Two paths share the same sphinx directory, with the raw audio file
 * directly inside it.
 */
package com.ralletra.spokentraining.util;

import android.os.Environment;

public interface StoragePaths {
	String appDataDir = Environment.getExternalStorageDirectory().getPath()
			+ "/www.spoken-training.example";
	String rawAudioPath = Environment.getExternalStorageDirectory().getPath()
			+ "/edu.cmu.pocketsphinx/000000000.raw";
	String sphinxModelDir = Environment.getExternalStorageDirectory().getPath()
			+ "/edu.cmu.pocketsphinx";
}

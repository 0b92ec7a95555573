/*
 * Tells the UI that the first clip of AudioUtil.playList has loaded by sending an "initResult" =
 * "ok" bundle to uiHandler when the finished sample id matches that item's id. The load status is
 * not checked, and playList, soundIds and uiHandler must already be set.
 */
package com.ralletra.spokentraining.helper2;

import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;

import com.ralletra.spokentraining.model.ExerciseItem;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		if (((Integer) AudioUtil.soundIds.get(((ExerciseItem) AudioUtil.playList
				.get(0)).getDescription())) == sampleId) {
			Message m = AudioUtil.uiHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("initResult", "ok");
			m.setData(b);
			AudioUtil.uiHandler.sendMessage(m);
		}
	}

}

/*
 * Scores the recognised answer against the current test sentence and converts the recorded PCM to
 * this item's WAV path. It then posts the score to uiHandler with what 0xff (255), which
 * ActualTestMessageHandler passes to onSentenceScored.
 */
package com.ralletra.spokentraining.ui;

import android.os.Message;

import com.ralletra.spokentraining.model.ExerciseItem;
import com.ralletra.spokentraining.helper2.AudioUtil;
import com.ralletra.spokentraining.helper2.UrlBuilder;
import com.ralletra.spokentraining.helper2.WordMatcher;

class ScoreRunnable implements Runnable {

	private final String answer;

	ScoreRunnable(ActualTestActivity actualtestactivity, String answer) {
		activity = actualtestactivity;
		this.answer = answer;
	}

	@Override
	public void run() {
		// Title and answer are matched using a single-space delimiter, and calcScore reduces that
		// match to a number.
		double score = WordMatcher
				.calcScore(WordMatcher
						.computeMatch(
								((ExerciseItem) activity.taskList
										.get(activity.currentIndex)).getTitle(),
								answer, " "));
		AudioUtil.pcmToWav(
				UrlBuilder.getSilentFilePath(),
				UrlBuilder.getWavPath(
						Integer.parseInt(activity.topicId),
						((ExerciseItem) activity.taskList
								.get(activity.currentIndex)).getIndex()), 0x500);
		Message message = new Message();
		message.what = 0xff;
		// Sent as a string because the handler reads it back with Double.parseDouble.
		message.obj = String.valueOf(score);
		activity.uiHandler.sendMessage(message);
	}

	final ActualTestActivity activity;
}

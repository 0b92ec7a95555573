/*
 * Start button action: it hides the intro, runs fadeIn and shows the practice layout. It then
 * moves to the first item, shows its number, title and subtitle, and starts recording.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

import com.ralletra.spokentraining.model.ExerciseItem;

class StartTestClickListener implements View.OnClickListener {

	StartTestClickListener(ActualTestActivity actualtestactivity) {
		activity = actualtestactivity;
	}

	@Override
	public void onClick(View v) {
		activity.introLayout.setVisibility(View.GONE);
		activity.fadeIn.start();
		activity.practiceLayout.setVisibility(View.VISIBLE);
		// currentIndex is zero-based, so the label shows index plus one; item 0 shows as "1".
		activity.currentIndex = 0;
		activity.indexText.setText((new StringBuilder(String
				.valueOf(activity.currentIndex + 1))).toString());
		activity.sentenceText
				.setText(((ExerciseItem) activity.taskList
						.get(activity.currentIndex)).getTitle());
		activity.translationText
				.setText(((ExerciseItem) activity.taskList
						.get(activity.currentIndex)).getSubtitle());
		activity.startRecord();
	}

	final ActualTestActivity activity;
}

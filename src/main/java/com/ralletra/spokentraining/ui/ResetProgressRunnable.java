/*
 * Returns TaskActivity's recording controls to idle: it restores the record icon, sets the main
 * progress to zero, then resets the progress view.
 */
package com.ralletra.spokentraining.ui;

import com.ralletra.spokentraining.R;

class ResetProgressRunnable implements Runnable {

	ResetProgressRunnable(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.recordIcon.setImageResource(R.drawable.segment_record);
		activity.recordProgress.setMainProgress(0);
		activity.recordProgress.reset();
	}

	final TaskActivity activity;
}

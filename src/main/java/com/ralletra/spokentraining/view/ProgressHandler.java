package com.ralletra.spokentraining.view;

import android.os.Handler;
import android.os.Message;

/**
 * Advances the circle progress on each timer tick.
 * 
 */
class ProgressHandler extends Handler {
	final CircleProgressTimer progressTimer;

	ProgressHandler(CircleProgressTimer progressTimer) {
		this.progressTimer = progressTimer;
	}

	/**
	 * Runs on the thread that created the handler, so view updates happen there rather than on the
	 * Timer thread.
	 */
	public void handleMessage(Message m) {

		switch (m.what) {

		case 16:

			if (progressTimer.running) {

				// One tick per message; progress equals elapsed intervals.
				progressTimer.currentProgress += 1;

				progressTimer.progress
						.setMainProgress((int) progressTimer.currentProgress);

				progressTimer.startTime = System.currentTimeMillis();

				// notify completion and stop once the maximum is reached
				if (progressTimer.currentProgress >= progressTimer.progress.maxProgress) {
					// Message 1 tells the progress view the full length has elapsed before the
					// state is reset.
					progressTimer.progress.handler.sendEmptyMessage(1);
					progressTimer.stopProgress();
				}
			}
			break;
		}
	}
}

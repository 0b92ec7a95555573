/*
 * Each Timer tick posts message 16 to the handler, so the progress update runs on the handler's
 * thread rather than the Timer's.
 */
package com.ralletra.spokentraining.view;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final CircleProgressTimer progressTimer;

	ProgressTimerTask(CircleProgressTimer progressTimer) {
		this.progressTimer = progressTimer;
	}

	public void run() {
		progressTimer.handler.obtainMessage(16)
				.sendToTarget();
	}
}

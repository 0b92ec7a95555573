/*
 * Counts a circle progress indicator up in fixed ticks. startProgress schedules a
 * ProgressTimerTask on a java.util.Timer, each run sends message 16 to a ProgressHandler, and that
 * handler bumps currentProgress and pushes it to the CircleProgress until the tick maximum is
 * reached. stopProgress restores the indicator's saved maximum and cancels the task but keeps the
 * Timer for the next start.
 */
package com.ralletra.spokentraining.view;

import android.os.Handler;

import java.util.Timer;

/**
 * Drives a circle progress indicator on a fixed timer interval.
 * 
 */
class CircleProgressTimer {

	public Handler handler;

	public ProgressTimerTask timerTask;

	public boolean running;

	public Timer timer;

	public int savedMaxProgress;

	public int intervalMs;

	public float currentProgress;

	final CircleProgress progress;

	long startTime;

	public CircleProgressTimer(CircleProgress progress) {
		this.progress = progress;
		this.handler = new ProgressHandler(this);
		this.running = false;
		this.timer = new Timer();
		this.savedMaxProgress = 0;
		this.intervalMs = 50;
		this.currentProgress = 0;
	}

	public synchronized void stopProgress() {

		currentProgress = 0;

		if (running || progress.animating) {

			running = false;
			// restore the saved maximum
			progress.maxProgress = savedMaxProgress;
			progress.setMainProgress(0);

			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}

		}
	}

	public synchronized void startProgress(int length) {

		if (length <= 0) {
			return;
		}

		if (running) {
			return;
		}
		
		this.startTime = 0;

		running = true;
		
		// make sure we're at zero
		progress.setMainProgress(0);
		progress.setSubProgress(0);

		// set length in ticks
		savedMaxProgress = progress.maxProgress;
		// Ticks per length unit are 1000 / intervalMs. At 50 ms that is 20, so a length of 3 gives
		// a maximum of 60 ticks.
		progress.maxProgress = length * (1000 / intervalMs);

		// start clean
		currentProgress = 0;

		timerTask = new ProgressTimerTask(this);
		timer.schedule(timerTask, intervalMs, intervalMs);

	}

}

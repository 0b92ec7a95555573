package com.ralletra.spokentraining.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round button with a progress ring: the main progress over the sub progress, and a timer that
 * fills the ring over a given number of seconds.
 */
public class CircleProgress extends View {

	int maxProgress = 100;
	boolean animating;
	private int mainProgress;
	private int subProgress;
	private final CircleProgressPainter painter;
	private final CircleProgressTimer timer;
	/** what=1: the timer has filled the ring. */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && listener != null) {
				listener.onComplete();
			}
		}
	};
	public CompleteListener listener;

	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		painter = new CircleProgressPainter(this);
		painter.setDefaultColors(0);
		timer = new CircleProgressTimer(this);
	}

	public void setMainProgress(int progress) {
		mainProgress = progress;
		postInvalidate();
	}

	public void setSubProgress(int progress) {
		subProgress = progress;
		postInvalidate();
	}

	/**
	 * Fills the ring over the given seconds, then tells the listener.
	 */
	public void setProgressTime(int seconds) {
		animating = true;
		timer.startProgress(seconds);
	}

	public void reset() {
		timer.stopProgress();
		animating = false;
		setMainProgress(0);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		painter.updateBounds(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawArc(painter.bounds, 0, 360, painter.filled, painter.backgroundPaint);
		canvas.drawArc(painter.bounds, painter.startAngle, 360f * subProgress / maxProgress,
				painter.filled, painter.arcPaint);
		canvas.drawArc(painter.bounds, painter.startAngle, 360f * mainProgress / maxProgress,
				painter.filled, painter.progressPaint);
	}
}

/*
 * Holds the paints and drawing rectangle for a circular progress view: three anti-aliased paints
 * (progress, arc, background) that are kept in the same style and width, plus a RectF recomputed
 * from the view size. The constructor starts with filled style, zero stroke width and a start
 * angle of -90. setFilled and setStrokeWidth change all three paints together. updateBounds must
 * be called with the current size before the bounds are used.
 */
package com.ralletra.spokentraining.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

class CircleProgressPainter {

	/**
	 * Owning view; updateBounds reads its padding when inset is zero.
	 */
	final CircleProgress progress;

	public boolean filled;

	public int inset;

	public int strokeWidth;

	public int startAngle;

	public int color;

	public RectF bounds;

	public Paint arcPaint;

	public Paint backgroundPaint;

	public Paint progressPaint;

	public CircleProgressPainter(CircleProgress progress) {
		this.progress = progress;
		bounds = new RectF();
		filled = true;
		inset = 0;
		strokeWidth = 0;
		color = 0xffffcc00;
		startAngle = -90;

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Style.FILL);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setColor(color);

		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Style.FILL);
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setColor(color);

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Style.FILL);
		backgroundPaint.setStrokeWidth(strokeWidth);
		backgroundPaint.setColor(0xe9e9e9e9);
	}

	public void setDefaultColors(int progressColor) {
		progressPaint.setColor(Color.rgb(107, 198, 244));
		arcPaint.setColor(0xe9e9e9e9);
	}

	/**
	 * Changes only the three paints' widths; the strokeWidth field that updateBounds subtracts
	 * keeps its value and is set separately.
	 */
	public void setStrokeWidth(int strokeWidth) {
		progressPaint.setStrokeWidth(strokeWidth);
		arcPaint.setStrokeWidth(strokeWidth);
		backgroundPaint.setStrokeWidth(strokeWidth);
	}

	/**
	 * Switches all three paints between FILL and STROKE together, so the arc, progress and
	 * background always share one style.
	 */
	public void setFilled(boolean filled) {
		this.filled = filled;

		if (filled) {
			progressPaint.setStyle(Style.FILL);
			arcPaint.setStyle(Style.FILL);
			backgroundPaint.setStyle(Style.FILL);
		} else {
			progressPaint.setStyle(Style.STROKE);
			arcPaint.setStyle(Style.STROKE);
			backgroundPaint.setStyle(Style.STROKE);
		}
	}

	/**
	 * Shrinks the rectangle by half the stroke width on each side so a centred stroke stays inside
	 * the view; a non-zero inset takes the place of the view's padding. Example: 200x200 with
	 * inset 10 and strokeWidth 8 gives (14, 14, 186, 186); with strokeWidth 5, integer division
	 * makes the half 2.
	 */
	public void updateBounds(int width, int height) {
		if (inset != 0) {
			bounds.set(
					inset + (strokeWidth / 2),
					inset + (strokeWidth / 2),
					width - (strokeWidth / 2) - inset,
					height - (strokeWidth / 2) - inset);
		} else {
			int paddingLeft = progress.getPaddingLeft();
			int paddingRight = progress.getPaddingRight();
			int paddingTop = progress.getPaddingTop();
			int paddingBottom = progress.getPaddingBottom();

			bounds.set(paddingLeft + (strokeWidth / 2),
					paddingTop + (strokeWidth / 2),
					width - paddingRight - (strokeWidth / 2),
					height - paddingBottom - (strokeWidth / 2));
		}
	}
}

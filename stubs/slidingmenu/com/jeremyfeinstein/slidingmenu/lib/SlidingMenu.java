// Stand-in for the SlidingMenu library: a menu view behind the content, revealed by sliding the content aside.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Unlike the library, which animates the content aside, showMenu() and showContent() jump straight
 * to the new position by setting the content's translation, and the behind offset only sets how
 * far short of the full width it slides.
 */
public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private View menu;
	private View content;
	private boolean showing;
	private int behindOffset;
	private int touchMode = TOUCHMODE_MARGIN;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMenu(View view) {
		if (menu != null) removeView(menu);
		menu = view;
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		view.setVisibility(showing ? VISIBLE : INVISIBLE);
	}

	public void setContent(View view) {
		if (content != null) removeView(content);
		content = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBehindOffset(int px) {
		behindOffset = px;
	}

	public void setTouchModeAbove(int mode) {
		touchMode = mode;
	}

	public boolean isMenuShowing() {
		return showing;
	}

	public void showMenu() {
		showing = true;
		if (menu != null) menu.setVisibility(VISIBLE);
		if (content != null) content.setTranslationX(Math.max(getWidth() - behindOffset, 0));
	}

	public void showContent() {
		showing = false;
		if (menu != null) menu.setVisibility(INVISIBLE);
		if (content != null) content.setTranslationX(0);
	}

	public void toggle() {
		if (showing) showContent(); else showMenu();
	}

	/** A horizontal swipe over the content opens or closes the menu; a tap on the shifted content closes it. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			return showing && content != null && ev.getX() >= content.getTranslationX();
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE && touchMode != TOUCHMODE_NONE) {
			float dx = ev.getX() - downX;
			boolean fromEdge = touchMode == TOUCHMODE_FULLSCREEN || downX < behindOffset / 2f;
			return Math.abs(dx) > 30 && (showing || fromEdge);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (dx > 30) showMenu();
			else if (dx < -30 || showing) showContent();
		}
		return true;
	}
}

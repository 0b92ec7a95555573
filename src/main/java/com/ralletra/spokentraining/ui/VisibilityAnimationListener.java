/*
 * Applies a held-back visibility when a fade-out ends. The visibility goes to the animated view
 * and, if one was given, to otherView, so both stay on screen until the fade finishes.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener{

	VisibilityAnimationListener(BaseActivity baseactivity, View view, int visibility, View otherView) {
		activity = baseactivity;
		this.view = view;
		this.visibility = visibility;
		this.otherView = otherView;
	}

	public void onAnimationEnd(Animation animation) {
		view.setVisibility(visibility);
		if (otherView != null) {
			otherView.setVisibility(visibility);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	final BaseActivity activity;
	private final View view;
	private final int visibility;
	private final View otherView;
}

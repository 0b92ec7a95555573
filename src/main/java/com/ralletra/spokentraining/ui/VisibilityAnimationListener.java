package com.ralletra.spokentraining.ui;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener{

	VisibilityAnimationListener(BaseActivity baseactivity, View view, int visibility, View view1) {
		activity = baseactivity;
		this.view = view;
		this.visibility = visibility;
		otherView = view1;
	}

	public void onAnimationEnd(Animation animation) {
		view.setVisibility(visibility);
		if (otherView != null) {
			otherView.setVisibility(visibility);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation aniation) {
	}

	final BaseActivity activity;
	private final View view;
	private final int visibility;
	private final View otherView;
}

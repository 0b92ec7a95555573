/*
 * Click handler that starts the given target, if non-null, and finishes the given activity through
 * HelpNoviceGuide.startAndFinish.
 */
package com.ralletra.spokentraining.view;

import android.app.Activity;
import android.view.View;

class SkipClickListener implements View.OnClickListener {
	private final Activity activity;
	private final Class target;

	SkipClickListener(Activity activity, Class target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		HelpNoviceGuide.startAndFinish(activity, target);
	}
}

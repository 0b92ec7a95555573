/*
 * Holds an ActualTestActivity and ignores every click, since onClick has an empty body.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

class ActualTestClickListener implements View.OnClickListener {

	ActualTestClickListener(ActualTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}

	final ActualTestActivity activity;
}

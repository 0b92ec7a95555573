package com.ralletra.spokentraining.ui;

import android.view.View;

/**
 * The exchange result's button: closes the result screen.
 */
class ConfirmClickListener implements View.OnClickListener {
	final ExchangeFinishAcitivty activity;

	ConfirmClickListener(ExchangeFinishAcitivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

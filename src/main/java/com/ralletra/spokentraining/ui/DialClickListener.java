package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 关于页面的按钮: opens the dialer with the service phone number (a placeholder).
 */
class DialClickListener implements View.OnClickListener {

	static final String SERVICE_PHONE = "4000000000";

	final AboutSpokenTraining activity;

	DialClickListener(AboutSpokenTraining activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
	}
}

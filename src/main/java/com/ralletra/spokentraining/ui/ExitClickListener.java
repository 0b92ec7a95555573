/*
 * OK button of the exit dialog. It lets the activity cancel its requests, then ends the whole
 * process with System.exit(0).
 */
package com.ralletra.spokentraining.ui;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

	ExitClickListener(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.cancelRequests();
		System.exit(0);
	}

	final BaseActivity activity;
}

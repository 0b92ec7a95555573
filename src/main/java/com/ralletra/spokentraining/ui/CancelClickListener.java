/*
 * Cancel button of the exit dialog; onClick does nothing, so pressing it only closes the dialog.
 */
package com.ralletra.spokentraining.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	final BaseActivity activity;
}

/*
 * Click listener that dismisses the dialog it was given; onClick does not use the stored activity.
 */
package com.ralletra.spokentraining.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	DialogDismissListener(ActualTestActivity actualtestactivity, Dialog dialog) {
		activity = actualtestactivity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}

	final ActualTestActivity activity;
	private final Dialog dialog;
}

/*
 * Lets Back cancel the waiting dialog, which is not cancelable. On key-down it sets
 * waitingCancelled, asks the activity to cancel its requests, dismisses the dialog and clears the
 * reference, so the next showWaitingDialog builds a new dialog.
 */
package com.ralletra.spokentraining.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ralletra.spokentraining.helper2.DebugLog;

class WaitingDialogKeyListener implements DialogInterface.OnKeyListener {

	WaitingDialogKeyListener(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			DebugLog.info("BaseActivity", "mWaitingDialog KEYCODE_BACK");
			if (activity.waitingDialog != null) {
				BaseActivity.waitingCancelled = true;
				activity.cancelRequests();
				activity.waitingDialog.dismiss();
				activity.waitingDialog = null;
				// Returning true consumes the key; every other key, or Back with no dialog, falls
				// through as unhandled.
				return true;
			}
		}
		return false;
	}

	final BaseActivity activity;
}

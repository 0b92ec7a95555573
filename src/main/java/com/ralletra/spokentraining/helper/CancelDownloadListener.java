/*
 * Handles the download dialog being cancelled, such as by the back key: dismisses it and sets
 * cancelled so the download loop stops.
 */
package com.ralletra.spokentraining.helper;

import android.content.DialogInterface;

class CancelDownloadListener implements  DialogInterface.OnCancelListener {

	final UpdateManager owner;

	CancelDownloadListener(UpdateManager updatemanager) {
		owner = updatemanager;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.cancelled = true;
    }
}

/*
 * Handles the download dialog's Cancel button: closes the dialog and sets the owner's cancelled
 * flag, which DownloadRunnable checks after each chunk it writes.
 */
package com.ralletra.spokentraining.helper;

import android.content.DialogInterface;

class CancelDownloadClickListener implements  android.content.DialogInterface.OnClickListener {

	final UpdateManager owner;
	CancelDownloadClickListener(UpdateManager updatemanager) {
		owner = updatemanager;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.cancelled = true;
    }
}

/*
 * Handles the update prompt's positive button: closes the prompt, then opens the progress dialog,
 * which also starts the download thread.
 */
package com.ralletra.spokentraining.helper;

import android.content.DialogInterface;

 class ConfirmDownloadListener implements android.content.DialogInterface.OnClickListener {

	 final UpdateManager owner;
	 ConfirmDownloadListener(UpdateManager updatemanager) {
		 owner = updatemanager;
	  }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.showDownloadDialog();
    }
}

/*
 * Handles the update prompt's negative button by only closing the dialog, leaving every
 * UpdateManager field as it was.
 */
package com.ralletra.spokentraining.helper;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {

	final UpdateManager owner;
	 DismissClickListener(UpdateManager updatemanager) {
		 owner = updatemanager;
	  }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

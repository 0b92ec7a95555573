/*
 * Negative-button handler for the delete confirmation built by CollectAdapter; it only closes the
 * dialog, so cancelling sends no request.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final CollectAdapter adapter;

    CancelClickListener(CollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

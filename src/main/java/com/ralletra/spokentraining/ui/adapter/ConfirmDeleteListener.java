/*
 * Positive-button handler for the delete confirmation: it holds the collection id and row index
 * from confirmDelete and passes them unchanged to CollectAdapter.deleteCollect when OK is pressed.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final CollectAdapter adapter;
    private final int collectId;
    private final int position;

    ConfirmDeleteListener(CollectAdapter adapter, int cid, int position) {
        this.adapter = adapter;
        collectId = cid;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        adapter.deleteCollect(collectId, position);
    }
}

/*
 * Dialog click listener whose onClick does nothing; this class never reads the activity reference
 * it holds.
 */
package com.ralletra.spokentraining.ui;

import android.content.DialogInterface;

/**
 * 空操作监听器。
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {

    /** 所属Activity */
    final SlidingMenuActivity activity;

    NoOpDialogListener(SlidingMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * On a click, starts recording if none is running, reporting state 2 first, and then disables the
 * buttons whether or not recording began.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

/**
 * 复述按钮的点击事件监听器。
 */
class TaskPracticeClickListener implements View.OnClickListener {

    /** 所属Activity */
    final TaskActivity activity;

    TaskPracticeClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.recording) {
            this.activity.onStateChanged(2);
            // recording is read again after onStateChanged(2), so startRecord is skipped if that
            // call set the flag.
            if (!this.activity.recording) {
                this.activity.startRecord();
            }
        }
        this.activity.disableButtons();
    }
}

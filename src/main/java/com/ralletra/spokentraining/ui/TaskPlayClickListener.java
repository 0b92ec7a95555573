package com.ralletra.spokentraining.ui;

import android.view.View;

/**
 * 播放按钮的点击事件监听器。
 */
class TaskPlayClickListener implements View.OnClickListener {

    /** 所属Activity */
    final TaskActivity activity;

    TaskPlayClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // State 1 is reported before listening starts or stops.
        this.activity.onStateChanged(1);
        if (this.activity.isListening) {
            this.activity.stopListening();
        } else {
            // Plays the audio at the current task's description; currentIndex must be a valid index
            // into tasks.
            this.activity.startListening(this.activity.tasks.get(this.activity.currentIndex).getDescription(),
                    this.activity);
        }
        // Buttons are disabled after every click, whichever branch ran.
        this.activity.disableButtons();
    }
}

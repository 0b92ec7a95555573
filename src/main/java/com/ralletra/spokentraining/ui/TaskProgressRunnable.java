/*
 * When run, sets the record progress control's main progress to the captured value, but only while
 * the activity is still recording, so runs after recording stops do nothing.
 */
package com.ralletra.spokentraining.ui;

class TaskProgressRunnable implements Runnable {

    /** 所属Activity */
    final TaskActivity activity;

    private final int progress;

    TaskProgressRunnable(TaskActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // 如果正在录音
        if (this.activity.recording) {
            this.activity.recordProgress.setMainProgress(this.progress);
        }
    }
}

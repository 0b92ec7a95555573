/*
 * When run, makes the play, record and replay progress controls clickable again. It acts on
 * whichever item's controls the activity holds at that moment.
 */
package com.ralletra.spokentraining.ui;

/**
 * 恢复各按钮可点击状态的任务。
 */
class TaskEnableRunnable implements Runnable {

    /** 所属Activity */
    final TaskActivity activity;

    TaskEnableRunnable(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.playProgress.setClickable(true);
        this.activity.recordProgress.setClickable(true);
        this.activity.replayProgress.setClickable(true);
    }
}

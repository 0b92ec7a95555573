/*
 * Applies one progress value, fixed at construction, to the activity's record progress control
 * when run, with no check of recording state.
 */
package com.ralletra.spokentraining.ui;

class ActualTestProgressRunnable implements Runnable {

    /** 所属Activity */
    final ActualTestActivity activity;

    private final int progress;

    ActualTestProgressRunnable(ActualTestActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.activity.recordProgress.setMainProgress(this.progress);
    }
}

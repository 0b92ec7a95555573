/*
 * When run, sets the activity's login layout back to clickable and does nothing else, so running
 * it more than once is harmless.
 */
package com.ralletra.spokentraining.ui;

/**
 * 恢复登录区域可点击状态的任务。
 */
class SlidingMenuEnableRunnable implements Runnable {

    /** 所属Activity */
    final SlidingMenuActivity activity;

    SlidingMenuEnableRunnable(SlidingMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loginLayout.setClickable(true);
    }
}

/*
 * When run, has the splash activity copy its Pocketsphinx assets, on whichever thread runs it.
 */
package com.ralletra.spokentraining.ui;

/**
 * 启动页的初始化任务。
 */
class SplashRunnable implements Runnable {

    /** 所属Activity */
    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.copyPocketsphinxAssets();
    }
}

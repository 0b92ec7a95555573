/*
 * On any broadcast it receives, sends a new "exit" broadcast from its activity and then swaps the
 * activity's content for a LoginActivity.
 */
package com.ralletra.spokentraining.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 退出时的广播消息接收器。
 */
class ExitReceiver extends BroadcastReceiver {

    /** 所属Activity */
    final SlidingMenuActivity activity;

    ExitReceiver(SlidingMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.sendBroadcast(new Intent("exit"));
        this.activity.switchContent(new LoginActivity());
    }
}

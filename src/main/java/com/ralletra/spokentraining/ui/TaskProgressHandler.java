/*
 * Turns each message's "time" value, in milliseconds, into whole seconds plus one, sets it on the
 * play progress control, and switches the play icon to the stop image.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.DebugLog;

class TaskProgressHandler extends Handler {

    /** 所属Activity */
    final TaskActivity activity;

    TaskProgressHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.getData() != null) {
            if (this.activity.playProgress != null) {
                // Integer division truncates before the one is added: 2500 ms gives 2 + 1 = 3, and
                // a missing key reads as 0, giving 1.
                this.activity.playDuration = msg.getData().getInt("time") / 1000 + 1;
                DebugLog.debug("TaskActivity", "当前播放时间" + this.activity.playDuration
                        + "");
                this.activity.playProgress.setProgressTime(this.activity.playDuration);
            }
            this.activity.playIcon.setImageResource(R.drawable.icon_stop);
        }
    }
}

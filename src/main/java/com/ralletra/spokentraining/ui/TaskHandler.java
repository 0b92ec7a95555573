/*
 * Handles message 1 for the task screen, which either stops activity or advances serial play.
 * Outside serial mode, it resets the button images and stops listening, playing and recording if
 * active. In serial mode, it clicks the next task item, unless the current item is the last.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.R;

/**
 * 任务页的消息处理Handler。
 */
class TaskHandler extends Handler {

    final TaskActivity activity;

    TaskHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 串行模式播放下一个
                if (!this.activity.serialMode) {
                    // 如果不是系列播放模式，则停止当前的播放和录音
                    this.activity.setButtonImages(R.drawable.warm_up_l, R.drawable.warm_up_r);
                    if (this.activity.isListening) {
                        this.activity.stopListening();
                    }
                    if (this.activity.isPlaying) {
                        this.activity.stopPlaying();
                    }
                    if (this.activity.recording) {
                        this.activity.stopRecord();
                    }
                } else if (this.activity.currentIndex < this.activity.tasks.size() - 1) {
                    // Before moving to the last item, both serial flags are cleared, so the next
                    // message 1 takes the stop branch instead of advancing. For example, with 5
                    // tasks at index 3, the flags clear and item 4 is clicked.
                    if (this.activity.currentIndex == this.activity.tasks.size() - 2) {
                        this.activity.serialPaused = false;
                        this.activity.serialMode = false;
                    }
                    this.activity.taskItemLayout.getChildAt(this.activity.currentIndex + 1).performClick();
                }
                break;
            default:
                break;
        }
    }
}

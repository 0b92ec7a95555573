/*
 * Reports state 3, then stops playback if something is playing. Otherwise it plays the wav file
 * whose path UrlBuilder builds from the topic id and the current task's index. The buttons are
 * disabled afterward in both cases.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

import com.ralletra.spokentraining.helper2.UrlBuilder;

/**
 * 重放按钮的点击事件监听器。
 */
class TaskTestClickListener implements View.OnClickListener {

    /** 所属Activity */
    final TaskActivity activity;

    TaskTestClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onStateChanged(3);
        if (this.activity.isPlaying) {
            this.activity.stopPlaying();
        } else {
            this.activity.startPlaying(UrlBuilder.getWavPath(this.activity.topicId, this.activity.tasks.get(
                    this.activity.currentIndex).getIndex()));
        }
        this.activity.disableButtons();
    }
}

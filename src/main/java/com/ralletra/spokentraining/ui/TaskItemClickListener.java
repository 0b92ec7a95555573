/*
 * Plays the pronunciation of the tapped key sentence of the current task. The clicked position
 * indexes the sentences of the task at currentIndex, and that sentence's pronunciation is logged
 * and then passed to AudioUtil.playSound.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ralletra.spokentraining.helper2.AudioUtil;
import com.ralletra.spokentraining.helper2.DebugLog;

/**
 * 点击要点语句播放发音之。
 */
class TaskItemClickListener implements AdapterView.OnItemClickListener {

    final TaskActivity activity;

    TaskItemClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must be a valid index into that sentence list, or get throws.
        DebugLog.debug("播放单词", this.activity.tasks.get(this.activity.currentIndex).getSentences()
                .get(position).getPronunciation());
        AudioUtil.playSound(this.activity.tasks.get(this.activity.currentIndex).getSentences()
                .get(position)
                .getPronunciation(), this.activity);
    }
}

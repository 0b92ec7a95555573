/*
 * Plays the pronunciation of the tapped key sentence, reaching the task screen through the
 * initializer that created this listener. The position picks a sentence of the task at
 * currentIndex, whose pronunciation is logged and passed to AudioUtil.playSound.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ralletra.spokentraining.helper2.AudioUtil;
import com.ralletra.spokentraining.helper2.DebugLog;

/**
 * 点击要点语句播放发音之。
 */
class TaskViewInitItemClickListener implements AdapterView.OnItemClickListener {

    /** 控件初始化监听器 */
    final TaskViewInitListener initListener;

    TaskViewInitItemClickListener(TaskViewInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.debug("播放单词", this.initListener.activity.tasks.get(this.initListener.activity.currentIndex).getSentences()
                .get(position).getPronunciation());
        // currentIndex is read at click time, not when this listener was made, so it follows later
        // item switches.
        AudioUtil.playSound(this.initListener.activity.tasks.get(this.initListener.activity.currentIndex)
                .getSentences()
                .get(position).getPronunciation(),
                this.initListener.activity);
    }
}

/*
 * Switches the task screen to a tapped item and rebinds the activity's shared control fields to
 * that item's views. The clicked view's Integer tag is the item index passed to switchItem. The
 * play, record, replay and next controls, texts and icons are then looked up inside the clicked
 * view, given their listeners and set to full sub-progress. After the first switch, each switch
 * auto-plays by clicking play.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.view.CircleProgress;

/**
 * 完成控件的初始化。
 */
class TaskViewInitListener implements View.OnClickListener {

    /** 所属Activity */
    final TaskActivity activity;

    TaskViewInitListener(TaskActivity taskActivity) {
        activity = taskActivity;
    }

    @Override
    public void onClick(View v) {
        // The switchingItem flag blocks re-entry, for example through performClick below, while this
        // method runs; it is cleared at the end, but an exception would leave it set.
        if (TaskActivity.switchingItem) {
            return;
        }
        TaskActivity.switchingItem = true;

        // The tag must be an Integer; a missing tag unboxes from null and throws
        // NullPointerException.
        activity.switchItem((Integer) v.getTag());

        /**
         * 绑定控件和初始化控件
         */
        activity.playProgress = (CircleProgress) v.findViewById(R.id.listen_progress);
        activity.playProgress.listener = activity.circleListener;
        activity.playProgress.setOnClickListener(activity.playClickListener);
        // 绑定要点
        activity.taskList.setOnItemClickListener(new TaskViewInitItemClickListener(this));
        activity.taskTitleText = (TextView) v.findViewById(R.id.task_title_text);

        activity.taskContentText = (TextView) v.findViewById(R.id.task_content_text);

        activity.scoreIcon = (ImageView) v.findViewById(R.id.score_icon);
        activity.scoreText = (TextView) v.findViewById(R.id.score_text);
        activity.playIcon = (ImageView) v.findViewById(R.id.play_icon);

        activity.replayIcon = (ImageView) v.findViewById(R.id.replay_icon);
        activity.stopIcon = (ImageView) v.findViewById(R.id.stop_icon);

        activity.pauseIcon = (ImageView) v.findViewById(R.id.pause_icon);
        activity.recordIcon = (ImageView) v.findViewById(R.id.record_icon);

        activity.pauseIcon.setVisibility(View.GONE);
        activity.recordProgress = (CircleProgress) v.findViewById(R.id.recording_progress);
        activity.recordProgress.listener = activity.circleListener;
        activity.recordProgress.setOnClickListener(activity.recordClickListener);

        // 重放按钮
        activity.replayProgress = (CircleProgress) v.findViewById(R.id.replay_progress);
        activity.replayProgress.listener = activity.circleListener;
        activity.replayProgress.setOnClickListener(activity.replayClickListener);

        activity.tipLayout = v.findViewById(R.id.tip_layout);
        activity.nextProgress = (CircleProgress) v.findViewById(R.id.next_progress);
        activity.nextProgress.setOnClickListener(new TaskViewInitModeClickListener(this));
        // 设置所有按钮的底部进度
        activity.playProgress.setSubProgress(100);
        activity.recordProgress.setSubProgress(100);
        activity.replayProgress.setSubProgress(100);
        // 非首次加载时自动播放
        if (!activity.firstRun) {
            // performClick runs the play listener at once, while switchingItem is still true.
            // firstRun keeps the very first switch from auto-playing.
            activity.playProgress.performClick();
        }
        activity.firstRun = false;
        TaskActivity.switchingItem = false;
    }
}

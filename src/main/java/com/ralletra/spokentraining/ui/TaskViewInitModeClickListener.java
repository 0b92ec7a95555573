/*
 * Cycles the task screen's display mode on each click. Mode 1 shows both title and content, mode 2
 * shows only the title, and mode 3 shows only the content, with the stop icon changed to match. It
 * reads and writes the mode and the views through the activity reached by way of the init
 * listener.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

import com.ralletra.spokentraining.R;

/**
 * 切换标题和内容显示方式的监听器。
 */
class TaskViewInitModeClickListener implements View.OnClickListener {

    /** 控件初始化监听器 */
    final TaskViewInitListener initListener;

    TaskViewInitModeClickListener(TaskViewInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void onClick(View v) {
        // Same cycle as TaskModeClickListener: 1 → 2 → 3 → 1. It acts on the controls bound by the
        // last init click.
        switch (this.initListener.activity.mode) {
            case 1:
                this.initListener.activity.mode = 2;
                this.initListener.activity.stopIcon.setImageResource(R.drawable.icon_ontitle);
                this.initListener.activity.taskTitleText.setVisibility(View.VISIBLE);
                this.initListener.activity.taskContentText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                this.initListener.activity.mode = 3;
                this.initListener.activity.stopIcon.setImageResource(R.drawable.icon_oncontent);
                this.initListener.activity.taskTitleText.setVisibility(View.INVISIBLE);
                this.initListener.activity.taskContentText.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.initListener.activity.mode = 1;
                this.initListener.activity.stopIcon.setImageResource(R.drawable.learn_button_change);
                this.initListener.activity.taskTitleText.setVisibility(View.VISIBLE);
                this.initListener.activity.taskContentText.setVisibility(View.VISIBLE);
                break;
            // A mode outside 1 to 3 leaves the mode and every view unchanged, so clicks do nothing
            // until the mode is set somewhere else.
            default:
                break;
        }

    }
}

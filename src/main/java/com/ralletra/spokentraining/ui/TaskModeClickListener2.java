package com.ralletra.spokentraining.ui;

import android.view.View;

import com.ralletra.spokentraining.R;

/**
 * 切换标题和内容显示方式的监听器。
 */
class TaskModeClickListener2 implements View.OnClickListener {

    /** 控件初始化监听器 */
    final TaskViewInitListener activity;

    TaskModeClickListener2(TaskViewInitListener activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same cycle as TaskModeClickListener: 1 → 2 → 3 → 1. It acts on the controls bound by the
        // last init click.
        switch (this.activity.activity.mode) {
            case 1:
                this.activity.activity.mode = 2;
                this.activity.activity.stopIcon.setImageResource(R.drawable.icon_ontitle);
                this.activity.activity.taskTitleText.setVisibility(View.VISIBLE);
                this.activity.activity.taskContentText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                this.activity.activity.mode = 3;
                this.activity.activity.stopIcon.setImageResource(R.drawable.icon_oncontent);
                this.activity.activity.taskTitleText.setVisibility(View.INVISIBLE);
                this.activity.activity.taskContentText.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.activity.activity.mode = 1;
                // Raw resource id number, as in TaskModeClickListener.
                this.activity.activity.stopIcon.setImageResource(2130837734);
                this.activity.activity.taskTitleText.setVisibility(View.VISIBLE);
                this.activity.activity.taskContentText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }
}

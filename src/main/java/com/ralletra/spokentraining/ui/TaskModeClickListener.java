/*
 * Cycles the task screen's display mode on each click, from 1 to 2 to 3 and back to 1, updating
 * the stop icon image and which texts are visible.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

import com.ralletra.spokentraining.R;

/**
 * 切换标题和内容显示方式的监听器。
 */
class TaskModeClickListener implements View.OnClickListener {

    final TaskActivity activity;

    TaskModeClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.activity.mode) {
            // Going from mode 1, where both texts show, to mode 2 keeps the title and hides the
            // content.
            case 1:
                this.activity.mode = 2;
                this.activity.stopIcon.setImageResource(R.drawable.icon_ontitle);
                this.activity.taskTitleText.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the hidden text's layout space, so the other text does not
                // shift.
                this.activity.taskContentText.setVisibility(View.INVISIBLE);
                break;
            // Going from mode 2 to mode 3 swaps the texts: the content is shown and the title is
            // hidden.
            case 2:
                this.activity.mode = 3;
                this.activity.stopIcon.setImageResource(R.drawable.icon_oncontent);
                this.activity.taskTitleText.setVisibility(View.INVISIBLE);
                this.activity.taskContentText.setVisibility(View.VISIBLE);
                break;
            // Going from mode 3 back to mode 1 shows both texts again.
            case 3:
                this.activity.mode = 1;
                this.activity.stopIcon.setImageResource(R.drawable.learn_button_change);
                this.activity.taskTitleText.setVisibility(View.VISIBLE);
                this.activity.taskContentText.setVisibility(View.VISIBLE);
                break;
            // Any other mode value changes nothing here.
            default:
                break;
        }

    }
}

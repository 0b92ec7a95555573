/*
 * Hides the three tip icons and stores false in app preferences under the key "TaskActivity", the
 * class's simple name, so the choice persists past this screen.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

import com.ralletra.spokentraining.helper.AppPrefs;

/**
 * 点击提示图标隐藏之。
 */
class TaskHideTipClickListener implements View.OnClickListener {

    final TaskActivity activity;

    TaskHideTipClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.getInstance(TaskActivity.getContext()).putBoolean(TaskActivity.class.getSimpleName(), false);
        this.activity.tipIcon3.setVisibility(View.GONE);
        this.activity.tipIcon1.setVisibility(View.GONE);
        this.activity.tipIcon2.setVisibility(View.GONE);
    }
}

/*
 * Click listener that closes the share screen by calling finish on its activity, whichever view
 * was clicked.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

/**
 * 监听右上角关闭按钮的点击事件。
 */
class ShareCloseListener implements View.OnClickListener {

    /** 所属Activity */
    final ShareActivity activity;

    ShareCloseListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}

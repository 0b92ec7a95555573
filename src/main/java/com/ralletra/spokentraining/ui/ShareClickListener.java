/*
 * Click listener that starts the Weibo share by calling shareToWeibo on its activity, whichever
 * view was clicked.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

/**
 * 响应分享按钮的点击事件。
 */
class ShareClickListener implements View.OnClickListener {

    /** 所属Activity */
    final ShareActivity activity;

    ShareClickListener(ShareActivity context) {
        this.activity = context;
    }

    public void onClick(View v) {
        activity.shareToWeibo();
    }
}

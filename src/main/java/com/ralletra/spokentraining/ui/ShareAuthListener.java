/*
 * Handles the Weibo authorization dialog for the share screen. When a non-null "code" comes back,
 * it shows a short toast and calls shareWithCode. Cancel, errors and exceptions are ignored, and
 * the screen stays as it is.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

class ShareAuthListener implements WeiboAuthListener {

    /** 所属的Activity */
    final ShareActivity activity;

    ShareAuthListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle values) {
        String code = values.getString("code");
        if (code != null) {
            Toast.makeText(ShareActivity.getInstance(), "认证code成功", Toast.LENGTH_SHORT).show();
            this.activity.shareWithCode(code);
        }
    }

    @Override
    public void onError(WeiboDialogError e) {
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }
}

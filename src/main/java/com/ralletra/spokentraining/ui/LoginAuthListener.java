/*
 * Reacts to the Weibo authorization dialog for the sliding-menu activity. A completed dialog
 * passes its "code" value on to requestAccessToken, while cancel, dialog error and Weibo exception
 * all just hide the panel.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

class LoginAuthListener implements WeiboAuthListener {

    final SlidingMenuActivity activity;

    LoginAuthListener(SlidingMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.setPanelVisible(false);
    }

    @Override
    public void onComplete(Bundle values) {
        // A missing "code" key gives null, which is passed on unchanged.
        String code = values.getString("code");
        activity.requestAccessToken(code);
    }

    @Override
    public void onError(WeiboDialogError e) {
        activity.setPanelVisible(false);
    }

    @Override
    public void onWeiboException(WeiboException e) {
        activity.setPanelVisible(false);
    }
}

/*
 * Receives the result of the Weibo authorization dialog for LoginActivity. Each callback first
 * hides the loading layout. On completion the returned code is passed to exchangeAuthCode. Cancel,
 * dialog errors and SDK exceptions end there, and the last two show a long toast with the message.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

// Weibo authentication callback
class WeiboAuthCallback implements com.weibo.sdk.android.WeiboAuthListener {

    final LoginActivity activity;
    
    WeiboAuthCallback(LoginActivity a){
        activity = a;
    }

    @Override
    public void onCancel() {
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onComplete(Bundle values) {
        activity.loadingLayout.setVisibility(View.GONE);
        // The code is read from the "code" bundle key. exchangeAuthCode is called even when it is
        // null; the null check only decides whether the toast is shown.
        String code = values.getString("code");
        if (code != null) {
            Toast.makeText(activity.getActivity(), "认证code成功", Toast.LENGTH_SHORT).show();
        }
        activity.exchangeAuthCode(code);
    }

    @Override
    public void onError(WeiboDialogError e) {
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(activity.getActivity(), "Auth error : " + e.getMessage(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(activity.getActivity(), "Auth exception : " + e.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}

/*
 * Exchanges the authorization values for an access token off the main thread. Back on the main
 * thread it dismisses the progress dialog, hides the panel, parses the token JSON and, if the
 * session is valid, saves the token and follows the app account. A null result or an invalid token
 * stops after the dialog and panel are hidden, with no message.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper.WeiboTokenKeeper;
import com.ralletra.spokentraining.model.PersonInfo;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 获取微博授权令牌的异步请求任务。
 */
class LoginTokenTask extends AsyncTask<String, Integer, String> {

    /** 所属Activity */
    final SlidingMenuActivity activity;

    LoginTokenTask(SlidingMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // Needs at least four strings; fewer throws ArrayIndexOutOfBoundsException on the
        // background thread.
        return this.activity.weiboApi.requestAccessToken(params[0], params[1], params[2],
                params[3]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        ProgressDialogUtil.dismissProgress();
        this.activity.setPanelVisible(false);
        if (result != null) {
            PersonInfo info = JsonParser.parseToken(result);
            Oauth2AccessToken token = new Oauth2AccessToken(info.accessToken, info.expiresIn);
            if (token.isSessionValid()) {
                WeiboTokenKeeper.saveToken(SlidingMenuActivity.instance, token);
                this.activity.followAppAccount();
            }
        }
    }
}

/*
 * Exchanges authorization values for a Weibo access token in the background. On the main thread it
 * then hides progress and parses the JSON; when the token's session is valid, it saves the token
 * and calls shareToWeibo again. A null result or an invalid session stops after hiding progress,
 * with no message shown.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper.WeiboTokenKeeper;
import com.ralletra.spokentraining.model.PersonInfo;
import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 获取微博授权令牌后进行分享的异步请求任务。
 */
class ShareTokenTask extends AsyncTask<String, Integer, String> {

    /** 所属Activity */
    final ShareActivity activity;

    ShareTokenTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // Expects four parameters, passed in order to requestAccessToken.
        return activity.shareHelper.requestAccessToken(params[0], params[1], params[2], params[3]);
    }

    @Override
    protected void onPostExecute(String result) {
        activity.hideProgress();
        super.onPostExecute(result);
        if (result != null) {
            PersonInfo info = JsonParser.parseToken(result);
            Oauth2AccessToken token = new Oauth2AccessToken(info.accessToken, info.expiresIn);
            if (token.isSessionValid()) {
                WeiboTokenKeeper.saveToken(ShareActivity.getInstance(), token);
                activity.shareToWeibo();
            }
        }
    }
}

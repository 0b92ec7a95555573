/*
 * Calls addFriend with four parameters in the background. Back on the main thread, it shows the
 * login-success toast for a non-null result and the login-failure toast for null.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

/**
 * 关注应用微博账号的异步请求任务。
 */
class WeiboFollowTask extends AsyncTask<String, Integer, String> {

    /** 所属Activity */
    final SlidingMenuActivity activity;

    WeiboFollowTask(SlidingMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // Expects four parameters, passed in order to addFriend.
        return activity.weiboApi.addFriend(params[0], params[1], params[2], params[3]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            // Only null counts as failure; any non-null string, whatever its content, shows
            // success.
            ProgressDialogUtil.showToast(SlidingMenuActivity.instance, R.string.login_success);
        } else {
            ProgressDialogUtil.showToast(SlidingMenuActivity.instance, R.string.login_failed);
        }
    }
}

/*
 * Uploads a status with the activity's share file on a background thread, using the first three
 * parameters. Back on the main thread it hides progress, shows success for a non-null result or
 * failure for null, and closes the share screen either way.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ralletra.spokentraining.R;

/**
 * 分享的异步请求任务。
 */
class ShareTask extends AsyncTask<String, Integer, String> {

    /** 所属Activity */
    final ShareActivity activity;

    ShareTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return activity.shareHelper.uploadStatus(params[0], params[1], params[2], activity.shareFile);
    }

    @Override
    protected void onPostExecute(String result) {

        activity.hideProgress();
        super.onPostExecute(result);
        if (result != null) {
            Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.share_fail, Toast.LENGTH_SHORT).show();
        }

        activity.finish();
    }
}

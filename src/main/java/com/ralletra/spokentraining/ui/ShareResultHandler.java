/*
 * Receives the share request's result as a message whose what is an HTTP status code and whose obj
 * is the response. The progress display is hidden first. A 200 or 201 with a body shows success
 * and closes the share screen, a 200 or 201 without one shows failure, and any other status is
 * only logged.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.DebugLog;

import org.apache.http.HttpStatus;

/**
 * 分享任务的消息通知Handler。
 */
class ShareResultHandler extends Handler {

    /** 所属Activity */
    final ShareActivity activity;

    ShareResultHandler(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Concatenating with an empty string logs a null obj as the text "null" instead of
        // throwing.
        DebugLog.info("CWT", msg.obj + "");

        activity.hideProgress();

        switch (msg.what) {
            case HttpStatus.SC_OK:
            case HttpStatus.SC_CREATED:
                if (msg.obj != null) {
                    Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.share_fail, Toast.LENGTH_SHORT).show();
                }

                break;

            // 失败
            default:
                DebugLog.error("CWT", "mRequestNewsHandler msg.what = " + msg.what);
                activity.hideProgress();
                break;
        }
    }
}

/*
 * The progress dialog closes on every reply. Codes 200 and 201 are parsed as a base response, and
 * any other code counts as a network error with a toast.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.model.BaseRecord;

import org.apache.http.HttpStatus;

/**
 * The answer to "add to favourites": marks the lesson as collected, the pref DeleteHandler clears.
 */
class CollectHandler extends Handler {
	final DailyNewFragment fragment;

	CollectHandler(final DailyNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ProgressDialogUtil.dismissProgress();
		switch (msg.what) {
		case HttpStatus.SC_OK:
		case HttpStatus.SC_CREATED:
			BaseRecord record = JsonParser.parseBaseResponse((String) msg.obj);
			if (record.success) {
				// The pref is keyed by the course id as text: course 42 sets "42" to true, and the
				// button is redrawn afterwards to show the new state.
				AppPrefs.getInstance(fragment.activity).putBoolean(String.valueOf(fragment.news.courseId), true);
				fragment.updateCollectButton();
			} else {
				// The server's own error message is shown as is.
				ProgressDialogUtil.showToast(fragment.activity, record.errorMessage);
			}
			break;
		default:
			DebugLog.error("DailyNewActivity", "mCollectHandler msg.what = " + msg.what);
			ProgressDialogUtil.showToast(fragment.activity, R.string.network_error);
			break;
		}
	}
}

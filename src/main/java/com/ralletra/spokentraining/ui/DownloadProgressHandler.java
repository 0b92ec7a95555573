package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

/**
 * Shows the progress of downloading a whole course (what=11111, arg1 = percent; 100 = done,
 * what=0 = failed) and closes the card at the end.
 */
class DownloadProgressHandler extends Handler {

	DownloadProgressHandler(DialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 11111) {
			activity.progressBar.setProgress(message.arg1);
			activity.progressText.setText(message.arg1 + "%");
			if (message.arg1 == 100) {
				ProgressDialogUtil.showToast(activity, R.string.already_load);
				activity.finish();
			}
		} else if (message.what == 0) {
			ProgressDialogUtil.showToast(activity, R.string.download_error);
			activity.finish();
		}
	}

	final DialogActivity activity;
}

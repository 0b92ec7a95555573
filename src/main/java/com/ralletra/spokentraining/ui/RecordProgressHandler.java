package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

/**
 * Shows a unit's download progress (what=11111, arg1 = percent); when the unit is loaded it offers
 * practice and the test, or reports the failure.
 */
class RecordProgressHandler extends Handler {

	RecordProgressHandler(DialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 11111) {
			activity.progressBar.setProgress(message.arg1);
			activity.progressText.setText(message.arg1 + "%");
		} else if ("ok".equals(message.getData().getString("initResult"))) {
			activity.progressBar.setVisibility(View.GONE);
			activity.progressText.setVisibility(View.GONE);
			if (activity.checkFilesExist()) {
				activity.statusLayout.setVisibility(View.VISIBLE);
			} else {
				ProgressDialogUtil.showToast(activity, R.string.download_error);
			}
		}
	}

	final DialogActivity activity;
}

package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper2.AudioUtil;

/**
 * The unit card's practice button: once the unit is loaded, loads its sounds; completeHandler
 * opens practice when the first one is ready, as the test screen's InitResultHandler does.
 */
class InitHandler extends Handler {

	InitHandler(DialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if ("ok".equals(message.getData().getString("initResult"))) {
			AudioUtil.uiHandler = activity.completeHandler;
			AudioUtil.loadSounds(activity.requestManager.getTasks());
		}
	}

	final DialogActivity activity;
}

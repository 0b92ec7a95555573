/*
 * Acts only when the bundle's initResult is "ok". AudioUtil's UI handler is pointed at the
 * activity's resultHandler before the sounds for taskList load, so load results reach that
 * handler.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper2.AudioUtil;

class InitResultHandler extends Handler {

	InitResultHandler(ActualTestActivity actualtestactivity) {
		activity = actualtestactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if ("ok".equals(message.getData().getString("initResult")))
		{
			AudioUtil.uiHandler = activity.resultHandler;
			AudioUtil.loadSounds(activity.taskList);
		}
	}

	final ActualTestActivity activity;
}

/*
 * Turns messages sent to the test screen's handler into activity calls. A what of 255 carries a
 * score string for onSentenceScored, and a what of 253 restarts recording and clears timeUp.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

class ActualTestMessageHandler extends Handler {

	ActualTestMessageHandler(ActualTestActivity actualtestactivity) {
		activity = actualtestactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 255)
			activity.onSentenceScored(Double.parseDouble((String) message.obj));
		else if (message.what != 254 && message.what == 253)
		{
			activity.startRecord();
			activity.timeUp = false;
		}
	}

	final ActualTestActivity activity;
}

/*
 * Reacts to the test screen's load result: on "ok" it opens TaskActivity with the topic, title and
 * loaded tasks, then closes the waiting dialog and the screen; any other result does nothing.
 */
package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ActualTestResultHandler extends Handler {

	ActualTestResultHandler(ActualTestActivity actualtestactivity) {
		activity = actualtestactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if ("ok".equals(message.getData().getString("initResult"))) {
			Intent intent = new Intent(activity, TaskActivity.class);
			// topicId is held as a string, so a non-numeric value throws here.
			intent.putExtra("topicId", Integer.parseInt(activity.topicId));
			intent.putExtra("title", activity.getIntent().getStringExtra("title"));
			intent.putExtra("tasks", activity.taskList);
			activity.startActivity(intent);
			activity.dismissWaitingDialog();
			activity.finish();
		}
	}

	final ActualTestActivity activity;
}

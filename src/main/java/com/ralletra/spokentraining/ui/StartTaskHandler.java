/*
 * Waits for a message whose data holds initResult "ok". It then opens TaskActivity with the
 * DialogActivity's parent id as topicId, its topic name as title and a copy of the request
 * manager's task list, and finishes the dialog; any other message is ignored.
 */
package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Opens the unit's sentence practice once its tasks are loaded.
 */
class StartTaskHandler extends Handler {

	StartTaskHandler(DialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if ("ok".equals(message.getData().getString("initResult"))) {
			Intent intent = new Intent(activity, TaskActivity.class);
			intent.putExtra("topicId", activity.parentId);
			intent.putExtra("title", activity.topicName);
			intent.putExtra("tasks", new ArrayList(activity.requestManager.getTasks()));
			activity.startActivity(intent);
			activity.finish();
		}
	}

	final DialogActivity activity;
}

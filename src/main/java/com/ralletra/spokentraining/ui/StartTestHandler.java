/*
 * Works like the practice path but opens ActualTestActivity, which also gets the unit's topicId as
 * cid. When no session key is stored, it broadcasts "tologin" instead, which SlidingMenuActivity's
 * receiver listens for, and finishes without opening the test.
 */
package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Opens the unit's spoken test once its tasks are loaded; without a login it asks for one.
 */
class StartTestHandler extends Handler {

	StartTestHandler(DialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if ("ok".equals(message.getData().getString("initResult"))) {
			if (activity.sessionHelper.getKey() == null) {
				activity.sendBroadcast(new Intent("tologin"));
				activity.finish();
				return;
			}
			Intent intent = new Intent(activity, ActualTestActivity.class);
			intent.putExtra("topicId", activity.parentId);
			intent.putExtra("cid", activity.topicId);
			intent.putExtra("title", activity.topicName);
			intent.putExtra("tasks", new ArrayList(activity.requestManager.getTasks()));
			activity.startActivity(intent);
			activity.finish();
		}
	}

	final DialogActivity activity;
}

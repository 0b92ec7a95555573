package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class StartTaskHandler2 extends Handler {

	StartTaskHandler2(ActualTestActivity actualtestactivity) {
		activity = actualtestactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if ("ok".equals(message.getData().getString("initResult"))) {
			Intent intent = new Intent(activity, TaskActivity.class);
			intent.putExtra("topicId", activity.topicId);
			intent.putExtra("title", activity.getIntent().getStringExtra("title"));
			intent.putExtra("tasks", activity.taskList);
			activity.startActivity(intent);
			activity.dismissWaitingDialog();
			activity.finish();
		}
	}

	final ActualTestActivity activity;
}

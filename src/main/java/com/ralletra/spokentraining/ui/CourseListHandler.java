/*
 * Refreshes CourseActivity's grid when signalled. Message 0 replaces topics with the request
 * manager's units and calls loadTopics, while any other value only closes the waiting dialog.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

class CourseListHandler extends Handler {
	final CourseActivity activity;

	CourseListHandler(final CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 0){
			activity.topics.clear();
			activity.topics.addAll(activity.requestManager.units);
			activity.loadTopics(activity.courseId);
		} else {
			activity.dismissWaitingDialog();
		}
		// This runs in both cases, so a failed load rebinds the existing topics.
		activity.courseAdapter.setItems(activity.topics);
		activity.courseGrid.setAdapter(activity.courseAdapter);
		activity.courseAdapter.notifyDataSetChanged();
	}
}

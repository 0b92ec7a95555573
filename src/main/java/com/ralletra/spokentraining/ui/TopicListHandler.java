/*
 * Receives DataInitializer's result on the UI thread. A what of 0 replaces topics with the
 * loader's topics and refreshes the adapter with the current passes. The progress dialog closes
 * for every message.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

class TopicListHandler extends Handler {

	TopicListHandler(TopicListFragment topiclistfragment) {
		fragment = topiclistfragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 0) {
			fragment.topics.clear();
			fragment.topics.addAll(fragment.topicLoader.topics);
			fragment.adapter.setScores(fragment.passes);
			fragment.adapter.notifyDataSetChanged();
		}
		ProgressDialogUtil.dismissProgress();
	}

	final TopicListFragment fragment;
}

/*
 * Tap handler for the second tip image. It stores TopicActivity as false so the tips stay hidden
 * on later visits, and hides both tip images now.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

import com.ralletra.spokentraining.helper.AppPrefs;

class TopicTipOkListener implements android.view.View.OnClickListener {

	TopicTipOkListener(TopicListFragment topiclistfragment) {
		fragment = topiclistfragment;
	}

	@Override
	public void onClick(View v) {
		AppPrefs.getInstance(fragment.activity).putBoolean("TopicActivity", false);
		fragment.tipImageOne.setVisibility(View.GONE);
		fragment.tipImageTwo.setVisibility(View.GONE);
	}

	final TopicListFragment fragment;
}

/*
 * Opens CourseActivity for the tapped topic. It passes the lesson's count as cid, its summary as
 * all_video_url and its image path as title, and it does nothing while topics is null.
 */
package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralletra.spokentraining.model.BaseLesson;

class TopicItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	TopicItemClickListener(TopicListFragment topiclistfragment) {
		fragment = topiclistfragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (fragment.topics != null) {
			// The position indexes topics directly, so topics must stay in step with the adapter's
			// rows.
			BaseLesson baseLesson = (BaseLesson) fragment.topics.get(position);
			Intent intent = new Intent(fragment.activity, CourseActivity.class);
			intent.putExtra("cid", baseLesson.count);
			intent.putExtra("all_video_url", baseLesson.summary);
			intent.putExtra("title", baseLesson.getImagePath());
			fragment.startActivity(intent);
		}
	}

	final TopicListFragment fragment;
}

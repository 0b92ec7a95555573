/*
 * ArrayAdapter that shows each Attachment item as a title line and a translation line in
 * layout_viewpager_item.
 */
package com.ralletra.spokentraining.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.model.Attachment;

class TaskItemAdapter extends ArrayAdapter {

	public TaskItemAdapter(TaskActivity activity, Context pContext,
			int pResourceId) {
		super(pContext, pResourceId);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row and inflates one only when convertView is null. Both text views
		// are set on every call, so a reused row never keeps text from its old item.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.layout_viewpager_item, null);
		}
		((TextView) convertView.findViewById(R.id.text_item_title))
				.setText(((Attachment) getItem(position)).getText());
		((TextView) convertView.findViewById(R.id.text_item_translation))
				.setText(((Attachment) getItem(position)).getTranslation());
		return convertView;
	}

	final TaskActivity activity;
}

/*
 * Handles clicks in DailyNewFragment by view id. Either tip image hides both tips and stores in
 * preferences that they were seen, and the news card opens the detail screen. The collect button
 * posts the current course id with the session key and sends the reply to the fragment's
 * collectHandler.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

import java.util.HashMap;

class DailyNewClickListener implements View.OnClickListener {
	final DailyNewFragment fragment;

	DailyNewClickListener(final DailyNewFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tipImage1:
		case R.id.tipImage2:
			AppPrefs.getInstance(fragment.activity).putBoolean("frist_dailynew", false);
			fragment.tipImage1.setVisibility(View.GONE);
			fragment.tipImage2.setVisibility(View.GONE);
			break;
		case R.id.newsCardLayout:
			fragment.openNewsDetail();
			break;
		case R.id.collectButton:
			// The please_login toast also covers the case where no news has loaded yet, because
			// news is checked together with the session.
			if (fragment.sessionManager == null || fragment.sessionManager.getKey() == null
					|| fragment.news == null) {
				ProgressDialogUtil.showToast(fragment.activity, R.string.please_login);
				return;
			}
			ProgressDialogUtil.showProgress(fragment.activity, R.string.dialog_loading);

			HashMap params = new HashMap();
			params.put("session_key", fragment.sessionManager.getKey());
			params.put("cid", String.valueOf(fragment.news.courseId));
			NetUtil.post("http://api.lessons.example/collection/add.do", params, fragment.collectHandler);
			break;
		}
	}
}

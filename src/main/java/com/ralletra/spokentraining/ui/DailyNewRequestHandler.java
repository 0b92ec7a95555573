/*
 * Turns the catalog reply for DailyNewFragment into its news field and draws it. On HTTP 200 or
 * 201 with a body, JsonParser.parseCatalog fills news, and showNews updates the title, date, image
 * and buttons. Other statuses are logged. The progress dialog is dismissed after drawing or after
 * logging.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DateFormatter;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.util.AppSettings;

import org.apache.http.HttpStatus;

class DailyNewRequestHandler extends Handler {
	final DailyNewFragment fragment;

	DailyNewRequestHandler(final DailyNewFragment fragment) {
		this.fragment = fragment;

	}

	/**
	 * A null parse result shows the load_news_failed toast and disables the buttons. Otherwise the
	 * collect button state is set first, the remaining views are filled, and the buttons are
	 * re-enabled.
	 */
	private void showNews() {
		if (fragment.news != null) {
			fragment.updateCollectButton();
			fragment.newsTitleText.setText(fragment.news.name);
			fragment.timeText.setText(DateFormatter.formatDate(fragment.news.createdAt));
			fragment.timeText.setVisibility(View.VISIBLE);
			// The image is loaded at 260 scaled for the screen in both width and height.
			CacheImageLoader.getInstance().display(fragment.news.url, fragment.newsImage, AppSettings.scaleForScreen(260), AppSettings.scaleForScreen(260), 0, 0);
			fragment.setButtonsClickable(true);
		} else {
			ProgressDialogUtil.showToast(fragment.activity, R.string.load_news_failed);
			fragment.setButtonsClickable(false);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case HttpStatus.SC_OK:
		case HttpStatus.SC_CREATED:
			if (msg.obj != null) {
				fragment.news = JsonParser.parseCatalog((String) msg.obj);
				showNews();
				ProgressDialogUtil.dismissProgress();
			}
			break;
		default:
			DebugLog.error("DailyNewActivity", "mRequestNewsHandler msg.what = "
					+ msg.what);
			ProgressDialogUtil.dismissProgress();
			break;
		}
	}
}

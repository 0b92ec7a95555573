/*
 * Routes the coin exchange screen's three clicks: the exchange link opens in a browser, the gold
 * button exchanges only for a logged-in user, and tapping the tip hides it for good.
 */
package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

class ClickListener implements View.OnClickListener {
	final CoinsToCourseActivity activity;

	ClickListener(final CoinsToCourseActivity activity) {
		this.activity = activity;

	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.exchange_coins:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.lessons.example?r=9"));
			activity.startActivity(intent);
			break;
		case R.id.btn_exchange_gold:
			// A stored key marks a logged-in user; without one only a login toast appears.
			if (UserInfoPrefs.getInstance(activity.activity).getKey() != null) {
				activity.exchangeGold();
			} else {
				ProgressDialogUtil.showToast(activity.activity, R.string.please_login);
			}
			break;
		case R.id.layout_exchange:
			activity.tipLayout.setVisibility(View.GONE);
			// Storing false under this key records that the tip was dismissed.
			AppPrefs.getInstance(activity.activity).putBoolean("frist_change", false);
			break;

		default:
			break;
		}
	}
}

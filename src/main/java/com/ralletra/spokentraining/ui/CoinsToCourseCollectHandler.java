/*
 * Handles the reply to a request made for CoinsToCourseActivity. On HTTP 200 or 201 it shows and
 * stores the total gold parsed from the JSON body, and any other status is only logged.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

import org.apache.http.HttpStatus;

class CoinsToCourseCollectHandler extends Handler {
	final CoinsToCourseActivity activity;

	CoinsToCourseCollectHandler(final CoinsToCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ProgressDialogUtil.dismissProgress();
		switch (msg.what) {
		case HttpStatus.SC_OK:
		case HttpStatus.SC_CREATED:
			try {
				activity.balanceText.setText(JsonParser.parseTotalGold((String) msg.obj));
				// The same string is parsed again for the int field. If it is not a number, the
				// text is already set but gold keeps its old value, and the exception is only
				// printed.
				activity.gold = Integer.parseInt(JsonParser.parseTotalGold((String) msg.obj));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			DebugLog.error("CoinsToCourseActivity",
					"mAddCollectHandler msg.what = " + msg.what);
			ProgressDialogUtil.dismissProgress();
			break;
		}
	}
}

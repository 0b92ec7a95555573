/*
 * Refills the gold ranking list from a refresh reply. It replaces goldData with records parsed as
 * type 3 on status 200 or 201, then closes the progress dialog and the refresh indicator whatever
 * the status.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

import org.apache.http.HttpStatus;

class GoldRankHandler extends Handler{
	final RankFragment fragment;
	GoldRankHandler(RankFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what){
		case HttpStatus.SC_OK:
		case HttpStatus.SC_CREATED:
			if (msg.obj != null){
				// The list is cleared and refilled so the adapter bound to this instance sees the
				// change.
				fragment.goldData.clear();
				fragment.goldData.addAll(JsonParser.parseRankList((String) msg.obj, 3));
				fragment.goldAdapter.notifyDataSetChanged();
			}
			break;
		default:
			DebugLog.error("CWT", "mGoldHandler msg.what = " + msg.what);
			ProgressDialogUtil.dismissProgress();
		}
		// Closes the progress dialog on success too; the error branch has already called it once.
		ProgressDialogUtil.dismissProgress();
		fragment.goldList.onRefreshComplete();
		
	}

}

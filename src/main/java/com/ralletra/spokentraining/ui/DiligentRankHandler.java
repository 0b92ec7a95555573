/*
 * Refills the diligent ranking list from a refresh reply. A 200 or 201 with a body replaces
 * diligentData with records parsed as type 2, which is the same index its RankAdapter uses. Other
 * statuses are only logged.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;

import org.apache.http.HttpStatus;

class DiligentRankHandler extends Handler{
	final RankFragment fragment;
	DiligentRankHandler(RankFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what){
		case HttpStatus.SC_OK:
		case HttpStatus.SC_CREATED:
			if (msg.obj != null){
				// The adapter is bound to this list instance, so it is cleared and refilled rather
				// than replaced.
				fragment.diligentData.clear();
				fragment.diligentData.addAll(JsonParser.parseRankList((String) msg.obj, 2));
				fragment.diligentAdapter.notifyDataSetChanged();
			}
			break;
		default:
			DebugLog.error("CWT", "mDiligentHandler msg.what = " + msg.what);
		}
		// Runs after every status so the pull-to-refresh indicator always stops.
		fragment.diligentList.onRefreshComplete();
		
	}

}

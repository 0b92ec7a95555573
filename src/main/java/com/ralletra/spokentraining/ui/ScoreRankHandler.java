package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;

import org.apache.http.HttpStatus;

/**
 * Handles a pull-to-refresh of the score list and replaces its contents.
 */
class ScoreRankHandler extends Handler{
	final RankFragment fragment;
	ScoreRankHandler(RankFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what){
		case HttpStatus.SC_OK:
		case HttpStatus.SC_CREATED:
			if (msg.obj != null){
				// The list is cleared and refilled only when a body arrives, so an empty success
				// keeps the old rows.
				fragment.scoreData.clear();
				fragment.scoreData.addAll(JsonParser.parseRankList((String) msg.obj, 0));
				fragment.scoreAdapter.notifyDataSetChanged();
			}
			break;
		default:
			DebugLog.error("CWT", "mScoreHandler msg.what = " + msg.what);
		}
		// This runs on every outcome so the refresh indicator always stops.
		fragment.scoreList.onRefreshComplete();
		
	}

}

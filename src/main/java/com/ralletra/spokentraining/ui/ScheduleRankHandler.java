package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;

import org.apache.http.HttpStatus;

/**
 * Handles a pull-to-refresh of the schedule list; category 1 matches adapter type 1.
 */
class ScheduleRankHandler extends Handler{
	final RankFragment fragment;
	ScheduleRankHandler(RankFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what){
		case HttpStatus.SC_OK:
		case HttpStatus.SC_CREATED:
			if (msg.obj != null){
				// The list is replaced only when a body arrives; an error or an empty body keeps
				// the old rows.
				fragment.scheduleData.clear();
				fragment.scheduleData.addAll(JsonParser.parseRankList((String) msg.obj, 1));
				fragment.scheduleAdapter.notifyDataSetChanged();
			}
			break;
		default:
			DebugLog.error("CWT", "mScheduleHandler msg.what = " + msg.what);
		}
		// This runs on every outcome so the pull-to-refresh spinner never stays visible.
		fragment.scheduleList.onRefreshComplete();
		
	}

}

/*
 * Takes the combined ranking reply and fills all four RankFragment lists in one pass. On 200 or
 * 201 the body is parsed into a SpeechLists object, and its score, pass, login and gold lists
 * replace scoreData, scheduleData, diligentData and goldData, each followed by a notify on its
 * adapter. Any other status shows a network-unavailable toast. The progress dialog is dismissed on
 * every path.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.model.SpeechLists;

import org.apache.http.HttpStatus;

class RankAllHandler extends Handler{
	final RankFragment fragment;
	RankAllHandler(RankFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch (msg.what){
		case HttpStatus.SC_OK:
		case HttpStatus.SC_CREATED:
			// The pass ranks go to the schedule list and the login ranks to the diligent list,
			// matching the per-list refresh listeners.
			SpeechLists ranks = JsonParser.parseRankResult((String) msg.obj);
			// Cleared first, so a reload on a new view shows every entry once.
			fragment.scoreData.clear();
			fragment.scoreData.addAll(ranks.scoreRanks);
			fragment.scoreAdapter.notifyDataSetChanged();
			fragment.scheduleData.clear();
			fragment.scheduleData.addAll(ranks.passRanks);
			fragment.scheduleAdapter.notifyDataSetChanged();
			fragment.diligentData.clear();
			fragment.diligentData.addAll(ranks.loginRanks);
			fragment.diligentAdapter.notifyDataSetChanged();
			fragment.goldData.clear();
			fragment.goldData.addAll(ranks.goldRanks);
			fragment.goldAdapter.notifyDataSetChanged();
			break;
		default:
			DebugLog.error("CWT", "mScoreHandler msg.what = " + msg.what);
			ProgressDialogUtil.dismissProgress();
			// A failed combined load shows this toast and leaves the lists as they were.
			ProgressDialogUtil.showToast(fragment.activity, R.string.network_unavailable);
		}
		// On the error path this dismisses the dialog a second time.
		ProgressDialogUtil.dismissProgress();
		
	}

}

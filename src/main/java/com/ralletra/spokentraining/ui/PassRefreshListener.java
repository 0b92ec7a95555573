/*
 * Pull-to-refresh action for the schedule list: it posts the pass URL with requestParams, and
 * scheduleHandler takes the reply.
 */
package com.ralletra.spokentraining.ui;

import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.view.Callback;

class PassRefreshListener implements Callback {
	final RankFragment fragment;
	PassRefreshListener(RankFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onAction() {
    	NetUtil.post(fragment.passUrl, fragment.requestParams, fragment.scheduleHandler);				
	}
}

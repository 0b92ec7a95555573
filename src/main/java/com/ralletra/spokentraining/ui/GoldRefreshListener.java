/*
 * Pull-to-refresh action for the gold list: it posts the gold URL with the fragment's
 * requestParams and sends the reply to goldHandler.
 */
package com.ralletra.spokentraining.ui;

import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.view.Callback;

class GoldRefreshListener implements Callback {
	final RankFragment fragment;
	GoldRefreshListener(RankFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onAction() {
    	NetUtil.post(fragment.goldUrl, fragment.requestParams, fragment.goldHandler);				
	}
}

package com.ralletra.spokentraining.ui;

import com.ralletra.spokentraining.helper2.HttpUtil2;
import com.ralletra.spokentraining.view.Callback;

/**
 * A pull on the gold list posts the shared paging params to the gold endpoint.
 */
class GoldRefreshListener implements Callback {
	final RankFragment fragment;
	GoldRefreshListener(RankFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onAction() {
    	HttpUtil2.post(fragment.goldUrl, fragment.requestParams, fragment.goldHandler);				
	}
}

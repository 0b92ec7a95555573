package com.ralletra.spokentraining.ui;

import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.view.Callback;

/**
 * A pull on the score list posts the shared paging params to the score endpoint.
 */
class ScoreRefreshListener implements Callback{
	final RankFragment fragment;
	ScoreRefreshListener(RankFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onAction() {
    	NetUtil.post(fragment.scoreUrl, fragment.requestParams, fragment.scoreHandler);			
	}

}

/*
 * Pull-to-refresh action for the diligent list: it posts the login URL with requestParams, and
 * diligentHandler takes the reply.
 */
package com.ralletra.spokentraining.ui;

import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.view.Callback;

class LoginRefreshListener implements Callback {
	final RankFragment fragment;
	LoginRefreshListener(RankFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onAction() {
    	NetUtil.post(fragment.loginUrl, fragment.requestParams, fragment.diligentHandler);				
	}
}

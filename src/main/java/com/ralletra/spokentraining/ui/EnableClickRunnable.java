/*
 * Makes LoginActivity's Weibo login button clickable again whenever this runnable runs.
 */
package com.ralletra.spokentraining.ui;

class EnableClickRunnable implements Runnable{

	final LoginActivity activity;
	
	EnableClickRunnable(LoginActivity a){
		activity = a;
	}
	
	@Override
	public void run(){
		activity.weiboLoginButton.setClickable(true);
	}
}

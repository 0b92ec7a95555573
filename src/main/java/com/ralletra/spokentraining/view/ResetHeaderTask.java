/*
 * Runnable that calls onRefreshComplete on the list only while its state field equals 2.
 */
package com.ralletra.spokentraining.view;

class ResetHeaderTask implements Runnable {
	final SuperListView listView;
	
	
	ResetHeaderTask(SuperListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
	    if (listView.state == 2) {
			listView.onRefreshComplete();
		}
	}
}

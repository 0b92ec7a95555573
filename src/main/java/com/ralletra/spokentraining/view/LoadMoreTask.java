/*
 * Runnable that calls onLoadMoreComplete on the list, but only while its loadingMore flag is still
 * set.
 */
package com.ralletra.spokentraining.view;

class LoadMoreTask implements Runnable {
	final SuperListView listView;

	LoadMoreTask(SuperListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
	    if (listView.loadingMore) {
	    	listView.onLoadMoreComplete();
		}
	}
}

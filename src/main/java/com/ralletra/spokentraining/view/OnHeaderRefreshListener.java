/*
 * One-method listener that receives the PullToRefreshView instance in onHeaderRefresh.
 */
package com.ralletra.spokentraining.view;

public interface OnHeaderRefreshListener {
	public void onHeaderRefresh(PullToRefreshView view);
}

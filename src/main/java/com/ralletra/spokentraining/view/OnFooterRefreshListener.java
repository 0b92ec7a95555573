/*
 * One-method listener that receives the PullToRefreshView instance in onFooterRefresh.
 */
package com.ralletra.spokentraining.view;

public interface OnFooterRefreshListener {
	public void onFooterRefresh(PullToRefreshView view);
}

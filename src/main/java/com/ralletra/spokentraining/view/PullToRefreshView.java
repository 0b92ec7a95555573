/*
 * Wraps its single inflated list, adds a hidden header above it and a hidden footer below it, and
 * turns vertical drags into refresh requests. onInterceptTouchEvent takes a drag of more than 10
 * pixels as a pull at the top or at the end, and onTouchEvent then follows it. Releasing beyond 60
 * dp calls the header or footer listener. The refreshing flag blocks new pulls until the owner
 * calls onHeaderComplete or onFooterComplete. hideFooter stops footer pulls until the next header
 * refresh.
 */
package com.ralletra.spokentraining.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.DateFormatter;

/**
 * Wraps a GridView or ListView: pulled down at its top it refreshes (header), pulled up at its
 * end it loads more (footer), until hideFooter() says there is no more.
 */
public class PullToRefreshView extends LinearLayout {
	private View headerView;
	private ProgressBar headerProgress;
	private TextView headerTitle;
	private TextView headerStatus;
	private View footerView;
	private AdapterView<?> adapterView;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	/**
	 * This is set by hideFooter and cleared by each header refresh, so a freshly reloaded list can
	 * load more again.
	 */
	private boolean footerHidden;
	/**
	 * This is true from a release that fires a listener until the matching complete call, and
	 * while it is set, drags stay with the list.
	 */
	private boolean refreshing;
	private float downY;
	/** 1 pulling the header, -1 pulling the footer, 0 neither. */
	private int pull;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child from XML must be the AdapterView, and it is captured before the header is
		// inserted at index 0.
		adapterView = (AdapterView<?>) getChildAt(0);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		headerView = inflater.inflate(R.layout.supervisedmode_run_pullrefresh_header, this, false);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pullrefresh_header_progress);
		headerTitle = (TextView) headerView.findViewById(R.id.pullrefresh_header_title);
		headerStatus = (TextView) headerView.findViewById(R.id.pullrefresh_header_status);
		headerView.setVisibility(GONE);
		addView(headerView, 0);
		footerView = inflater.inflate(R.layout.supervisedmode_run_pullrefresh_footer, this, false);
		footerView.setVisibility(GONE);
		addView(footerView);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		headerListener = l;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener l) {
		footerListener = l;
	}

	private boolean atTop() {
		// An empty list counts as at the top. Otherwise the first item must be row 0 and its top
		// must not be scrolled above the list's top padding.
		return adapterView.getChildCount() == 0 || adapterView.getFirstVisiblePosition() == 0
				&& adapterView.getChildAt(0).getTop() >= adapterView.getPaddingTop();
	}

	private boolean atEnd() {
		int count = adapterView.getChildCount();
		// An empty list also counts as at the end, so it allows both pulls.
		return count == 0 || adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
				&& adapterView.getChildAt(count - 1).getBottom() <= adapterView.getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pull = 0;
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = ev.getY() - downY;
			// A drag from y=100 to y=115 (dy=15) at the top sets a header pull. pull keeps its
			// value until the release or the next touch-down.
			if (dy > 10 && atTop() && headerListener != null) {
				pull = 1;
			} else if (dy < -10 && atEnd() && !footerHidden && footerListener != null) {
				pull = -1;
			}
		}
		// Returning true takes the gesture away from the list, so later events go to onTouchEvent.
		return pull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		// On a screen with density 2.0 the release threshold is 120 pixels.
		boolean far = Math.abs(dy) > 60 * getResources().getDisplayMetrics().density;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (pull == 1) {
					headerView.setVisibility(VISIBLE);
					headerTitle.setText(far ? R.string.pullrefresh_header_release : R.string.pullrefresh_header_pull);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A release short of the threshold, or a gesture that never became a pull, just
				// hides the header again.
				if (pull == 1 && far) {
					refreshing = true;
					footerHidden = false;
					headerProgress.setVisibility(VISIBLE);
					headerTitle.setText(R.string.pullrefresh_header_refresh);
					headerListener.onHeaderRefresh(this);
				} else if (pull == -1 && far) {
					refreshing = true;
					footerView.setVisibility(VISIBLE);
					footerListener.onFooterRefresh(this);
				} else {
					headerView.setVisibility(GONE);
				}
				pull = 0;
				return true;
			default:
				return true;
		}
	}

	public void onHeaderComplete() {
		refreshing = false;
		headerProgress.setVisibility(GONE);
		headerTitle.setText(R.string.pullrefresh_header_normal);
		headerStatus.setText(getContext().getString(R.string.pullrefresh_header_gotfromserver) + DateFormatter.nowString());
		headerView.setVisibility(GONE);
	}

	public void onFooterComplete() {
		refreshing = false;
		footerView.setVisibility(GONE);
	}

	public void hideFooter() {
		footerHidden = true;
		footerView.setVisibility(GONE);
	}
}

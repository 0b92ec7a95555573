/*
 * Extends ListView with a pull-down refresh header and a load-more footer. The header is measured
 * once and hidden above the list by a negative top padding equal to its height. onTouchEvent turns
 * a drag at the top of the list into header states and padding, and updateHeader redraws the
 * header for each state. Releasing past the trigger calls the refresh Callback, while resting at
 * the bottom adds the footer and calls the CompleteListener. Each action posts a ten-second
 * timeout task that its completion method removes.
 */
package com.ralletra.spokentraining.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.DateFormatter;

public class SuperListView extends ListView implements AbsListView.OnScrollListener {
	
	private Context context;

	private LayoutInflater inflater;
	
	private LinearLayout headerView;
	private ImageView headerArrow;
	private ProgressBar headerProgress;
	private TextView headerTitle;
	private TextView headerStatus;
	
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	
	private Callback refreshListener;
	
	public RelativeLayout footerView;
	public ProgressBar footerProgress;
	public TextView footerText;
	
	/**
	 * Natural header height from measureView; the hidden header uses a top padding of minus this
	 * value.
	 */
	private int headerHeight;
	private int startY;
	private boolean pulling;
	private boolean flipped;   // flag for arrow animation, shows animation after passing trigger height
	private boolean refreshEnabled;
	
	private CompleteListener loadMoreListener;
	
	private int firstVisibleItem;
	/**
	 * One past the last visible position, so it equals the adapter count once the bottom of the
	 * list is on screen.
	 */
	public  int lastVisibleIndex;
	boolean loadingMore;
	private boolean loadMoreDisabled = false;
	
	private Handler handler;
	
	private Runnable refreshTimeoutTask = new ResetHeaderTask(this);
	private Runnable loadMoreTimeoutTask = new LoadMoreTask(this);
	
	public boolean enabled = false;
	
	/**
	 * Header state: 0 release to refresh, 1 pulling below the trigger, 2 refreshing, 3 normal.
	 * onTouchEvent ignores moves and releases in states 2 and 4.
	 */
	int state;
	
	public SuperListView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
	
	public SuperListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}
	
	private void initView(Context context) {
		
		handler = new Handler();
		
		this.setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.supervisedmode_run_pullrefresh_header, null);
		headerArrow = (ImageView) headerView.findViewById(R.id.pullrefresh_header_arrow);
		headerArrow.setMinimumWidth(70);
		headerArrow.setMinimumHeight(50);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pullrefresh_header_progress);
		headerTitle = (TextView) headerView.findViewById(R.id.pullrefresh_header_title);
		headerStatus = (TextView) headerView.findViewById(R.id.pullrefresh_header_status);
		measureView(headerView);
		
		// by default, the header is hidden
		// to show it, increase padding
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, headerHeight * -1, 0, 0);
		headerView.invalidate();
		addHeaderView(headerView, null, false);
		
		setOnScrollListener(this);
		
		// flip up animation
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		
		// flip down animation goes the reverse direction, slightly faster
		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		
		// initial state
		state = 3;
		refreshEnabled = false;
		loadingMore = false;
		
		// footer is inflated now and added when loading more
		footerView = (RelativeLayout) inflater.inflate(R.layout.supervisedmode_run_pullrefresh_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.pullrefresh_footer_title);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pullrefresh_footer_progress);
		
	}
	
	/*
         * pass a Callback here to have a refresh listener
         * (a null listener disables pull to refresh)
         */
	public void setOnRefreshListener(Callback l) {
		refreshListener = l;
		if(refreshListener != null) {
			refreshEnabled = true;
		} else {
			refreshEnabled = false;
		}
	}
	
	/**
	 * Measures the detached header with no parent size limit and, unless a fixed height is set, an
	 * unspecified height, so getMeasuredHeight reports the content's natural height before any
	 * layout pass.
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		int childMeasuredWidth = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childMeasuredHeight;
		
		if (p.height > 0) {
			childMeasuredHeight = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childMeasuredHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		
		view.measure(childMeasuredWidth, childMeasuredHeight);
	}
	
	private void updateHeader() {
		
		switch(state) {
		case 0: // ready to refresh
			headerArrow.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			headerTitle.setVisibility(View.VISIBLE);
			headerStatus.setVisibility(View.VISIBLE);
			
			headerArrow.clearAnimation();
			headerArrow.startAnimation(flipUpAnimation);
			
			headerTitle.setText(R.string.pullrefresh_header_release);
			break;
		case 1: // pulling, not releasable
			headerProgress.setVisibility(View.GONE);
			headerTitle.setVisibility(View.VISIBLE);
			headerStatus.setVisibility(View.VISIBLE);
			
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.VISIBLE);
			// The arrow is flipped back down only when it was turned up by reaching state 0; an
			// ordinary pull leaves the arrow as it is.
			if(flipped) {
				flipped = false;
				headerArrow.clearAnimation();
				headerArrow.startAnimation(flipDownAnimation);
				headerTitle.setText(R.string.pullrefresh_header_pull);
				
			} else {
				headerTitle.setText(R.string.pullrefresh_header_pull);
			}
			break;
		case 2:	// refreshing
			headerView.setPadding(0, 0, 0, 0);
			headerProgress.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.GONE);
			
			headerTitle.setText(R.string.pullrefresh_header_refresh);
			headerStatus.setVisibility(View.VISIBLE);
			break;
		case 3: // normal state
			headerView.setPadding(0, headerHeight * -1, 0, 0);
			
			headerProgress.setVisibility(View.GONE);
			
			headerArrow.clearAnimation();
			headerArrow.setImageResource(R.drawable.pullrefresh_arrow);
			
			headerTitle.setText(R.string.pullrefresh_header_normal);
			headerStatus.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	private void startRefresh() {
		if(refreshListener != null)
			refreshListener.onAction();
		enableLoadMore();
		// If onRefreshComplete is not called within ten seconds, refreshTimeoutTask runs;
		// onRefreshComplete removes it.
		handler.postDelayed(refreshTimeoutTask, 10000L);
	}
	
	private void startLoadMore() {
		// The footer is attached only when no footer view exists, so repeated load attempts never
		// add it twice.
		if(getFooterViewsCount() == 0)
			addFooterView(footerView);
		// loadingMore stays true until onLoadMoreComplete, so further idle scrolls at the bottom
		// do not call the listener again.
		if(loadMoreListener != null && !loadingMore) {
			loadingMore = true;
			loadMoreListener.onComplete();
			handler.postDelayed(loadMoreTimeoutTask, 10000L);
		}
	}
	
	public void onRefreshComplete() {
		state = 3;
		headerStatus.setText(context.getString(R.string.pullrefresh_header_gotfromserver) + DateFormatter.nowString());
		updateHeader();
		handler.removeCallbacks(refreshTimeoutTask);
	}
	
	public void onLoadMoreComplete() {
		loadingMore = false;
		handler.removeCallbacks(loadMoreTimeoutTask);
		
		removeFooterView(footerView);
	}
	
	public void disableLoadMore() {
		loadMoreDisabled = true;
		removeFooterView(footerView);
	}
	
	public void enableLoadMore() {
		loadMoreDisabled = false;
		// Adding the footer and then calling onLoadMoreComplete leaves the list without a footer,
		// but it clears loadingMore and any pending load-more timeout.
		if(getFooterViewsCount() == 0) {
			addFooterView(footerView);
			onLoadMoreComplete();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Example: a first position of 5 with 10 visible gives 15, which matches an adapter count
		// of 15 when the last row is showing.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The counted adapter includes header and footer views, so the first test requires at
		// least one data row. Loading also needs the bottom to be reached, no load running, the
		// scroll at rest and load more enabled.
		if(getAdapter() != null && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount() && !loadingMore && lastVisibleIndex == getAdapter().getCount())
			if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && !this.loadMoreDisabled)
				startLoadMore();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if(refreshEnabled) {
			
			switch (ev.getAction()) {
			
			case MotionEvent.ACTION_DOWN:
				// A pull may begin only when the list is scrolled to its top row.
				if(firstVisibleItem == 0) {
					if(!pulling) {
						pulling = true;
						startY = (int) ev.getY();
					}
				}
				break;
				
			case MotionEvent.ACTION_UP:
				
				// Releasing below the trigger (state 1) snaps the header back to hidden. Releasing
				// past it (state 0) switches to refreshing and calls the listener.
				if(state != 2 && state != 4) {
					if(state == 1) {
						state = 3;
						updateHeader();
					}
					if(state == 0) {
						state = 2;
						updateHeader();
						startRefresh();
					}
				}
				
				pulling = false;
				flipped = false;
				break;
				
			case MotionEvent.ACTION_MOVE:
				
				int curY = (int) ev.getY();
				
				// Starts the pull on a move at the top when the ACTION_DOWN happened while the
				// list was scrolled away from its top.
				if(!pulling && firstVisibleItem == 0) {
					pulling = true;
					startY = curY;
				}
				
				// the header follows the finger at a third of the pulled distance
				if(state != 2 && pulling && state != 4) {
					if(state == 0) {
						setSelection(0);
						// With headerHeight 60, a distance of 150 gives 50, which is below 60, so
						// state 0 falls back to 1. A distance of zero or less hides the header.
						if((curY - startY) / 3 < headerHeight && (curY - startY) > 0) {
							state = 1;
							updateHeader();
						} else if(curY - startY <= 0) {
							state = 3;
							updateHeader();
						}
					}
					if(state == 1) {
						setSelection(0);
						// Trigger point: the finger must travel three header heights, for example
						// 180 pixels for a 60-pixel header. flipped marks that the arrow was
						// turned up.
						if((curY - startY) / 3 >= headerHeight) {
							state = 0;
							flipped = true;
							updateHeader();
						} else if(curY - startY <= 0) {
							state = 3;
							updateHeader();
						}
					}
					if(state == 3 && curY - startY > 0) {
						state = 1;
						updateHeader();
					}
					if(state == 1) {
						// Padding grows from minus headerHeight toward zero. With headerHeight 60
						// and a distance of 90 it is -30, showing half the header.
						headerView.setPadding(0, headerHeight * -1 + (curY - startY) / 3, 0, 0);	
					}
					if(state == 0) {
						// Past the trigger the padding turns positive. For example, a distance of
						// 240 gives 80 - 60 = 20 pixels of space above the header.
						headerView.setPadding(0, (curY - startY) / 3 - headerHeight, 0, 0);
					}
				}
				
				break;
			}
			
		}
		
		return super.onTouchEvent(ev);
		
	}
	
	/**
	 * Overloads rather than overrides ListView.setAdapter(ListAdapter), so only calls whose
	 * argument type is BaseAdapter stamp the status time.
	 */
	public void setAdapter(BaseAdapter adapter) {
		headerStatus.setText(context.getString(R.string.pullrefresh_header_gotfromserver) + DateFormatter.nowString());
		super.setAdapter(adapter);
	}
	
	public void setOnLoadMoreListener(CompleteListener l) {
		loadMoreListener = l;
	}
}

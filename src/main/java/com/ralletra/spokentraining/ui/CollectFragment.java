/*
 * Shows the user's collected lessons in a pull-to-refresh grid. When the view is created, the
 * fragment reads the session key. Without a key it shows the empty image and hides the refresh
 * view; with one it posts a first-page request. A header pull reloads from offset 0, and a footer
 * pull asks for the next page only while itemCount is at least 20. Replies go to the
 * CollectListHandler built with this fragment. The package-visible fields loadMode, offset,
 * itemCount and items are the state a reply can update. Tapping a loaded item opens DialogActivity
 * with that lesson's fields.
 */
package com.ralletra.spokentraining.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.model.BaseLesson;
import com.ralletra.spokentraining.ui.adapter.CollectAdapter;
import com.ralletra.spokentraining.view.OnFooterRefreshListener;
import com.ralletra.spokentraining.view.OnHeaderRefreshListener;
import com.ralletra.spokentraining.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class CollectFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, OnFooterRefreshListener,
		OnHeaderRefreshListener {

	private GridView gridView;
	private String sessionKey;
	CollectAdapter adapter;

	/**
	 * Holds -1 after a refresh request and -2 after a load-more. The fallback branch of
	 * loadCollect leaves it unchanged.
	 */
	int loadMode;
	int offset;
	/**
	 * Compared with the page size 20 to decide whether a footer pull loads more, and used as the
	 * upper bound for item clicks.
	 */
	int itemCount;
	ImageView emptyView;
	PullToRefreshView refreshView;
	
	/**
	 * The same list instance is handed to CollectAdapter, so the grid shows changes to it once the
	 * adapter is notified.
	 */
	ArrayList items = new ArrayList();
	
    private Handler handler = new CollectListHandler(this);

    // aLoadMode: -1 refresh, -2 load more
    private void loadCollect(int aLoadMode){
        // With no active network the method only shows a toast. It posts nothing and shows no
        // progress dialog.
        if (!NetUtil.isActiveNetworkAvailable(activity)) {
            ProgressDialogUtil
                    .showToast(activity, R.string.exception_network);
        } else {
            ProgressDialogUtil.showProgress(activity, R.string.loading);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("session_key", sessionKey);
            // The page size of 20 matches the itemCount < 20 check in onFooterRefresh.
            params.put("count", "20");
            if (aLoadMode == -1){
                loadMode = -1;
                params.put("offset", "0");
            }else if (aLoadMode == -2){
                loadMode = -2;
                params.put("offset", (offset + 1) +"");
            }else{
                params.put("offset", offset +"");
            }
            NetUtil.post("http://app.training.example/collection/get.do", params, handler);
        }
        
    }
	
	private void openDetail(BaseLesson lesson) {
		Intent intent = new Intent(activity,
			    DialogActivity.class);
		// Each extra is stored under a key that differs from the field it comes from; for example,
		// count goes under "cid" and category under "dictionary_url".
		intent.putExtra("cid", lesson.count);
		intent.putExtra("name", lesson.author);
		intent.putExtra("url", lesson.url);
		intent.putExtra("desc", lesson.cover);
		intent.putExtra("dictionary_url", lesson.category);
		this.startActivity(intent);
	}

	private void initCollectViews(View view) {

        // Read each time the view is created, so the grid reflects whether a key existed at that
        // moment.
        sessionKey = UserInfoPrefs.getInstance(
                activity).getKey();
        
		setTitleResource(R.string.menu_collect);
		setButtonVisibility(View.VISIBLE, View.GONE);

		refreshView = (PullToRefreshView)view.findViewById(R.id.refresh);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		
		gridView = (GridView) view.findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
		
		// The adapter is created and attached only on the first call for this fragment instance.
		if (adapter == null) {
		    adapter = new CollectAdapter(activity, items);
		    gridView.setAdapter(adapter);
		}
		
		emptyView = (ImageView)view.findViewById(R.id.empty_view);
		// With no session key no request is made, and the footer is hidden along with the refresh
		// view.
		if (sessionKey == null) {
		    ProgressDialogUtil.showToast(activity, R.string.collect_error_token);
		    emptyView.setVisibility(View.VISIBLE);
		    refreshView.setVisibility(View.GONE);
		    refreshView.hideFooter();
        } else {
            loadCollect(-1);
        }

	}
	
	 @Override
	    protected void onLeftButtonClick() {
	        super.onLeftButtonClick();
	        SlidingMenuActivity.getInstance().showMenu();
	    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadCollect(-1);        
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        
        // Fewer than 20 items means the last page was partial. In that case the footer is hidden
        // and completed without a request.
        if(itemCount<20){
            refreshView.hideFooter();
            refreshView.onFooterComplete();
        }else{
            loadCollect(-2);   
        }   
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_grid, null);

		initViews(view);
		initCollectViews(view);
		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	    // Clicks at or beyond itemCount are ignored, so only positions backed by loaded items open
	    // a detail.
	    if (position < itemCount ){
	        openDetail((BaseLesson) items.get(position));
	    }
	}

	
}

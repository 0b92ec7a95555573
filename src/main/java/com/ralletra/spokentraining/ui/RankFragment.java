/*
 * Shows four ranking lists (score, schedule, diligent, gold) as ViewPager pages under four tabs.
 * onCreateView calls initViews and then initRankViews, which builds one SuperListView per page,
 * wires refresh and load-more, and finishes with loadRankData. loadRankData binds the adapters and
 * posts one combined request, and RankAllHandler fills all four lists from it. A pull-to-refresh
 * posts only that list's URL, and its handler replaces that list alone. The lists, adapters, URLs
 * and handlers are package-private so the helper classes in this package read and change them
 * directly.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.ui.adapter.PageAdapter;
import com.ralletra.spokentraining.ui.adapter.RankAdapter;
import com.ralletra.spokentraining.view.Callback;
import com.ralletra.spokentraining.view.CompleteListener;
import com.ralletra.spokentraining.view.SuperListView;

import java.util.ArrayList;
import java.util.HashMap;

public class RankFragment extends BaseFragment implements OnPageChangeListener, CompleteListener{
	
	
	/**
	 * Package-private because TabClickListener moves the pager.
	 */
	ViewPager viewPager;
	private PageAdapter pagerAdapter;
	/**
	 * Pages are added as score, schedule, diligent, gold; onPageSelected and TabClickListener both
	 * assume indices 0 to 3 in this order.
	 */
	private ArrayList pages;
	private int currentTab = 0;
    private RelativeLayout tabLayout1, tabLayout2, tabLayout3, tabLayout4;
    ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4;
	SuperListView scoreList, scheduleList, diligentList, goldList;
	/**
	 * Each adapter is bound to one of these instances, so the handlers refill them with clear and
	 * addAll; assigning a new list would leave an adapter on the old one.
	 */
	ArrayList scoreData = new ArrayList();
	ArrayList scheduleData = new ArrayList();
	ArrayList diligentData = new ArrayList();
	ArrayList goldData = new ArrayList();
	/**
	 * The int given to each RankAdapter (0 score, 1 schedule, 2 diligent, 3 gold) matches the type
	 * passed to JsonParser.parseRankList by that list's handler.
	 */
	RankAdapter scoreAdapter, scheduleAdapter, diligentAdapter, goldAdapter;
	String scoreUrl = "http://app.example/rank/score/get.do";
	String passUrl = "http://app.example/rank/pass/get.do";
	String loginUrl = "http://app.example/rank/login/get.do";
	String goldUrl = "http://app.example/rank/gold/get.do";
	private String allUrl = "http://app.example/rank/all.do";
	/**
	 * Assigned only in loadRankData when a network is present; the refresh listeners post it as it
	 * is at that moment.
	 */
	HashMap requestParams;
	/**
	 * Handler's no-argument constructor binds each handler to the Looper of the thread that
	 * constructs this fragment, so their view updates run on that thread.
	 */
	private Handler allHandler = new RankAllHandler(this);
	Handler scoreHandler = new ScoreRankHandler(this);
	Handler scheduleHandler = new ScheduleRankHandler(this);
	Handler diligentHandler = new DiligentRankHandler(this);
	Handler goldHandler = new GoldRankHandler(this);

	private void initRankViews(View view){
		setTitleResource(R.string.rank);
		setButtonVisibility(View.VISIBLE, View.GONE);
		viewPager = (ViewPager)view.findViewById(R.id.content_container); 
		tabLayout1 = (RelativeLayout)view.findViewById(R.id.tab1);
		tabLayout2 = (RelativeLayout)view.findViewById(R.id.tab2);
		tabLayout3 = (RelativeLayout)view.findViewById(R.id.tab3);
		tabLayout4 = (RelativeLayout)view.findViewById(R.id.tab4);
		tabIcon1 = (ImageView)view.findViewById(R.id.tab1_icon);
		tabIcon2 = (ImageView)view.findViewById(R.id.tab2_icon);
		tabIcon3 = (ImageView)view.findViewById(R.id.tab3_icon);
		tabIcon4 = (ImageView)view.findViewById(R.id.tab4_icon);
        tabLayout1.setOnClickListener(tabClickListener);
        tabLayout2.setOnClickListener(tabClickListener);
        tabLayout3.setOnClickListener(tabClickListener);
        tabLayout4.setOnClickListener(tabClickListener);
		viewPager.setOnPageChangeListener(this);
		// All four lists come from the same layout with no parent; the PageAdapter places them in
		// the pager.
		scoreList = (SuperListView)LayoutInflater.from(activity).inflate(R.layout.list_layout, null);
		scheduleList = (SuperListView)LayoutInflater.from(activity).inflate(R.layout.list_layout, null);
		diligentList = (SuperListView)LayoutInflater.from(activity).inflate(R.layout.list_layout, null);
		goldList = (SuperListView)LayoutInflater.from(activity).inflate(R.layout.list_layout, null);
		pages = new ArrayList();
		// Load-more from any list goes to onComplete, while each list's refresh goes to its own
		// Callback posting that list's URL.
		scoreList.setOnLoadMoreListener(this);
		scheduleList.setOnLoadMoreListener(this);
		diligentList.setOnLoadMoreListener(this);
		goldList.setOnLoadMoreListener(this);
		scoreList.setOnRefreshListener(scoreRefresher);
		scheduleList.setOnRefreshListener(passRefresher);
		diligentList.setOnRefreshListener(loginRefresher);
		goldList.setOnRefreshListener(goldRefresher);
		pages.add(scoreList);
		pages.add(scheduleList);
		pages.add(diligentList);
		pages.add(goldList);
		pagerAdapter = new PageAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		// Runs last because it sets adapters on the list views created above.
		loadRankData();
	}
	
	private void loadRankData(){
		// Without a network only a toast appears: no adapters are set, no request is sent, and
		// requestParams keeps its earlier value, which is null on a first load.
		if (!NetUtil.isActiveNetworkAvailable(activity)){
			ProgressDialogUtil.showToast(activity, R.string.network_unavailable);
		} else {
			ProgressDialogUtil.showProgress(activity, R.string.loading_rank);
			// The null checks keep adapters across reloads, bound to the same data; each new
			// list view gets them.
			if (scoreAdapter == null){
				scoreAdapter = new RankAdapter(activity, scoreData, 0);
			}
			scoreList.setAdapter(scoreAdapter);
			if (scheduleAdapter == null){
				scheduleAdapter = new RankAdapter(activity, scheduleData, 1);
			}
			scheduleList.setAdapter(scheduleAdapter);
			if (diligentAdapter == null){
				diligentAdapter = new RankAdapter(activity, diligentData, 2);
			}
			diligentList.setAdapter(diligentAdapter);
			if (goldAdapter == null){
				goldAdapter = new RankAdapter(activity, goldData, 3);
			}
			goldList.setAdapter(goldAdapter);
			// The map is rebuilt on each load; the combined post below does not send it, so only
			// per-list refreshes use offset 0 and count 50.
			requestParams = new HashMap();
			requestParams.put("offset", "0");
			requestParams.put("count", "50");
			// One combined request fills all four lists; RankAllHandler replaces their contents.
			NetUtil.post(allUrl, allHandler);
		}
	}

	   @Override
	    protected void onLeftButtonClick() {
	        super.onLeftButtonClick();
	        SlidingMenuActivity.getInstance().showMenu();
	    }

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	// full-screen touch mode lets the menu open by swiping anywhere (first page only), margin mode
	// only from the margin
	@Override
	public void onPageSelected(int position) {
		// The selected page's tab icon uses its _b drawable and the rest use _a, with the same
		// title as TabClickListener gives that index. An index outside 0 to 3 only sets margin
		// mode.
		switch (position){
		case 0:
			SlidingMenuActivity.getInstance().getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			setTitleResource(R.string.rank);
			tabIcon1.setImageResource(R.drawable.tab1_localrank_b);
			tabIcon2.setImageResource(R.drawable.tab2_gloablrank_a);
			tabIcon3.setImageResource(R.drawable.tab3_addfriends_a);
			tabIcon4.setImageResource(R.drawable.tab4_home_a);
			break;
		case 1:
			SlidingMenuActivity.getInstance().getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			setTitleResource(R.string.local_rank);
			tabIcon1.setImageResource(R.drawable.tab1_localrank_a);
			tabIcon2.setImageResource(R.drawable.tab2_gloablrank_b);
			tabIcon3.setImageResource(R.drawable.tab3_addfriends_a);
			tabIcon4.setImageResource(R.drawable.tab4_home_a);
			break;
		case 2:
			SlidingMenuActivity.getInstance().getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			setTitleResource(R.string.global_rank);
			tabIcon1.setImageResource(R.drawable.tab1_localrank_a);
			tabIcon2.setImageResource(R.drawable.tab2_gloablrank_a);
			tabIcon3.setImageResource(R.drawable.tab3_addfriends_b);
			tabIcon4.setImageResource(R.drawable.tab4_home_a);
			break;
		case 3:
			SlidingMenuActivity.getInstance().getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			setTitleResource(R.string.add_friends);
			tabIcon1.setImageResource(R.drawable.tab1_localrank_a);
			tabIcon2.setImageResource(R.drawable.tab2_gloablrank_a);
			tabIcon3.setImageResource(R.drawable.tab3_addfriends_a);
			tabIcon4.setImageResource(R.drawable.tab4_home_b);
			break;

		default:
			SlidingMenuActivity.getInstance().getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}
	}

	@Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
        ProgressDialogUtil.showToast(activity, R.string.features_coming);
    }

	@Override
	public void onComplete() {
		scoreList.onLoadMoreComplete();
		scheduleList.onLoadMoreComplete();
		diligentList.onLoadMoreComplete();
		goldList.onLoadMoreComplete();
		scoreList.disableLoadMore();
		scheduleList.disableLoadMore();
		diligentList.disableLoadMore();
		goldList.disableLoadMore();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // The layout is inflated with no parent and returned as the fragment's view.
	    View view = inflater.inflate(R.layout.content_fragment, null);
	    initViews(view);
	    initRankViews(view);
	    return view;
	}

    /**
     * Field initializers run when the fragment is constructed, before onCreateView, so this
     * listener and the four refresh callbacks exist when initRankViews attaches them.
     */
    private View.OnClickListener tabClickListener = new TabClickListener(this);

    Callback scoreRefresher = new ScoreRefreshListener(this);
    
    /**
     * Attached to the schedule list; it posts the pass URL.
     */
    Callback passRefresher = new PassRefreshListener(this);
    
    /**
     * Attached to the diligent list; it posts the login URL.
     */
    Callback loginRefresher = new LoginRefreshListener(this);
    
    Callback goldRefresher = new GoldRefreshListener(this);
    
}

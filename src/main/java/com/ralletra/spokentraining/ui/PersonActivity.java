/*
 * Shows the signed-in user's profile and a paged list of their score history. onCreate reads the
 * stored session key, starts ProfileLoadTask, shows a progress dialog and loads the first page
 * with PersonListLoadTask. The pull-to-refresh view then calls back: a header pull reloads from
 * offset 0, and a footer pull raises offset and loads the next page. Both tasks receive this
 * activity, and sessionKey and offset are the state that each list request reads.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.ui.adapter.ScoreAdapter;
import com.ralletra.spokentraining.view.OnFooterRefreshListener;
import com.ralletra.spokentraining.view.OnHeaderRefreshListener;
import com.ralletra.spokentraining.view.PullToRefreshView;

import java.util.ArrayList;

/**
 * 个人资料: the profile (ProfileLoadTask) and my score history (PersonListLoadTask), pulled down
 * to refresh and up for more.
 */
public class PersonActivity extends TitleBarActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {

	View menuMask, menuLayout;
	CacheImageLoader imageLoader;
	ImageView avatarImage;
	TextView nameText, scoreText, countText;
	boolean loadingMore;
	/**
	 * Goes up by one per footer pull and back to 0 on a header pull; every list request asks for
	 * count=20.
	 */
	int offset;
	PullToRefreshView refreshView;
	ArrayList items = new ArrayList();
	ScoreAdapter scoreAdapter;
	ListView listView;
	private String sessionKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_layout);
		initViews();
		setTitleResource(R.string.person);
		setButtonVisibility(View.VISIBLE, View.VISIBLE);
		setButtonImages(R.drawable.icon_back, R.drawable.btn_setting);
		// The settings button on the right opens and closes the panel through PanelToggleListener.
		rightButton.setOnClickListener(new PanelToggleListener(this));
		menuMask = findViewById(R.id.layout_shadow);
		menuLayout = findViewById(R.id.layout_menu);
		// Tapping the shadow behind the menu hides the menu and the shadow by calling
		// animateVisibility with GONE.
		menuMask.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				animateVisibility(menuMask, menuLayout, View.GONE);
			}
		});
		avatarImage = (ImageView) findViewById(R.id.avatar);
		nameText = (TextView) findViewById(R.id.tv_name);
		scoreText = (TextView) findViewById(R.id.tv_gold);
		countText = (TextView) findViewById(R.id.tv_days);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView = (ListView) findViewById(R.id.list_score);
		scoreAdapter = new ScoreAdapter(this);
		listView.setAdapter(scoreAdapter);

		// Read once here. Later refreshes reuse this value, so a key that changes elsewhere is
		// only picked up when the activity is created again.
		sessionKey = UserInfoPrefs.getInstance(this).getKey();
		new ProfileLoadTask(this).execute(new String[] { "http://app.training.example/user/info.do",
				"?session_key=" + sessionKey });
		ProgressDialogUtil.showProgress(this, R.string.loading);
		loadScores();
	}

	private void loadScores() {
		// After two footer pulls the query ends in "&offset=2&count=20".
		new PersonListLoadTask(this).execute(new String[] { "http://app.training.example/emigrated/list.do",
				"?session_key=" + sessionKey + "&offset=" + offset + "&count=20" });
	}

	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The header pull starts again from the first page.
		offset = 0;
		loadScores();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The offset is raised before the request, so the first footer pull asks for offset=1.
		offset++;
		loadScores();
	}
}

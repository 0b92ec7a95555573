/*
 * Hosts the app's main screen: a content frame whose fragment switchContent swaps, and a sliding
 * menu behind it with navigation entries, a sign-in header and an exit entry. Fragments and
 * helpers reach the activity through the static getInstance to switch content or open the menu.
 * The header shows the stored user's name and avatar; it is refreshed in onCreate and whenever
 * handler receives what=1. Tapping the header starts Weibo's authorize flow. requestAccessToken
 * exchanges a code with LoginTokenTask, and followAppAccount follows the app's Weibo account with
 * the saved token. A receiver for the "tologin" broadcast lives from onCreate to onDestroy.
 */
package com.ralletra.spokentraining.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper.WeiboApiClient;
import com.ralletra.spokentraining.helper.WeiboTokenKeeper;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.model.LessonInfo;
import com.weibo.sdk.android.Weibo;

import java.util.Calendar;

/**
 * 主界面: a sliding menu whose entries switch the fragment shown in the content frame.
 */
@SuppressLint("HandlerLeak")
public class SlidingMenuActivity extends SlidingFragmentActivity implements View.OnClickListener {

	/**
	 * Set in onCreate. LoginActivity and RegisterActivity read it to open the menu or switch
	 * content.
	 */
	static SlidingMenuActivity instance;
	static Calendar calendar = Calendar.getInstance();
	/** what=1: the signed-in user's info changed. */
	Handler handler;
	View loginLayout;
	private ImageView avatarImage;
	private TextView nameText;
	/** The Weibo sign-in of the menu header, and the app's Weibo account it follows. */
	WeiboApiClient weiboApi = new WeiboApiClient();
	static final String WEIBO_APP_UID = "1900000000";
	static final String WEIBO_APP_NAME = "口语训练";
	private View loadingPanel;
	private ExitReceiver exitReceiver;

	public static SlidingMenuActivity getInstance() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// The frame is built in code and given R.id.content_frame before any transaction runs,
		// because switchContent replaces into that id.
		FrameLayout content = new FrameLayout(this);
		content.setId(R.id.content_frame);
		setContentView(content);
		setBehindContentView(R.layout.sliding_menu);
		// 80 dp is turned into pixels with the screen density. At density 2.0, 160 px of the
		// content stays visible while the menu is open.
		getSlidingMenu().setBehindOffset((int) (80 * getResources().getDisplayMetrics().density));
		// A swipe anywhere on the content can open the menu, not only a swipe from the edge.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		loginLayout = findViewById(R.id.menu_login);
		avatarImage = (ImageView) findViewById(R.id.menu_avatar);
		nameText = (TextView) findViewById(R.id.menu_name);
		loadingPanel = findViewById(R.id.menu_loading);
		loginLayout.setOnClickListener(this);
		// Each id here is sent to onClick; a new menu entry needs an id in this array and a case
		// below.
		int[] entries = { R.id.menu_topic, R.id.menu_daily_new, R.id.menu_rank, R.id.menu_collect, R.id.menu_coins,
				R.id.menu_settings, R.id.menu_exit };
		for (int id : entries) {
			findViewById(id).setOnClickListener(this);
		}
		// Created on the UI thread in onCreate, so a what=1 message sent from any thread runs
		// refreshUserInfo on the UI thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					refreshUserInfo();
				}
			}
		};
		// The header is filled before the first fragment is shown.
		refreshUserInfo();
		switchContent(new TopicListFragment());
		exitReceiver = new ExitReceiver(this);
		// StartTestHandler sends the "tologin" broadcast when the test is opened without a stored
		// session key.
		registerReceiver(exitReceiver, new IntentFilter("tologin"));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(exitReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_topic:
				switchContent(new TopicListFragment());
				break;
			case R.id.menu_daily_new:
				switchContent(new DailyNewFragment());
				break;
			case R.id.menu_rank:
				switchContent(new RankFragment());
				break;
			case R.id.menu_collect:
				switchContent(new CollectFragment());
				break;
			case R.id.menu_coins:
				switchContent(new CoinsToCourseActivity());
				break;
			case R.id.menu_login:
				// Taps on the header are blocked, and SlidingMenuEnableRunnable is posted to run
				// 1000 ms later, so a double tap cannot start a second authorize flow.
				loginLayout.setClickable(false);
				setPanelVisible(true);
				Weibo.getInstance(LoginActivity.WEIBO_APP_KEY, LoginActivity.WEIBO_REDIRECT_URL).authorize(this,
						new LoginAuthListener(this));
				loginLayout.postDelayed(new SlidingMenuEnableRunnable(this), 1000);
				break;
			case R.id.menu_settings:
				switchContent(new SettingsFragment());
				break;
			case R.id.menu_exit:
				showExitDialog();
				break;
			default:
				break;
		}
	}

	public void switchContent(Fragment fragment) {
		// replace drops the previous fragment, and no back stack is added, so Back never returns
		// to an earlier fragment.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		// The menu closes after every switch, so the new content is in view.
		getSlidingMenu().showContent();
	}

	/**
	 * Shows the signed-in user's name and avatar in the menu header, or the signed-out text.
	 */
	public void refreshUserInfo() {
		UserInfoPrefs prefs = UserInfoPrefs.getInstance(this);
		LessonInfo user = prefs.getUserInfo();
		// All three must be present: a session key, a stored user and a nick name. For example, a
		// stored key with a user whose nickName is null still shows the signed-out text and the
		// app icon.
		if (prefs.getKey() != null && user != null && user.nickName != null) {
			nameText.setText(user.nickName);
			CacheImageLoader.getInstance().display(user.avatar, avatarImage,
					"avatar", 0, 0, 0, 1);
		} else {
			nameText.setText(R.string.settings_unlogin);
			avatarImage.setImageResource(R.drawable.icon);
		}
	}

	void setPanelVisible(boolean visible) {
		loadingPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** The header's Weibo sign-in: its code becomes a token (LoginTokenTask). */
	void requestAccessToken(String code) {
		ProgressDialogUtil.showProgress(this, R.string.waiting_message);
		// These are the same authorization-code grant arguments that LoginActivity and
		// ShareActivity use.
		new LoginTokenTask(this).execute(LoginActivity.WEIBO_APP_KEY, LoginActivity.WEIBO_APP_SECRET, code,
				"authorization_code");
	}

	/** With the saved token, follows the app's Weibo account (WeiboFollowTask). */
	void followAppAccount() {
		// The token is read from storage at call time, so it uses whatever token LoginTokenTask or
		// another sign-in saved last.
		new WeiboFollowTask(this).execute(LoginActivity.WEIBO_APP_KEY, WeiboTokenKeeper.loadToken(this).getToken(),
				WEIBO_APP_UID, WEIBO_APP_NAME);
	}

	void showExitDialog() {
		// OK is handled by ExitDialogListener and Cancel by NoOpDialogListener.
		new AlertDialog.Builder(this).setTitle(R.string.app_name)
				.setMessage(R.string.app_exit)
				.setPositiveButton(R.string.dlg_ok, new ExitDialogListener(this))
				.setNegativeButton(R.string.dlg_cancel, new NoOpDialogListener(this))
				.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always asks before leaving. Returning true consumes the key, so the default Back
		// handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Shows the daily new lesson. On creation it finds its views, sets up the title bar and posts a
 * catalog request, whose reply DailyNewRequestHandler parses into news and draws.
 * DailyNewClickListener handles the tips, the card and the collect button using the
 * package-private fields here, and collect replies go to collectHandler. sessionManager is read
 * again on each resume, so the next collect uses the session current at that time.
 */
package com.ralletra.spokentraining.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.model.LessonRecord;

@SuppressLint("HandlerLeak")
public class DailyNewFragment extends BaseFragment {
	private RelativeLayout cardLayout;
	Button collectButton;
	ImageView newsImage;
	ImageView tipImage1,tipImage2;
	TextView timeText;
	TextView newsTitleText;
	/**
	 * The lesson being shown. It stays null until a reply parses, and while it is null, opening
	 * the detail does nothing and collect asks for login.
	 */
	LessonRecord news;
	UserInfoPrefs sessionManager;

	private View.OnClickListener clickListener = new DailyNewClickListener(this);

	private Handler newsHandler = new DailyNewRequestHandler(this);

	Handler collectHandler = new CollectHandler(this);

	/**
	 * Enables or disables the second tip, the collect button and the card. The first tip is not
	 * changed.
	 */
	void setButtonsClickable(boolean enabled) {
		tipImage2.setClickable(enabled);
		collectButton.setClickable(enabled);
		cardLayout.setClickable(enabled);
	}

	private void setupTitleBar(View view){
		setTitleResource(R.string.daily_new);
		setButtonVisibility(View.VISIBLE, View.GONE);
	}

	private void loadNews(){
		// Without a network it shows a toast and disables the buttons instead of posting. The
		// views must already be found, because setButtonsClickable uses them.
		if (!NetUtil.isActiveNetworkAvailable(activity)) {
			ProgressDialogUtil.showToast(activity, R.string.network_error);
			setButtonsClickable(false);
			return;
		}
		ProgressDialogUtil.showProgress(activity, R.string.dialog_loading);
		NetUtil.post("http://api.lessons.example/catalog/new.do", newsHandler);
	}

	private void initNewsViews(View view) {
		sessionManager = UserInfoPrefs.getInstance(getActivity());
		cardLayout = (RelativeLayout) view.findViewById(R.id.newsCardLayout);
		collectButton = (Button)view.findViewById(R.id.collectButton);
		tipImage1 = (ImageView)view.findViewById(R.id.tipImage1);
		tipImage2 = (ImageView)view.findViewById(R.id.tipImage2);
		newsImage = (ImageView) view.findViewById(R.id.newsImage);
		newsTitleText = (TextView) view.findViewById(R.id.titleText2);
		timeText = (TextView)view.findViewById(R.id.timeText);

		// The tips stay visible until a click on one stores false under this key. The else branch
		// writes the same false again.
		if(AppPrefs.getInstance(activity).getBoolean("frist_dailynew", true)) {
			tipImage1.setVisibility(View.VISIBLE);
			tipImage2.setVisibility(View.VISIBLE);
		} else {
			tipImage1.setVisibility(View.GONE);
			tipImage2.setVisibility(View.GONE);
			AppPrefs.getInstance(activity).putBoolean("frist_dailynew", false);
		}

		tipImage1.setOnClickListener(clickListener);
		tipImage2.setOnClickListener(clickListener);
		collectButton.setOnClickListener(clickListener);
		cardLayout.setOnClickListener(clickListener);
	}

	/**
	 * Needs news to be non-null whenever a session key exists, because it reads news.courseId. The
	 * only caller shown calls it after checking news. A true preference stored under the course id
	 * gives the button the collect_verify background and stops it taking clicks.
	 */
	final void updateCollectButton() {
		if(sessionManager.getKey() == null){
			collectButton.setClickable(true);
		} else{
			if(AppPrefs.getInstance(activity).getBoolean(String.valueOf(news.courseId), false)){
				collectButton.setBackgroundResource(R.drawable.collect_verify);
				collectButton.setClickable(false);
			} else{
				collectButton.setClickable(true);
			}
		}
	}

	final void openNewsDetail() {
		if (news == null) {
			return;
		}

		Intent intent = new Intent(activity, DialogActivity.class);
		intent.putExtra("parent_id", news.parentId);
		intent.putExtra("cid", news.courseId);
		intent.putExtra("name", news.name);
		intent.putExtra("url", news.url);
		intent.putExtra("desc", news.description);
		intent.putExtra("dictionary_url",news.dictionaryUrl);
		startActivity(intent);
	}

	// 显示左边菜单
	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
		SlidingMenuActivity.getInstance().showMenu();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_daily_new, null);
		// Order matters here: initNewsViews must run before loadNews, because loadNews's offline
		// branch uses the buttons that initNewsViews finds.
		initViews(view);
		setupTitleBar(view);
		initNewsViews(view);
		loadNews();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		sessionManager = UserInfoPrefs.getInstance(getActivity());
	}
}

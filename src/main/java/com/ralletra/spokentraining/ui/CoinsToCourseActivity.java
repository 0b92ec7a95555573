/*
 * A fragment that shows the user's gold balance and offers a gold exchange. onCreateView inflates
 * the layout and runs the base initViews, then initExchangeViews. initExchangeViews attaches one
 * shared click listener to three views, shows or hides a tip layout from a stored flag, and
 * immediately requests the balance. Both network calls post the session key through NetUtil. The
 * gain reply goes to gainHandler and the exchange reply goes to exchangeHandler; both handlers are
 * built with a reference to this fragment. gold, balanceText and tipLayout are package-private, so
 * other classes in this package can reach them.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

import java.util.HashMap;

public class CoinsToCourseActivity extends BaseFragment {

	int gold;
	TextView balanceText;
	RelativeLayout tipLayout;
	private Button convertButton;
	private Button exchangeButton;

	/**
	 * Created when the fragment is constructed, so it already exists before requestGold posts and
	 * passes it as the reply target.
	 */
	private Handler gainHandler = new CoinsToCourseCollectHandler(this);

	private void initExchangeViews(View view) {
		setTitleResource(R.string.exchange_title);
		setButtonVisibility(View.VISIBLE, View.GONE);
		tipLayout = (RelativeLayout) view.findViewById(R.id.layout_exchange);
		exchangeButton = (Button) view.findViewById(R.id.btn_exchange_gold);
		balanceText = (TextView) view.findViewById(R.id.tv_balance);
		convertButton  = (Button) view.findViewById(R.id.exchange_coins);
		exchangeButton.setOnClickListener(clickListener);
		tipLayout.setOnClickListener(clickListener);
		convertButton.setOnClickListener(clickListener);
		// A missing key reads as true, so the tip layout stays visible until false has been stored
		// under "frist_change".
		if (AppPrefs.getInstance(activity).getBoolean("frist_change", true)) {
			tipLayout.setVisibility(View.VISIBLE);
		} else {
			tipLayout.setVisibility(View.GONE);
			AppPrefs.getInstance(activity).putBoolean("frist_change", false);
		}
		// sessionHelper must be assigned before requestGold, which reads it to get the session
		// key.
		sessionHelper = UserInfoPrefs.getInstance(getActivity());
		requestGold();
	}

	/**
	 * 进入该界面就获取金币
	 */
	private void requestGold() {
		// When offline, only a toast is shown and no progress dialog opens, so there is no spinner
		// waiting on a reply that never comes.
		if (!NetUtil.isActiveNetworkAvailable(activity)) {
			ProgressDialogUtil.showToast(activity, R.string.alert_network_error_message);
			return;
		}
		// With no stored session key, nothing is posted and the user sees the invalid-session
		// toast instead.
		if (sessionHelper != null && sessionHelper.getKey() != null) {
			ProgressDialogUtil.showProgress(activity, R.string.waiting_message);
			HashMap<String, String> keyValues = new HashMap<String, String>();
			keyValues.put("session_key", sessionHelper.getKey());
			NetUtil.post("http://api.service.example/emigrated/gain.do", keyValues, gainHandler);
		} else {
			ProgressDialogUtil.showToast(activity, R.string.alert_invalid_session_message);
		}
	}

	/**
	 * Field initializers run when the fragment is constructed, so this listener exists before
	 * initExchangeViews attaches it to the three views.
	 */
	View.OnClickListener clickListener = new ClickListener(this);

	private UserInfoPrefs sessionHelper;
	private Handler exchangeHandler = new CoinsToCourseExchangeHandler(this);

	// 点击兑换按钮，进行兑换
	final void exchangeGold() {
		// Unlike requestGold, the session key is read fresh from UserInfoPrefs here rather than
		// from sessionHelper; the reply goes to exchangeHandler.
		ProgressDialogUtil.showProgress(activity, R.string.waiting_message);
		HashMap<String, String> keyValues = new HashMap<String, String>();
		keyValues.put("session_key", UserInfoPrefs.getInstance(activity).getKey());
		NetUtil.post("http://api.service.example/exchange/go.do", keyValues, exchangeHandler);
	}

	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
		// After the base handling, the left title button opens the sliding menu through the
		// SlidingMenuActivity singleton.
		SlidingMenuActivity.getInstance().showMenu();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base initViews runs first, and initExchangeViews then sets the title and buttons
		// through base methods.
		View v = inflater.inflate(R.layout.exchange_fragment_main, null);
		initViews(v);
		initExchangeViews(v);
		return v;
	}
	
}

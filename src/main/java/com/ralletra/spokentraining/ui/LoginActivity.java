/*
 * Signs the user in either with phone and password, which LoginTask sends to the login endpoint,
 * or through Weibo's OAuth authorize flow, started with WeiboAuthCallback. exchangeAuthCode turns
 * a Weibo code into a token with WeiboTokenTask, and fetchWeiboUser loads a Weibo profile with
 * WeiboUserInfoTask. fetchUserInfo stores a session key and loads the user's info with
 * UserInfoTask. The tasks and callbacks receive this fragment, so they can reach its
 * package-private fields and methods.
 */
package com.ralletra.spokentraining.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper.WeiboApiClient;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 登录: phone and password, or Weibo. A Fragment despite its name, shown through switchContent.
 */
public class LoginActivity extends BaseFragment {

	/** The app's Weibo key and secret (placeholders, as the sign salt) and its OAuth redirect. */
	static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
	static final String WEIBO_REDIRECT_URL = "http://www.service.example";

	/**
	 * Static, so one token is shared by every instance of this fragment and outlives any single
	 * one.
	 */
	static Oauth2AccessToken accessToken;
	String weiboUid, screenName, avatarUrl, accessTokenStr, platform;
	Context context;
	View loadingLayout;
	View weiboLoginButton;
	UserInfoPrefs sessionHelper;
	WeiboApiClient weiboApi = new WeiboApiClient();
	private EditText phoneEdit, passwordEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout params from the XML are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.login_layout, null);
		initViews(view);
		// getActivity() is read here, not in a field initializer, because it returns null until
		// the fragment is attached.
		context = getActivity();
		sessionHelper = UserInfoPrefs.getInstance(context);
		setTitleResource(R.string.login);
		setButtonVisibility(View.VISIBLE, View.GONE);
		view.findViewById(R.id.imageView_login_bg).setOnTouchListener(new LoginTouchListener(this));
		phoneEdit = (EditText) view.findViewById(R.id.et_phone);
		passwordEdit = (EditText) view.findViewById(R.id.et_password);
		loadingLayout = view.findViewById(R.id.layout_loading);
		weiboLoginButton = view.findViewById(R.id.btn_weibo_login);
		// The login, register and Weibo buttons all route to this fragment's onClick, which tells
		// them apart by view id.
		view.findViewById(R.id.btn_login).setOnClickListener(this);
		view.findViewById(R.id.btn_register).setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
		return view;
	}

	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
		SlidingMenuActivity.getInstance().showMenu();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.btn_login:
				hideKeyboard();
				ProgressDialogUtil.showProgress(activity, R.string.waiting_message);
				try {
					// The task gets the endpoint and the query string as two array elements. Phone
					// and password are URL-encoded as UTF-8 so symbols cannot split the query: a
					// password "a&b" is sent as "a%26b".
					new LoginTask(this).execute(new String[] { "http://app.training.example/user/login.do",
							"?phone=" + URLEncoder.encode(phoneEdit.getText().toString(), "UTF-8")
							+ "&password=" + URLEncoder.encode(passwordEdit.getText().toString(), "UTF-8") });
				} catch (UnsupportedEncodingException e) {
					// Every Java platform must support UTF-8, so this branch is not reached in
					// practice.
					e.printStackTrace();
				}
				break;
			case R.id.btn_register:
				SlidingMenuActivity.getInstance().switchContent(new RegisterActivity());
				break;
			case R.id.btn_weibo_login:
				// Taps are blocked from here on, and EnableClickRunnable is posted to the same
				// button to run 1000 ms later, so a quick double tap cannot start a second
				// authorize flow.
				weiboLoginButton.setClickable(false);
				loadingLayout.setVisibility(View.VISIBLE);
				Weibo.getInstance(WEIBO_APP_KEY, WEIBO_REDIRECT_URL).authorize(activity, new WeiboAuthCallback(this));
				weiboLoginButton.postDelayed(new EnableClickRunnable(this), 1000);
				break;
			default:
				break;
		}
	}

	/** Keeps the session key and loads the user's info for the menu header. */
	void fetchUserInfo(String sessionKey) {
		// The key is saved before the info request starts, so it is stored whatever that request
		// returns.
		sessionHelper.saveKey(sessionKey);
		new UserInfoTask(this).execute(new String[] { "http://app.training.example/user/info.do",
				"?session_key=" + sessionKey });
	}

	/** The Weibo sign-in's code becomes a token (WeiboTokenTask), then the Weibo user is bound. */
	void exchangeAuthCode(String code) {
		ProgressDialogUtil.showProgress(activity, R.string.waiting_message);
		// The arguments are app key, app secret, the code and the grant type, in the order of an
		// OAuth 2 authorization-code grant.
		new WeiboTokenTask(this).execute(new String[] { WEIBO_APP_KEY, WEIBO_APP_SECRET, code, "authorization_code" });
	}

	void fetchWeiboUser(String uid, String token) {
		// The uid and token go into the query exactly as passed in.
		new WeiboUserInfoTask(this).execute(new String[] { "https://api.weibo.com/2/users/show.json",
				"?uid=" + uid + "&access_token=" + token });
	}
}

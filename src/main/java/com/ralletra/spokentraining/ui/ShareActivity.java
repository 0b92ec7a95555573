package com.ralletra.spokentraining.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.WeiboApiClient;
import com.ralletra.spokentraining.helper.WeiboTokenKeeper;
import com.ralletra.spokentraining.helper2.HeaderImageUtil;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.imagecache.BitmapUtil;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;

import java.io.File;
import java.io.IOException;

/**
 * 分享到微博: the test's result (extra "score": passed or not) as a status with a picture. With a
 * saved valid token it posts at once, else it signs in with Weibo first.
 */
public class ShareActivity extends BaseActivity {

	private static ShareActivity instance;
	WeiboApiClient shareHelper = new WeiboApiClient();
	File shareFile;
	private EditText statusEdit;

	public static ShareActivity getInstance() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.share_layout);
		statusEdit = (EditText) findViewById(R.id.et_share_text);
		statusEdit.setText(getIntent().getBooleanExtra("score", false) ? R.string.share_text_pass : R.string.share_text_fail);
		ImageView picture = (ImageView) findViewById(R.id.iv_image);
		picture.setImageResource(R.drawable.icon);
		try {
			shareFile = HeaderImageUtil.saveHeaderImage(BitmapUtil.toBitmap(picture.getDrawable()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.btn_close).setOnClickListener(new ShareCloseListener(this));
	}

	void shareToWeibo() {
		Oauth2AccessToken token = WeiboTokenKeeper.loadToken(this);
		if (token.isSessionValid()) {
			ProgressDialogUtil.showProgress(this, R.string.waiting_message);
			new ShareTask(this).execute(LoginActivity.WEIBO_APP_KEY, token.getToken(), statusEdit.getText().toString());
		} else {
			Weibo.getInstance(LoginActivity.WEIBO_APP_KEY, LoginActivity.WEIBO_REDIRECT_URL).authorize(this,
					new ShareAuthListener(this));
		}
	}

	/** The sign-in's code becomes a token (ShareTokenTask), which then shares. */
	void shareWithCode(String code) {
		ProgressDialogUtil.showProgress(this, R.string.waiting_message);
		new ShareTokenTask(this).execute(LoginActivity.WEIBO_APP_KEY, LoginActivity.WEIBO_APP_SECRET, code,
				"authorization_code");
	}

	void hideProgress() {
		ProgressDialogUtil.dismissProgress();
	}
}

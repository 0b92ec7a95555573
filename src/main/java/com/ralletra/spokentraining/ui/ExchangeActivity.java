/*
 * An activity that binds a phone number as the step before a gold exchange. The user types a phone
 * number and asks for a code. That request is validated, throttled and sent by ExchangeRequestTask
 * with a phone query string. The exchange button needs a non-blank code and then posts the session
 * key, code and phone to the bind endpoint, with the reply going to bindPhoneHandler.
 * requestExchange is package-visible; it posts the exchange request, and the reply goes to
 * exchangeHandler. leftGold comes from the "left_gold" extra.
 */
package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.ClickThrottle;
import com.ralletra.spokentraining.helper2.NetUtil;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

import java.util.HashMap;

/**
 * 兑换的activity
 *
 */
public class ExchangeActivity extends TitleBarActivity implements View.OnFocusChangeListener {
	private EditText phoneInput;
	private EditText codeInput;
	private Button clearPhoneButton;

	private void initExchangeViews() {
		initViews();
		setTitleResource(R.string.exchange_gold);
		setButtonVisibility(View.VISIBLE, View.GONE);
		setButtonImages(R.drawable.btn_setting, 0);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		clearPhoneButton = (Button) findViewById(R.id.btn_clear);

		phoneInput.setOnFocusChangeListener(this);
		// Defaults to 0 when the caller does not send "left_gold".
		leftGold = getIntent().getIntExtra("left_gold", 0);
	}

	private Handler bindPhoneHandler = new ExchangeBindHandler(this);

	// 绑定手机的请求
	private void bindPhone() {
		// A waiting dialog opens before the post; the bind reply is delivered to bindPhoneHandler.
		showWaitingDialogById(R.string.waiting_message);
		HashMap<String, String> keyValues = new HashMap<String, String>();
		keyValues.put("session_key", UserInfoPrefs.getInstance(this).getKey());
		keyValues.put("verification_code", codeInput.getText().toString());
		keyValues.put("phone", phoneInput.getText().toString());
		NetUtil.post("http://api.service.example/user/bind_phone.do", keyValues, bindPhoneHandler);
	}

	private Handler exchangeHandler = new ExchangeResultHandler(this);

	// 处理兑换
	final void requestExchange() {
		// Posts only the session key; the reply goes to exchangeHandler.
		showWaitingDialogById(R.string.waiting_message);
		HashMap<String, String> keyValues = new HashMap<String, String>();
		keyValues.put("session_key", UserInfoPrefs.getInstance(this).getKey());
		NetUtil.post("http://api.service.example/exchange/go.do", keyValues, exchangeHandler);
	}

	int leftGold;

	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
		finish();
	}

	public static boolean isValidPhone(String phone) {
		// Accepts exactly 11 digits that start with 1 followed by 3, 4, 5 or 8. For example,
		// "13812345678" passes, while "12812345678" (second digit 2) and any 10-digit string fail;
		// empty or null returns false.
		return ((TextUtils.isEmpty(phone)) ? false : phone.matches("^1(3|4|5|8)\\d{9}$"));
	}

	public void exchangeClick(View v) {
		// Dispatches on the tapped view's id.
		switch (v.getId()) {
		case R.id.btn_clear:
			phoneInput.setText(null);
			clearPhoneButton.setVisibility(View.GONE);
			break;
		case R.id.btn_retry_code: //调用手机验证码
			String phone = phoneInput.getText().toString();
			// A blank or badly formed phone number stops here with a toast, before any throttling
			// or network work.
			if (phone == null || "".equals(phone.trim()) || !isValidPhone(phone)) {
				Toast.makeText(getCurrentActivity(), R.string.invalid_phone, Toast.LENGTH_SHORT).show();
				return;
			}
			// Rapid repeat taps are rejected before the progress dialog opens.
			if (ClickThrottle.isThrottled()) {
				Toast.makeText(getCurrentActivity(), R.string.toast_click_too_fast, Toast.LENGTH_SHORT).show();
				return;
			}

			ProgressDialogUtil.showProgress(getCurrentActivity(), R.string.getting_code_message);
			// The URL and this query string go to the task as two separate array elements.
			String query = "?phone=" + phone;

			new ExchangeRequestTask(this).execute(new String[] {"http://api.service.example/user/verification.do", query});

			break;

		case R.id.btn_more_gifts:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.service.example?r=9"));
			startActivity(intent);
			break;

		case R.id.btn_exchange:
			// Only the code is checked here; a blank code shows a toast and nothing is posted.
			if (codeInput.getText().toString() == null || "".equals(codeInput.getText().toString().trim())) {
				showToastById(R.string.invalid_code);
				return;
			}
			bindPhone();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange);
		initExchangeViews();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.et_phone:
			if (hasFocus) {
				// Gaining focus shows the clear button only if the field already has text; losing
				// focus always hides it.
				if (phoneInput.getText().toString().trim() != null
						&& !"".equals(phoneInput.getText().toString())) {
					clearPhoneButton.setVisibility(View.VISIBLE);
				}
			} else {
				clearPhoneButton.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}
}

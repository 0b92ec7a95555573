/*
 * Registers a new account from one screen in two steps. The retry-code button sends the
 * URL-encoded phone number to the verification endpoint with SendVerificationTask. The register
 * button packs phone, nick name, verification code and password into a JSON object that
 * RegisterTask sends, and keeps the phone in phoneNumber. Each button shows a progress dialog
 * before its task starts.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 注册: phone, verification code (SendVerificationTask), nick name and password (RegisterTask).
 * A Fragment despite its name.
 */
public class RegisterActivity extends BaseFragment {

	/**
	 * Only set when the register button is tapped, not when a code is requested.
	 */
	String phoneNumber;
	private EditText phoneEdit, codeEdit, nickEdit, passwordEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout params are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.register_layout, null);
		initViews(view);
		setTitleResource(R.string.register);
		setButtonVisibility(View.VISIBLE, View.GONE);
		phoneEdit = (EditText) view.findViewById(R.id.et_phone);
		codeEdit = (EditText) view.findViewById(R.id.et_code);
		nickEdit = (EditText) view.findViewById(R.id.et_nick);
		passwordEdit = (EditText) view.findViewById(R.id.et_password);
		view.findViewById(R.id.btn_retry_code).setOnClickListener(this);
		view.findViewById(R.id.btn_register).setOnClickListener(this);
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
			case R.id.btn_retry_code:
				ProgressDialogUtil.showProgress(activity, R.string.getting_code_message);
				try {
					// The phone is URL-encoded as UTF-8; this request carries a query string,
					// while registration sends a JSON body.
					new SendVerificationTask(this).execute(new String[] { "http://app.training.example/user/verification.do",
							"?phone=" + URLEncoder.encode(phoneEdit.getText().toString(), "UTF-8") });
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_register:
				// Fields go in as typed, and an empty field goes in as an empty string.
				phoneNumber = phoneEdit.getText().toString();
				JSONObject json = new JSONObject();
				// put with string keys and string values raises no JSONException in practice, so
				// the catch is not reached.
				try {
					json.put("phone", phoneNumber);
					json.put("nick_name", nickEdit.getText().toString());
					json.put("verification", codeEdit.getText().toString());
					json.put("password", passwordEdit.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ProgressDialogUtil.showProgress(activity, R.string.waiting_message);
				// The second element is the JSON text itself, not a query string as in the other
				// requests on this screen.
				new RegisterTask(this).execute(new String[] { "http://app.training.example/user/register.do", json.toString() });
				break;
			default:
				break;
		}
	}
}

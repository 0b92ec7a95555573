/*
 * Registers a user in the background and acts on the reply on the UI thread. registerInBackground
 * posts the fields from a JSON string as a form. onRegisterResult reads response_status: on "ok"
 * it stores the session key and a user record, tells SlidingMenuActivity, and switches to
 * TopicListFragment. Otherwise it shows the server's error message, and on an empty reply or a
 * JSON error it shows register_failure.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.model.LessonInfo;
import com.ralletra.spokentraining.util.HttpHelper;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask extends AsyncTask {
	final RegisterActivity activity;
	RegisterTask(RegisterActivity activity){this.activity = activity;}

	/**
	 * params[0] is the address passed to postForm; params[1] is a JSON string whose phone,
	 * nick_name, verification and password values become form fields.
	 */
	protected String registerInBackground(String... params) {
		HttpHelper requestHttp = new HttpHelper();
		JSONObject jsonParam = null;
		try {
			// If params[1] is not valid JSON, the trace is printed and jsonParam stays null, which
			// is still passed to parseString.
			jsonParam = new JSONObject(params[1]);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		ArrayList nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("phone", JsonParser.parseString(jsonParam, "phone")));
		nameValuePairs.add(new BasicNameValuePair("nick_name", JsonParser.parseString(jsonParam, "nick_name")));
		nameValuePairs.add(new BasicNameValuePair("verification", JsonParser.parseString(jsonParam, "verification")));
		nameValuePairs.add(new BasicNameValuePair("password", JsonParser.parseString(jsonParam, "password")));
		String result = null;
		try {
			// Any exception from postForm leaves result null, which onRegisterResult reports as
			// register_failure.
			result = requestHttp.postForm(nameValuePairs, params[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Called from onPostExecute, so it runs on the UI thread after the request finishes.
	 */
	protected void onRegisterResult(String result) {
		super.onPostExecute(result);
		ProgressDialogUtil.dismissProgress();
		// A null, empty or all-blank reply goes straight to the register_failure toast.
		if (result != null && !"".equals(result.trim())){
			try {
				JSONObject jsonObject = new JSONObject(result);
				// getString throws JSONException when response_status is missing, which ends in
				// the catch below.
				String response_status =  jsonObject.getString("response_status");
				if("ok".equals(response_status)){
					UserInfoPrefs prefs = UserInfoPrefs.getInstance(activity.getActivity());
					JSONObject jo = jsonObject.getJSONObject("response_data");
					prefs.saveKey(jo.getString("session_key"));
					LessonInfo session = new LessonInfo();
					// The stored nickname is the phone number held by the activity, and
					// SettingsFragment later shows it as the account.
					session.nickName = activity.phoneNumber;
					prefs.saveUserInfo(session);
					Toast.makeText(activity.getActivity(), R.string.resiger_success, Toast.LENGTH_SHORT).show();
					Message message = new Message();
					// A message with what 1 goes to SlidingMenuActivity's handler before the
					// content switches to TopicListFragment.
					message.what = 1;
					SlidingMenuActivity.getInstance().handler.sendMessage(message);
					SlidingMenuActivity.getInstance().switchContent(new TopicListFragment());
				}else if(jsonObject.get("response_error_message")!=null&&!"".equals(jsonObject.get("response_error_message"))){
					Toast.makeText(activity.activity, jsonObject.get("response_error_message").toString(), Toast.LENGTH_SHORT).show();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity.getActivity(), R.string.register_failure, Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(activity.getActivity(), R.string.register_failure, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected Object doInBackground(Object... params) {
		// The varargs array is cast to String[] and passed on.
		return registerInBackground((String[])params);
	}
	@Override
	protected void onPostExecute(Object result) {
		onRegisterResult((String)result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}

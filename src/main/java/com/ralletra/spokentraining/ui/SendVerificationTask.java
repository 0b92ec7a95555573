/*
 * Asks the server for a verification code in the background and reports the reply on the UI
 * thread. requestInBackground passes both parameters to HttpHelper.httpGet, and showResult shows
 * send_code_success when response_status is "ok". Otherwise it shows the server's error message,
 * or send_code_failure when there is no reply.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.util.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SendVerificationTask extends AsyncTask {
	final RegisterActivity activity;
	SendVerificationTask(RegisterActivity activity){this.activity = activity;}

	protected String requestInBackground(String... params) {
		HttpHelper requestHttp = new HttpHelper();
		// params[0] and params[1] go straight to httpGet, and its return value becomes the result.
		return requestHttp.httpGet(params[0], params[1]);
	}
	protected void showResult(String result) {
		super.onPostExecute(result);
		ProgressDialogUtil.dismissProgress();
		if(result!=null){
			try {
				JSONObject jsonObject = new JSONObject(result);
				Object response_status = jsonObject.get("response_status");
				// response_status is compared as an Object, so only a String equal to "ok" counts
				// as success.
				if("ok".equals(response_status)){
					Toast.makeText(activity.activity, R.string.send_code_success, Toast.LENGTH_SHORT).show();
				}else if(jsonObject.get("response_error_message")!=null&&!"".equals(jsonObject.get("response_error_message"))){
					Toast.makeText(activity.activity, jsonObject.get("response_error_message").toString(), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			Toast.makeText(activity.activity, R.string.send_code_failure, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected Object doInBackground(Object... params) {
		return requestInBackground((String[])params);
	}
	@Override
	protected void onPostExecute(Object result) {
		showResult((String)result);
	}
}

/*
 * Logs in with a GET in the background. On an "ok" response_status it takes session_key from
 * response_data and hands it to LoginActivity.fetchUserInfo. It then shows TopicListFragment in
 * SlidingMenuActivity and toasts success. A null reply, a non-ok status or a parse failure each
 * show login_failed, and the progress dialog is dismissed after any of them.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.util.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

// Asynchronous task for login
class LoginTask extends AsyncTask {
    final LoginActivity activity;
    
    LoginTask(LoginActivity a){
        activity = a;
    }
    
    protected String request(String... params) {
        HttpHelper httpHelper = new HttpHelper();
        // Both params[0] and params[1] are required, so the caller must pass at least two strings
        // as a String[].
        return httpHelper.httpGet(params[0], params[1]);
    }

    protected void handleResult(String res) {
        super.onPostExecute(res);
        if(res != null){
            try{
                JSONObject obj = new JSONObject(res);
                // The status is read through JsonParser.parseString, while the data uses
                // getJSONObject and getString. A missing response_data or session_key therefore
                // throws into the login_failed catch.
                if ("ok".equals(JsonParser.parseString(obj, "response_status"))) {
                    JSONObject dataObj = obj.getJSONObject("response_data");
                    String sessionKey = dataObj.getString("session_key");
                    
                    // This task stores nothing itself; the key is only passed on to fetchUserInfo.
                    activity.fetchUserInfo(sessionKey);
                    SlidingMenuActivity.getInstance().switchContent(new TopicListFragment());
                    
                    Toast.makeText(activity.context, R.string.login_success,
                            Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity.context, R.string.login_failed, Toast.LENGTH_SHORT).show();
                }
            }catch(JSONException e){
                e.printStackTrace();
                Toast.makeText(activity.context, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(activity.context, R.string.login_failed, Toast.LENGTH_SHORT).show();
        }
        ProgressDialogUtil.dismissProgress();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return request((String[]) params);
    }
    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
}

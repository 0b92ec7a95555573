/*
 * Loads the Weibo user's profile with a GET and copies idstr, screen_name and avatar_large onto
 * LoginActivity. It also copies the static token string and the platform "sina", then starts
 * BindAccountTask with the bind URL. A null, blank or unparsable reply stops here without a
 * message.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.util.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

// Asynchronous task for loading the Weibo user profile, then binding the account
class WeiboUserInfoTask extends AsyncTask {

    final LoginActivity activity;
    
    WeiboUserInfoTask(LoginActivity a){
        activity = a;
    }
    
    protected String request(String... params) {
        HttpHelper httpHelper = new HttpHelper();
        return httpHelper.httpGet(params[0], params[1]);
    }

    protected void handleResult(String res) {
        super.onPostExecute(res);
        if(res != null && !"".equals(res.trim())){
            try{
                JSONObject obj = new JSONObject(res);
                activity.weiboUid = JsonParser.parseString(obj, "idstr");
                activity.screenName = JsonParser.parseString(obj, "screen_name");
                activity.avatarUrl = JsonParser.parseString(obj, "avatar_large");
                // LoginActivity.accessToken must already be set, as WeiboTokenTask does before it
                // calls fetchWeiboUser.
                activity.accessTokenStr = LoginActivity.accessToken.getToken();
                activity.platform = "sina";
                // The fields above must be assigned first, because BindAccountTask reads them in
                // doInBackground. The URL goes in a String[] so that task's cast to String[]
                // succeeds.
                new BindAccountTask(activity).execute(
                        new String[] { "http://app.training.example/user/bind.do"});
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return request((String[]) params);
    }
    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }
}

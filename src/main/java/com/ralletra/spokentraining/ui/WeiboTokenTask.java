/*
 * Exchanges the authorization code for an access token through the activity's weiboApi in the
 * background, passing the four params in order. On the UI thread it parses the reply and records
 * the uid on the activity. It stores the token in the static LoginActivity.accessToken but
 * persists it only when the session is valid, then fetches the Weibo user. A null reply stops the
 * chain.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;

import com.ralletra.spokentraining.helper.WeiboTokenKeeper;
import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.model.PersonInfo;
import com.weibo.sdk.android.Oauth2AccessToken;

// Asynchronous task for getting token
class WeiboTokenTask extends AsyncTask {

    final LoginActivity activity;
    
    WeiboTokenTask(LoginActivity a){
        activity = a;
    }
    
    protected String request(String... params) {
        return activity.weiboApi.requestAccessToken(params[0], params[1], params[2], params[3]);
    }
    
    protected void handleResult(String res) {
        super.onPostExecute(res);
        if(res != null){
            PersonInfo token = JsonParser.parseToken(res);
            // Set here for fetchWeiboUser. WeiboUserInfoTask later replaces it with the profile's
            // idstr.
            activity.weiboUid = token.uid;
            LoginActivity.accessToken = new Oauth2AccessToken(token.accessToken, token.expiresIn);
            if (LoginActivity.accessToken.isSessionValid()) {
                WeiboTokenKeeper.saveToken(activity.getActivity(), LoginActivity.accessToken);
            }
            // Runs whether or not the token passed isSessionValid; only the saving step depends on
            // that check.
            activity.fetchWeiboUser(activity.weiboUid, token.accessToken);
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

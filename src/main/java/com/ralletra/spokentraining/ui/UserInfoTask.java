/*
 * Loads the user profile with a GET for LoginActivity. A non-blank reply is parsed with
 * parseUserInfo, saved through the activity's sessionHelper and announced to SlidingMenuActivity's
 * handler as a what = 1 message. A null or blank reply does nothing.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;
import android.os.Message;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.util.HttpHelper;
import com.ralletra.spokentraining.model.LessonInfo;

// Asynchronous task for loading the user info and refreshing the menu
class UserInfoTask extends AsyncTask {
    final LoginActivity activity;
    
    UserInfoTask(LoginActivity a){
        activity = a;
    }
    protected String request(String... params) {
        HttpHelper httpHelper = new HttpHelper();
        return httpHelper.httpGet(params[0], params[1]);
    }

    protected void handleResult(String res) {
        super.onPostExecute(res);
        if(res != null && !"".equals(res.trim())){
            LessonInfo userInfo = JsonParser.parseUserInfo(res);
            activity.sessionHelper.saveUserInfo(userInfo);
            
            // This is the same what = 1 message BindAccountTask sends after a successful bind, so
            // both login paths notify the menu the same way.
            Message msg = new Message();
            msg.what = 1;
            SlidingMenuActivity.getInstance().handler.sendMessage(msg);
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
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}

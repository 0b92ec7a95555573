/*
 * Sends the user's social-account identity to the server as a form POST on a background thread,
 * then handles the JSON reply on the UI thread. The uid, nickname, avatar URL, access token and
 * platform are read from LoginActivity fields, so these must be set before execute is called;
 * WeiboUserInfoTask sets them. On an "ok" status the task saves the returned session key and a
 * LessonInfo with the nickname and avatar in UserInfoPrefs, notifies SlidingMenuActivity and
 * switches to TopicListFragment. Every other outcome shows a toast, and the progress dialog is
 * dismissed after each branch.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.helper2.SignUtil;
import com.ralletra.spokentraining.model.LessonInfo;
import com.ralletra.spokentraining.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

// Asynchronous task for binding account
class BindAccountTask extends AsyncTask {

    /**
     * Source of the form values and of the context used for prefs and toasts.
     */
    final LoginActivity activity;
    
    BindAccountTask(LoginActivity a){
        activity = a;
    }
    
    /**
     * params[0] is the target URL. Any exception from postForm is printed and swallowed, so a
     * network failure reaches handleResult as null.
     */
    protected String request(String... params) {
        HttpHelper httpHelper = new HttpHelper();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        // The uid is passed through SignUtil.signSina instead of being sent as it is.
        NameValuePair uidPair = new BasicNameValuePair("uid",
                SignUtil.signSina(activity.weiboUid));
        NameValuePair nameValuePair = new BasicNameValuePair("nick_name", activity.screenName);
        NameValuePair avatarPair = new BasicNameValuePair("avatar",activity.avatarUrl);
        NameValuePair accessTokenValuePair = new BasicNameValuePair("access_token",activity.accessTokenStr);
        NameValuePair platformValuePair = new BasicNameValuePair("platform",activity.platform);
        nameValuePairs.add(uidPair);
        nameValuePairs.add(nameValuePair);
        nameValuePairs.add(avatarPair);
        nameValuePairs.add(accessTokenValuePair);
        nameValuePairs.add(platformValuePair);

        String result = null;
        try {
            result = HttpHelper.postForm(nameValuePairs, params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    
    /**
     * There are four outcomes. A null reply, a JSONException from a missing key and an
     * unrecognised status all show bind_failed. Only an "error" status with response_error_code
     * "30003" shows login_share_error instead.
     */
    protected void handleResult(String res) {
        super.onPostExecute(res);
        if(res != null){
            try {
                JSONObject body = new JSONObject(res);
                if ("ok".equals(body.getString("response_status"))) {
                    // The session key from response_data is saved before the user info, and both
                    // go to the same UserInfoPrefs instance.
                    UserInfoPrefs prefsHelper = UserInfoPrefs.getInstance(activity.getActivity());
                    JSONObject userInfoObj = body.getJSONObject("response_data");
                    prefsHelper.saveKey(userInfoObj.getString("session_key"));
                    
                    LessonInfo userInfo = new LessonInfo();
                    userInfo.nickName = userInfoObj.getString("nick_name");
                    // The avatar comes from the activity's avatarUrl; only nick_name is read from
                    // the reply.
                    userInfo.avatar = activity.avatarUrl;
                    prefsHelper.saveUserInfo(userInfo);
                    
                    Toast.makeText(activity.getActivity(), R.string.login_success, Toast.LENGTH_SHORT)
                            .show();
                    
                    // A what = 1 message to SlidingMenuActivity's handler; UserInfoTask sends the
                    // same message after it saves the profile.
                    Message msg = new Message();
                    msg.what = 1;
                    SlidingMenuActivity.getInstance().handler.sendMessage(msg);
                    SlidingMenuActivity.getInstance().switchContent(new TopicListFragment());
                } else if ("error".equals(body.getString("response_status"))
                        && "30003".equals(body.getString("response_error_code"))) { 
                    Toast.makeText(activity.getActivity(),
                            R.string.login_share_error, Toast.LENGTH_SHORT)
                    .show();
                } else {
                    Toast.makeText(activity.getActivity(), R.string.bind_failed,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity.getActivity(), R.string.bind_failed,
                        Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(activity.getActivity(), R.string.bind_failed,
                    Toast.LENGTH_SHORT).show();
        }
        // Reached after each branch above, including the JSONException catch, so the dialog closes
        // whether the bind worked or failed.
        ProgressDialogUtil.dismissProgress();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast succeeds only if execute was given a String[] array, as WeiboUserInfoTask does.
        // Separate String arguments would arrive as an Object[] and throw ClassCastException.
        return request((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }
}

/*
 * Fetches the user profile for PersonActivity with a GET and parses it with
 * JsonParser.parseUserInfo. It fills the avatar, name, total gold and login-count views, then
 * stores the profile in UserInfoPrefs. A null or blank reply leaves both the screen and the prefs
 * unchanged.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.imagecache.BitmapUtil;
import com.ralletra.spokentraining.imagecache.CacheImageLoader;
import com.ralletra.spokentraining.imagecache.DefaultBitmaps;
import com.ralletra.spokentraining.model.LessonInfo;
import com.ralletra.spokentraining.util.HttpHelper;

class ProfileLoadTask extends AsyncTask {

    final PersonActivity activity;

    ProfileLoadTask(PersonActivity a) {
        super();
        activity = a;
    }

    protected String request(String... params) {
        HttpHelper httpHelper = new HttpHelper();
        return httpHelper.httpGet(params[0], params[1]);
    }

    protected void handleResult(String res) {
        super.onPostExecute(res);
        if(res != null && !"".equals(res.trim())){
            // The loader is stored on the activity before display is called on it.
            activity.imageLoader = CacheImageLoader.getInstance();
            LessonInfo userInfo = JsonParser.parseUserInfo(res);
            
            // A blank or missing avatar URL falls back to the placeholder bitmap. The placeholder
            // is rounded with the same 300, 300, 240 arguments that display receives.
            if (userInfo.avatar != null && !"".equals(userInfo.avatar.trim())) {
                activity.imageLoader.display(
                    userInfo.avatar + "", activity.avatarImage, 300, 300,
                            240, 2);

            } else {
                activity.avatarImage
                        .setImageBitmap(BitmapUtil
                                .toRoundedBitmap(DefaultBitmaps.placeholderBitmap, 300, 300,
                                        240));
            }
    
            activity.nameText.setText(userInfo.nickName);
            activity.scoreText.setText(userInfo.totalGold + "");
            // The login count is shown with a fixed text suffix appended.
            activity.countText.setText(userInfo.totalLogin+"天");
            // Saved only after the views are filled, and only on the non-blank path.
            UserInfoPrefs.getInstance(activity).saveUserInfo(userInfo);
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

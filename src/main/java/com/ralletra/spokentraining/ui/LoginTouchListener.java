/*
 * Hides the soft keyboard when the login background image is touched. onTouch returns false for
 * every view, so the touch is not consumed and the view's own handling still runs.
 */
package com.ralletra.spokentraining.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ralletra.spokentraining.R;

class LoginTouchListener implements View.OnTouchListener{

    final LoginActivity activity;

    LoginTouchListener(LoginActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.imageView_login_bg:
                activity.hideKeyboard();
                break;
            default:
                break;
        }
        return false;
    }
}

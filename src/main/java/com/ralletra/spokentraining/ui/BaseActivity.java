/*
 * Base activity for the app's screens. It keeps the screen on and records itself as the static
 * current activity, which toasts and animations use. It reports pause and resume to MobclickAgent
 * and can ask for confirmation before exiting on Back. It also offers one shared waiting dialog:
 * showWaitingDialog creates it once and reuses it, and it is dropped by dismissWaitingDialog or by
 * WaitingDialogKeyListener when Back is pressed.
 */
package com.ralletra.spokentraining.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.DebugLog;

public class BaseActivity extends Activity {

	public BaseActivity() {
		pausedWhileFinishing = false;
	}

	/**
	 * OK goes to ExitClickListener, which ends the process. Cancel goes to CancelClickListener,
	 * which does nothing, so pressing it only closes the dialog.
	 */
	private void showExitDialog() {
		android.content.DialogInterface.OnClickListener cancelListener = new CancelClickListener(
				this);
		android.content.DialogInterface.OnClickListener okListener = new ExitClickListener(
				this);
		AlertDialog alertdialog = (new android.app.AlertDialog.Builder(this))
				.setPositiveButton(R.string.dlg_ok, okListener).setNeutralButton(
						R.string.dlg_cancel, cancelListener).setTitle(R.string.app_name)
				.setMessage(R.string.app_exit).create();
		alertdialog.setCancelable(true);
		alertdialog.show();
	}

	/**
	 * Returns the BaseActivity whose onCreate ran last. It is not cleared in onDestroy, so it may
	 * be an activity that has already finished.
	 */
	public static BaseActivity getCurrentActivity() {
		return currentActivity;
	}

	public static void showToastById(int resid) {
		// Uses the static current activity as context, so it can be called from handlers that hold
		// no activity, but only after some BaseActivity has been created.
		Toast.makeText(getCurrentActivity(), resid, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Showing a hidden view makes otherView visible at once and fades view in. Otherwise view
	 * fades out, and VisibilityAnimationListener applies the visibility to both views only when
	 * the fade ends, so they stay on screen while fading.
	 */
	public void animateVisibility(View otherView, View view, int visibility) {
		if (visibility == View.VISIBLE && view.getVisibility() != View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(currentActivity,
					R.anim.fade_in);
			if (otherView != null) {
				otherView.setVisibility(visibility);
			}
			view.setVisibility(visibility);
			view.startAnimation(animation);
		} else {
			Animation animation = AnimationUtils.loadAnimation(currentActivity,
					R.anim.fade_out);
			view.startAnimation(animation);
			animation.setAnimationListener(new VisibilityAnimationListener (
					this, view, visibility, otherView));
		}
	}

	protected void showWaitingDialog(String msg) {
		// Skipped once the activity is finishing; otherwise clears waitingCancelled for the new
		// wait.
		if (!isFinishing()) {
			waitingCancelled = false;
			if (waitingDialog == null) {
				waitingDialog = new ProgressDialog(this);
				waitingDialog.setTitle(null);
				waitingDialog.setCancelable(false);
				waitingDialog.setMessage(msg);
				waitingDialog.show();
				// Because the dialog is not cancelable, this key listener is what lets Back end
				// the wait.
				waitingDialog
						.setOnKeyListener(new WaitingDialogKeyListener(this));
			} else {
				waitingDialog.show();
			}
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void dismissWaitingDialog() {
		try {
			if (waitingDialog != null && waitingDialog.isShowing()) {
				waitingDialog.dismiss();
				waitingDialog = null;
			}
			return;
		} catch (IllegalArgumentException illegalargumentexception) {
			return;
		}
	}

	protected void showWaitingDialogById(int resid) {
		waitingCancelled = false;
		showWaitingDialog(getString(resid));
	}

	protected void hideKeyboard() {
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Hook for subclasses to stop pending work; here it only logs. It is called before exit and
	 * when the waiting dialog is cancelled with Back.
	 */
	protected void cancelRequests() {
		DebugLog.debug("BaseActivity", "stopRequest");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		currentActivity = this;
		exitConfirmEnabled = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		flag = true;
		// With exitConfirmEnabled set, Back shows the exit dialog and the superclass is not
		// called, so the activity is not finished.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitConfirmEnabled) {
				showExitDialog();
				flag = false;
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
		}else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Marks that this pause is part of finishing, not just leaving the screen.
		if (isFinishing()) {
			pausedWhileFinishing = true;
		}
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	ProgressDialog waitingDialog;
	protected static BaseActivity currentActivity;
	protected boolean exitConfirmEnabled;
	/**
	 * Static, so a cancel is seen by every BaseActivity. The Back key on the waiting dialog sets
	 * it, and starting a new wait clears it.
	 */
	protected static boolean waitingCancelled = false;
	protected boolean pausedWhileFinishing;
}

/*
 * On the first broadcast it receives, unregisters itself from CourseActivity and clears the
 * activity's toastReceiver field, then shows the exercise_finish toast. The activity stays open.
 */
package com.ralletra.spokentraining.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;

class CourseToastReceiver extends BroadcastReceiver {
	final CourseActivity activity;

	CourseToastReceiver(final CourseActivity courseActivity){
		this.activity = courseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.unregisterReceiver(activity.toastReceiver);
		activity.toastReceiver = null;
		ProgressDialogUtil.showToast(activity, R.string.exercise_finish);
	}
}

/*
 * Closes CourseActivity on any broadcast it receives, then unregisters itself through the
 * activity's exitReceiver field and sets that field to null.
 */
package com.ralletra.spokentraining.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CourseFinishReceiver extends BroadcastReceiver {
	final CourseActivity activity;

	CourseFinishReceiver(final CourseActivity courseActivity){
		this.activity = courseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
		activity.unregisterReceiver(activity.exitReceiver);
		activity.exitReceiver = null;
	}
}

/*
 * Parses the score reply for CourseActivity. On HTTP 200 or 201 with a body whose response_status
 * is ok, each entry of the response_data array becomes a WordCount of cid and max_score. Each
 * WordCount is appended to the activity's courseList, which is then handed to the course adapter.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.model.WordCount;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CourseScoreHandler extends Handler {
	final CourseActivity activity;

	CourseScoreHandler(final CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject json;
		super.handleMessage(msg);
		switch (msg.what) {
			case HttpStatus.SC_OK:
			case HttpStatus.SC_CREATED:
				if (msg.obj != null) {
					try {
						json = new JSONObject((String) msg.obj);
						// response_data is read as a string first so that a blank value skips
						// parsing. A missing key throws JSONException, which the catch below
						// handles by closing the dialog.
						if ("ok".equals(json.getString("response_status")) && !"".equals(json.getString("response_data").trim())) {
							JSONArray jsonArray = json.getJSONArray("response_data");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject obj = jsonArray.getJSONObject(i);
								WordCount wordCount = new WordCount();
								wordCount.word = obj.getString("cid");
								wordCount.count = obj.getInt("max_score");
								activity.courseList.add(wordCount);
							}
							activity.courseAdapter.setScores(activity.courseList);
						}
						activity.dismissWaitingDialog();
					} catch (JSONException e) {
						e.printStackTrace();
						activity.dismissWaitingDialog();
					}
				}
				break;
			// Other statuses are logged and only close the waiting dialog.
			default:
				DebugLog.error("CourseActivity", "mScoreHandler error msg.what = " + msg.what);
				activity.dismissWaitingDialog();
				break;
		}
	}
}

/*
 * Handles the HTTP reply for the test's gold result on the UI thread, where message.what is the
 * status code and message.obj is the body. For a 200 or 201 reply, error code 60001 shows the
 * exam_active_error toast. Otherwise an ok response_status puts response_data.gold into
 * failScoreText and the result dialog.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.model.BaseRecord;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

class GoldResponseHandler extends Handler {

	GoldResponseHandler(ActualTestActivity actualtestactivity) {
		activity = actualtestactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case HttpStatus.SC_OK:
		case HttpStatus.SC_CREATED:
			JSONObject object;
			BaseRecord result = JsonParser.parseBaseResponse((String) message.obj);
			if (!result.success && result.errorCode == 60001) {
				ActualTestActivity.showToastById(R.string.exam_active_error);
			} else {
				try {
					object = new JSONObject((String) message.obj);
					if ("ok".equals(object.getString("response_status"))) {
						JSONObject responseData = object.getJSONObject("response_data");
						activity.failScoreText.setText(responseData.getString("gold"));
						activity.showResultDialog(responseData.getString("gold"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ActualTestActivity.showToastById(R.string.request_failed);
					activity.dismissWaitingDialog();
				}
			}
			break;
		// Any other status counts as a failed request.
		default:
			ActualTestActivity.showToastById(R.string.request_failed);
			activity.dismissWaitingDialog();
			break;
		}
	}

	final ActualTestActivity activity;
}

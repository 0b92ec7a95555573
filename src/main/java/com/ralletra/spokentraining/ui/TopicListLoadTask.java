/*
 * Fetches the pass list with an HTTP GET in the background. Then, on the UI thread, it parses the
 * list into the fragment's passes and refreshes the adapter's scores. A null response leaves
 * passes unchanged.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.util.HttpHelper;

class TopicListLoadTask extends AsyncTask {

	TopicListLoadTask(TopicListFragment topiclistfragment) {
		fragment = topiclistfragment;
	}

	protected String fetchPassList(String params[]) {
		HttpHelper httpHelper = new HttpHelper();
		String url = params[0];
		String arguments = params[1];
		String response = httpHelper.httpGet(url, arguments);
		return response;
	}

	protected void handlePassList(String response) {
		super.onPostExecute(response);
		if (response != null) {
			fragment.passes = JsonParser.parseSummaryList(response);
			fragment.adapter.setScores(fragment.passes);
			fragment.adapter.notifyDataSetChanged();
		}
	}

	protected Object doInBackground(Object aobj[]) {
		// params[0] is the URL and params[1] is the query string that requestPassList built.
		return fetchPassList((String[]) aobj);
	}

	protected void onPostExecute(Object obj) {
		handlePassList((String) obj);
	}

	final TopicListFragment fragment;
}

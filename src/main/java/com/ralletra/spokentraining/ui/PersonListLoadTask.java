/*
 * Loads a page of task scores for PersonActivity with a GET and merges it into the activity's
 * list. PersonActivity.offset picks the mode: 0 replaces the items and ends the header refresh,
 * while any other value appends and ends the footer refresh. A page shorter than 20 sets
 * loadingMore and hides the footer. An empty or failed reply only completes the pull and may set
 * the empty background.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.util.HttpHelper;

import java.util.ArrayList;

class PersonListLoadTask extends AsyncTask {

    final PersonActivity activity;

    PersonListLoadTask(PersonActivity a) {
        super();
        activity = a;
    }

    protected String request(String... params) {
        HttpHelper httpHelper = new HttpHelper();
        return httpHelper.httpGet(params[0], params[1]);
    }

    protected void handleResult(String res) {
        super.onPostExecute(res);
        if(res != null){
            ArrayList retItems = JsonParser.parseTaskScores(res);

            // A null result from parseTaskScores is treated the same as an empty page.
            if (retItems != null && !retItems.isEmpty()) {
                // For example, 12 returned items is fewer than 20, so the footer is hidden and no
                // further page is expected.
                if (retItems.size() < 20){
                    activity.loadingMore = true;
                    activity.refreshView.hideFooter();
                }
                // Refresh
                if (activity.offset == 0) {
                    activity.items.clear();
                    activity.items.addAll(retItems);
                    activity.refreshView.onHeaderComplete();
                }
                // Load more
                else {
                    activity.items.addAll(retItems);
                    activity.refreshView.onFooterComplete();
                }
                // The adapter is given the whole merged list, then notified so the list view
                // redraws.
                activity.scoreAdapter.setItems(activity.items);
                activity.scoreAdapter.notifyDataSetChanged();
            } else {
                // An empty page at offset > 0 only completes the footer and keeps the current
                // items. The empty background appears only if nothing is loaded.
                if (activity.offset == 0) {
                    activity.refreshView.onHeaderComplete();
                }
                activity.refreshView.onFooterComplete();
                if (activity.items.isEmpty()) {
                    activity.listView.setBackgroundResource(R.drawable.score_half_empty);
                }
            }
        }else{
            if (activity.offset == 0) {
                activity.refreshView.onHeaderComplete();
            }
            activity.refreshView.onFooterComplete();
            // A null reply sets the empty background even when items are already listed, unlike
            // the empty-page branch.
            activity.listView.setBackgroundResource(R.drawable.score_half_empty);
        }
        
        ProgressDialogUtil.dismissProgress();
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

/*
 * Runs a GET for ExchangeActivity in the background, using params[0] and params[1], and reports
 * the outcome as a toast on the UI thread. An "ok" response_status shows exchange_success. Any
 * other status shows the server's response_error_message when it is non-empty. A null reply or
 * malformed JSON shows exchange_failed.
 */
package com.ralletra.spokentraining.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.util.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeRequestTask extends AsyncTask {
    final ExchangeActivity activity;

    ExchangeRequestTask(ExchangeActivity a) {
        super();
        activity = a;
    }

    protected String request(String... params) {
        HttpHelper httpHelper = new HttpHelper();
        return httpHelper.httpGet(params[0], params[1]);
    }

    protected void handleResult(String res) {
        super.onPostExecute(res);
        // The dialog is dismissed before parsing, so it closes on every path, including a JSON
        // failure.
        ProgressDialogUtil.dismissProgress();
        if(res!= null){
            try {
                JSONObject obj = new JSONObject(res);
                // org.json's get throws JSONException when a key is missing, so a reply without
                // response_status falls to the exchange_failed toast.
                if ("ok".equals(obj.get("response_status"))) {
                    Toast.makeText(activity, R.string.exchange_success, Toast.LENGTH_SHORT).show();
                } else {
                    // A non-ok reply with an empty message shows nothing at all.
                    if (obj.get("response_error_message") != null
                            && !"".equals(obj.get("response_error_message"))) {
                        Toast.makeText(activity, obj.get("response_error_message").toString(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, R.string.exchange_failed, Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(activity, R.string.exchange_failed, Toast.LENGTH_SHORT).show();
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
}

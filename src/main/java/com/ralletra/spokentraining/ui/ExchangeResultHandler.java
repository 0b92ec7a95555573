/*
 * Turns the exchange reply delivered to ExchangeActivity into the next screen. On HTTP 200 or 201
 * with a body, JsonParser.parseCardInfo yields a DetailRecord. On success the handler opens
 * ExchangeFinishAcitivty with the remaining gold, card id and code. Error codes 90002, 90005,
 * 90001 and 90007 each lead to a different screen or toast, and then the current activity is
 * finished. Other statuses log the code and toast a network error. The waiting dialog is dismissed
 * after the switch in each case.
 */
package com.ralletra.spokentraining.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.model.DetailRecord;

import org.apache.http.HttpStatus;

class ExchangeResultHandler extends Handler{

    final ExchangeActivity activity;

    ExchangeResultHandler(ExchangeActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case HttpStatus.SC_OK:
            case HttpStatus.SC_CREATED:
                if (msg.obj != null) {
                    DetailRecord detail = JsonParser.parseCardInfo((String) msg.obj);
                    if (detail.success) {
                        Intent intent = new Intent(activity,
                                ExchangeFinishAcitivty.class);
                        // In this mapping, DetailRecord's rating, subject and body carry the
                        // remaining gold, the card id and the exchange code.
                        intent.putExtra("left_gold", detail.rating);
                        intent.putExtra("exchange_card_id", detail.subject);
                        intent.putExtra("exchange_code", detail.body);
                        intent.putExtra("exchange_ok", true);
                        intent.putExtra("exchangeHAS", false);
                        activity.startActivity(intent);
                    }else {
                        // Only these four codes are acted on. Any other code, for example 90003,
                        // starts nothing, but the activity is still finished below.
                        if (detail.errorCode == 90002){
                            Intent intent = new Intent(activity,
                                    ExchangeFinishAcitivty.class);
                            intent.putExtra("exchange_ok", false);
                            activity.startActivity(intent);
                        }else if (detail.errorCode == 90005){
                            // Starts a new ExchangeActivity with the current leftGold, and the
                            // finish call below closes this instance.
                            Intent intent = new Intent(activity,
                                    ExchangeActivity.class);
                            intent.putExtra("left_gold", activity.leftGold);
                            activity.startActivity(intent);
                        }else if (detail.errorCode == 90001) {
                            Intent intent = new Intent(activity,
                                    ExchangeFinishAcitivty.class);
                            // Uses the activity's own leftGold instead of a value from the reply,
                            // and marks exchange_ok false but exchangeHAS true.
                            intent.putExtra("left_gold", activity.leftGold);
                            intent.putExtra("exchange_card_id", detail.subject);
                            intent.putExtra("exchange_code", detail.body);
                            intent.putExtra("exchange_ok", false);
                            intent.putExtra("exchangeHAS", true);
                            activity.startActivity(intent);
                        }else if (detail.errorCode == 90007){
                            ProgressDialogUtil.showToast(activity, detail.errorMessage);
                        }
                    }
                    // Runs after success and after every error code, but it is skipped when
                    // msg.obj is null.
                    activity.finish();
                }
                break;
            default:
                DebugLog.error("ExchangeActivity", "exchangeHandler error msg.what = "
                        + msg.what);
                ProgressDialogUtil.showToast(activity, R.string.exception_network);
                break;
        }
        // Outside the switch, so it also runs for non-2xx statuses and for null bodies.
        activity.dismissWaitingDialog();
    }

}

/*
 * Handles ExchangeActivity's bind reply. On HTTP 200 or 201 it closes the waiting dialog and
 * parses the body with JsonParser.parseBaseResponse. If the record succeeds it moves on to
 * requestExchange; otherwise it toasts the record's error message. Any other status is logged with
 * its code and only closes the dialog.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.helper.JsonParser;
import com.ralletra.spokentraining.helper2.DebugLog;
import com.ralletra.spokentraining.model.BaseRecord;

import org.apache.http.HttpStatus;

class ExchangeBindHandler extends Handler{

    final ExchangeActivity activity;

    ExchangeBindHandler(ExchangeActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case HttpStatus.SC_OK:
            case HttpStatus.SC_CREATED:
                activity.dismissWaitingDialog();
                // A 2xx status with a null body takes no further action once the dialog is closed.
                if (msg.obj != null) {
                    BaseRecord record = JsonParser
                            .parseBaseResponse((String) msg.obj);
                    if (record.success){
                        activity.requestExchange();
                    }else {
                        activity.showToast(record.errorMessage);
                    }
                }
                break;
            default:
                DebugLog.error("ExchangeActivity", "bindHandler error msg.what = "
                        + msg.what);
                activity.dismissWaitingDialog();
                break;
        }
    }
}

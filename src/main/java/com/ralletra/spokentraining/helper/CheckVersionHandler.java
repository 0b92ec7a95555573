/*
 * Handles the result of a version check on the handler's thread. A message with what 200 carries a
 * JSON string, which is parsed into a Question. An op of 1 means no update and only shows a toast
 * when showToast is set; any other result goes to UpdateManager. Every message, whatever its what,
 * ends by closing the progress dialog.
 */
package com.ralletra.spokentraining.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper2.Logger;
import com.ralletra.spokentraining.helper2.ProgressDialogUtil;
import com.ralletra.spokentraining.model.Question;

class CheckVersionHandler extends Handler {

    /**
     * When true, the "no update" outcome shows a toast; when false, it stays silent.
     */
    private final boolean showToast;
    private final Context context;

    CheckVersionHandler(boolean showToast, Context context) {
        this.showToast = showToast;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                // A null or empty payload skips parsing but still reaches the dismiss below.
                if (msg.obj != null && !"".equals(msg.obj)) {
                    Logger.info("CheckVersionHelper", "msg.obj = " + msg.obj);
                    Question versionInfo = JsonParser.parseVersionInfo((String) msg.obj);
                    // A parse failure gives null, which goes to the else branch, so
                    // checkUpdate must accept a null versionInfo.
                    if (versionInfo != null && versionInfo.op == 1) {
                        if (showToast) {
                            ProgressDialogUtil.showToast(context, R.string.text_no_update);
                        }
                    } else {
                        UpdateManager.getInstance().checkUpdate(context, versionInfo);
                        break;
                    }
                }
                break;
            default:
                break;
        }
        // Reached after the switch for every message code, so the progress dialog is closed on
        // each outcome.
        ProgressDialogUtil.dismissProgress();
        super.handleMessage(msg);
    }

}

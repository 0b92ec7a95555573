/*
 * A message handler bound to PersonActivity. handleMessage only defers to the base Handler, which
 * does nothing with the message.
 */
package com.ralletra.spokentraining.ui;

import android.os.Handler;
import android.os.Message;

class PersonHandler extends Handler {

    final PersonActivity activity;

    PersonHandler(PersonActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}

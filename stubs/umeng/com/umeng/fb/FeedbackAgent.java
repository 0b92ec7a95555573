// Stand-in for Umeng's feedback SDK com.umeng.fb.FeedbackAgent (only the members the app calls):
// sync() fetches nothing (no Umeng service here), startFeedbackActivity() opens the stand-in ConversationActivity.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, ConversationActivity.class));
	}
}

// Stand-in for Umeng's feedback screen com.umeng.fb.ConversationActivity: a plain page, as no Umeng service is reachable.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ConversationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("意见反馈");
		setContentView(text);
	}
}

/*
 * A help screen that, after base setup, hands itself to HelpNoviceGuide.show with null and false;
 * it sets no content view of its own.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;

import com.ralletra.spokentraining.view.HelpNoviceGuide;

/**
 * 帮助
 *
 */
public class GuideActivity extends TitleBarActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HelpNoviceGuide.show(this, null, false);
	}
}

/*
 * Shows the about screen under the shared title bar, with a back button on the left and one action
 * button whose clicks go to DialClickListener.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralletra.spokentraining.R;

public class AboutSpokenTraining extends TitleBarActivity{
	private Button actionButton;
	 private View.OnClickListener buttonClickListener = new DialClickListener(this);
	
	private void initAboutViews(){
		this.initViews();
		this.setTitleResource(R.string.menu_input_info);
		this.setButtonVisibility(View.VISIBLE, View.GONE);
		this.setButtonImages(R.drawable.icon_back, 0);
		actionButton = (Button) this.findViewById(R.id.btn_action);
		actionButton.setOnClickListener(buttonClickListener);
	}
	
	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
		// Closes the screen after the base class has handled the click.
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initAboutViews, because its findViewById calls return null
		// otherwise.
		this.setContentView(R.layout.about_spoken_training);
		this.initAboutViews();
	}
}

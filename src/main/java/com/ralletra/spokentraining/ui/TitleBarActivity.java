/*
 * Activity base with a title bar. initViews finds the bar's views in the content view and wires
 * the left and right buttons to onClick, which routes taps to overridable hooks. By default the
 * left hook hides the keyboard. Subclasses must set their content view before calling initViews,
 * and the layout must contain both buttons, because they are used without a null check.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;

public abstract class TitleBarActivity extends BaseActivity implements
		View.OnClickListener {

	public TitleBarActivity() {
	}

	public void setButtonVisibility(int leftBtnVisibility,
			int rightBtnVisibility) {
		if (leftButton != null)
			leftButton.setVisibility(leftBtnVisibility);
		if (rightButton != null)
			rightButton.setVisibility(rightBtnVisibility);
	}

	/**
	 * An override that does not call super no longer hides the keyboard.
	 */
	protected void onLeftButtonClick() {
		hideKeyboard();
	}

	public void setButtonImages(int leftImage, int rightImage) {
		// A resource id of zero leaves that button's image as it is.
		if (leftButton != null && leftImage != 0)
			leftButton.setImageResource(leftImage);
		if (rightButton != null && rightImage != 0)
			rightButton.setImageResource(rightImage);
	}

	public void setTitleText(String text) {
		if (titleText != null)
			titleText.setText(text);
	}

	public void setTitleResource(int resid) {
		if (titleText != null)
			titleText.setText(resid);
	}

	protected void onRightButtonClick() {
	}

	protected void initViews() {
		titleBar = (LinearLayout) findViewById(R.id.layout_title_bar);
		titleText = (TextView) findViewById(R.id.text_titlebar_title);
		leftButton = (ImageView) findViewById(R.id.btn_titlebar_left);
		rightButton = (ImageView) findViewById(R.id.btn_titlebar_right);
		centerIcon = (ImageView) findViewById(R.id.btn_titlebar_center);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	public void onClick(View view) {
		if (view == leftButton)
			onLeftButtonClick();
		else if (view == rightButton)
			onRightButtonClick();
	}

	protected LinearLayout titleBar;
	protected TextView titleText;
	protected ImageView leftButton;
	protected ImageView rightButton;
	protected ImageView centerIcon;
}

/*
 * Base fragment with an optional title bar. initViews finds the bar's views in the fragment's
 * layout and wires the left and right buttons to this fragment. onClick then routes taps to the
 * overridable onLeftButtonClick and onRightButtonClick hooks. The host activity is cached in
 * onCreate, and the keyboard is hidden on every pause.
 */
package com.ralletra.spokentraining.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;

public abstract class BaseFragment extends Fragment implements
		View.OnClickListener {

	public BaseFragment() {
	}

	protected void onLeftButtonClick() {
	}

	public void setButtonVisibility(int leftBtnVisibility,
			int rightBtnVisibility) {
		// Title-bar views may be missing from a layout, so each setter skips any view that is
		// null.
		if (leftButton != null)
			leftButton.setVisibility(leftBtnVisibility);
		if (rightButton != null)
			rightButton.setVisibility(rightBtnVisibility);
	}

	protected void initViews(View view) {
		titleBar = (LinearLayout) view.findViewById(R.id.layout_title_bar);
		titleText = (TextView) view.findViewById(R.id.text_titlebar_title);
		leftButton = (ImageView) view.findViewById(R.id.btn_titlebar_left);
		rightButton = (ImageView) view.findViewById(R.id.btn_titlebar_right);
		centerIcon = (ImageView) view.findViewById(R.id.btn_titlebar_center);
		if (leftButton != null)
			leftButton.setOnClickListener(this);
		if (rightButton != null)
			rightButton.setOnClickListener(this);
	}

	protected void onRightButtonClick() {
	}

	public void setButtonImages(int leftImage, int rightImage) {
		// A resource id of zero leaves that button's image as it is.
		if (leftButton != null && leftImage != 0)
			leftButton.setImageResource(leftImage);
		if (rightButton != null && rightImage != 0)
			rightButton.setImageResource(rightImage);
	}

	public void setTitleResource(int resid) {
		if (titleText != null)
			titleText.setText(resid);
	}

	/**
	 * Needs the activity cached in onCreate; if called before then, activity is null.
	 */
	protected void hideKeyboard() {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Clicks on any other view given to this listener are ignored.
	 */
	public void onClick(View view) {
		if (view == leftButton)
			onLeftButtonClick();
		else if (view == rightButton)
			onRightButtonClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard();
	}

	protected LinearLayout titleBar;
	protected TextView titleText;
	protected ImageView leftButton;
	protected ImageView rightButton;
	protected ImageView centerIcon;
	protected Activity activity;
}

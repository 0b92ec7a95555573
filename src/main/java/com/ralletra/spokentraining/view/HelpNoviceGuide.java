/*
 * Turns the given activity into a swipeable help guide and then leaves it for a target activity.
 * show() stores the activity and target in static fields, resets the last-page tracking, restores
 * the status bar, builds the page views with English or default images, and attaches them to a
 * ViewPager with a PageChangeListener. That listener and the SkipClickListener on the last page's
 * button both end in startAndFinish and read the same static state, so show() must run before
 * either can fire.
 */
package com.ralletra.spokentraining.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class HelpNoviceGuide {
	private static ViewPager viewPager;// Tab页面内容
	private static LinearLayout indicator;
	private static ViewGroup rootView;
	private static Button nextButton;
	private static Window window;
	/** 盛放Tab页面的集合 */
	static ArrayList pages;
	/**
	 * Written by PageChangeListener: onLastPage marks the final page, and swipeCount counts idle
	 * scroll states reached there.
	 */
	static boolean onLastPage = false;
	static int swipeCount = 0;
	static Activity activity;
	static Class target;

	/**
	 * Starts the target only when it is non-null, but always finishes the activity, so a null
	 * target simply closes the guide.
	 */
	protected static void startAndFinish(Activity activity, Class target) {
		if (target != null) {
			final Intent intent = new Intent(activity, target);
			activity.startActivity(intent);
		}
		activity.finish();
	}

	public static void show(Activity activity, Class target,
			boolean isEnglish) {
		HelpNoviceGuide.activity = activity;
		HelpNoviceGuide.target = target;
		// 初始化
		onLastPage = false;
		swipeCount = 0;
		window = activity.getWindow();
		// 显示通知栏
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);

		window.setAttributes(lp);
		window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// Replaced at the setContentView call further down by a separately inflated copy of the
		// same layout; the ViewPager and indicator are taken from that copy.
		activity.setContentView(R.layout.helpnovice);
		LayoutInflater inflater = activity.getLayoutInflater();

		// 初始化viewpager页面集合
		pages = new ArrayList();
		View tab1 = inflater.inflate(R.layout.helpnovice_tab, null);
		View tab2 = inflater.inflate(R.layout.helpnovice_tab, null);
		View tab3 = inflater.inflate(R.layout.helpnovice_tab, null);
		View tab4 = inflater.inflate(R.layout.helpnovice_tab, null);
		View tab5 = inflater.inflate(R.layout.helpnovice_lasttab, null);

		if (isEnglish) {
			((ImageView) tab1.findViewById(R.id.helpnovice_image))
					.setImageResource(R.drawable.helpnovice1_english);
			((ImageView) tab2.findViewById(R.id.helpnovice_image))
					.setImageResource(R.drawable.helpnovice2_english);
			((ImageView) tab3.findViewById(R.id.helpnovice_image))
					.setImageResource(R.drawable.helpnovice3_english);
			((ImageView) tab4.findViewById(R.id.helpnovice_image))
					.setImageResource(R.drawable.helpnovice4_english);
			((ImageView) tab5.findViewById(R.id.helpnovice_last_image))
					.setImageResource(R.drawable.helpnovice_last_english);
		} else {
			((ImageView) tab1.findViewById(R.id.helpnovice_image))
					.setImageResource(R.drawable.helpnovice1);
			((ImageView) tab2.findViewById(R.id.helpnovice_image))
					.setImageResource(R.drawable.helpnovice2);
			((ImageView) tab3.findViewById(R.id.helpnovice_image))
					.setImageResource(R.drawable.helpnovice3);
			((ImageView) tab5.findViewById(R.id.helpnovice_last_image))
					.setImageResource(R.drawable.helpnovice_last);
		}
		// The pager gets four pages, tab1, tab2, tab3 and tab5, so the last-page index checked by
		// PageChangeListener is 3.
		pages.add(tab1);
		pages.add(tab2);
		pages.add(tab3);
		pages.add(tab5);

		nextButton = (Button) tab5.findViewById(R.id.helpnovice_passbt);
		nextButton.setOnClickListener(new SkipClickListener(activity, target));
		
		rootView = (ViewGroup) inflater.inflate(R.layout.helpnovice, null);
		indicator = (LinearLayout) rootView
				.findViewById(R.id.helpnovice_indicator);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

		activity.setContentView(rootView);
		// 初始化页面
		viewPager.setAdapter(new ViewPagerAdapter(pages));
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}
}

/*
 * Tracks the guide's ViewPager so that repeated swiping on the last page leaves the guide. It
 * reads and writes HelpNoviceGuide's static fields, which show() sets up beforehand. The scroll
 * callbacks only log.
 */
package com.ralletra.spokentraining.view;

import android.support.v4.view.ViewPager;

import com.ralletra.spokentraining.helper2.DebugLog;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageSelected(int page) {
		// Landing on the last page starts the count at 1. Selecting any other page clears both
		// fields, so leaving and returning starts the count again.
		if (page == HelpNoviceGuide.pages.size() - 1) {
			HelpNoviceGuide.swipeCount = 1;
			HelpNoviceGuide.onLastPage = true;
		} else {
			HelpNoviceGuide.swipeCount = 0;
			HelpNoviceGuide.onLastPage = false;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		DebugLog.info("HelpNoviceView", "onPageScrolled position = " + position);
		DebugLog.info("HelpNoviceView", "onPageScrolled positionOffset = " + positionOffset);
		DebugLog.info("HelpNoviceView", "onPageScrolled positionOffsetPixels = " + positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		DebugLog.info("HelpNoviceView", "onPageScrollStateChanged state = "
				+ state);
		// Each idle state reached on the last page adds one. After landing there, the settle to
		// idle makes 2, and one more drag and release makes 3, which starts the target and
		// finishes the guide.
		if (HelpNoviceGuide.onLastPage && state == ViewPager.SCROLL_STATE_IDLE) {
			++HelpNoviceGuide.swipeCount;
			if (HelpNoviceGuide.swipeCount == 3)
				HelpNoviceGuide.startAndFinish(HelpNoviceGuide.activity,
						HelpNoviceGuide.target);
		}
	}
}

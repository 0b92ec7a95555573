/*
 * Click handler for RankFragment's four tabs. Each tab id moves the pager to page 0 to 3 with
 * smooth scrolling. It also sets the title and gives the chosen tab its _b icon and the others
 * their _a icons, the same as onPageSelected does for that index. When the page actually changes,
 * the pager also calls onPageSelected, which repeats this and sets the sliding menu's touch mode.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

import com.ralletra.spokentraining.R;

class TabClickListener implements View.OnClickListener{
	final RankFragment fragment;
	TabClickListener(RankFragment fragment){this.fragment = fragment;}
	@Override
	public void onClick(View v) {
		// Tab ids are matched to pages in the order they were added: score, schedule, diligent,
		// gold. Any other id does nothing.
		switch (v.getId()){
		case R.id.tab1:
			// Clicking tab1 selects page 0, the score list, and restores the rank title; only on
			// this page does onPageSelected allow full-screen menu swipes.
			fragment.viewPager.setCurrentItem(0, true);
			fragment.setTitleResource(R.string.rank);
			fragment.tabIcon1.setImageResource(R.drawable.tab1_localrank_b);
			fragment.tabIcon2.setImageResource(R.drawable.tab2_gloablrank_a);
			fragment.tabIcon3.setImageResource(R.drawable.tab3_addfriends_a);
			fragment.tabIcon4.setImageResource(R.drawable.tab4_home_a);
			break;
		case R.id.tab2:
			fragment.viewPager.setCurrentItem(1, true);
			fragment.setTitleResource(R.string.local_rank);
			fragment.tabIcon1.setImageResource(R.drawable.tab1_localrank_a);
			fragment.tabIcon2.setImageResource(R.drawable.tab2_gloablrank_b);
			fragment.tabIcon3.setImageResource(R.drawable.tab3_addfriends_a);
			fragment.tabIcon4.setImageResource(R.drawable.tab4_home_a);
			break;
		case R.id.tab3:
			fragment.viewPager.setCurrentItem(2, true);
			fragment.setTitleResource(R.string.global_rank);
			fragment.tabIcon1.setImageResource(R.drawable.tab1_localrank_a);
			fragment.tabIcon2.setImageResource(R.drawable.tab2_gloablrank_a);
			fragment.tabIcon3.setImageResource(R.drawable.tab3_addfriends_b);
			fragment.tabIcon4.setImageResource(R.drawable.tab4_home_a);
			break;
		case R.id.tab4:
			fragment.viewPager.setCurrentItem(3, true);
			fragment.setTitleResource(R.string.add_friends);
			fragment.tabIcon1.setImageResource(R.drawable.tab1_localrank_a);
			fragment.tabIcon2.setImageResource(R.drawable.tab2_gloablrank_a);
			fragment.tabIcon3.setImageResource(R.drawable.tab3_addfriends_a);
			fragment.tabIcon4.setImageResource(R.drawable.tab4_home_b);
			break;
		}
	}

}

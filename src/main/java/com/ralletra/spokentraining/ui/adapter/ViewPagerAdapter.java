/*
 * Serves a fixed list of page views to a ViewPager through the older View-based callbacks. It adds
 * and removes each page by its list index and matches pages by identity. It saves and restores no
 * state, and its start and finish hooks do nothing.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
	private ArrayList pages;

	public ViewPagerAdapter(ArrayList pages) {
		this.pages =pages;
	}

	@Override
	public int getCount() {
        return pages.size();
	}
    
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	};
	
	@Override
	public int getItemPosition(Object object) {
		// Defers to PagerAdapter, whose default reports positions as unchanged, so
		// notifyDataSetChanged does not rebuild existing pages.
		return super.getItemPosition(object);
	}
	
	/**
	 * The container must be a ViewPager, since it is cast before the page is added; the view
	 * returned is the key that isViewFromObject compares.
	 */
	@Override
	public Object instantiateItem(View container,int position){
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}	
    
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means nothing about the pages is kept when the pager is recreated.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {
	}
}

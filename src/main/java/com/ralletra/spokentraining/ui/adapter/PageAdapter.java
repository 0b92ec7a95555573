/*
 * Feeds a ViewPager from a list of ready-made page views. Each page is added to the container when
 * shown and removed when dropped, and the view itself serves as the page key.
 */
package com.ralletra.spokentraining.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 负责ViewPager的页面填充
 */
public class PageAdapter extends PagerAdapter {
	/**
	 * 页面集合
	 */
	private ArrayList pages;
	
	public PageAdapter(ArrayList pages) {
		this.pages = pages;
	}
	
	/**获取页面总数*/
	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	/**添加一个view进container中，并且返回这个view*/
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) pages.get(position));
		// Returning the view itself is what makes the identity check in isViewFromObject match.
		return pages.get(position);
	}

	/**把container中的object移除*/
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Looks the view up by position in the list rather than using the object argument.
		container.removeView((View) pages.get(position));
	}
		
	/**判断该view是否由本次instantiateItem函数中被创建*/
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

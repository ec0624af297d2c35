/*
 * Feeds a ViewPager pages that are views built in advance. instantiateItem adds the stored view to
 * the container and returns the view itself as the page key. destroyItem removes it again, and
 * isViewFromObject compares by identity.
 */
package com.cyvivia.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages through a fixed list of ready-made views, each with the title its tab shows.
 */
public class DefaultPagerAdapter extends PagerAdapter {

	public static class ViewInfo {
		public final String title;
		public final View view;

		public ViewInfo(String title, View view) {
			this.title = title;
			this.view = view;
		}
	}

	private final List<ViewInfo> mViews;

	public DefaultPagerAdapter(List<ViewInfo> views) {
		// The list is kept as given; after changing it, notifyDataSetChanged must be called on
		// this adapter before the pager sees the new count.
		mViews = views;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mViews.get(position).title;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position).view;
		// Views are reused, not rebuilt, so a view must have no parent when its page is shown
		// again; addView fails otherwise, and destroyItem removing it keeps this true.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}

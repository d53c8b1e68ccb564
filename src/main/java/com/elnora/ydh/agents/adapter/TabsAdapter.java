/*
 * Keeps a TabHost and a ViewPager in step. Each added tab records a fragment class and its
 * arguments, the pager builds that fragment on demand, and each widget's selection listener moves
 * the other.
 */
package com.elnora.ydh.agents.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * 把 TabHost 的标签与 ViewPager 的页面连在一起：点标签翻到对应页，翻页时选中对应标签
 */
public class TabsAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener,
		ViewPager.OnPageChangeListener {

	private final Context context;
	private final TabHost tabHost;
	private final ViewPager viewPager;
	/**
	 * A position in this list equals both the tab index and the page position; addTab keeps them
	 * aligned by appending to both.
	 */
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

	static final class TabInfo {
		private final Class<?> clss;
		private final Bundle args;

		TabInfo(Class<?> clss, Bundle args) {
			this.clss = clss;
			this.args = args;
		}
	}

	/** 标签本身不显示内容，内容在 ViewPager 中 */
	static class DummyTabFactory implements TabHost.TabContentFactory {
		private final Context context;

		DummyTabFactory(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			// An empty zero-size view, because TabHost needs content for every tab while the real
			// content lives in the pager.
			View v = new View(context);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	public TabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
		super(activity.getSupportFragmentManager());
		this.context = activity;
		this.tabHost = tabHost;
		this.viewPager = pager;
		// The constructor registers this adapter on both widgets. Setting another listener of
		// either kind later replaces it and stops the syncing.
		this.tabHost.setOnTabChangedListener(this);
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		// Content must be set before tabHost.addTab, which rejects a spec without one.
		tabSpec.setContent(new DummyTabFactory(context));
		tabs.add(new TabInfo(clss, args));
		tabHost.addTab(tabSpec);
		// Tells the pager the page count has grown.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = tabs.get(position);
		// Builds a new fragment each time the pager asks. FragmentPagerAdapter asks only when no
		// fragment for that position is already in the fragment manager.
		return Fragment.instantiate(context, info.clss.getName(), info.args);
	}

	@Override
	public void onTabChanged(String tabId) {
		// The echo back from onPageSelected finds the tab already at this index, and TabHost
		// ignores setting the current tab again, so the two listeners do not loop.
		viewPager.setCurrentItem(tabHost.getCurrentTab());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		tabHost.setCurrentTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

/*
 * Shows who a notice was sent to as two swipeable pages: read (page 0) and unread (page 1), each a
 * fragment. A radio group is kept in step with the pager in both directions. The notice id arrives
 * as an intent extra from start, is cached in initExtras and is read back through getNoticeId.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpNoticeIsReadFragment;
import com.elnora.ydh.corp.fragment.CorpNoticeNoReadFragment;

import java.util.ArrayList;

// 发送对象
public class CorpNoticeIsReadActivity extends BaseNotMainActivity{
	private static final String NOTICEID = "noticeId";
	@Override
	protected CharSequence getTitleDesc() {
		return "发送对象"; 
	}
	
	private ViewPager noticeViewpager;
	private RadioGroup rgNoticeIsRead;
	private RadioButton btnReaded;
	private RadioButton btnNoRead;
	private CorpNoticeIsReadFragment corpNoticeIsReadFragment = null;
	private CorpNoticeNoReadFragment corpNoticeNoReadFragment = null;
	private ArrayList<Fragment> fragmentsList;

	@Override
	public int getLayoutId() {
		return R.layout.corp_notice_is_read_activity;
	}
	@Override
	public void initViews() {
		super.initViews();
		// The views and the fragment list must exist before the adapter is set, because the
		// adapter reads fragmentsList for its count and its items.
		initViewPagerViews();
		initViewPagerData();
		
		noticeViewpager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
		noticeViewpager.setCurrentItem(0, true);
		// Matches the button to the initial page 0. The group listener is registered further down,
		// so this check does not trigger a page change.
		btnReaded.setChecked(true);
		noticeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// A swipe updates the radio buttons. Checking a button fires the group listener,
				// which asks for the page already shown, so the two listeners settle instead of
				// bouncing.
				if(position == 0){
					btnReaded.setChecked(true);
				}else if(position == 1){
					btnNoRead.setChecked(true);
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		rgNoticeIsRead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.btnReaded:
					noticeViewpager.setCurrentItem(0, true);
					break;
				case R.id.btnNoRead:
					noticeViewpager.setCurrentItem(1, true);
					break;
				// Any other id, including -1 when the group's check is cleared, falls back to the
				// read page.
				default:
					noticeViewpager.setCurrentItem(0, true);
					break;
				}
			}
		});
	}
	private void initViewPagerData() {
		fragmentsList = new ArrayList<Fragment>();
		corpNoticeIsReadFragment = new CorpNoticeIsReadFragment();
		corpNoticeNoReadFragment = new CorpNoticeNoReadFragment();
		fragmentsList.add(corpNoticeIsReadFragment);
		fragmentsList.add(corpNoticeNoReadFragment);
	}
	private void initViewPagerViews() {
		noticeViewpager = (ViewPager) findViewById(R.id.noticeViewpager);
		rgNoticeIsRead = (RadioGroup) findViewById(R.id.rgNoticeIsRead);
		btnReaded = (RadioButton) findViewById(R.id.btnReaded);
		btnNoRead = (RadioButton) findViewById(R.id.btnNoRead);
	}
	
	class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter{
		public MyFrageStatePagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// Returns the instances built once in initViewPagerData rather than new ones, so index
			// 0 is always the read fragment and index 1 the unread one.
			return fragmentsList.get(position);
		}
		@Override
		public int getCount() {
			return fragmentsList.size();
		}
		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
		}
	}
	
	/**
	 * The NOTICEID key ties this extra to setExtrasCache and getNoticeId, so all three must keep
	 * using the same constant.
	 */
	public static void start(FragmentActivity activity,Long noticeId){ 
		Intent intent = new Intent();
		intent.setClass(activity, CorpNoticeIsReadActivity.class);
		intent.putExtra(NOTICEID, noticeId);

		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(NOTICEID);
	}
	
	/**
	 * Casts the cached value back to Long; the id is only there after initExtras has cached it.
	 */
	public Long getNoticeId() {
		return (Long) getCache(NOTICEID);
	}
}

/*
 * Shows a back-to-top button while the user scrolls one of three list types, hides it 2000 ms
 * after scrolling settles, and scrolls to the first item when tapped. Each constructor stores only
 * one view, so it must be paired with its setup method: back2Top for ListView,
 * back2TopHeaderAndFooter for the grid, back2TopPtrListView for the pull-to-refresh list. The
 * listeners share mScreenY, mListViewFirstItem and scrollFlag to judge scroll direction. Every
 * hide goes through a VisibleTimeTask on mTimer, which posts to handler.
 */
package com.elnora.ydh.corp.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.Timer;
import java.util.TimerTask;

public class Back2Top {
	private PullToRefreshEndlessListView mPtrListView;	//上下拉的listview
	private ListView mListView;			//滑动的listview
	private GridViewWithHeaderAndFooter mGridViewWithHeaderAndFooter; //带有header和footer的GridViewWithHeaderAndFooter
	/**
	 * First visible item index at the last direction change, compared with each new
	 * firstVisibleItem.
	 */
	private int mListViewFirstItem = 0;
	/**
	 * Last scroll offset in pixels from the matching offset helper, compared with the new offset
	 * to tell direction.
	 */
	private int mScreenY = 0;
	private ImageButton mImageButton;		//置顶图片
	public Timer mTimer;			//定时器
	private VisibleTimeTask visibleTimeTask;		//定时任务
	/**
	 * Set on a touch scroll or fling and never cleared in this class, so direction tracking only
	 * begins with the first user-driven scroll.
	 */
	private boolean scrollFlag;
	
	public Back2Top(ListView listView, ImageButton imageButton){
		this.mImageButton = imageButton;
		this.mListView = listView;
		this.mTimer = new Timer();
	}
	
	public Back2Top(PullToRefreshEndlessListView listView, ImageButton imageButton){
		this.mImageButton = imageButton;
		this.mPtrListView = listView;
		this.mTimer = new Timer();
	}
	
	public Back2Top(GridViewWithHeaderAndFooter listView, ImageButton imageButton){
		this.mImageButton = imageButton;
		this.mGridViewWithHeaderAndFooter = listView;
		this.mTimer = new Timer();
	}
	
	/**
	 * listview
	 * 滚动的时候显示置顶的图标
	 */
	public void back2Top() {
		// Baseline taken at setup, so the first onScroll compares against where the list stood
		// then.
		mScreenY = getScrollY();
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// A cancelled TimerTask cannot be scheduled again, so the pending hide is
				// cancelled and a fresh task is scheduled; the button hides 2000 ms after the last
				// stop.
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if(null != mTimer && null != visibleTimeTask){
						visibleTimeTask.cancel();
					}
					visibleTimeTask = new VisibleTimeTask();
					mTimer.schedule(visibleTimeTask, 2000);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					scrollFlag = true;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					scrollFlag = true;
					break;

				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, final int firstVisibleItem,
					final int visibleItemCount, final int totalItemCount) {
				if (mListView.getChildCount() > 0) {
					int currentScreen = getScrollY();
					if (scrollFlag ) {
						// Both offsets are ints, so this holds only when the offset grew, meaning
						// the content moved further down; an unchanged offset takes the else
						// branch.
						if (currentScreen >= mScreenY+0.01) {
							if (firstVisibleItem != mListViewFirstItem) {
								if(firstVisibleItem == mListViewFirstItem){
									mImageButton.setVisibility(View.VISIBLE);
								}
							} else {
								mImageButton.setVisibility(View.GONE);
							}
						} else {
							// With the same or a smaller offset and a new first item, a smaller
							// index means moving toward the top and shows the button, while a
							// larger one hides it. Example: mListViewFirstItem 5 and new first
							// item 4 show the button, and the stored value becomes 4.
							if (firstVisibleItem != mListViewFirstItem) {
								if (firstVisibleItem > mListViewFirstItem) {
									mImageButton.setVisibility(View.GONE);
								} else {
									mImageButton.setVisibility(View.VISIBLE);
								}
								mListViewFirstItem = firstVisibleItem;
							}
						}
						// Refreshed on every callback once scrollFlag is set, so the next
						// comparison uses the latest offset.
						mScreenY = currentScreen;
					}
					// Reaching the end shows the button and restarts the 2000 ms hide. Example:
					// total 20, first 12 and visible 8 add up to 20, so it shows. The
					// firstVisibleItem > 0 test keeps a list that fits on one screen from showing
					// it.
					if(firstVisibleItem > 0 && (firstVisibleItem+visibleItemCount == totalItemCount) && totalItemCount > 0){
						mImageButton.setVisibility(View.VISIBLE);
						if(null != mTimer && null != visibleTimeTask){
							visibleTimeTask.cancel();
						}
						visibleTimeTask = new VisibleTimeTask();
						mTimer.schedule(visibleTimeTask, 2000);
					}
				}
			}
		});
		mImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 滑动到开头(即滑动到第一个item)
				mListView.smoothScrollToPosition(0);
			}
		});
	}
	
	/**
	 * 带有header和footer的 GridView
	 * 滚动的时候显示置顶的图标
	 */
	public void back2TopHeaderAndFooter() {
		mScreenY = getHeaderAndFooterScrollY();
		mGridViewWithHeaderAndFooter.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if(null != mTimer && null != visibleTimeTask){
						visibleTimeTask.cancel();
					}
					visibleTimeTask = new VisibleTimeTask();
					mTimer.schedule(visibleTimeTask, 2000);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					scrollFlag = true;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					scrollFlag = true;
					break;

				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, final int firstVisibleItem,
					final int visibleItemCount, final int totalItemCount) {
				if (mGridViewWithHeaderAndFooter.getChildCount() > 0) {
					int currentScreen = getHeaderAndFooterScrollY();
					if (scrollFlag ) {
						if (currentScreen >= mScreenY+0.01) {
							if (firstVisibleItem != mListViewFirstItem) {
								if(firstVisibleItem == mListViewFirstItem){
									mImageButton.setVisibility(View.VISIBLE);
								}
							} else {
								mImageButton.setVisibility(View.GONE);
							}
						} else {
							if (firstVisibleItem != mListViewFirstItem) {
								if (firstVisibleItem > mListViewFirstItem) {
									mImageButton.setVisibility(View.GONE);
								} else {
									mImageButton.setVisibility(View.VISIBLE);
								}
								mListViewFirstItem = firstVisibleItem;
							}
						}
						mScreenY = currentScreen;
					}
					// Unlike the ListView version there is no firstVisibleItem > 0 test, so a grid
					// whose items all fit on screen also shows the button here.
					if((firstVisibleItem+visibleItemCount == totalItemCount) && totalItemCount > 0){
						mImageButton.setVisibility(View.VISIBLE);
						if(null != mTimer && null != visibleTimeTask){
							visibleTimeTask.cancel();
						}
						visibleTimeTask = new VisibleTimeTask();
						mTimer.schedule(visibleTimeTask, 2000);
					}
				}
			}
		});
		mImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 滑动到开头(即滑动到第一个item)
				mGridViewWithHeaderAndFooter.smoothScrollToPosition(0);
			}
		});
	}
	
	/**
	 * 带有下拉刷新的 listview
	 * 滚动的时候显示置顶的图标
	 */
	public void back2TopPtrListView() {
		mScreenY = getPtrListViewScrollY();
		mPtrListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if(null != mTimer && null != visibleTimeTask){
						visibleTimeTask.cancel();
					}
					visibleTimeTask = new VisibleTimeTask();
					mTimer.schedule(visibleTimeTask, 2000);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					scrollFlag = true;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					scrollFlag = true;
					break;

				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, final int firstVisibleItem,
					final int visibleItemCount, final int totalItemCount) {
				if (mPtrListView.getChildCount() > 0) {
					int currentScreen = getPtrListViewScrollY();
					if (scrollFlag ) {
						if (currentScreen >= mScreenY+0.01) {
							if (firstVisibleItem != mListViewFirstItem) {
								if(firstVisibleItem == mListViewFirstItem){
									mImageButton.setVisibility(View.VISIBLE);
								}
							} else {
								mImageButton.setVisibility(View.GONE);
							}
						} else {
							if (firstVisibleItem != mListViewFirstItem) {
								if (firstVisibleItem > mListViewFirstItem) {
									mImageButton.setVisibility(View.GONE);
								} else {
									mImageButton.setVisibility(View.VISIBLE);
								}
								mListViewFirstItem = firstVisibleItem;
							}
						}
						mScreenY = currentScreen;
					}
					if((firstVisibleItem+visibleItemCount == totalItemCount) && totalItemCount > 0){
						mImageButton.setVisibility(View.VISIBLE);
						if(null != mTimer && null != visibleTimeTask){
							visibleTimeTask.cancel();
						}
						visibleTimeTask = new VisibleTimeTask();
						mTimer.schedule(visibleTimeTask, 2000);
					}
				}
			}
		});
		mImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 滑动到开头(即滑动到第一个item)
				mPtrListView.getRefreshableView().smoothScrollToPosition(0);
			}
		});
	}
	
	/** 
	 * 顶部不可视位置的距离 
	 */ 
	public int getScrollY() { 
		// Estimates the pixels scrolled past the top by assuming every row has the first visible
		// child's height. The estimate is firstVisiblePosition times that height plus the part of
		// the child above the edge. Example: position 3, height 100 and top -40 give 340. With no
		// child the result is 0.
		int height = 0; 
		View c = mListView.getChildAt(0); 
		if (c != null) { 
			int firstVisiblePosition = mListView.getFirstVisiblePosition(); 
			int top = c.getTop(); 
			height = -top + firstVisiblePosition * c.getHeight(); 
		} 

		return height; 
	} 
	
	public int getHeaderAndFooterScrollY() { 
		int height = 0; 
		// Same estimate as getScrollY, applied to the grid's first visible child.
		View c = mGridViewWithHeaderAndFooter.getChildAt(0); 
		if (c != null) { 
			int firstVisiblePosition = mGridViewWithHeaderAndFooter.getFirstVisiblePosition(); 
			int top = c.getTop(); 
			height = -top + firstVisiblePosition * c.getHeight(); 
		} 

		return height; 
	} 
	
	public int getPtrListViewScrollY() { 
		int height = 0; 
		// Measures the inner list from getRefreshableView, the same view the tap handler scrolls.
		View c = mPtrListView.getRefreshableView().getChildAt(0); 
		if (c != null) { 
			int firstVisiblePosition = mPtrListView.getRefreshableView().getFirstVisiblePosition(); 
			int top = c.getTop(); 
			height = -top + firstVisiblePosition * c.getHeight(); 
		} 
    
		return height; 
	}
	
	/**
	 * Runs on the Timer's background thread, so it only posts a message to handler instead of
	 * touching the view itself.
	 */
	public class VisibleTimeTask extends TimerTask{

		@Override
		public void run() {
			try {
				Message message = new Message();
				message.what = 1; 
				handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
	 * creates Back2Top and hides the button there rather than on the timer thread. Every message
	 * hides the button, whatever its what value.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mImageButton.setVisibility(View.GONE);
		}
	};
}

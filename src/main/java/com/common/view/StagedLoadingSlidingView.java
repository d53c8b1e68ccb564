/*
 * A FrameLayout with two pages that shows one at a time: a StagedLoadingScrollViewPage and a
 * StagedLoadingWebView, found among its direct children. The pages call from() to reach this view
 * and showWebPage or showScrollPage to switch; getSlideDistance gives both the same drag
 * threshold. The HTML in descData is handed to the web view only when the web page is shown and
 * the text differs from what was last loaded.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 分段加载的两页视图：第一页为StagedLoadingScrollViewPage（上拉到底后继续上拉进入第二页），
 * 第二页为StagedLoadingWebView（在顶部继续下拉回到第一页）。
 * 第二页第一次显示（或descData改变后显示）时才加载descData这段HTML。
 */
public class StagedLoadingSlidingView extends FrameLayout {
	/**
	 * 第二页显示的HTML
	 */
	public String descData;
	/**
	 * 宿主Activity
	 */
	public Context context;

	/**
	 * The last HTML passed to the web view; compared with equals so that the same text is not
	 * reloaded.
	 */
	private String loadedData;

	public StagedLoadingSlidingView(Context context) {
		super(context);
	}

	public StagedLoadingSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs once the children are inflated, so the scroll page is the first one seen.
		showScrollPage();
	}

	public void showScrollPage() {
		showPage(false);
	}

	public void showWebPage() {
		StagedLoadingWebView webView = findChild(this, StagedLoadingWebView.class);
		// With no web view, or descData still null, the page switches without loading anything.
		if (webView != null && descData != null && !descData.equals(loadedData)) {
			webView.loadDataWithBaseURL(null, descData, "text/html", "utf-8", null);
			loadedData = descData;
		}
		showPage(true);
	}

	private void showPage(boolean web) {
		StagedLoadingScrollViewPage scrollPage = findChild(this, StagedLoadingScrollViewPage.class);
		StagedLoadingWebView webView = findChild(this, StagedLoadingWebView.class);
		if (scrollPage != null) {
			scrollPage.setVisibility(web ? View.GONE : View.VISIBLE);
		}
		if (webView != null) {
			webView.setVisibility(web ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Only direct children are searched, and the first one of the class wins.
	 */
	private static <T extends View> T findChild(ViewGroup group, Class<T> clazz) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (clazz.isInstance(child)) {
				return clazz.cast(child);
			}
		}
		return null;
	}

	/**
	 * 从某一页所在位置向上找到所属的StagedLoadingSlidingView
	 */
	static StagedLoadingSlidingView from(View page) {
		// Walks every ancestor, so a page may sit inside other layouts within this view.
		for (android.view.ViewParent parent = page.getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof StagedLoadingSlidingView) {
				return (StagedLoadingSlidingView) parent;
			}
		}
		return null;
	}

	/**
	 * 进入另一页需要继续拖动的距离
	 */
	static int getSlideDistance(View page) {
		// 60dp in pixels, cut down to a whole number: density 1.5 gives 90, density 3 gives 180.
		return (int) (page.getResources().getDisplayMetrics().density * 60);
	}
}

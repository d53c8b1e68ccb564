/*
 * Switches a fragment's root view between content, load-failed and loading pages through a
 * PageForViewHelper. initViews() builds the helper after the superclass's initViews, so the show*
 * methods work only after that. A reload button inside the load-failed page calls toRefreshView,
 * which subclasses override to reload.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;

import com.common.view.IStateLayout;
import com.elnora.core.helper.PageForViewHelper;
import com.elnora.ydh.agents.R;

public abstract class BaseFragmentWithState extends BaseFragmentWithStatisticalAnalysis implements IStateLayout {
	/**
	 * Null until initViewPages runs; the show* methods use it without a check.
	 */
	protected PageForViewHelper pageHelper;
	
	protected int[] getPages() {
		// These ids are handed to PageForViewHelper together with the root view; a subclass can
		// override this to register a different set of pages.
		return new int[] {R.id.content, R.id.loadFailed, R.id.loading, R.id.noPermission,R.id.empty};
	};
	
	@Override
	public void initViews() {
		super.initViews();
		initViewPages();
	}
	
	protected void initViewPages() {
		// Uses getView(), so it must run after the fragment's view exists.
		pageHelper = PageForViewHelper.getInstance(getView(), getPages());
		initViewLoadFailed();
	}
	
	
	private void initViewLoadFailed() {
		View loadFailedView = findViewById(R.id.loadFailed);
		// Both lookups are checked because a layout may omit the failed page or its reload button.
		if(loadFailedView != null) {
			View reloadView = loadFailedView.findViewById(R.id.reload);
			if(reloadView != null) {
				reloadView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						toRefreshView();
					}
				});
			}
		}
	}
	
	
	public void toRefreshView() {
		// Only logs here; subclasses override it to reload their data after a failed load.
		debug("toRefreshView");
	};
	
	@Override
	public void showContent() {
		debug("toShowPageContent");
		pageHelper.showOnlyPage(R.id.content);
	}

	@Override
	public void showError() {
		debug("toShowPageLoadFailed");
		pageHelper.showOnlyPage(R.id.loadFailed);
	}

	@Override
	public void showLoading() {
		debug("toShowPageLoading");
		pageHelper.showOnlyPage(R.id.loading);
	}
}

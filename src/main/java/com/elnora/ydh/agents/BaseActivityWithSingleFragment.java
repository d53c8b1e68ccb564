/*
 * Adds the first fragment from getFragments to the content area under a fixed tag, and skips the
 * add when a fragment with that tag already exists after recreation.
 */
package com.elnora.ydh.agents;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 只显示一个碎片的界面：碎片由子类的 {@link #getFragments()} 给出(取第一个)，界面重建时沿用恢复的碎片
 */
public abstract class BaseActivityWithSingleFragment extends BaseNotMainActivity {

	private static final String FRAGMENT_TAG = "singleFragment";

	@Override
	public void initViews() {
		super.initViews();
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
			// getFragments is called only on first creation; the commit is not executed
			// immediately, so the fragment attaches later.
			fragmentManager.beginTransaction().add(android.R.id.content, getFragments()[0], FRAGMENT_TAG).commit();
		}
	}

	protected abstract Fragment[] getFragments();
}

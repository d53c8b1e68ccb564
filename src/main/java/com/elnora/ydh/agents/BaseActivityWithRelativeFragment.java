/*
 * Shows one fragment whose class is derived from the activity's own name. A fragment the manager
 * restored after recreation is reused; otherwise a new one is created and added over the whole
 * content area.
 */
package com.elnora.ydh.agents;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 显示相关碎片的界面
 * <p>相关碎片是与界面同名的碎片：XxxActivity 显示 {@link #getFragmentPackage()}.XxxFragment
 */
public class BaseActivityWithRelativeFragment extends BaseNotMainActivity {

	protected Fragment[] fragments;

	@Override
	public void initViews() {
		super.initViews();
		initViewFragments();
	}

	/**
	 * 界面重建时沿用碎片管理器恢复的碎片，否则新建并加入界面
	 */
	private void initViewFragments() {
		// Example: CollectionCommodityActivity with the default package gives
		// com.elnora.ydh.agents.fragment.CollectionCommodityFragment; the $ anchor replaces only a
		// trailing Activity.
		String fragmentClassName = getFragmentPackage() + "."
				+ getClass().getSimpleName().replaceAll("Activity$", "Fragment");
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The class name doubles as the tag, so after recreation the restored fragment is found
		// here and is not added a second time.
		Fragment fragment = fragmentManager.findFragmentByTag(fragmentClassName);
		if (fragment == null) {
			// Throws if no class with the derived name exists in the package.
			fragment = Fragment.instantiate(getActivity(), fragmentClassName);
			fragmentManager.beginTransaction().add(android.R.id.content, fragment, fragmentClassName).commit();
			// Runs the add at once, so the fragment is attached when initViews returns.
			fragmentManager.executePendingTransactions();
		}
		fragments = new Fragment[] { fragment };
	}

	/**
	 * 相关碎片所在的包
	 */
	protected String getFragmentPackage() {
		return "com.elnora.ydh.agents.fragment";
	}

	/**
	 * fragments is set in initViews, so this works only after it.
	 */
	protected Fragment getFirstFragment() {
		return fragments[0];
	}
}

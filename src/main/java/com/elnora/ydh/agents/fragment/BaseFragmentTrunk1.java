/*
 * Gives subclasses a layout ID resolved from the concrete class name by
 * AppHelper.getLayoutIdByClass, so no layout constant is needed.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 反馈编辑界面的碎片基类：布局按类名取（XxxFragment 为 xxx_fragment）
 */
public class BaseFragmentTrunk1 extends BaseFragment {

	protected int getLayoutIdByClass() {
		return AppHelper.getLayoutIdByClass(getActivity(), getClass());
	}
}

/*
 * Same name-derived fragment lookup, but XxxActivity loads
 * com.elnora.ydh.corp.fragment.XxxFragment.
 */
package com.elnora.ydh.agents;

/**
 * 厂商端显示相关碎片的界面：碎片在厂商端的包中
 */
public class BaseActivityWithRelativeFragmentForCorp extends BaseActivityWithRelativeFragment {

	@Override
	protected String getFragmentPackage() {
		return "com.elnora.ydh.corp.fragment";
	}
}

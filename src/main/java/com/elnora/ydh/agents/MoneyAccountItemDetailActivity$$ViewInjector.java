/*
 * Binds the seven text views of MoneyAccountItemDetailActivity to its fields and clears them
 * again. inject looks up each id with findRequiredView and casts the view to the field's type.
 * reset sets every bound field back to null.
 */
package com.elnora.ydh.agents;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 类说明:资金账户收支明细详情
 */
public class MoneyAccountItemDetailActivity$$ViewInjector<T extends MoneyAccountItemDetailActivity> implements ButterKnife.Injector<T> {
	
	/**
	 * ButterKnife's findRequiredView fails if an id is missing from source, and the message names
	 * the field it was meant for. All seven views must therefore exist in the layout before the
	 * activity can show anything.
	 */
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tvMoneyAccountDetailNo, "field 'tvMoneyAccountDetailNo'");
		target.tvMoneyAccountDetailNo = finder.castView(view, R.id.tvMoneyAccountDetailNo, "field 'tvMoneyAccountDetailNo'");
		view = finder.findRequiredView(source, R.id.tvMoneyAccountDetailMoney, "field 'tvMoneyAccountDetailMoney'");
		target.tvMoneyAccountDetailMoney = finder.castView(view, R.id.tvMoneyAccountDetailMoney, "field 'tvMoneyAccountDetailMoney'");
		view = finder.findRequiredView(source, R.id.tvMoneyAccountDetailSummary, "field 'tvMoneyAccountDetailSummary'");
		target.tvMoneyAccountDetailSummary = finder.castView(view, R.id.tvMoneyAccountDetailSummary, "field 'tvMoneyAccountDetailSummary'");
		view = finder.findRequiredView(source, R.id.tvMoneyAccountDetailRemain, "field 'tvMoneyAccountDetailRemain'");
		target.tvMoneyAccountDetailRemain = finder.castView(view, R.id.tvMoneyAccountDetailRemain, "field 'tvMoneyAccountDetailRemain'");
		view = finder.findRequiredView(source, R.id.tvMoneyAccountDetailAccount, "field 'tvMoneyAccountDetailAccount'");
		target.tvMoneyAccountDetailAccount = finder.castView(view, R.id.tvMoneyAccountDetailAccount, "field 'tvMoneyAccountDetailAccount'");
		view = finder.findRequiredView(source, R.id.tvMoneyAccountDetailOrderNo, "field 'tvMoneyAccountDetailOrderNo'");
		target.tvMoneyAccountDetailOrderNo = finder.castView(view, R.id.tvMoneyAccountDetailOrderNo, "field 'tvMoneyAccountDetailOrderNo'");
		view = finder.findRequiredView(source, R.id.tvMoneyAccountDetailTime, "field 'tvMoneyAccountDetailTime'");
		target.tvMoneyAccountDetailTime = finder.castView(view, R.id.tvMoneyAccountDetailTime, "field 'tvMoneyAccountDetailTime'");
	}
	
	/**
	 * Drops the references to all seven views so the activity no longer holds them. It is called
	 * through ButterKnife.reset in the activity's onDestroy.
	 */
	@Override
	public void reset(T target) {
		target.tvMoneyAccountDetailNo = null;
		target.tvMoneyAccountDetailMoney = null;
		target.tvMoneyAccountDetailSummary = null;
		target.tvMoneyAccountDetailRemain = null;
		target.tvMoneyAccountDetailAccount = null;
		target.tvMoneyAccountDetailOrderNo = null;
		target.tvMoneyAccountDetailTime = null;
	}
}

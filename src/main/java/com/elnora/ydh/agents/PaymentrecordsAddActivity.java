/*
 * Screen for adding a payment record to an order, offering an online-payment tab and an offline
 * tab over a ViewPager. start packs the AddPaymentrecordsVo model, an optional fund account and an
 * add-money flag into the intent; initExtras caches the latter two, and getModel reads the model
 * from the same cache. initViews binds the views, fills the price summary, builds the tabs and
 * picks the one that opens first. Payment results returning through onActivityResult are handed to
 * the online fragment.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.common.o.IModel;
import com.quavanor.mobile.util.AssertUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.adapter.TabsAdapter;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.fragment.PaymentrecordsAddOfflineFragment;
import com.elnora.ydh.agents.fragment.PaymentrecordsAddOnlineFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.OrderManager;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;

import java.util.List;

import javax.inject.Inject;

/**
 * 
 * 新增付款记录
 * 
 */
public class PaymentrecordsAddActivity extends BaseNotMainActivity implements
		IModel<AddPaymentrecordsVo> {

	/**
	 * Binds the label inside one tab indicator layout; here it is used only for the offline tab.
	 */
	static class ViewHolder {
		@InjectView(R.id.tvName)
		TextView tvName;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	public static final int REQUEST_CODE_PAY = 1;

	private static final String FUND_MONEY_ACCOUNT_VO = "fundMoneyAccountVo1";

	private static final String IS_ADD_MONEY = "isAddMoney";

	public static void start(Fragment fragment, AddPaymentrecordsVo model,
			FundMoneyAccountVo1 fundMoneyAccountVo1, Boolean isAddMoney) {
		// Fails fast on a null model, since initViews reads getModel without a null check.
		AssertUtils.notNull(model, "添加付款记录参数为空");
		Intent intent = new Intent();
		intent.putExtra(ADD_PAYMENTRECORDS_VO, model);
		intent.putExtra(FUND_MONEY_ACCOUNT_VO, fundMoneyAccountVo1);
		intent.putExtra(IS_ADD_MONEY, isAddMoney);
		intent.setClass(fragment.getActivity(), PaymentrecordsAddActivity.class);
		fragment.startActivity(intent);
	}

	private static final String ADD_PAYMENTRECORDS_VO = "addPaymentrecordsVo";

	@InjectView(R.id.pager)
	ViewPager mViewPager;

	@InjectView(android.R.id.tabhost)
	TabHost mTabHost;

	private TabsAdapter mTabsAdapter;

	@InjectView(R.id.tvOrderPrice)
	TextView tvOrderPrice;

	@InjectView(R.id.tvPayPrice)
	TextView tvPayPrice;

	@InjectView(R.id.paymentInfo)
	View paymentInfo;

	@Inject
	OrderManager orderManager;

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(IS_ADD_MONEY);
		setExtrasCache(FUND_MONEY_ACCOUNT_VO);
	}

	public boolean getIsAddMoney() {
		return (Boolean) getCache(IS_ADD_MONEY);
	}

	public FundMoneyAccountVo1 getCacheFundMoneyAccount() {
		return (FundMoneyAccountVo1) getCache(FUND_MONEY_ACCOUNT_VO);
	}

	@Override
	public void initInject() {
		super.initInject();
		// Fills the @Inject fields such as orderManager; initViews reads orderManager, so this
		// must run before it.
		Injector.inject(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.paymentrecords_add_activity;
	}

	@Override
	public void initViews() {
		super.initViews();

		// Binds the @InjectView fields through the generated injector before any of them is used
		// below.
		ButterKnife.inject(this);

		boolean enableCorp = orderManager.isPaymentOnlineEnable();
		boolean enableClient = orderManager.isPaymenttOnlineCropEnable();
 
		Double orderPrice = getModel().getPayMoney();
		// When a fund account is present the price summary is hidden. Otherwise the order price is
		// shown only when set, while the unpaid amount is formatted either way.
		if (getCacheFundMoneyAccount() != null) {
			paymentInfo.setVisibility(View.GONE);
		} else {
			if (orderPrice != null) {
				ViewUtils.setText(tvOrderPrice,
						String.valueOf(AppHelper.getPriceString(orderPrice)));
			}
			ViewUtils.setText(tvPayPrice, String.valueOf(AppHelper
					.getPriceString(getModel().getUnPaidMoney())));
		}
		mTabHost.setup();
		mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);

		// Tabs are indexed in the order they are added: 0 is the online fragment and 1 the offline
		// one, and the spec strings serve as tab tags.
		View view1 = getLayoutInflater().inflate(
				R.layout.paymentrecords_add_tab_item, null);
		mTabsAdapter.addTab(
				mTabHost.newTabSpec("在线支付").setIndicator(view1),
				PaymentrecordsAddOnlineFragment.class, null);

		View view2 = getLayoutInflater().inflate(
				R.layout.paymentrecords_add_tab_item, null);
		// Only the offline indicator gets the right gap padding and an explicit label.
		view2.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.gap), 0);
		ViewHolder viewHolder2 = new ViewHolder(view2);
		viewHolder2.tvName.setText("线下付款");
		mTabsAdapter.addTab(
				mTabHost.newTabSpec("线下付款").setIndicator(view2),
				PaymentrecordsAddOfflineFragment.class, null);

		// Online tab is selected when any online payment is enabled; otherwise it is disabled
		if (enableCorp) {
			mTabHost.setCurrentTab(0);
		} else if (enableClient) {
			mTabHost.setCurrentTab(0);
		} else {
			mTabHost.setCurrentTab(1);
			view1.setEnabled(false);
			view1.setClickable(false);
		}
	}

	@Override
	public AddPaymentrecordsVo getModel() {
		return (AddPaymentrecordsVo) getCache(ADD_PAYMENTRECORDS_VO);
	}

	@Override
	public void setModel(AddPaymentrecordsVo model) {
		setCache(ADD_PAYMENTRECORDS_VO, model);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		debug("onActivityResult");
		// A pay_result string extra takes priority over the request code. It goes to the first
		// PaymentrecordsAddOnlineFragment found, and the method returns without calling super.
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String payResult = bundle.getString("pay_result");
				if (StringUtils.hasText(payResult)) {
					List<Fragment> fragments = getSupportFragmentManager()
							.getFragments();
					// Null entries in the list fail instanceof and are skipped.
					for (Fragment fragment : fragments) {
						if (fragment instanceof PaymentrecordsAddOnlineFragment) {
							PaymentrecordsAddOnlineFragment onlineFragment = (PaymentrecordsAddOnlineFragment) fragment;
							onlineFragment.onPayResult(payResult);
							return;
						}
					}
				}
			}
		}

		// Without a pay_result, a REQUEST_CODE_PAY result that NumberUtils.isTrue accepts is
		// passed as the raw result code to onPayResultForYJF. Any other case, or a missing online
		// fragment, falls through to super.
		if (requestCode == REQUEST_CODE_PAY) {
			if (NumberUtils.isTrue(resultCode)) {
				List<Fragment> fragments = getSupportFragmentManager()
						.getFragments();
				for (Fragment fragment : fragments) {
					if (fragment instanceof PaymentrecordsAddOnlineFragment) {
						PaymentrecordsAddOnlineFragment onlineFragment = (PaymentrecordsAddOnlineFragment) fragment;
						onlineFragment.onPayResultForYJF(resultCode);
						return;
					}
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}

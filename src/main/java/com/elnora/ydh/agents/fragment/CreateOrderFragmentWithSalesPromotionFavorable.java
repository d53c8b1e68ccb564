/*
 * Adds a promotion-discount row to the order screen. initViews inflates the row into its container
 * with a gap margin on every side. Each toUpdateView first sets the row's visibility from the
 * model and only then lets the other layers update. The row and its divider are shown together
 * only when the order is not a discount order and the two subtract amounts add up to a non-zero
 * value.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderFormVo;

/**
 * 下单界面的促销优惠层：订货单满减/合购立减的金额不为 0 时显示"促销优惠"一行；特价单不显示
 */
public class CreateOrderFragmentWithSalesPromotionFavorable extends CreateOrderFragmentWithGift {

	public View rlOrderDetailFragmentSalesPromotionFavorableLayout;
	/** 促销优惠金额 */
	public TextView tvSalesPromotionFavorableMoney;
	private View promotionsDriver;

	@Override
	public void initViews() {
		super.initViews();
		initViewSalesPromotionFavorable();
	}

	/** 促销优惠在上面各层刷新之前更新 */
	@Override
	protected void toUpdateView() {
		toUpdateViewSalesPromotionFavorable(getModel());
		super.toUpdateView();
	}

	protected void initViewSalesPromotionFavorable() {
		LinearLayout container = (LinearLayout) findViewById(R.id.llSalesPromotionFavorableContainer);
		promotionsDriver = findViewById(R.id.promotionsDriver);
		// Margins are given in pixels from the gap dimension, the same on all four sides.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int gap = getResources().getDimensionPixelSize(R.dimen.gap);
		layoutParams.setMargins(gap, gap, gap, gap);
		// Inflated without a parent, so the layout params passed to addView decide the row's size.
		View view = getActivity().getLayoutInflater().inflate(R.layout.order_detail_fragment_sales_promotion_favorable_layout, null);
		container.addView(view, layoutParams);
		rlOrderDetailFragmentSalesPromotionFavorableLayout = view.findViewById(R.id.rlOrderDetailFragmentSalesPromotionFavorableLayout);
		tvSalesPromotionFavorableMoney = (TextView) view.findViewById(R.id.tvSalesPromotionFavorableMoney);
	}

	protected void toUpdateViewSalesPromotionFavorable(OrderFormVo orderFormVo) {
		boolean show = false;
		if (orderFormVo != null && !orderFormVo.isDiscountOrder()) {
			// For example, subtract amounts of 10 and 5 give 15 and show the row, while 10 and -10
			// give 0 and keep it hidden.
			double subtract = orderFormVo.getSubtractMoney() + orderFormVo.getGroupPromotionSubtractMoney();
			show = subtract != 0;
			if (show) {
				ViewUtils.setText(tvSalesPromotionFavorableMoney, orderFormVo.getSubtractMoneyCharSequence(getActivity()));
			}
		}
		// Both views are null-checked, so an update before initViews just skips them, and both use
		// the same flag so they never disagree.
		if (rlOrderDetailFragmentSalesPromotionFavorableLayout != null) {
			rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		}
		if (promotionsDriver != null) {
			promotionsDriver.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}

/*
 * Adds a promotion-discount row and a product-weight row to the create-order screen. initViews
 * first lets the parent set up its views, then inflates the promotion layout into its container
 * and looks up the weight views. The weight row and its divider are hidden when the system config
 * does not use product weight. toUpdateView fills both rows from the shared model before handing
 * on to the parent's refresh. The promotion row is shown only for non-discount orders whose plain
 * and group-buy reductions add up to a nonzero amount.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderFormVo;

/**
 * 创建订单
 * <p/>
 * 增加<strong>促销优惠</strong>与<strong>产品件重</strong>功能
 */
public class CreateOrderForGenerationOfOrderFragmentWithSalesPromotionFavorable extends CreateOrderForGenerationOfOrderFragmentWithGift {

    @Override
    public void initViews() {
        super.initViews(); // 注意：切勿删除 ｜ 真的很重要

        intiViewSalesPromotionFavorable();//促销优惠

        initViewProductWeight();
    }

    /**
     * Runs its own updates before super, and super continues on to the gift row and the rest of
     * the parent refresh.
     */
    @Override
    protected void toUpdateView() {
        toUpdateViewSalesPromotionFavorable(getModel()); //促销优惠

        toUpdateViewProductWeight();

        super.toUpdateView(); // 注意：切勿删除 ｜ 真的很重要
    }


    //--------------------------------------------
    //
    //   产品件重
    //
    //--------------------------------------------

    private void initViewProductWeight() {
        rlProductWeightView = (RelativeLayout) findViewByIdExist(R.id.rlProductWeightView);
        tvProductWeight = (TextView) findViewByIdExist(R.id.tvProductWeight);
        productWeightDriver = findViewByIdExist(R.id.productWeightDriver);

        // Only visibility changes here; toUpdateViewProductWeight still writes the weight text
        // into the hidden view on every refresh.
        if (!systemConfig.isUseProductWeight()) {
            rlProductWeightView.setVisibility(View.GONE);
            productWeightDriver.setVisibility(View.GONE);
            return;
        }
    }

    private void toUpdateViewProductWeight() {
        Double productWeight = getModel().getProductWeight();
        String productWeightUnitName = systemConfig.getProductWeightUnitName();
        // The weight goes through NumberUtils.toIntString and is followed by a space and the
        // configured unit name.
        tvProductWeight.setText(NumberUtils.toIntString(productWeight) + " " + productWeightUnitName);
    }
    //--------------------------------------------
    //
    //   视图
    //
    //--------------------------------------------

    /**
     * 合购优惠
     */
    public View rlOrderDetailFragmentSalesPromotionFavorableLayout;
    public TextView tvSalesPromotionFavorableMoney; // 促销优惠金额
    private View promotionsDriver;

    public void intiViewSalesPromotionFavorable() {
        //促销优惠
        LinearLayout llSalesPromotionFavorableContainer = (LinearLayout) findViewById(R.id.llSalesPromotionFavorableContainer);
        promotionsDriver = findViewById(R.id.promotionsDriver);
        // The layout is inflated without a parent, so these params, given to addView, set its
        // size: full width, content height, and the same small gap on all four sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int orderDetailLabelMargin = getResources().getDimensionPixelSize(com.elnora.umeng.R.dimen.ir_gap_small);
        int gap = getResources().getDimensionPixelSize(com.elnora.umeng.R.dimen.ir_gap_small);
        layoutParams.setMargins(orderDetailLabelMargin, gap, orderDetailLabelMargin, orderDetailLabelMargin);
        View view = getActivity().getLayoutInflater().inflate(R.layout.order_detail_fragment_sales_promotion_favorable_layout, null);
        llSalesPromotionFavorableContainer.addView(view, layoutParams);

        // These two views are looked up only after the inflated layout has been added to the
        // container.
        rlOrderDetailFragmentSalesPromotionFavorableLayout = findViewById(R.id.rlOrderDetailFragmentSalesPromotionFavorableLayout);
        tvSalesPromotionFavorableMoney = (TextView) findViewById(R.id.tvSalesPromotionFavorableMoney);
    }

    //促销优惠
    public void toUpdateViewSalesPromotionFavorable(OrderFormVo orderFormVo) {
        // Sets the model's order type to 1 on every refresh, before the promotion row is decided.
        getModel().setOrderType(1);

        // Discount orders never show this row or its divider, whatever their reduction amounts.
        if (orderFormVo.isDiscountOrder()) {
            rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.GONE);
            promotionsDriver.setVisibility(View.GONE); // 底部的分割线隐藏
        } else {
            double subtractMoney = orderFormVo.getSubtractMoney();
            double groupPromotionSubtractMoney = orderFormVo.getGroupPromotionSubtractMoney(); // 团购立减金额
            // For example, a reduction of 5 and a group-buy reduction of 0 sum to 5, so the row
            // and divider show. 0 and 0 hide both, and so do amounts that cancel out, such as 5
            // and -5.
            if (subtractMoney + groupPromotionSubtractMoney != 0) {
                rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.VISIBLE);
                promotionsDriver.setVisibility(View.VISIBLE);
                ViewUtils.setText(tvSalesPromotionFavorableMoney, orderFormVo.getSubtractMoneyCharSequence(getActivity()));
            } else {
                rlOrderDetailFragmentSalesPromotionFavorableLayout.setVisibility(View.GONE);
                promotionsDriver.setVisibility(View.GONE); // 底部的分割线隐藏
            }
        }
    }
}

/*
 * Shows the shopping cart's order-level promotions as rolling lines in a ViewFlipper. bindViews
 * shows the row when promotionOrder is set, or when order freight and free delivery are both
 * enabled, and hides it otherwise. openRollPromotion collects the promotion texts and, when those
 * two switches are on, puts a free-delivery line first. It then gives the list and the flipper to
 * a new RollPromotionOrder and starts it rolling. systemConfigVo must be set before bindViews,
 * since it is read without a null check.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ViewFlipper;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.util.PromotionUtils;
import com.elnora.ydh.agents.util.RollPromotionOrder;

import java.util.ArrayList;

public class ShoppingCartFragmentOrderSalesPromotionLayout extends BaseItemLayout2 {

    /** 可为null */
    public PromotionSo promotionOrder;
    public SystemConfigVo systemConfigVo;

    public ArrayList<CharSequence> infos;
    public RollPromotionOrder rollPromotion;

    public ShoppingCartFragmentOrderSalesPromotionLayout(Context context) {
        super(context);
    }
    @Override
    protected void initViews() {
        super.initViews();

        viewHolder.vfPromotionTitleOrder = (ViewFlipper) convertView.findViewById(R.id.vfPromotionTitleOrder);
        // Both animations are set once here, so every switch made by the roller slides from bottom
        // to top.
        viewHolder.vfPromotionTitleOrder.setInAnimation(context, R.anim.from_bottom_to_top);
        viewHolder.vfPromotionTitleOrder.setOutAnimation(context, R.anim.from_bottom_to_top_out);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        //1.是否显示
        if(promotionOrder != null) {
            convertView.setVisibility(View.VISIBLE);
            openRollPromotion();
        } else{//如果优惠为空而且包邮还是有的
            // With no order promotion, the row still shows when both freight switches are on,
            // because the free-delivery line alone is worth rolling.
            if (systemConfigVo.isEnabledorderFreight() && systemConfigVo.isEnabledFreeDelivery()) {
                //全场包邮
                convertView.setVisibility(View.VISIBLE);
                openRollPromotion();
            } else {//隐藏
                convertView.setVisibility(View.GONE);
            }
        }
    }

    /**打开轮播 */
    private void openRollPromotion(){
        // On the free-delivery path promotionOrder is null when this runs, so the list may hold
        // only the line added below.
        infos = PromotionUtils.getPromotionInfosOrder(context, promotionOrder);

		// A new roller is created on every bind and replaces the one held in the field.
		rollPromotion = new RollPromotionOrder();
		if(systemConfigVo.isEnabledorderFreight() && systemConfigVo.isEnabledFreeDelivery()){
		    double freeDeliveryThreshold = systemConfigVo.getFreeDeliveryThreshold();
	        // The threshold is formatted into tpl_free_delivery and parsed as HTML, so markup in
	        // that string resource takes effect.
	        Spanned freeDeliveryInfo = Html.fromHtml(context.getString(R.string.tpl_free_delivery,  freeDeliveryThreshold));
            // It is inserted at index 0 so the free-delivery line is the first to show.
            infos.add(0, freeDeliveryInfo);
		    rollPromotion.setFreeFreight(true);
		}else{
		    rollPromotion.setFreeFreight(false);
        }

		rollPromotion.setContext(context);
		rollPromotion.setInfos(infos);
		rollPromotion.setViewFlipper(viewHolder.vfPromotionTitleOrder);
		// roll runs only after the context, infos and flipper have been set on the roller.
		rollPromotion.roll();

    }

}

/*
 * Binds a product's order-price text and promotion icon to Android views, hiding each view when
 * there is nothing to show. The Product overloads take the values from the product and pass them
 * to the overloads that accept them directly.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.o.so.product.Product;

public class CordUtils {

    /**
     * The TextView's own Context is used to resolve the product's price check and its description
     * text.
     */
    public static void bindOrderPrice(TextView tv, Product product) {
        Context context = tv.getContext();
        bindOrderPrice(tv, product.isOrderPriceIsFinalPrice(context, null, 0.0), product.getOrderPriceDesc(context));
    }

    public static void bindOrderPrice(TextView tv, boolean orderPriceIsFinalPrice, CharSequence orderPriceDesc) {
        if(orderPriceIsFinalPrice) {
            //如果是最终价格则隐藏
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            ViewUtils.setText(tv, orderPriceDesc);
        }
    }

    public static void bindPromotionStrategy(ImageView iv, Product product) {
        Integer res = product.getPromotionStrategyResId();
        bindPromotionStrategyByResId(iv, res);
    }

    /**
     * A null resource id hides the image; any other id shows the view and loads that drawable into
     * it.
     */
    public static void bindPromotionStrategyByResId(ImageView iv, Integer res) {
        if(res == null) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);

            iv.setImageResource(res);
        }
    }
}

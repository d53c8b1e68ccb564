/*
 * Reuses the spec selector unchanged apart from isWithHorizontalDriverStart, which it clears after
 * the parent constructor has run.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 加入购物车对话框中的多规格选择：与商品详情的多规格选择相同，只是第一行上面不加分隔线
 */
public class CommodityMuchSpecificationForShoppingCartLayout extends CommodityMuchSpecificationLayout {

	public CommodityMuchSpecificationForShoppingCartLayout(Context context, LinearLayout convertView) {
		super(context, convertView);
		isWithHorizontalDriverStart = false;
	}
}

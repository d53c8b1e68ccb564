/*
 * Plain public-field holder for one commodity row's text views and state icon; it fills nothing
 * itself.
 */
package com.elnora.ydh.agents.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品列表项的View
 */
public class CommodityItemViewHolder {
	public TextView tvName;
	public TextView tvCode;
	public TextView tvOrderPrice;
	public TextView tvInShoppingCart;
	public ImageView ivState;
}

/*
 * One merged-spec row in the ordering list, not derived from BaseLayout. It inflates its own
 * layout once and tags both the row and the cart button with itself. On every build it refreshes
 * the name, code, minimum order price and in-cart marker from the public fields, which callers set
 * before calling buildView.
 */
package com.elnora.ydh.agents.layout;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

/**
 * 代下单商品列表的一项（多规格合并为一项）：名称、编码、最低订货价，已在购物车的显示标记，
 * 点购物车按钮由 onShoppingCartClickListener 处理（按钮的 tag 是本项）。
 * 本项是 convertView 的 tag，复用时改写字段后再 buildView。
 */
public class CommodityFragmentItem4 {

	public ShoppingCartVo shoppingCart;
	public boolean isPhotoMode;
	public int numColumns;
	public int position;
	public MergeGoodsItemVo item;
	public View.OnClickListener onShoppingCartClickListener;

	private final Activity activity;
	@SuppressWarnings("unused")
	private final SystemConfigVo systemConfig;

	private View convertView;
	private TextView tvName;
	private TextView tvCode;
	private TextView tvOrderPrice;
	private TextView tvInShoppingCart;
	private View ivShoppingCart;

	public CommodityFragmentItem4(Activity activity, SystemConfigVo systemConfig) {
		this.activity = activity;
		this.systemConfig = systemConfig;
	}

	public View buildView() {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.commodity_fragment_item4, null);
			convertView.setTag(this);
			tvName = (TextView) convertView.findViewById(R.id.tvName);
			tvCode = (TextView) convertView.findViewById(R.id.tvCode);
			tvOrderPrice = (TextView) convertView.findViewById(R.id.tvOrderPrice);
			tvInShoppingCart = (TextView) convertView.findViewById(R.id.tvInShoppingCart);
			ivShoppingCart = convertView.findViewById(R.id.ivShoppingCart);
			ivShoppingCart.setTag(this);
			// The listener is attached only on first inflation, so it must be set before the first
			// buildView; a later change isn't picked up.
			ivShoppingCart.setOnClickListener(onShoppingCartClickListener);
		}
		// A null item skips binding, leaving whatever the reused view showed before.
		if (item != null) {
			ViewUtils.setText(tvName, item.getMgProductName());
			ViewUtils.setText(tvCode, item.getCode());
			ViewUtils.setText(tvOrderPrice, item.getMgMinOrderPriceDesc(activity));
			// No cart means not in the cart, so the marker is hidden.
			boolean inCart = shoppingCart != null && shoppingCart.containsCommodity(item);
			tvInShoppingCart.setVisibility(inCart ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}
}

/*
 * Binds one goods entry of a promotion group to a row showing its code, name, optional image,
 * description, price and a cart toggle. initViews caches the child views, tags the toggle with
 * this layout and attaches onShoppingCartClickListener. bindViews fills the texts. isPhotoMode
 * decides whether the image area shows, and isCanShopping decides whether the toggle shows. The
 * toggle's checked state comes from whether shoppingCart contains the item. The position and
 * promotionGroupDetailVo fields are not read in this class, but the listener can read them from
 * the row it gets through the tag.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.PromotionGroupDetail;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

public class PromotionCommodityFragmentItem extends BaseItemLayout2 {

	public MergeGoodsItemVo item;
	public ShoppingCartVo shoppingCart;
	public boolean isPhotoMode;
	public View.OnClickListener onShoppingCartClickListener;

	/** 是否可选中 */
	public boolean isCanShopping;
	/** 选中和选中颜色 */
	public boolean isChecked;
	public int position;
	public PromotionGroupDetail promotionGroupDetailVo;

	public PromotionCommodityFragmentItem(Context context) {
		super(context);
	}
	@Override
	protected void initViews() {
		super.initViews();

		viewHolder.vList = convertView.findViewById(R.id.vList);
		viewHolder.rlImage = convertView.findViewById(R.id.rlImage);
		viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
		viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
		viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
		viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
		viewHolder.tvCode.setVisibility(View.VISIBLE);

		//规格描述和价格
		viewHolder.tvSpecDescription = (TextView) convertView.findViewById(R.id.tvSpecDescription);
		viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);

		viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
		// Tagging this layout, not the holder, lets the click listener read item, position and the
		// other public fields of the tapped row.
		viewHolder.ctvInShoppingCart2.setTag(this);
		viewHolder.ctvInShoppingCart2.setOnClickListener(onShoppingCartClickListener);

		viewHolder.rlPriceAndCart = (RelativeLayout) convertView.findViewById(R.id.rlPriceAndCart);

	}

	@Override
	public void bindViews() {
		super.bindViews();
		viewHolder.item = item;

		ViewUtils.setText(viewHolder.tvCode, item.getCode());

		CharSequence name = null;
		if(item!=null){
			name = item.getName();
		}


		//显示图片的区域
		if (isPhotoMode) {
			viewHolder.rlImage.setVisibility(View.VISIBLE);
			// The image is loaded only in photo mode; in list mode the image view is hidden but
			// keeps whatever it last showed.
			ImageUtils.displayImage(item.getImgUrl200Whole(context), viewHolder.image);
		} else {
			viewHolder.rlImage.setVisibility(View.GONE);
		}

		//是否展示规格描述
		CharSequence description = item.getProductDescription();
		// The description is hidden when it has no text, so a recycled row does not keep an
		// earlier entry's text.
		if(StringUtils.hasText(description)){
			viewHolder.tvSpecDescription .setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvSpecDescription , description);
		}else{
			viewHolder.tvSpecDescription.setVisibility(View.GONE);
		}

		//商品名称
		ViewUtils.setText(viewHolder.tvName2, name);
		//购物车
		if(isCanShopping) {
			viewHolder.ctvInShoppingCart2.setVisibility(View.VISIBLE);
			viewHolder.ctvInShoppingCart2.setChecked(isInShoppingCart(item));
		}else{
			viewHolder.ctvInShoppingCart2.setVisibility(View.GONE);
		}

		CharSequence orderPriceDesc = item.getOrderPriceDesc(context);

		ViewUtils.setText(viewHolder.price2, orderPriceDesc);
	}
	/**判断是否在购物车中*/
	private boolean isInShoppingCart(MergeGoodsItemVo product){
		// A null cart counts as not containing the item, so the toggle shows unchecked rather than
		// failing.
		if(shoppingCart == null){
			return false;
		}
		return shoppingCart.containsCommodityItem(product);
	}


	@Override
	protected int getItemLayoutId() {
		return R.layout.promotion_commodity_fragment_item;
	}

}

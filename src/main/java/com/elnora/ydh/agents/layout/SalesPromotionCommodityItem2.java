/*
 * Binds one sales promotion entry to a list row. The name comes from the promotion's product. If
 * the promotion has a product id but no product object, the row shows a fixed "product no longer
 * exists" text and hides the cart toggle. In photo mode the image and a promotion badge are shown.
 * In list mode a promotion label with a colored background is always put in front of the name. A
 * custom attribute line appears only when systemConfig is set, both of its switches are on and the
 * product has a value.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.SalesPromotionCommodityFragmentWithCore;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

import org.springframework.util.StringUtils;

public class SalesPromotionCommodityItem2 extends BaseItemLayout {

	public SalesPromotionCommodityItemVo item;
	public ShoppingCartVo shoppingCart;
	public boolean isPhotoMode;
	public View.OnClickListener onShoppingCartClickListener;
	/** 系统设置，读取里面的customAttributeStitchWidth属性查看是否带有自定义字段 */
	public SystemConfigVo systemConfig;


	public SalesPromotionCommodityItem2(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		super.initViews();
		ViewHolder viewHolder = getViewHolder();

		viewHolder.rlImage = convertView.findViewById(R.id.rlImage);
		viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
		viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
		viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
		viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
		viewHolder.tvCode.setVisibility(View.VISIBLE);
		viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
		viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
		viewHolder.tvCustomerFieldNameWithAgent = (TextView) convertView.findViewById(R.id.tvCustomerFieldNameWithAgent);

		viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
		viewHolder.ctvInShoppingCart2.setTag(viewHolder);
		// The holder is the tag, so the shared listener reaches the entry through the holder's
		// item field set in bindViews.
		viewHolder.ctvInShoppingCart2.setOnClickListener(onShoppingCartClickListener);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		ViewHolder viewHolder = getViewHolder();
		viewHolder.item = item;

		ViewUtils.setText(viewHolder.tvCode,item.getCode());
		

		CharSequence name = null;
		// Three cases: with a product, its name is used; with only a promotion product id, the
		// fixed message is used; with neither, name stays null.
		Product promotionProduct = item.getPromotionProduct();
		if(promotionProduct != null){
			name = promotionProduct.getName();
		}else if(item.getPromotion().getPromotionProductId() != null && promotionProduct == null){
			name = "商品已不存在";
		}
		// name ==null说明没有商品

		if (isPhotoMode) {
			viewHolder.rlImage.setVisibility(View.VISIBLE);
			viewHolder.ivState.setImageResource(item.getPromotionStrategyResId2());
			ImageUtils.displayImage(item.getImgUrl200Whole(context), viewHolder.image);

		} else {
			viewHolder.rlImage.setVisibility(View.GONE);
			//背景处理
			String promotionText = context.getString(item.getPromotionTextRes());
			String space = context.getString(R.string.text_space);
			// A null name becomes an empty string, so in that case the row text is only the label
			// and a space.
			name = promotionText + space + (name != null ? name : "");
			// Only the first promotionText.length() characters, which are the label, get white
			// text and the colored background. The space and the name keep the default style.
			SpannableStringBuilder ssb = AndroidUtils.buildStringSpannable(name, 0, promotionText.length(), Color.WHITE);
			BackgroundColorSpan  backgroundColorSpan = new BackgroundColorSpan(context.getResources().getColor(item.getPromotionBackgroundColorRes()));
			ssb.setSpan (backgroundColorSpan, 0,  promotionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			name = ssb;
		}
		//客户不确定字段
		String productWithCustomField = null;
		// The custom field is read only from the promotion product, so it stays null when the
		// product is missing.
		if(promotionProduct != null){
			productWithCustomField = promotionProduct.getCustomAttributeStitch();
		}
		// Hidden before the checks so a recycled row does not show an earlier entry's field.
		viewHolder.tvCustomerFieldNameWithAgent.setVisibility(View.GONE);
		// A null systemConfig leaves the field hidden instead of failing.
		if(systemConfig != null && systemConfig.isCustomAttributeStitchWidth() && systemConfig.getSettings().isUseProductDefined()){
			if (productWithCustomField != null) {
				viewHolder.tvCustomerFieldNameWithAgent.setVisibility(View.VISIBLE);
				viewHolder.tvCustomerFieldNameWithAgent.setEllipsize(TextUtils.TruncateAt.END);
				ViewUtils.setText(viewHolder.tvCustomerFieldNameWithAgent, productWithCustomField);
			}
		}
		CharSequence description = item.getDescription();
		// Spring's hasText is false for null, empty or whitespace-only text, so any of these hides
		// the description.
		if(StringUtils.hasText(description)){
			viewHolder.tvDescription.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvDescription, description);
		}else{
			viewHolder.tvDescription.setVisibility(View.GONE);
		}


		ViewUtils.setText(viewHolder.tvName2, name);
		//购物车，因为主商品被删除
		if(item.getPromotion().getPromotionProductId() != null && promotionProduct == null){
			viewHolder.ctvInShoppingCart2.setVisibility(View.GONE);
		}else{
			viewHolder.ctvInShoppingCart2.setVisibility(View.VISIBLE);
			// The cart state is keyed by the promotion's product id, not the entry's own id.
			SalesPromotionCommodityFragmentWithCore.bindViewItemShoppingCart(shoppingCart, item.getPromotionProductId(), viewHolder.ctvInShoppingCart2);
		}
		System.out.println("item.getId()="+item.getId());

		ViewUtils.setText(viewHolder.price2, item.getActualPurchasePriceDesc(context));

	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.sales_promotion_commodity_item_2;
	}

}

/*
 * Binds one product to a reused list row that shows its code, name, description, custom field,
 * price and a cart toggle. initViews looks up the child views once, stores them on the view holder
 * and attaches onShoppingCartClickListener to the toggle. bindViews then fills them from item,
 * shoppingCart and systemConfig. In photo mode the image area and a promotion badge are shown.
 * Otherwise the image area is hidden and a promotion label with a colored background is put in
 * front of the name. The public fields must be set before initViews and bindViews run, since
 * neither checks them for null.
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
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.SalesPromotionCommodityFragmentWithCore;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

public class LastOrderFragmentItem extends BaseItemLayout {

	public ShoppingCartVo shoppingCart;
	public Product item;

	public View.OnClickListener onShoppingCartClickListener;


	public boolean isPhotoMode;
	public SystemConfigVo systemConfig;

	public LastOrderFragmentItem(Context context) {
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
		// The holder itself is the tag, so the shared click listener can reach it, and through its
		// item field the product bound most recently.
		viewHolder.ctvInShoppingCart2.setTag(viewHolder);
		// The listener field is read only here, so assigning onShoppingCartClickListener after
		// initViews has run does not reach this toggle.
		viewHolder.ctvInShoppingCart2.setOnClickListener(onShoppingCartClickListener);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		ViewHolder viewHolder = getViewHolder();
		// Stored on the holder so that a click handled through the toggle's tag sees the product
		// now shown in this recycled row.
		viewHolder.item = item;

		ViewUtils.setText(viewHolder.tvCode,item.getCode());

		CharSequence name = item.getName();

		if (isPhotoMode) {
			viewHolder.rlImage.setVisibility(View.VISIBLE);
			// The badge is hidden in the else branch as well, because a recycled row may still
			// show the badge of an earlier promoted product.
			if(item.hasPromotion()) {
				viewHolder.ivState.setVisibility(View.VISIBLE);
				viewHolder.ivState.setImageResource(item.getPromotionStrategyResId2());
			}else{
				viewHolder.ivState.setVisibility(View.GONE);
			}
			ImageUtils.displayImage(item.getImgUrl200Whole(context), viewHolder.image);
		} else {
			viewHolder.rlImage.setVisibility(View.GONE);
			//背景处理
			if(item.hasPromotion()){
				String promotionText = context.getString(item.getPromotionTextRes());
				String space = context.getString(R.string.text_space);
				// The label and a space come first, so the label takes the character range from 0
				// up to promotionText.length().
				name = promotionText + space + name;
				// White text is applied only over the label's range; for a two-character label
				// that is indexes 0 to 2, and the space and the product name keep the default
				// style.
				SpannableStringBuilder ssb = AndroidUtils.buildStringSpannable(name, 0, promotionText.length(), Color.WHITE);
				BackgroundColorSpan  backgroundColorSpan = new BackgroundColorSpan(context.getResources().getColor(item.getPromotionBackgroundColorRes()));
				// SPAN_EXCLUSIVE_EXCLUSIVE keeps the background from growing over text inserted at
				// either edge of the label.
				ssb.setSpan (backgroundColorSpan, 0,  promotionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
				name = ssb;
			}
		}

		CharSequence specificationDescription = item.getSpecificationDescription();
		if(StringUtils.hasText(specificationDescription)){
			viewHolder.tvDescription.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvDescription, specificationDescription);
		}else{
			viewHolder.tvDescription.setVisibility(View.GONE);
		}
		//客户不确定字段
		String productWithCustomField = item.getCustomAttributeStitch();
		// Hidden first so a recycled row never keeps an earlier product's field. It is shown only
		// when both configuration switches are on and the product has a non-null value.
		viewHolder.tvCustomerFieldNameWithAgent.setVisibility(View.GONE);
		if (systemConfig.isCustomAttributeStitchWidth() && systemConfig.getSettings().isUseProductDefined()) {
			if (productWithCustomField != null) {
				viewHolder.tvCustomerFieldNameWithAgent.setVisibility(View.VISIBLE);
				viewHolder.tvCustomerFieldNameWithAgent.setEllipsize(TextUtils.TruncateAt.END);
				ViewUtils.setText(viewHolder.tvCustomerFieldNameWithAgent, productWithCustomField);
			}
		}


		ViewUtils.setText(viewHolder.tvName2, name);
		//购物车
		SalesPromotionCommodityFragmentWithCore.bindViewItemShoppingCart(shoppingCart, item.getId(), viewHolder.ctvInShoppingCart2);

		ViewUtils.setText(viewHolder.price2, item.getActualPurchasePriceDesc(context));

	}

}

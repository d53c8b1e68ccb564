/*
 * Renders one shopping-cart row. initViews looks up the row's views in convertView and attaches
 * the count, delete and promotion listeners, and bindViews fills those views from model. Callers
 * set model, itemLists and the mode flags before bindViews; the flags decide whether the image,
 * minimum-quantity and maximum-quantity lines show. bindViews also checks the ordered count
 * against the product's package spec and marks counts that are not a whole multiple of it.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;

import java.util.List;

import org.springframework.util.StringUtils;

public class ShoppingCartItem2 extends BaseItemLayout2 {

	/***
	 * 是否是最小订货量模式
	 * */
	public boolean useMinQuantity;
	/** 是否有图片模式 */
	public boolean isPhotoMode;
	/** 是否是最大订货量模式 */
	public boolean useMaxQuantity;
	/** 修改购物车数量listener */
	public View.OnClickListener onCountClickListener;
	public View.OnClickListener onDeleteClickListener;
	public View.OnClickListener onJumpToPromotionClickListener;
	/**
	 * List of the cart's items, passed with context to the model's price-description method.
	 */
	public List<ShoppingCartItemVo> itemLists;
	/**
	 * Cart item shown by this row. bindViews dereferences it with no null check, so it must be set
	 * before bindViews runs.
	 */
	public ShoppingCartItemVo model;

	public ShoppingCartItem2(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		super.initViews();
		//编号
		viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
		//名称
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
		viewHolder.tvSpecificationDescription = (TextView) convertView.findViewById(R.id.tvSpecificationDescription);//商品规格
		//实付价格
		viewHolder.tvActualPurchasePriceDesc = (TextView) convertView.findViewById(R.id.tvActualPurchasePriceDesc);
		//销售单位
		viewHolder.tvCommodityUnitNameDesc = (TextView) convertView.findViewById(R.id.tvCommodityUnitNameDesc);
		//结束时间
		viewHolder.tvEndTimeDesc = (TextView) convertView.findViewById(R.id.tvEndTimeDesc);
		viewHolder.tvMinQuantityString = (TextView) convertView.findViewById(R.id.tvMinQuantityString);
		viewHolder.tvMaxQuantityString = (TextView) convertView.findViewById(R.id.tvMaxQuantityString);
		//图片大布局
		viewHolder.rlImage = convertView.findViewById(R.id.rlImage);
		//图片
		viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
		//删除item
		viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
		// The listener is read from the field at this moment, so assigning onDeleteClickListener
		// later does not reach the view. The tag holds this row, so a listener given the clicked
		// view can get the row back with getTag().
		viewHolder.tvDelete.setOnClickListener(onDeleteClickListener);
		viewHolder.tvDelete.setTag(this);
		//促销信息item
		viewHolder.llPromotionBrief = (LinearLayout) convertView.findViewById(R.id.llPromotionBrief);
		// Same listener-and-tag pattern as the delete view, using the promotion listener.
		viewHolder.llPromotionBrief.setOnClickListener(onJumpToPromotionClickListener);
		viewHolder.llPromotionBrief.setTag(this);
		//促销文案
		viewHolder.tvPromotionBrief = (TextView) convertView.findViewById(R.id.tvPromotionBrief);
		//订购数量
		viewHolder.etPurchaseNum = (EditText) convertView.findViewById(R.id.etPurchaseNum);
		// Same listener-and-tag pattern, so a tap on the quantity field goes to
		// onCountClickListener with this row as the tag.
		viewHolder.etPurchaseNum.setOnClickListener(onCountClickListener);
		viewHolder.etPurchaseNum.setTag(this);
		//规格限制状态
		viewHolder.tvProductPackageSpecStatus = (TextView) convertView.findViewById(R.id.tvProductPackageSpecStatus);
	}

	@Override
	public void bindViews() {
		super.bindViews();
		// Keeps the bound item on the view holder next to its views.
		viewHolder.item = model;
		//编号
		ViewUtils.setText(viewHolder.tvCode, model.getCode());
		//名称
		ViewUtils.setText(viewHolder.tvName, model.getName());
		//实付费用
		ViewUtils.setText(viewHolder.tvActualPurchasePriceDesc, model.getActualPurchasePriceDesc(context, itemLists));
		//销售单位
		ViewUtils.setText(viewHolder.tvCommodityUnitNameDesc, model.getCommodityUnitNameDesc(context));

		//图片
		if (isPhotoMode) {
			viewHolder.rlImage.setVisibility(View.VISIBLE);
			ImageUtils.displayImage(model.getImgUrl200Whole(context), viewHolder.ivImage);
		} else {
			viewHolder.rlImage.setVisibility(View.GONE);
		}

		// The promotion block, with its end time and brief text, shows only when the item has a
		// promotion.
		if (model.hasPromotion()) {
			viewHolder.llPromotionBrief.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvEndTimeDesc, model.getEndTimeDesc(context));
			ViewUtils.setText(viewHolder.tvPromotionBrief, model.getProduct().getPromotionBrief(context));
		} else {
			viewHolder.llPromotionBrief.setVisibility(View.GONE);
		}

		//商品规格
		CharSequence specDesc = model.getSpecificationDescription();
		// Hides the spec line when the description is null, empty or only whitespace.
		if (StringUtils.hasText(specDesc)) {
			viewHolder.tvSpecificationDescription.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvSpecificationDescription, specDesc);
		} else {
			viewHolder.tvSpecificationDescription.setVisibility(View.GONE);
		}

		// Both limit lines start hidden. If a mode is on but the item has no such limit, the line
		// stays hidden.
		viewHolder.tvMinQuantityString.setVisibility(View.GONE);
		viewHolder.tvMaxQuantityString.setVisibility(View.GONE);

		if (useMinQuantity) {
			if (model.hasMinQuantity()) {
				viewHolder.tvMinQuantityString.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvMinQuantityString, model.getMinQuantityString(context));
			}
		} else {
			viewHolder.tvMinQuantityString.setVisibility(View.GONE);
		}

		if (useMaxQuantity) {
			if (model.hasMaxQuantity()) {
				viewHolder.tvMaxQuantityString.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvMaxQuantityString, model.getMaxQuantityString(context));
			}
		} else {
			viewHolder.tvMaxQuantityString.setVisibility(View.GONE);
		}

		ViewUtils.setText(viewHolder.etPurchaseNum, model.getCountString());

		// Hidden by default. It becomes visible only when the package spec status is "1" and the
		// count does not divide evenly by the spec value.
		viewHolder.tvProductPackageSpecStatus.setVisibility(View.GONE);
		Product tProduct = model.getProduct();
		double toalCount = model.getCount();
		String tPackagespecStatus = tProduct.getPackagespecStatus();
		String tPackageSpec1Value = tProduct.getPackageSpec1Value();
		if (tPackagespecStatus != null && com.quavanor.mobile.util.StringUtils.hasText(tPackagespecStatus)) {
			if (tPackagespecStatus.equals("1")) {
				// Remainder test with spec value "6": a count of 10 leaves 4, so the warning asks
				// for a whole multiple of 6 and the quantity field turns red. A count of 12 leaves
				// 0, which hides the warning and restores the bg_search background.
				if (toalCount % Double.valueOf(tPackageSpec1Value) != 0) {
					viewHolder.tvProductPackageSpecStatus.setVisibility(View.VISIBLE);
					ViewUtils.setText(viewHolder.tvProductPackageSpecStatus, "订购数量必须为" + tPackageSpec1Value + "的整倍数");
					viewHolder.etPurchaseNum.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_bg_red));
				} else {
					viewHolder.tvProductPackageSpecStatus.setVisibility(View.GONE);
					viewHolder.etPurchaseNum.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_search));
				}
			}
		}
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.shopping_cart_item_2;
	}

}

/*
 * Binds each entry of a sale-return commodity list into a row that holds both a list layout and a
 * photo layout, and shows only the one chosen by isPhotoMode(). getViewItem inflates the row and
 * caches its views in a ViewHolder the first time, then on each bind fills the name, code, count,
 * unit, custom-attribute text and remark from the item. Each row gets a remark listener that opens
 * an edit dialog. The dialog's OK handler writes the new remark back to the item and calls
 * notifyDataSetChanged, which rebinds the rows so the new text appears.
 */
package com.elnora.ydh.agents.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.my.util.TextViewUtils;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.cache.utils.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragmentForEmpty;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;

/**
 * 销售退货
 */
public class CommodityListSaleReturnFragmentWithFixPriceError extends CommodityListSaleReturnFragmentWithCore{
	/**
	 * Holds the listener built during the most recent bind. Each row's remark views keep their own
	 * instance, so a click reaches the item that row was last bound to.
	 */
	private OnEditProductRemarkClickListener onEditProductRemarkClickListener;
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// A null convertView means no row is being recycled. The row is inflated once and every
		// view is looked up here, so later binds only reuse the holder stored in the tag.
		if (convertView == null) {
			CommodityListFragmentEditWithCore.ViewHolder viewHolder = new CommodityListFragmentEditWithCore.ViewHolder();
			convertView = inflate(R.layout.shopping_cart_item);
			viewHolder.itemContainer = convertView.findViewById(R.id.itemContainer);
			viewHolder.tvOrderPrice = (TextView) convertView.findViewById(R.id.tvOrderPrice);
			// The strike-through flag is set once when the row is built, but the order-price views
			// are hidden again on every bind below.
			TextViewUtils.setFlagStrikeThruTextFlag(viewHolder.tvOrderPrice);
			viewHolder.tvPriceDesc = (TextView) convertView.findViewById(R.id.tvPriceDesc);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
			viewHolder.tvCount.setOnClickListener(onCountClickListener);
			viewHolder.ivState = (ImageView)convertView.findViewById(R.id.ivState);
			viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
			viewHolder.tvProductUnitName = (TextView) convertView.findViewById(R.id.tvProductUnitName);
			viewHolder.delete = convertView.findViewById(R.id.delete);
			viewHolder.delete.setOnClickListener(onDeleteClickListener);
			// Tagging each delete view with the holder lets the shared click listener reach the
			// row's holder, whose item field is replaced on every bind.
			viewHolder.delete.setTag(viewHolder);

			viewHolder.itemContainerInPhotoMode = convertView.findViewById(R.id.itemContainerInPhotoMode);
			viewHolder.tvOrderPriceInPhotoMode = (TextView) convertView.findViewById(R.id.tvOrderPriceInPhotoMode);
			TextViewUtils.setFlagStrikeThruTextFlag(viewHolder.tvOrderPriceInPhotoMode);
			viewHolder.tvPriceDescInPhotoMode = (TextView) convertView.findViewById(R.id.tvPriceDescInPhotoMode);
			viewHolder.tvNameInPhotoMode = (TextView) convertView.findViewById(R.id.tvNameInPhotoMode);
			viewHolder.tvCountInPhotoMode = (TextView) convertView.findViewById(R.id.tvCountInPhotoMode);
			viewHolder.tvCountInPhotoMode.setOnClickListener(onCountClickListener);
			viewHolder.ivStateInPhotoMode = (ImageView)convertView.findViewById(R.id.ivStateInPhotoMode);
			viewHolder.tvCodeInPhotoMode = (TextView) convertView.findViewById(R.id.tvCodeInPhotoMode);
			viewHolder.tvProductUnitNameInPhotoMode = (TextView) convertView.findViewById(R.id.tvProductUnitNameInPhotoMode);
			viewHolder.deleteInPhotoMode = convertView.findViewById(R.id.deleteInPhotoMode);
			viewHolder.deleteInPhotoMode.setOnClickListener(onDeleteClickListener);
			viewHolder.deleteInPhotoMode.setTag(viewHolder);
			//备注
			viewHolder.tvProductRemark = (TextView) convertView.findViewById(R.id.tv_product_remark);
			viewHolder.tvProductRemarkNopic = (TextView) convertView.findViewById(R.id.tv_product_remark_nopic);
			viewHolder.tvProductRemark.setTag(viewHolder);
			viewHolder.tvProductRemarkNopic.setTag(viewHolder);
			viewHolder.tvCustomerFieldNameNoPicWithAgent =  (TextView) convertView.findViewById(R.id.tvCustomerFieldNameNoPicWithAgent);
			viewHolder.tvCustomerFieldNameWithAgent =  (TextView) convertView.findViewById(R.id.tvCustomerFieldNameWithAgent);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(viewHolder);
		}
		CommodityListFragmentEditWithCore.ViewHolder viewHolder = (CommodityListFragmentEditWithCore.ViewHolder) convertView.getTag();
		final ICommodityListItemEditable item = (ICommodityListItemEditable) internalListAdapter.getItem(position);
		viewHolder.item = item;

		// Both containers are hidden first so that a recycled row last bound in the other mode
		// does not show both layouts.
		viewHolder.itemContainer.setVisibility(View.GONE);
		viewHolder.itemContainerInPhotoMode.setVisibility(View.GONE);
		// A new listener is made on every bind so that it captures this position's item. Keeping a
		// listener from an earlier bind would edit the product that row showed before.
		onEditProductRemarkClickListener = new OnEditProductRemarkClickListener(item);
		viewHolder.tvProductRemark.setOnClickListener(onEditProductRemarkClickListener);
		viewHolder.tvProductRemarkNopic.setOnClickListener(onEditProductRemarkClickListener);
		if (!isPhotoMode()) {
			viewHolder.itemContainer.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvName, item.getNameDesc(getActivity()));
			viewHolder.ivState.setVisibility(View.GONE);
			ViewUtils.setText(viewHolder.tvCode, item.getProductCode());
			setPriceDesc(viewHolder.tvPriceDesc, item);
			// setPriceDesc still fills the text, but in list mode the view is hidden right after.
			// Photo mode does not change this view's visibility here.
			viewHolder.tvPriceDesc.setVisibility(View.GONE);
			ViewUtils.setText(viewHolder.tvCount, toIntString(item.getCount()));
			// The item tag is replaced on each bind, so a tap on the count of a recycled row
			// refers to the item currently shown.
			viewHolder.tvCount.setTag(item);
			ViewUtils.setText(viewHolder.tvProductUnitName, item.getProductUnitName());
			viewHolder.tvOrderPrice.setVisibility(View.GONE);
			// 自定义属性展示
			String productWithCustomField = item.getProductWithCustomField();
			// The custom-attribute line is shown only when both config switches are on and the
			// item's string is non-null, so a non-null empty string still shows an empty line. The
			// else branch hides it so a recycled row does not keep another product's text.
			if(systemConfig.isCustomAttributeStitchWidth()  && systemConfig.getSettings().isUseProductDefined() && productWithCustomField != null){
				viewHolder.tvCustomerFieldNameNoPicWithAgent.setVisibility(View.VISIBLE);
				viewHolder.tvCustomerFieldNameNoPicWithAgent.setEllipsize(TextUtils.TruncateAt.END);
				ViewUtils.setText(viewHolder.tvCustomerFieldNameNoPicWithAgent,productWithCustomField);
			} else {
				viewHolder.tvCustomerFieldNameNoPicWithAgent.setVisibility(View.GONE);
			}
			// 商品备注
			ViewUtils.setText(viewHolder.tvProductRemarkNopic,StringUtils.hasText(item.getProductRemark()) ? item.getProductRemark() : "暂无备注");

		} else {
			// Photo mode uses getNameSpec instead of getNameDesc and loads the item's 200-size
			// image. It writes the remark as it is, without the placeholder text that list mode
			// shows when the remark has no text.
			viewHolder.itemContainerInPhotoMode.setVisibility(View.VISIBLE);
			ViewUtils.setText(viewHolder.tvNameInPhotoMode, item.getNameSpec(getActivity()));
			viewHolder.ivStateInPhotoMode.setVisibility(View.GONE);
			ViewUtils.setText(viewHolder.tvCodeInPhotoMode, item.getProductCode());
			setPriceDesc(viewHolder.tvPriceDescInPhotoMode, item);
			ViewUtils.setText(viewHolder.tvCountInPhotoMode, toIntString(item.getCount()));
			viewHolder.tvCountInPhotoMode.setTag(item);
			ViewUtils.setText(viewHolder.tvProductUnitNameInPhotoMode, item.getProductUnitName());
			viewHolder.tvOrderPriceInPhotoMode.setVisibility(View.GONE);
			ImageUtils.displayImage(item.getImgUrl200Whole(getActivity()), viewHolder.image);
			// 自定义属性展示
			String productWithCustomField = item.getProductWithCustomField();
			if(systemConfig.isCustomAttributeStitchWidth() && systemConfig.getSettings().isUseProductDefined() && productWithCustomField != null){
				viewHolder.tvCustomerFieldNameWithAgent.setVisibility(View.VISIBLE);
				viewHolder.tvCustomerFieldNameWithAgent.setEllipsize(TextUtils.TruncateAt.END);
				ViewUtils.setText(viewHolder.tvCustomerFieldNameWithAgent,productWithCustomField);
			} else {
				viewHolder.tvCustomerFieldNameWithAgent.setVisibility(View.GONE);
			}
			// 商品备注
			ViewUtils.setText(viewHolder.tvProductRemark,item.getProductRemark());
		}
		return convertView;
	}
	/**
	 * Edits the remark of the one item passed at construction, so each instance belongs to the
	 * bind that created it.
	 */
	private class OnEditProductRemarkClickListener implements View.OnClickListener{

		private ICommodityListItemEditable item;

		public  OnEditProductRemarkClickListener(ICommodityListItemEditable item){
			this.item = item;
		}
		@Override
		public void onClick(View v) {
			// The dialog is seeded with the current remark and given the pattern ^.{1,30}, which
			// accepts 1 to 30 characters, together with the message shown when the pattern fails.
			// When and how the pattern is checked is left to FormEditDialogFragmentForEmpty.
			FormEditDialogFragmentForEmpty.show(getFragmentManager(), 1, "添加商品备注", 10, "^.{1,30}", "备注不能超过30个字", item.getProductRemark(), new FormEditDialogFragmentForEmpty.OnClickOKListener() {
				@Override
				public void onClickOK(FormEditDialogFragmentForEmpty formEditDialogFragment) {
					String productRemark = formEditDialogFragment.getContentEditing();
					// The edited text is stored on the item itself, so it lives in the list data
					// rather than in a view, and getViewItem redraws it after
					// notifyDataSetChanged.
					item.setProductRemark(productRemark);
					//通知数据源发生变化
					notifyDataSetChanged();
					formEditDialogFragment.dismiss();
				}
			},null);
		}
	}

}

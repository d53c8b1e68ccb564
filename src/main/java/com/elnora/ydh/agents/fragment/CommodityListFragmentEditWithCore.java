/*
 * Shows an editable list of commodity items, where each row is bound to an
 * ICommodityListItemEditable from the adapter's list data and drawn in either a text layout or a
 * photo layout, chosen by isPhotoMode(). Row controls call back into the fragment. Delete asks for
 * confirmation and removes the item, but never the last one. The count opens an amend dialog that
 * validates the new value. The remark opens an edit dialog. Each change is followed by
 * toUpdateView(getModel()) or notifyDataSetChanged() so the rows redraw. onSelectedSave wraps the
 * current list in a CommodityListVo, returns it as the result and finishes.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.my.util.TextViewUtils;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragmentForEmpty;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.OrderFormVoWithCore;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.agents.widget.AmendCountDialog;

import java.util.ArrayList;
import java.util.List;

public class CommodityListFragmentEditWithCore extends CommodityListFragment {
    /**
     * Reassigned on every getViewItem call, so this field only holds the listener of the row bound
     * last; each row's remark views keep the instance that was created for them.
     */
    private OnEditProductRemarkClickListener onEditProductRemarkClickListener;
    @Override
    public int getLayoutId() {
        return R.layout.common_list_fragment_with_edit;
    }
    @Override
    public void initViews() {
        super.initViews();
        // getViewItem reads systemConfig without a null check for the custom field and weight
        // rows, so it has to be loaded here before any row is bound.
        systemConfig = getAppManager().getSystemConfig();
    }

    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);
        // The pull gesture is disabled, so the list is edited in place rather than reloaded.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrListView.getRefreshableView().setDividerHeight(
                getResources().getDimensionPixelSize(R.dimen.gap));
    }

    /**
     * One shared listener serves the count views of every row in both layouts; it finds its item
     * through the view tag set in getViewItem, not through a position.
     */
    protected OnCountClickListener onCountClickListener = new OnCountClickListener();

    /**
     * The clicked view's tag is the row's ViewHolder, which both delete buttons carry. The item is
     * read from holder.item when the click happens, so the confirmation acts on whatever item that
     * recycled row showed at that moment.
     */
    protected void onClickDelete(View view) {
        debug("onClickDelete");
        try {
            ViewHolder holder = (ViewHolder) view.getTag();
            final ICommodityListItemEditable commodityListItemVo = holder.item;
            this.toShowConfirmMsgDialogByAction(R.string.deleteFromCommodityList,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removal is refused while only one row remains, so this path can
                            // never leave the list empty.
                            if (getInternalListAdapter().getCount() != 1) {
                                List<ICommodityListItemEditable> listData = getInternalListAdapter()
                                        .getListData();
                                for (ICommodityListItemEditable item : listData) {
                                    // Compares by identity to find this exact object. Breaking
                                    // right after remove stops the for-each loop before it would
                                    // touch the modified list again, which would otherwise throw a
                                    // ConcurrentModificationException.
                                    if (commodityListItemVo == item) {
                                        listData.remove(item);
                                        toUpdateView(getModel());
                                        break;
                                    }
                                }
                            } else {
                                toShowToast("商品清单不能空");
                            }
                        }
                    });
        } catch (Exception e) {
            // A failed cast or a missing tag is only printed, and the click then does nothing.
            e.printStackTrace();
        }
    }

    private class OnDeleteClickListener implements
            View.OnClickListener {
        @Override
        public void onClick(View v) {
            onClickDelete(v);
        }
    }


    protected OnDeleteClickListener onDeleteClickListener = new OnDeleteClickListener();

    /**
     * Reuses convertView and its cached ViewHolder when one is given. Otherwise it inflates
     * shopping_cart_item and caches the views of both layouts in a new holder. Both containers are
     * hidden first and then only the current mode's container is shown and filled.
     */
    @Override
    protected View getViewItem(int position, View convertView,
                               ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        ViewHolder holder;
        View v;
        if (null == convertView) {
            holder = new ViewHolder();
            v = inflate(R.layout.shopping_cart_item);
            holder.itemContainer = v.findViewById(R.id.itemContainer);
            holder.tvOrderPrice = (TextView) v
                    .findViewById(R.id.tvOrderPrice);
            // Order price text is drawn struck through in both layouts.
            TextViewUtils.setFlagStrikeThruTextFlag(holder.tvOrderPrice);
            holder.tvPriceDesc = (TextView) v
                    .findViewById(R.id.tvPriceDesc);
            holder.tvName = (TextView) v.findViewById(R.id.tvName);
            holder.tvCount = (TextView) v.findViewById(R.id.tvCount);
            holder.tvCount.setOnClickListener(this.onCountClickListener);
            holder.ivState = (ImageView) v.findViewById(R.id.ivState);
            holder.tvCode = (TextView) v.findViewById(R.id.tvCode);
            holder.tvProductUnitName = (TextView) v
                    .findViewById(R.id.tvProductUnitName);
            holder.delete = v.findViewById(R.id.delete);
            holder.delete.setOnClickListener(onDeleteClickListener);
            // The holder, not the item, is the tag here, because holder.item is refreshed on every
            // bind while this tag is set only once at inflation.
            holder.delete.setTag(holder);

            holder.itemContainerInPhotoMode = v.findViewById(R.id.itemContainerInPhotoMode);
            holder.tvOrderPriceInPhotoMode = (TextView) v
                    .findViewById(R.id.tvOrderPriceInPhotoMode);
            TextViewUtils.setFlagStrikeThruTextFlag(holder.tvOrderPriceInPhotoMode);
            holder.tvPriceDescInPhotoMode = (TextView) v
                    .findViewById(R.id.tvPriceDescInPhotoMode);
            holder.tvNameInPhotoMode = (TextView) v.findViewById(R.id.tvNameInPhotoMode);
            holder.tvCountInPhotoMode = (TextView) v.findViewById(R.id.tvCountInPhotoMode);
            holder.tvCountInPhotoMode.setOnClickListener(this.onCountClickListener);
            holder.ivStateInPhotoMode = (ImageView) v.findViewById(R.id.ivStateInPhotoMode);
            holder.tvCodeInPhotoMode = (TextView) v.findViewById(R.id.tvCodeInPhotoMode);
            holder.tvProductUnitNameInPhotoMode = (TextView) v
                    .findViewById(R.id.tvProductUnitNameInPhotoMode);
            holder.deleteInPhotoMode = v.findViewById(R.id.deleteInPhotoMode);
            holder.deleteInPhotoMode.setOnClickListener(onDeleteClickListener);
            holder.deleteInPhotoMode.setTag(holder);

            holder.tvCustomerFieldNameNoPicWithAgent = (TextView) v
                    .findViewById(R.id.tvCustomerFieldNameNoPicWithAgent);
            holder.tvCustomerFieldNameWithAgent = (TextView) v
                    .findViewById(R.id.tvCustomerFieldNameWithAgent);
            holder.tvProductRemark = (TextView) v.findViewById(R.id.tv_product_remark);
            holder.tvProductRemarkNopic = (TextView) v.findViewById(R.id.tv_product_remark_nopic);
            // These tags are not read by the remark click, which uses the item captured in its own
            // listener instead.
            holder.tvProductRemark.setTag(holder);
            holder.tvProductRemarkNopic.setTag(holder);

            holder.tvWeight = (TextView) v
                    .findViewById(R.id.tvWeight);
            holder.tvWeightInPhotoMode = (TextView) v
                    .findViewById(R.id.tvWeightInPhotoMode);

            holder.image = (ImageView) v.findViewById(R.id.image);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        @SuppressWarnings("unchecked")
        ICommodityListItemEditable commodityListItemVo = (ICommodityListItemEditable) internalListAdapter
                .getItem(position);
        // Must be updated on every bind, because the delete buttons of a recycled row find their
        // item through this field.
        holder.item = commodityListItemVo;
        holder.itemContainer.setVisibility(View.GONE);
        holder.itemContainerInPhotoMode.setVisibility(View.GONE);
        // A new listener capturing this row's item goes on both remark views on each bind,
        // replacing the one left from the row's previous item.
        onEditProductRemarkClickListener = new OnEditProductRemarkClickListener(commodityListItemVo);
        holder.tvProductRemark.setOnClickListener(onEditProductRemarkClickListener);
        holder.tvProductRemarkNopic.setOnClickListener(onEditProductRemarkClickListener);

        if(!isPhotoMode()) {
            holder.itemContainer.setVisibility(View.VISIBLE);
            ViewUtils.setText(holder.tvName,
                    commodityListItemVo.getNameDesc(getActivity()));
            CordUtils.bindPromotionStrategyByResId(holder.ivState,
                    commodityListItemVo.getPromotionStrategyResId());
            ViewUtils.setText(holder.tvCode,
                    commodityListItemVo.getProductCode());
            setPriceDesc(holder.tvPriceDesc, commodityListItemVo);
            ViewUtils.setText(holder.tvCount, NumberUtils.toIntString2(commodityListItemVo
                    .getCount()));
            // The count view is tagged with the item itself, because OnCountClickListener casts
            // its tag straight to ICommodityListItemEditable.
            holder.tvCount.setTag(commodityListItemVo);
            ViewUtils.setText(holder.tvProductUnitName,
                    commodityListItemVo.getProductUnitName());
            setOrderPriceDesc(holder.tvOrderPrice,
                    commodityListItemVo);

            String customerFieldContent = commodityListItemVo.getProductWithCustomField();
            // The custom field line needs all three conditions: stitch-width config on,
            // product-defined setting on, and non-null content. Otherwise it is hidden so that a
            // recycled row does not keep stale text.
            if (systemConfig.isCustomAttributeStitchWidth() && systemConfig.getSettings().isUseProductDefined() && customerFieldContent != null) {
                holder.tvCustomerFieldNameNoPicWithAgent.setVisibility(View.VISIBLE);
                holder.tvCustomerFieldNameNoPicWithAgent.setEllipsize(TextUtils.TruncateAt.END);
                ViewUtils.setText(holder.tvCustomerFieldNameNoPicWithAgent,customerFieldContent);
            } else {
                holder.tvCustomerFieldNameNoPicWithAgent.setVisibility(View.GONE);
            }
            if (systemConfig.isUseProductWeight()) {
                holder.tvWeight.setVisibility(View.VISIBLE);
                // Text is the weight label, then the weight, then the unit name; a weight of 2.5
                // with unit name kg gives 重量 ：2.5kg.
                ViewUtils.setText(holder.tvWeight, "重量 ："+commodityListItemVo.getProductWeight() + systemConfig.getProductWeightUnitName());
            }
            // Text mode puts the remark in the no-picture remark view, while photo mode uses
            // tvProductRemark.
            ViewUtils.setText(holder.tvProductRemarkNopic, commodityListItemVo.getProductRemark());
        }else{
            holder.itemContainerInPhotoMode.setVisibility(View.VISIBLE);
            // Photo mode uses getNameSpec and the photo variant of the promotion icon instead of
            // text mode's getNameDesc and plain icon, and it also loads the item image.
            ViewUtils.setText(holder.tvNameInPhotoMode,
                    commodityListItemVo.getNameSpec(getActivity()));
            CordUtils.bindPromotionStrategyByResId(holder.ivStateInPhotoMode,
                    commodityListItemVo.getPromotionStrategyResIdWithPhoto());
            ViewUtils.setText(holder.tvCodeInPhotoMode,
                    commodityListItemVo.getProductCode());
            setPriceDesc(holder.tvPriceDescInPhotoMode, commodityListItemVo);
            ViewUtils.setText(holder.tvCountInPhotoMode,
                    NumberUtils.toIntString2(commodityListItemVo
                            .getCount()));
            holder.tvCountInPhotoMode.setTag(commodityListItemVo);
            ViewUtils.setText(holder.tvProductUnitNameInPhotoMode,
                    commodityListItemVo.getProductUnitName());
            setOrderPriceDesc(holder.tvOrderPriceInPhotoMode,
                    commodityListItemVo);
            ViewUtils.setText(holder.tvProductRemark, commodityListItemVo.getProductRemark());
            ImageUtils.displayImage(commodityListItemVo.getImgUrl200Whole(getActivity()),holder.image);


            String customerFieldContent = commodityListItemVo.getProductWithCustomField();
            if (systemConfig.isCustomAttributeStitchWidth() && systemConfig.getSettings().isUseProductDefined() && customerFieldContent != null) {
                holder.tvCustomerFieldNameWithAgent.setVisibility(View.VISIBLE);
                holder.tvCustomerFieldNameWithAgent.setEllipsize(TextUtils.TruncateAt.END);
                ViewUtils.setText(holder.tvCustomerFieldNameWithAgent,customerFieldContent);
            } else {
                holder.tvCustomerFieldNameWithAgent.setVisibility(View.GONE);
            }
            if (systemConfig.isUseProductWeight()) {
                holder.tvWeightInPhotoMode.setVisibility(View.VISIBLE);
                ViewUtils.setText(holder.tvWeightInPhotoMode, "重量 ："+commodityListItemVo.getProductWeight() + systemConfig.getProductWeightUnitName());
            }
        }

        return v;
    }

    /**
     * The whole list is passed so that the final-price decision for one item can depend on the
     * other items; the cast assumes the adapter's list is an ArrayList.
     */
    protected void setOrderPriceDesc(TextView tvOrderPrice,
                                     ICommodityListItemEditable commodityListItemVo) {
        @SuppressWarnings("unchecked")
        ArrayList<ICommodityListItemEditable> listData = (ArrayList<ICommodityListItemEditable>) getInternalListAdapter()
                .getListData();
        CordUtils.bindOrderPrice(tvOrderPrice,
                commodityListItemVo.isOrderPriceIsFinalPrice(getActivity(), listData),
                commodityListItemVo.getOrderPriceDesc(getActivity()));
    }

    /**
     * The default price text is the actual purchase price description; it is protected so that a
     * subclass can replace how the text is built.
     */
    protected void setPriceDesc(TextView tvPriceDesc,
                                ICommodityListItemEditable commodityListItemVo) {
        ViewUtils.setText(tvPriceDesc, commodityListItemVo
                .getActualPurchasePriceDesc(getActivity()));
    }

    @Override
    protected int getPageSize() {
        // A page size of Integer.MAX_VALUE lets one page hold the entire list.
        return Integer.MAX_VALUE;
    }

    /**
     * Opens the amend-count dialog seeded with the item's current count and applies the confirmed
     * value only after it passes validation.
     */
    private class OnCountClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                final ICommodityListItemEditable commodityListItemVo = (ICommodityListItemEditable) v.getTag();
                double count = commodityListItemVo.getCount();
                getBaseActivity().showDialogAmendCount(count,
                        new AmendCountDialog.OnAmendCountListener() {

                            @Override
                            public void onAmendCount(AmendCountDialog amendCountDialog,
                                                     double count) {
                                // Zero is rejected with a toast and the item's count stays
                                // unchanged.
                                if(count == 0){
                                    toShowToast("商品数量不能为0");
                                }else{
                                    String packageSpecStatus = commodityListItemVo.getPackageSpecStatus();//规格单位状态
                                    String packageSpec1Value = commodityListItemVo.getPackageSpec1Value();//规格1数量
                                    // With spec status "1", the count must be a whole multiple of
                                    // the first spec value. With a value of 6, a count of 12
                                    // passes because 12 % 6 is 0, while 10 leaves 4 and only a
                                    // toast is shown.
                                    if(packageSpecStatus!=null && StringUtils.hasText(packageSpecStatus) && packageSpecStatus.equals("1")){
                                        if (count%Double.valueOf(packageSpec1Value) != 0) {
                                            toShowToast(commodityListItemVo.getName()+": 购买数量必须为"+packageSpec1Value+"的整倍数");
                                            return;
                                        }else{
                                            commodityListItemVo.setCount(count);
                                            toUpdateView(getModel());
                                        }
                                    }else{
                                        // For any other status, including null or empty, the count
                                        // is stored without the multiple check.
                                        commodityListItemVo.setCount(count);
                                        toUpdateView(getModel());
                                    }

                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Holds the views of both layouts for one row, plus the item that was bound to the row last.
     */
    class ViewHolder {
        public ICommodityListItemEditable item;

        public TextView tvName;
        public TextView tvNameInPhotoMode;
        public ImageView ivState;
        public ImageView ivStateInPhotoMode;
        public TextView tvPriceDesc;
        public TextView tvPriceDescInPhotoMode;
        public TextView tvCode;
        public TextView tvCodeInPhotoMode;
        public TextView tvCount;
        public TextView tvCountInPhotoMode;
        public View itemContainer;
        public View itemContainerInPhotoMode;
        public TextView tvOrderPrice;
        public TextView tvOrderPriceInPhotoMode;
        public View delete;
        public View deleteInPhotoMode;
        public TextView tvProductUnitName;
        public TextView tvProductUnitNameInPhotoMode;
        public TextView tvCustomerFieldNameNoPicWithAgent;
        public TextView tvCustomerFieldNameWithAgent;
        public TextView tvProductRemark;
        public TextView tvProductRemarkNopic;
        public TextView tvWeightInPhotoMode;
        public TextView tvWeight;
        public ImageView image;

    }


    protected SystemConfigVo systemConfig;
    private OrderFormVoWithCore orderFormVoWithCore = new OrderFormVoWithCore();

    /**
     * Collects the current list into a CommodityListVo, returns it with RESULT_OK under the key
     * "commodityListVo" and closes the screen. The cast requires the adapter's list to be an
     * ArrayList; any exception is only printed, and the screen then stays open.
     */
    public void onSelectedSave() {
        try {
            List<ICommodityListItemEditable> listData = getInternalListAdapter()
                    .getListData();

            CommodityListVo commodityListVo = new CommodityListVo();
            commodityListVo.setListCommodityListItemVo((ArrayList<ICommodityListItemEditable>) listData);
            Intent intent = new Intent();
            intent.putExtra("commodityListVo", commodityListVo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to one item at bind time, so the remark edit always targets the row it was created
     * for.
     */
    private class OnEditProductRemarkClickListener implements View.OnClickListener {
        private ICommodityListItemEditable item;

        public OnEditProductRemarkClickListener(ICommodityListItemEditable item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The dialog opens prefilled with the item's current remark and checks input against
            // ^.{1,30}, showing the 30-character message when the check fails.
            FormEditDialogFragmentForEmpty.show(getFragmentManager(),
                    1,
                    "添加商品备注",
                    10,
                    "^.{1,30}",
                    "备注不能超过30个字", item.getProductRemark(),
                    new FormEditDialogFragmentForEmpty.OnClickOKListener() {
                        @Override
                        public void onClickOK(FormEditDialogFragmentForEmpty fragment) {
                            String remark = fragment.getContentEditing();
                            item.setProductRemark(remark);
                            // Stores the edited remark and then rebinds the rows so it shows,
                            // before the dialog is dismissed.
                            notifyDataSetChanged();
                            fragment.dismiss();
                        }
                    },null);
        }
    }

}

/*
 * Read-only list of the commodities in one order version. All its data comes from the host
 * activity through IDataSource, not from a query here. Refresh returns the host's
 * CommodityListDetailVersionVo, load-more returns null, pull-to-refresh is disabled and the page
 * size is Integer.MAX_VALUE. Each row is drawn in either a text layout or a photo layout. When the
 * version's status is 0, tapping a row's remark opens an edit dialog. Confirming updates the item
 * in place, redraws the list and passes the item to getAppManager().orderAddProductRemark on a
 * background task.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.cache.utils.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragmentForEmpty;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.util.CordUtils;

import java.util.ArrayList;

/**
 * 版本列表
 */
public class CommodityListDetailVersionFragment extends BaseListFragment2 {
    /**
     * Must be implemented by the host activity. Every read of the version data, including its
     * status and order type, goes through it.
     */
    public interface IDataSource {
        public CommodityListDetailVersionVo getCommodityListDetailVersionVo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the activity does not implement
        // IDataSource, so a wiring error shows up immediately rather than at first use.
        dataSource = (IDataSource) activity;
    }

    IDataSource dataSource;

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        CommodityListDetailVersionFragment.ViewHolder viewHolder;
        // Holder reuse: views are looked up only when a row is first inflated, and recycled rows
        // read the holder back from the view's tag.
        if (convertView == null) {
            viewHolder = new CommodityListDetailVersionFragment.ViewHolder();
            convertView = inflate(R.layout.commodity_list_item_2);

            viewHolder.itemContainer = convertView.findViewById(R.id.itemContainer);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);

            viewHolder.itemContainerInPhotoMode = convertView.findViewById(R.id.itemContainerInPhotoMode);
            viewHolder.tvNameInPhotoMode = (TextView) convertView.findViewById(R.id.tvNameInPhotoMode);
            viewHolder.tvCodeInPhotoMode = (TextView) convertView.findViewById(R.id.tvCodeInPhotoMode);
            viewHolder.tvPriceInPhotoMode = (TextView) convertView.findViewById(R.id.tvPriceInPhotoMode);
            viewHolder.tvCountInPhotoMode = (TextView) convertView.findViewById(R.id.tvCountInPhotoMode);
            viewHolder.ivStateInPhotoMode = (ImageView) convertView.findViewById(R.id.ivStateInPhotoMode);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);

            viewHolder.tvCustomerFieldNameNoPic = (TextView) convertView.findViewById(R.id.tvCustomerFieldNameNoPic);
            viewHolder.tvCustomerFieldName = (TextView) convertView.findViewById(R.id.tvCustomerFieldName);
            viewHolder.tvProductRemark = (TextView) convertView.findViewById(R.id.tv_product_remark);
            viewHolder.tvProductRemarkNopic = (TextView) convertView.findViewById(R.id.tv_product_remark_nopic);
            viewHolder.tvProductRemark.setTag(viewHolder);
            viewHolder.tvProductRemarkNopic.setTag(viewHolder);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        final CommodityListDetailVersionItemVo item = (CommodityListDetailVersionItemVo) internalListAdapter.getItem(position);
        // ---
        // ** 是否退货审核 是则可编辑备注
        // ---
        viewHolder.itemContainer.setVisibility(View.GONE);
        // Both layouts are hidden first because a recycled row may still show the other mode;
        // exactly one of them is made visible below.
        viewHolder.itemContainerInPhotoMode.setVisibility(View.GONE);
        // A new listener is built for each bound row so that it captures this row's item; the
        // field keeps only the most recent one.
        onEditProductRemarkClickListener = new OnEditProductRemarkClickListener(item);
        if (isReturnOrderAudit()) {
            viewHolder.tvProductRemark.setOnClickListener(onEditProductRemarkClickListener);
            viewHolder.tvProductRemarkNopic.setOnClickListener(onEditProductRemarkClickListener);
        } else {
            // Outside return audit, the remark views are made non-clickable.
            viewHolder.tvProductRemark.setClickable(false);
            viewHolder.tvProductRemarkNopic.setClickable(false);
        }
        // The application context is passed to the item's text and image URL helpers.
        final Context context = getActivity().getApplicationContext();
        if (!isPhotoMode()) {
            // ---
            // ** 无图模式
            // ---
            viewHolder.itemContainer.setVisibility(View.VISIBLE);
            // Text mode uses the plain promotion icon resource, while photo mode uses
            // getPromotionStrategyResIdWithPhoto.
            CordUtils.bindPromotionStrategyByResId(viewHolder.ivState, item.getPromotionStrategyResId());
            ViewUtils.setText(viewHolder.tvName, item.getNameDesc(context));
            ViewUtils.setText(viewHolder.tvCode, item.getProductCode());
            ViewUtils.setText(viewHolder.tvPrice, item.getActualPurchasePriceDesc(context));
            ViewUtils.setText(viewHolder.tvCount, item.getCountUnitNameDesc());
            // A missing or empty remark is replaced by the fixed placeholder text.
            ViewUtils.setText(viewHolder.tvProductRemarkNopic, StringUtils.hasText(item.getProductRemark()) ? item.getProductRemark() : "暂无备注");
            String productWithCustomField = item.getCustomAttributeStitch();
            // The custom-attribute line needs both config flags and a non-null stitched string;
            // otherwise it is hidden, which also hides any text a recycled row left behind. This
            // reads systemConfig, which initViewListView must set before any row is bound.
            if (systemConfig.isCustomAttributeStitchWidth() && systemConfig.getSettings().isUseProductDefined()) {
                if (productWithCustomField != null) {
                    viewHolder.tvCustomerFieldNameNoPic.setVisibility(View.VISIBLE);
                    viewHolder.tvCustomerFieldNameNoPic.setEllipsize(TextUtils.TruncateAt.END);
                    ViewUtils.setText(viewHolder.tvCustomerFieldNameNoPic, productWithCustomField);
                } else {
                    viewHolder.tvCustomerFieldNameNoPic.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvCustomerFieldNameNoPic.setVisibility(View.GONE);
            }

        } else {
            // ---
            // ** 有图模式
            // ---
            viewHolder.itemContainerInPhotoMode.setVisibility(View.VISIBLE);
            CordUtils.bindPromotionStrategyByResId(viewHolder.ivStateInPhotoMode, item.getPromotionStrategyResIdWithPhoto());
            ViewUtils.setText(viewHolder.tvNameInPhotoMode, item.getNameDesc(context));
            ViewUtils.setText(viewHolder.tvCodeInPhotoMode, item.getProductCode());
            ViewUtils.setText(viewHolder.tvPriceInPhotoMode, item.getActualPurchasePriceDesc(context));
            ViewUtils.setText(viewHolder.tvCountInPhotoMode, item.getCountUnitNameDesc());
            ViewUtils.setText(viewHolder.tvProductRemark, StringUtils.hasText(item.getProductRemark()) ? item.getProductRemark() : "暂无备注");

            // Only the photo layout loads an image.
            ImageUtils.displayImage(item.getImageUrl(context), viewHolder.image);
            String productWithCustomField = item.getCustomAttributeStitch();
            if (systemConfig.isCustomAttributeStitchWidth() && systemConfig.getSettings().isUseProductDefined()) {
                if (productWithCustomField != null) {
                    viewHolder.tvCustomerFieldName.setVisibility(View.VISIBLE);
                    viewHolder.tvCustomerFieldName.setEllipsize(TextUtils.TruncateAt.END);
                    ViewUtils.setText(viewHolder.tvCustomerFieldName, productWithCustomField);
                } else {
                    viewHolder.tvCustomerFieldName.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvCustomerFieldName.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    // ---
    // ** 是否退货审核
    // ---
    public boolean isReturnOrderAudit() {
        // The host must return a non-null version object here. A null status gives false;
        // otherwise status 0 gives true, and 1 or any other value gives false. The null check has
        // to come first, because comparing with 0 unboxes the Integer.
        Integer status = dataSource.getCommodityListDetailVersionVo().getStatus();
        if (status == null) {
            return false;
        }
        if (status == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_list_fragment;
    }

    private SystemConfigVo systemConfig;

    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);
        // Pull gestures are disabled, so the user cannot start a refresh from the list.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Must be set here, before rows are bound, because getViewItem dereferences systemConfig
        // without a null check.
        systemConfig = getAppManager().getSystemConfig();

    }

    @Override
    protected ArrayList doInBackgroundLoadMore() {
        // No load-more data is produced; the whole list comes from the refresh result.
        return null;
    }

    @Override
    protected CommodityListDetailVersionVo doInBackgroundRefresh() {
        return dataSource.getCommodityListDetailVersionVo();
    }

    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    /**
     * Saves one item's remark. The single item is wrapped in a list and sent together with the
     * version's type.
     */
    private class OrderAddProductRemarkTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private FormEditDialogFragmentForEmpty formEditDialogFragment;
        private CommodityListDetailVersionItemVo item;

        public OrderAddProductRemarkTask(FormEditDialogFragmentForEmpty formEditDialogFragment, CommodityListDetailVersionItemVo item) {
            this.formEditDialogFragment = formEditDialogFragment;
            this.item = item;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            ArrayList<CommodityListDetailVersionItemVo> list = new ArrayList<CommodityListDetailVersionItemVo>();
            list.add(item);
            // The order type is read from the host when the task runs, not when it was created.
            getAppManager().orderAddProductRemark(list, dataSource.getCommodityListDetailVersionVo().getType());
            return true;
        }

        @Override
        protected void onSuccessAction() {
            // On success an OrderUpdateEvent is posted for subscribers, and then the dialog is
            // closed; this is the only place it is dismissed.
            OrderUpdateEvent event = new OrderUpdateEvent();
            postEvent(event);
            formEditDialogFragment.dismiss();
        }

        @Override
        protected String getActionDesc() {
            return "修改备注";
        }

    }

    private class OnEditProductRemarkClickListener implements android.view.View.OnClickListener {
        private CommodityListDetailVersionItemVo item;

        public OnEditProductRemarkClickListener(CommodityListDetailVersionItemVo item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Opens the edit dialog with a title, a pattern and a message that state a
            // 30-character limit, and the item's current remark; the other literal arguments are
            // passed through as they stand.
            FormEditDialogFragmentForEmpty.showForValidity(getFragmentManager(), true, 1, "添加商品备注", 10, "^.{0,30}", "备注不能超过30个字", item.getProductRemark(), new FormEditDialogFragmentForEmpty.OnClickOKListener() {

                @Override
                public void onClickOK(FormEditDialogFragmentForEmpty formEditDialogFragment) {
                    String productRemark = formEditDialogFragment.getContentEditing();
                    // The item and the list change before the task runs, so the new remark appears
                    // while the save is still in progress.
                    item.setProductRemark(productRemark);
                    notifyDataSetChanged();
                    executeSingleTask(new OrderAddProductRemarkTask(formEditDialogFragment, item));
                }
            }, null);
        }
    }

    /**
     * Holds the last listener created in getViewItem. Each row keeps its own instance, so clicks
     * are not handled through this field.
     */
    private OnEditProductRemarkClickListener onEditProductRemarkClickListener;

    /**
     * Holds the views of both row layouts; only one set is visible at a time.
     */
    class ViewHolder {
        public View itemContainer;
        public TextView tvName;
        public TextView tvCode;
        public TextView tvPrice;
        public TextView tvCount;
        public ImageView ivState;
        public View itemContainerInPhotoMode;
        public TextView tvNameInPhotoMode;
        public TextView tvCodeInPhotoMode;
        public TextView tvPriceInPhotoMode;
        public TextView tvCountInPhotoMode;
        public ImageView ivStateInPhotoMode;
        public ImageView image;
        public TextView tvCustomerFieldNameNoPic;
        public TextView tvCustomerFieldName;
        public TextView tvProductRemark;
        public TextView tvProductRemarkNopic;

    }
}

/*
 * Shows merged goods in the corp list: each adapter item is a MergeGoodsItemVo, and its row shows
 * the product name, the minimum market price, an image in photo mode and an optional custom-field
 * line. The system config is cached once in initViews and checked for every row to decide whether
 * the custom field may appear. A static variant fills the same layout but always hides the custom
 * field. getModel and getListDataFromModel only delegate to the parent.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

import java.util.ArrayList;

public class CorpCommodityFragmentWithMergeGoods extends CorpCommodityFragmentWithCore {

    /**
     * Stays null until initViews runs; row binding treats null as the custom field being off.
     */
    private SystemConfigVo systemConfigVo;

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, InternalListAdapter internalListAdapter) {
        return getCorpCommodityListItemLayoutForCustomField(getActivity(), position, convertView, internalListAdapter);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Read after the parent setup. Rows bound before this see null and hide the custom field.
        systemConfigVo = getAppManager().getSystemConfig();
    }

    /**
     * Only four views are looked up, so the other ViewHolder fields stay null. This holder must
     * not go through the core fragment's binding, which reads those fields.
     */
    private View getCorpCommodityListItemLayoutForCustomField(Activity activity, int position, View convertView, InternalListAdapter internalListAdapter) {
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.corp_merge_goods_listitem_layout, null);

            viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
            viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.tvCustomerFieldName = (TextView) convertView.findViewById(R.id.tvCustomerFieldName);

            convertView.setTag(viewHolder);
        }

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final MergeGoodsItemVo item = (MergeGoodsItemVo) internalListAdapter.getItem(position);
        // Image visibility is set on both branches, because recycled rows may come from the other
        // mode.
        if (AppHelper.isPhotoMode(activity)) {
            viewHolder.image.setVisibility(View.VISIBLE);

            String imgUrl_200Whole = item.getImgUrl200Whole(activity);
            ImageUtils.displayImage(imgUrl_200Whole, viewHolder.image);
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }

        ViewUtils.setText(viewHolder.tvName2, item.getMgProductName());

        // custom product field, shown only when enabled in the system config
        String productWithCustomField = item.getProductWithCustomField();
        // Needs a loaded config, the stitch-width flag and the product-defined setting all true,
        // and then non-empty text. For example, if all flags are on but the text is empty, the
        // line is hidden. Every path sets visibility, so a recycled row never keeps an earlier
        // item's field.
        if(systemConfigVo != null && systemConfigVo.isCustomAttributeStitchWidth() && systemConfigVo.getSettings().isUseProductDefined()){
            if(StringUtils.hasText(productWithCustomField)) {
                viewHolder.tvCustomerFieldName.setVisibility(View.VISIBLE);
                ViewUtils.setText(viewHolder.tvCustomerFieldName, productWithCustomField);
            } else {
                viewHolder.tvCustomerFieldName.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvCustomerFieldName.setVisibility(View.GONE);
        }

        ViewUtils.setText(viewHolder.price2, item.getMgMinMarketPriceDesc(activity));

        return convertView;
    }

    /**
     * Static, so it needs no cached config. It inflates the same layout and always hides the
     * custom-field line.
     */
    public static View getCorpCommodityListItemLayout2(Activity activity, int position, View convertView, InternalListAdapter internalListAdapter) {
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.corp_merge_goods_listitem_layout, null);

            viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
            viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.tvCustomerFieldName = (TextView) convertView.findViewById(R.id.tvCustomerFieldName);

            convertView.setTag(viewHolder);
        }

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final MergeGoodsItemVo item = (MergeGoodsItemVo) internalListAdapter.getItem(position);

        if (AppHelper.isPhotoMode(activity)) {
            viewHolder.image.setVisibility(View.VISIBLE);

            String imgUrl_200Whole = item.getImgUrl200Whole(activity);
            ImageUtils.displayImage(imgUrl_200Whole, viewHolder.image);
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }

        ViewUtils.setText(viewHolder.tvName2, item.getMgProductName());

        viewHolder.tvCustomerFieldName.setVisibility(View.GONE);

        ViewUtils.setText(viewHolder.price2, item.getMgMinMarketPriceDesc(activity));

        return convertView;
    }

    /**
     * Pure delegation to the parent model and list extraction.
     */
    @Override
    protected Object getModel() {
        return super.getModel();
    }

    @Override
    protected ArrayList getListDataFromModel(Object t) {
        return super.getListDataFromModel(t);
    }
}

/*
 * Shows a corporate order's logistics bills as an expandable list. The model is taken from the
 * hosting CorpLogisticsBillActivity's AllLogisticsBillVo, and its outbound/deliver bill list
 * supplies the groups. Each group row is inflated once, and its view holder is cached in the row's
 * tag. The row is then rebound per position into one of three sections: waiting for outbound,
 * outbound or delivered, or cancelled. To do that, every section container is hidden first and
 * only the matching one is shown. Buttons carry the holder as their tag so click handlers can
 * recover the bill, and long-pressing a shipment number copies it to the clipboard.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.LogisticsBillFragmentWithBase;
import com.elnora.ydh.agents.fragment.LogisticsBillFragmentWithCore;
import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragmentWithCore;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.CorpConfirmDeliverActivity;
import com.elnora.ydh.corp.CorpConfirmDeliverInOutStorageActionActivity;
import com.elnora.ydh.corp.CorpLogisticsBillActivity;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

import java.util.ArrayList;

/**
 * 物流单据(预览发货出库单)
 *
 */
public class CorpLogisticsBillFragment extends LogisticsBillFragmentWithBase {

    /**
     * No loading happens here. The model becomes whatever the activity's getAllLogisticsBillVo
     * returns, and getAllLogisticsBillVoFromModel and getListDataFromModel later read it back
     * through getModel.
     */
    @Override
    protected Object onRefreshInBackground() {
        return getCorpLogisticsBillActivity().getAllLogisticsBillVo();
    }

    protected AllLogisticsBillVo getAllLogisticsBillVoFromActivity() {
        return getCorpLogisticsBillActivity().getAllLogisticsBillVo();
    }

    /**
     * Throws ClassCastException if the fragment is attached to any other activity. If the fragment
     * is detached, getActivity() is null and the callers fail when they dereference it.
     */
    private CorpLogisticsBillActivity getCorpLogisticsBillActivity() {
        return (CorpLogisticsBillActivity) getActivity();
    }

    protected AllLogisticsBillVo getAllLogisticsBillVoFromModel() {
        return (AllLogisticsBillVo) getModel();
    }

    /**
     * Only the outbound/deliver bill list of the model feeds the groups. The cast in
     * getAllLogisticsBillVoFromModel requires the model to be an AllLogisticsBillVo.
     */
    @Override
    protected ArrayList getListDataFromModel() {
        return getAllLogisticsBillVoFromModel().getOutStorageDeliverBills();
    }

    /**
     * Visibility is applied after the base class has built the row. Only children of type
     * LogisticsBillChildItemVoForOut are affected; other child types keep whatever visibility
     * super returned.
     */
    @Override
    public View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent, BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
        View retView = super.getChildItemView(groupPosition, childPosition, isLastChild, convertView, parent,
                internalListAdapter);
        LogisticsBillChildItemVo childItem = (LogisticsBillChildItemVo) internalListAdapter.getChild(groupPosition,
                childPosition);
        if (childItem instanceof LogisticsBillChildItemVoForOut)  {
            LogisticsBillChildItemVoForOut itemForOut = (LogisticsBillChildItemVoForOut)childItem;
            // Both branches set visibility explicitly because a recycled convertView keeps the
            // visibility left by its previous binding.
            if (itemForOut.hasCountForOut()) {
                retView.setVisibility(View.VISIBLE);
            } else {
                retView.setVisibility(View.GONE);
            }
        }
        return retView;
    }

    /**
     * Called by name through AppHelper.addClickEventToView, so renaming this method breaks the
     * button. The tag is the holder set at inflation, and its logisticsBillGroupItemVo is
     * refreshed on every bind, so the bill number always belongs to the row currently shown.
     */
    public void onClickConfirmDeliver(View view) {
        GroupViewHolder viewHolder = (GroupViewHolder) view.getTag();
        String billNum = viewHolder.logisticsBillGroupItemVo.getBillNum();
        CorpConfirmDeliverActivity.startForResult(this, billNum, null);
    }

    /**
     * Dispatched by BaseOnClickListener using this method's name as a string. The holder tag
     * resolves to the group item bound most recently to the row.
     */
    public void onClickConfirmDeliverInOutStorageActionContainer(View view) {
        LogisticsBillFragmentWithCore.GroupViewHolder holder = (LogisticsBillFragmentWithCore.GroupViewHolder) view.getTag();
        LogisticsBillGroupItemVo logisticsBillGroupItemVo = holder.logisticsBillGroupItemVo;
        CorpConfirmDeliverInOutStorageActionActivity.toHere(getActivity(),logisticsBillGroupItemVo);
    }

    /**
     * A new row is built only when convertView is null: inflate, look up the views, attach
     * listeners and tags, and cache the holder. Every call, new or recycled, then binds the holder
     * to groupPosition and resets section visibility before filling one section.
     */
    @Override
    public View getGroupItemView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent,
                                 BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
        if (convertView == null) {
            GroupViewHolder viewHolder = new GroupViewHolder();

            convertView = inflate(R.layout.corp_logistics_bill_group_item_layout);
            viewHolder.llWaitForOutBill = (LinearLayout) convertView.findViewById(R.id.llWaitForOutBill);

            viewHolder.btnOutStorageAudit = (Button) convertView.findViewById(R.id.btnOutStorageAudit);
            viewHolder.btnOutStorageAudit.setOnClickListener(outStorageAuditOnClickListener);
            viewHolder.btnOutStorageAudit.setTag(viewHolder);


            // Listeners and tags are attached only at creation. The tags point at the holder,
            // whose fields are updated on each bind, so handlers stay correct after recycling.
            viewHolder.btnConfirmDeliverInOutStorageActionContainer = (Button) convertView.findViewById(R.id.btnConfirmDeliverInOutStorageActionContainer);
            // The string must match the method name
            // onClickConfirmDeliverInOutStorageActionContainer exactly.
            viewHolder.btnConfirmDeliverInOutStorageActionContainer.setOnClickListener(new BaseOnClickListener(this,"onClickConfirmDeliverInOutStorageActionContainer"));
            viewHolder.btnConfirmDeliverInOutStorageActionContainer.setTag(viewHolder);
            viewHolder.vaOutStorageActionContainer = (ViewAnimator) convertView.findViewById(R.id.vaOutStorageActionContainer);

            viewHolder.llOutboundAndDeliver = (LinearLayout) convertView.findViewById(R.id.llOutboundAndDeliver);
            viewHolder.tvOutTitle = (TextView) convertView.findViewById(R.id.tvOutTitle);

            viewHolder.waitingDeliveryHeadLayout = convertView.findViewById(R.id.waitingDeliveryHeadLayout);
            viewHolder.tvOutStorageTimeDesc = (TextView) convertView.findViewById(R.id.tvOutStorageTimeDesc);
            viewHolder.tvSendNumber = (TextView) convertView.findViewById(R.id.tvSendNumber);

            viewHolder.btnConfirmDeliver = (Button) convertView.findViewById(R.id.btnConfirmDeliver);
            //统计集团单点击了[确认发货]
            AppHelper.addClickEventToView(this,getElnoraAnalytics(),viewHolder.btnConfirmDeliver,"onClickConfirmDeliver");
            // onClickConfirmDeliver reads this tag to find the bill number.
            viewHolder.btnConfirmDeliver.setTag(viewHolder);

            viewHolder.deliveryHeadLayout = convertView.findViewById(R.id.deliveryHeadLayout);
            viewHolder.tvSendDateDesc = (TextView) convertView.findViewById(R.id.tvSendDateDesc);
            viewHolder.btnLogisticsInfo = (Button) convertView.findViewById(R.id.btnLogisticsInfo);
            // No tag is set here. The tag becomes the group item at bind time, and only for
            // delivered groups that have logistics info.
            viewHolder.btnLogisticsInfo.setOnClickListener(logisticsInfoOnClickListener);

            viewHolder.llSendCompanyDesc = convertView.findViewById(R.id.llSendCompanyDesc);
            viewHolder.tvSendCompanyDesc = (TextView) convertView.findViewById(R.id.tvSendCompanyDesc);
            viewHolder.tvSendNumberDesc = (TextView) convertView.findViewById(R.id.tvSendNumberDesc);
            viewHolder.tvBillNum2 = (TextView) convertView.findViewById(R.id.tvBillNum2);
            viewHolder.tvOutStorageTimeDesc2 = (TextView) convertView.findViewById(R.id.tvOutStorageTimeDesc2);
            viewHolder.btnConfirmDelivery = (Button) convertView.findViewById(R.id.btnConfirmDelivery);
            // Hidden at creation and never shown again anywhere in this class.
            viewHolder.btnConfirmDelivery.setVisibility(View.GONE);
            viewHolder.tvHaveTheGoods = (TextView) convertView.findViewById(R.id.tvHaveTheGoods);
            viewHolder.tvHaveTheGoods.setVisibility(View.GONE);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

            viewHolder.llHaveCancel = (LinearLayout) convertView.findViewById(R.id.llHaveCancel);
            viewHolder.tvHaveCancel = (TextView) convertView.findViewById(R.id.tvHaveCancel);
            viewHolder.tvBillNum3 = (TextView) convertView.findViewById(R.id.tvBillNum3);
            viewHolder.tvOutStorageTime3 = (TextView) convertView.findViewById(R.id.tvOutStorageTime3);
            viewHolder.tvSendDate3 = (TextView) convertView.findViewById(R.id.tvSendDate3);
            viewHolder.tvSendCompany3 = (TextView) convertView.findViewById(R.id.tvSendCompany3);
            viewHolder.tvSendNumber3 = (TextView) convertView.findViewById(R.id.tvSendNumber3);
            viewHolder.tvStatus3 = (TextView) convertView.findViewById(R.id.tvStatus3);
            viewHolder.tvRemark3 = (TextView) convertView.findViewById(R.id.tvRemark3);
            viewHolder.llSendDate3 = (LinearLayout) convertView.findViewById(R.id.llSendDate3);
            viewHolder.llSendCompany3 = (LinearLayout) convertView.findViewById(R.id.llSendCompany3);
            viewHolder.llSendNumber3 = (LinearLayout) convertView.findViewById(R.id.llSendNumber3);

            viewHolder.rlCommodityList = convertView.findViewById(R.id.rlCommodityList);
            viewHolder.rlCommodityList.setTag(viewHolder);
            // commodityListOnClickListener receives the holder through this tag.
            viewHolder.rlCommodityList.setOnClickListener(commodityListOnClickListener);

            viewHolder.tbOpenClose = (ToggleButton) convertView.findViewById(R.id.tbOpenClose);

            convertView.setTag(viewHolder);
        }


        GroupViewHolder viewHolder = (GroupViewHolder) convertView.getTag();

        LogisticsBillGroupItemVo groupItem = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition);

        // Refreshed on every bind so the listeners attached at creation act on the bill now
        // displayed, not the one the view was created for.
        viewHolder.groupPosition = groupPosition;
        viewHolder.logisticsBillGroupItemVo = groupItem;

        viewHolder.tbOpenClose.setChecked(isExpanded);

        // All three sections are reset because a recycled row may have shown a different one. A
        // group matching none of the checks below shows none of them.
        viewHolder.llWaitForOutBill.setVisibility(View.GONE);
        viewHolder.llHaveCancel.setVisibility(View.GONE);
        viewHolder.llOutboundAndDeliver.setVisibility(View.GONE);
        if (groupItem.isForOutbound()) {
            debug("有待出库的商品");
            viewHolder.llWaitForOutBill.setVisibility(View.VISIBLE);
            // The out-storage check is tested first, so if both flags are set, child 0 is shown.
            // When there is no current order, the container's visibility and displayed child are
            // left as they were.
            OrderDetailVo currentOrder = getAppContext().getCurrentOrder();
            if (currentOrder != null) {
                if (currentOrder.isOutStorageAffirm()) {
                    viewHolder.vaOutStorageActionContainer.setVisibility(View.VISIBLE);
                    viewHolder.vaOutStorageActionContainer.setDisplayedChild(0);
                } else if (currentOrder.isDeliverAffirm()) {
                    viewHolder.vaOutStorageActionContainer.setVisibility(View.VISIBLE);
                    viewHolder.vaOutStorageActionContainer.setDisplayedChild(1);
                } else {
                    viewHolder.vaOutStorageActionContainer.setVisibility(View.GONE);
                }
            }

        } else if (groupItem.isAfterOutbound()) {
            viewHolder.llOutboundAndDeliver.setVisibility(View.VISIBLE);
            // The "outbound" title is hidden whenever isPreItemAfterOutbound reports true for this
            // position and shown otherwise.
            if (isPreItemAfterOutbound(groupPosition, internalListAdapter)) {
                viewHolder.tvOutTitle.setVisibility(View.GONE);
            } else {
                viewHolder.tvOutTitle.setVisibility(View.VISIBLE);
            }
            // The sub-state headers start hidden and are re-enabled below. An after-outbound group
            // that is neither isHaveOutbound nor isDelivery shows only the section wrapper and
            // title.
            viewHolder.deliveryHeadLayout.setVisibility(View.GONE);
            viewHolder.waitingDeliveryHeadLayout.setVisibility(View.GONE);
            viewHolder.btnConfirmDeliver.setVisibility(View.GONE);
            // 数据处理
            if (groupItem.isHaveOutbound()) {
                viewHolder.waitingDeliveryHeadLayout.setVisibility(View.VISIBLE);
                viewHolder.btnConfirmDeliver.setVisibility(View.VISIBLE);
                ViewUtils.setText(viewHolder.tvSendNumber, groupItem.getBillNum());
                ViewUtils.setText(viewHolder.tvOutStorageTimeDesc, groupItem.getOutStorageTimeDesc());
            } else if (groupItem.isDelivery()) {
                viewHolder.deliveryHeadLayout.setVisibility(View.VISIBLE);
                // The group item goes into the button's tag so logisticsInfoOnClickListener can
                // read it.
                if (groupItem.hasLogisticsInfo()) {
                    viewHolder.btnLogisticsInfo.setVisibility(View.VISIBLE);
                    viewHolder.btnLogisticsInfo.setTag(groupItem);
                } else {
                    viewHolder.btnLogisticsInfo.setVisibility(View.GONE);
                }
                ViewUtils.setText(viewHolder.tvSendDateDesc, groupItem.getSendDateDesc());
                if (groupItem.hasSendCompany()) {
                    viewHolder.llSendCompanyDesc.setVisibility(View.VISIBLE);
                    ViewUtils.setText(viewHolder.tvSendCompanyDesc, groupItem.getSendCompanyDesc());
                } else {
                    viewHolder.llSendCompanyDesc.setVisibility(View.GONE);
                }
                if (groupItem.hasSendNumber()) {
                    viewHolder.tvSendNumberDesc.setVisibility(View.VISIBLE);
                    ViewUtils.setText(viewHolder.tvSendNumberDesc, groupItem.getSendNumberDesc());
                    // Re-registered on each bind, replacing the previous listener, so the long
                    // press copies this row's raw send number rather than the formatted
                    // description text.
                    onLongClickView(viewHolder.tvSendNumberDesc,groupItem.getSendNumber());
                } else {
                    viewHolder.tvSendNumberDesc.setVisibility(View.GONE);
                }

                ViewUtils.setText(viewHolder.tvBillNum2, groupItem.getBillNum());
                ViewUtils.setText(viewHolder.tvOutStorageTimeDesc2, groupItem.getOutStorageTimeDesc());
                ViewUtils.setText(viewHolder.tvStatus,groupItem.getStatusDesc());
            }
        } else if (groupItem.isHaveCancel()) {
            viewHolder.llHaveCancel.setVisibility(View.VISIBLE);
            // Same rule as the outbound title: the "cancelled" heading is hidden whenever
            // isPreItemHaveCancel reports true.
            if (isPreItemHaveCancel(groupPosition, internalListAdapter)) {
                viewHolder.tvHaveCancel.setVisibility(View.GONE);
            } else {
                viewHolder.tvHaveCancel.setVisibility(View.VISIBLE);
            }
            // The three optional rows start hidden so a recycled row cannot leak values. They are
            // shown again only when the group has logistics info.
            viewHolder.llSendDate3.setVisibility(View.GONE);
            viewHolder.llSendCompany3.setVisibility(View.GONE);
            viewHolder.llSendNumber3.setVisibility(View.GONE);
            ViewUtils.setText(viewHolder.tvBillNum3, groupItem.getBillNum());
            ViewUtils.setText(viewHolder.tvOutStorageTime3, groupItem.getOutStorageTimeDesc());
            ViewUtils.setText(viewHolder.tvStatus3, groupItem.getStatusDesc());
            if (groupItem.hasLogisticsInfo()) {
                viewHolder.llSendDate3.setVisibility(View.VISIBLE);
                ViewUtils.setText(viewHolder.tvSendDate3, groupItem.getSendDateDesc2());
                // There is no else branch: when there is no send company, llSendCompany3 stays
                // hidden from the reset above.
                if (groupItem.hasSendCompany()) {
                    viewHolder.llSendCompany3.setVisibility(View.VISIBLE);
                    ViewUtils.setText(viewHolder.tvSendCompany3, groupItem.getSendCompany());
                }
                if (groupItem.hasSendNumber()) {
                    viewHolder.llSendNumber3.setVisibility(View.VISIBLE);
                    ViewUtils.setText(viewHolder.tvSendNumber3, groupItem.getSendNumber());
                    onLongClickView(viewHolder.llSendNumber3,groupItem.getSendNumber());
                } else {
                    viewHolder.llSendNumber3.setVisibility(View.GONE);
                }
            }
            ViewUtils.setText(viewHolder.tvRemark3, groupItem.getRemark());
        }

        return convertView;
    }

    /**
     * Replaces any long-click listener already on the view. The copy goes through the legacy
     * android.text.ClipboardManager API, and the toast reads the text back from the clipboard.
     * Returning true consumes the long press so no click follows it.
     */
    public void onLongClickView(View view,final String text){
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                toShowToast("物流单号："+cmb.getText()+"已复制");
                return true;
            }
        });
    }
}

/*
 * Shows a dealer's logistics bills for one order as an expandable list, drawing only bills that
 * are past outbound, and lets the dealer confirm receipt of shipped ones. On refresh, the model
 * comes from the hosting LogisticsBillActivity. After a confirmation succeeds, the re-fetched
 * bills kept in reloaded replace it. A confirm click reads the row's GroupViewHolder from its tag
 * and runs ConfirmDeliveryTask, which signs and then re-fetches. The task then pushes the new data
 * into the list and tells the activity a signing happened.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.LogisticsBillActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragmentWithCore;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

import java.util.ArrayList;

/**
 * 经销商的物流单据(出货记录)：列出已出库/已发货/已签收的单据；已发货的单据可以确认收货
 * <p>单据来自打开界面时带来的 AllLogisticsBillVo；确认收货后从服务器重新取，并把结果交给打开的界面
 */
public class LogisticsBillFragmentWithBase extends LogisticsBillFragmentWithCore {

	/** 确认收货后重新取到的单据 */
	private AllLogisticsBillVo reloaded;

	@Override
	protected Object onRefreshInBackground() {
		// Once a confirmation has re-fetched the bills, every later refresh reuses them. The
		// activity's copy was captured when the screen opened and would not show the signing.
		if (reloaded != null) {
			return reloaded;
		}
		AllLogisticsBillVo vo = getLogisticsBillActivity().getAllLogisticsBillVo();
		// A missing activity copy becomes an empty object, so the model is never null here. Its
		// bill list can still be null, which getListDataFromModel turns into an empty list.
		return vo == null ? new AllLogisticsBillVo() : vo;
	}

	private LogisticsBillActivity getLogisticsBillActivity() {
		return (LogisticsBillActivity) getActivity();
	}

	protected AllLogisticsBillVo getAllLogisticsBillVoFromModel() {
		return (AllLogisticsBillVo) getModel();
	}

	@Override
	protected ArrayList getListDataFromModel() {
		ArrayList<LogisticsBillGroupItemVo> bills = getAllLogisticsBillVoFromModel().getOutStorageDeliverBills();
		return bills == null ? new ArrayList<LogisticsBillGroupItemVo>() : bills;
	}

	@Override
	public View getGroupItemView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent,
			BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
		// Row views are reused for other groups, so listeners are attached only once, here. They
		// find their target through tags whose contents are refreshed on every bind below.
		if (convertView == null) {
			convertView = inflate(R.layout.corp_logistics_bill_group_item_layout);
			GroupViewHolder holder = new GroupViewHolder();
			holder.llWaitForOutBill = (LinearLayout) convertView.findViewById(R.id.llWaitForOutBill);
			holder.llOutboundAndDeliver = (LinearLayout) convertView.findViewById(R.id.llOutboundAndDeliver);
			holder.tvOutTitle = (TextView) convertView.findViewById(R.id.tvOutTitle);
			holder.waitingDeliveryHeadLayout = convertView.findViewById(R.id.waitingDeliveryHeadLayout);
			holder.tvOutStorageTimeDesc = (TextView) convertView.findViewById(R.id.tvOutStorageTimeDesc);
			holder.tvSendNumber = (TextView) convertView.findViewById(R.id.tvSendNumber);
			holder.btnConfirmDeliver = (Button) convertView.findViewById(R.id.btnConfirmDeliver);
			holder.btnConfirmDeliver.setVisibility(View.GONE);
			holder.deliveryHeadLayout = convertView.findViewById(R.id.deliveryHeadLayout);
			holder.tvSendDateDesc = (TextView) convertView.findViewById(R.id.tvSendDateDesc);
			holder.btnLogisticsInfo = (Button) convertView.findViewById(R.id.btnLogisticsInfo);
			holder.btnLogisticsInfo.setOnClickListener(logisticsInfoOnClickListener);
			holder.llSendCompanyDesc = convertView.findViewById(R.id.llSendCompanyDesc);
			holder.tvSendCompanyDesc = (TextView) convertView.findViewById(R.id.tvSendCompanyDesc);
			holder.tvSendNumberDesc = (TextView) convertView.findViewById(R.id.tvSendNumberDesc);
			holder.tvBillNum2 = (TextView) convertView.findViewById(R.id.tvBillNum2);
			holder.tvOutStorageTimeDesc2 = (TextView) convertView.findViewById(R.id.tvOutStorageTimeDesc2);
			holder.btnConfirmDelivery = (Button) convertView.findViewById(R.id.btnConfirmDelivery);
			// The handler is given by name as a string, so renaming onClickConfirmDelivery means
			// changing this string too. The tag lets the handler reach the clicked row's bill.
			holder.btnConfirmDelivery.setOnClickListener(new BaseOnClickListener(this, "onClickConfirmDelivery"));
			holder.btnConfirmDelivery.setTag(holder);
			holder.tvHaveTheGoods = (TextView) convertView.findViewById(R.id.tvHaveTheGoods);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
			holder.llHaveCancel = (LinearLayout) convertView.findViewById(R.id.llHaveCancel);
			holder.rlCommodityList = convertView.findViewById(R.id.rlCommodityList);
			holder.rlCommodityList.setTag(holder);
			holder.rlCommodityList.setOnClickListener(commodityListOnClickListener);
			holder.tbOpenClose = (ToggleButton) convertView.findViewById(R.id.tbOpenClose);
			convertView.setTag(holder);
		}
		GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
		LogisticsBillGroupItemVo groupItem = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition);
		// Reassigned on every bind because a reused view's holder still points at the group it
		// showed before. The confirm and commodity-list listeners read these two fields.
		holder.groupPosition = groupPosition;
		holder.logisticsBillGroupItemVo = groupItem;
		holder.tbOpenClose.setChecked(isExpanded);

		// 经销商只看出库之后的单据；待出库和已作废的部分不显示
		holder.llWaitForOutBill.setVisibility(View.GONE);
		holder.llHaveCancel.setVisibility(View.GONE);
		holder.llOutboundAndDeliver.setVisibility(groupItem.isAfterOutbound() ? View.VISIBLE : View.GONE);
		if (!groupItem.isAfterOutbound()) {
			return convertView;
		}
		// The section title shows only on the first of a run of past-outbound groups. For groups
		// [shipped, shipped, signed], it shows on group 0 and is hidden on groups 1 and 2.
		holder.tvOutTitle.setVisibility(isPreItemAfterOutbound(groupPosition, internalListAdapter) ? View.GONE : View.VISIBLE);
		// Both headers and both receipt indicators are reset before the branch. A reused view may
		// still have them visible from a bill in a different state.
		holder.deliveryHeadLayout.setVisibility(View.GONE);
		holder.waitingDeliveryHeadLayout.setVisibility(View.GONE);
		holder.btnConfirmDelivery.setVisibility(View.GONE);
		holder.tvHaveTheGoods.setVisibility(View.GONE);
		// An outbound but unshipped bill shows only its number and outbound time. A past-outbound
		// bill that is neither outbound nor shipped keeps both headers hidden.
		if (groupItem.isHaveOutbound()) {
			holder.waitingDeliveryHeadLayout.setVisibility(View.VISIBLE);
			ViewUtils.setText(holder.tvSendNumber, groupItem.getBillNum());
			ViewUtils.setText(holder.tvOutStorageTimeDesc, groupItem.getOutStorageTimeDesc());
		} else if (groupItem.isDelivery()) {
			holder.deliveryHeadLayout.setVisibility(View.VISIBLE);
			boolean hasLogisticsInfo = groupItem.hasLogisticsInfo();
			holder.btnLogisticsInfo.setVisibility(hasLogisticsInfo ? View.VISIBLE : View.GONE);
			holder.btnLogisticsInfo.setTag(groupItem);
			ViewUtils.setText(holder.tvSendDateDesc, groupItem.getSendDateDesc());
			holder.llSendCompanyDesc.setVisibility(groupItem.hasSendCompany() ? View.VISIBLE : View.GONE);
			ViewUtils.setText(holder.tvSendCompanyDesc, groupItem.getSendCompanyDesc());
			holder.tvSendNumberDesc.setVisibility(groupItem.hasSendNumber() ? View.VISIBLE : View.GONE);
			ViewUtils.setText(holder.tvSendNumberDesc, groupItem.getSendNumberDesc());
			ViewUtils.setText(holder.tvBillNum2, groupItem.getBillNum());
			ViewUtils.setText(holder.tvOutStorageTimeDesc2, groupItem.getOutStorageTimeDesc());
			ViewUtils.setText(holder.tvStatus, groupItem.getStatusDesc());
			// 已发货的可以确认收货，已签收的显示"已收货"
			holder.btnConfirmDelivery.setVisibility(groupItem.isHaveDelivered() ? View.VISIBLE : View.GONE);
			holder.tvHaveTheGoods.setVisibility(groupItem.isHaveSign() ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}

	/** 确认收货：签收这个订单已发货的单据，再重新取一次单据 */
	public void onClickConfirmDelivery(View view) {
		GroupViewHolder holder = (GroupViewHolder) view.getTag();
		executeNetTask(new ConfirmDeliveryTask(holder.logisticsBillGroupItemVo.getOrderNum()));
	}

	private class ConfirmDeliveryTask extends com.elnora.ydh.agents.task.BaseActionTask2 {
		private final String orderNum;
		private AllLogisticsBillVo result;

		ConfirmDeliveryTask(String orderNum) {
			super(getBaseActivity());
			this.orderNum = orderNum;
		}

		@Override
		protected String getActionDesc() {
			return "确认收货";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Signing runs first, so the re-fetch that follows already returns the bills in their
			// signed state.
			getOrderManager().signLogisticsBill(orderNum);
			com.elnora.ydh.corp.o.vo.AllLogisticsBillDataVo data = getOrderManager().getAllLogisticsBillDataVo(orderNum);
			result = data == null ? null : data.getData();
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// The list is replaced only when the re-fetch returned data. Otherwise it keeps the
			// old bills, which still show as shipped.
			if (result != null) {
				reloaded = result;
				toUpdateModelAndView(result);
			}
			// Called even when the re-fetch returned nothing, since the signing call itself has
			// already completed.
			getLogisticsBillActivity().setSignedResult();
		}
	}
}

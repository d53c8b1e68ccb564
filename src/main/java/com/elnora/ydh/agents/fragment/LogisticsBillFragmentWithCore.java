/*
 * Supplies the logistics-bill list parts that do not depend on the viewer: groups are bills and
 * children are the products in them. Subclasses build the group row, store a GroupViewHolder as
 * its tag and attach the shared listeners defined here, which read their targets from view tags.
 * The commodity-list row toggles its group, the logistics-info button starts a courier query for
 * its bill, and the audit click opens the outbound audit screen. The two isPreItem helpers let a
 * subclass show a section title only on the first group of a run.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragment;
import com.elnora.ydh.agents.fragment.base.BaseExpandableListFragmentWithCore;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.task.BaseGetKuaidiVoTask;

/**
 * 物流单据的列表核心：每张单据为一组，组下是单据中的商品
 * <p>组的视图由子类给出；这一层给出组视图的 GroupViewHolder、商品行、点击"商品清单"展开/收起、
 * 点击"物流信息"查询快递，以及判断上一组是否同一类(同类的组只在第一组显示标题)
 */
public abstract class LogisticsBillFragmentWithCore extends BaseExpandableListFragment {

	/** 组视图中的控件 */
	public static class GroupViewHolder {
		/**
		 * These two must be reassigned on every bind. The click listeners use them to find which
		 * group a reused row currently shows.
		 */
		public int groupPosition;
		public LogisticsBillGroupItemVo logisticsBillGroupItemVo;

		public LinearLayout llWaitForOutBill;
		public Button btnOutStorageAudit;
		public Button btnConfirmDeliverInOutStorageActionContainer;
		public ViewAnimator vaOutStorageActionContainer;

		public LinearLayout llOutboundAndDeliver;
		public TextView tvOutTitle;
		public View waitingDeliveryHeadLayout;
		public TextView tvOutStorageTimeDesc;
		public TextView tvSendNumber;
		public Button btnConfirmDeliver;

		public View deliveryHeadLayout;
		public TextView tvSendDateDesc;
		public Button btnLogisticsInfo;
		public View llSendCompanyDesc;
		public TextView tvSendCompanyDesc;
		public TextView tvSendNumberDesc;
		public TextView tvBillNum2;
		public TextView tvOutStorageTimeDesc2;
		public Button btnConfirmDelivery;
		public TextView tvHaveTheGoods;
		public TextView tvStatus;

		public LinearLayout llHaveCancel;
		public TextView tvHaveCancel;
		public TextView tvBillNum3;
		public TextView tvOutStorageTime3;
		public TextView tvSendDate3;
		public TextView tvSendCompany3;
		public TextView tvSendNumber3;
		public TextView tvStatus3;
		public TextView tvRemark3;
		public LinearLayout llSendDate3;
		public LinearLayout llSendCompany3;
		public LinearLayout llSendNumber3;

		public View rlCommodityList;
		public ToggleButton tbOpenClose;
	}

	/** 商品行中的控件 */
	public static class ChildViewHolder {
		public TextView tvProductName;
		public TextView tvCountDesc;
	}

	/** 出库审核：子类处理(企业端) */
	protected final View.OnClickListener outStorageAuditOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onClickOutStorageAudit(v);
		}
	};

	/** 物流信息：按钮的 tag 为这一组的单据，查询快递后打开物流信息 */
	protected final View.OnClickListener logisticsInfoOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			// A button whose tag is not a bill, such as one never bound, does nothing instead of
			// starting a query.
			if (tag instanceof LogisticsBillGroupItemVo) {
				BaseGetKuaidiVoTask task = new BaseGetKuaidiVoTask(getBaseActivity());
				// The task gets the bill through this field, so the field is set before the task
				// is executed.
				task.groupItem = (LogisticsBillGroupItemVo) tag;
				executeNetTask(task);
			}
		}
	};

	/** 商品清单：tag 为 GroupViewHolder，展开或收起这一组 */
	protected final View.OnClickListener commodityListOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			GroupViewHolder holder = (GroupViewHolder) v.getTag();
			// The expanded state is read from the list itself, not from tbOpenClose, which only
			// mirrors the state passed in at bind time.
			if (getListView().isGroupExpanded(holder.groupPosition)) {
				getListView().collapseGroup(holder.groupPosition);
			} else {
				getListView().expandGroup(holder.groupPosition);
			}
		}
	};

	/** 出库审核：tag 为 GroupViewHolder，审核这一组待出库的单据 */
	protected void onClickOutStorageAudit(View v) {
		// Expects a GroupViewHolder as the tag and opens the audit screen with that row's bill.
		GroupViewHolder holder = (GroupViewHolder) v.getTag();
		com.elnora.ydh.corp.CorpOutStorageAuditActivity.toHere(getActivity(), holder.logisticsBillGroupItemVo);
	}

	@Override
	protected Object onLoadMoreInBackground() {
		// 单据一次全部返回，没有下一页
		return null;
	}

	/** 上一组也是已出库/已发货的单据 */
	protected boolean isPreItemAfterOutbound(int groupPosition,
			BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
		// Group 0 has no predecessor, so the result is false and the title shows on the first
		// group. For group 3, the check looks at group 2.
		if (groupPosition <= 0) {
			return false;
		}
		// Every group in the adapter must be a LogisticsBillGroupItemVo, or this cast throws
		// ClassCastException.
		LogisticsBillGroupItemVo pre = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition - 1);
		return pre.isAfterOutbound();
	}

	/** 上一组也是已作废的单据 */
	protected boolean isPreItemHaveCancel(int groupPosition,
			BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
		if (groupPosition <= 0) {
			return false;
		}
		LogisticsBillGroupItemVo pre = (LogisticsBillGroupItemVo) internalListAdapter.getGroup(groupPosition - 1);
		return pre.isHaveCancel();
	}

	@Override
	public View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent, BaseExpandableListFragmentWithCore.InternalListAdapter internalListAdapter) {
		if (convertView == null) {
			convertView = inflate(R.layout.logistics_bill_child_item);
			ChildViewHolder holder = new ChildViewHolder();
			holder.tvProductName = (TextView) convertView.findViewById(R.id.tvProductName);
			holder.tvCountDesc = (TextView) convertView.findViewById(R.id.tvCountDesc);
			convertView.setTag(holder);
		}
		// Reset on every bind, so a reused row is always shown, whatever visibility it had before.
		convertView.setVisibility(View.VISIBLE);
		ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
		LogisticsBillChildItemVo item = (LogisticsBillChildItemVo) internalListAdapter.getChild(groupPosition,
				childPosition);
		ViewUtils.setText(holder.tvProductName, item.getProductName());
		ViewUtils.setText(holder.tvCountDesc, item.getCountDesc());
		return convertView;
	}
}

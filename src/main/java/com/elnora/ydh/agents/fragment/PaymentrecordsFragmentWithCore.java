/*
 * Shows a payment-record list whose data comes from the host PaymentrecordsActivity instead of a
 * fetch of its own, and opens a detail screen for a tapped row. A tap passes the row id to
 * toPaymentDetailActivity, which runs ReadPaymentDetailTask through executeNetTask. Its
 * doInBackground reads the detail through the order manager, and onSuccessAction hands it to
 * PaymentDetailActivity. getViewItem binds each PaymentDetailVo to a recycled row through a
 * ViewHolder stored in the view's tag.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.PaymentDetailActivity;
import com.elnora.ydh.agents.PaymentrecordsActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.type.PayStatusType;

import java.util.ArrayList;

public class PaymentrecordsFragmentWithCore extends BaseListFragment2{

	@Override
	public int getLayoutId() {
		return R.layout.paymentrecords_fragment;
	}
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		debug("onListItemClick");
		toPaymentDetailActivity(id);
	}
	/**
	 * Only a non-null, positive id starts the read, so an id of 0 or -1 does nothing; the long
	 * from onListItemClick is boxed to a Long here.
	 */
	protected void toPaymentDetailActivity(Long id){
		if(id != null && id>0){
			ReadPaymentDetailTask readPaymentDetailTask = new ReadPaymentDetailTask();
			readPaymentDetailTask.id = id;
			executeNetTask(readPaymentDetailTask);
		}
	}
	@Override
	protected void initViewListView(View root) {
		// The base setup runs first, so disabling pull-to-refresh and setting the divider height
		// override whatever it configured.
		super.initViewListView(root);
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
		ptrListView.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.ir_gap_small));
	}
	
	@Override
	protected ArrayList doInBackgroundLoadMore() {
		return new PaymentrecordsVo().getItemList();
	}
	@Override
	protected Object doInBackgroundRefresh() {
		return getPaymentrecordsVo();
	}
	protected PaymentrecordsVo getPaymentrecordsVo() {
		return getPaymentrecordsActivity().getPaymentrecordsVo();
	}
	protected  PaymentrecordsActivity getPaymentrecordsActivity(){
		// The cast assumes the fragment is attached to a PaymentrecordsActivity; any other host
		// throws ClassCastException on refresh.
		return (PaymentrecordsActivity)this.getActivity();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// The holder is built and tagged only when a row is first inflated; a recycled row reuses
		// the holder from its tag.
		if(convertView == null){
			ViewHolder viewHolder = new ViewHolder();
			convertView = inflate(R.layout.paymentrecords_listitem_layout);
			viewHolder.tvPaymentNo = (TextView) convertView.findViewById(R.id.tvPaymentNo);
			viewHolder.tvAuditStatusDesc = (TextView) convertView.findViewById(R.id.tvAuditStatusDesc);
			viewHolder.tvCreateTimeDesc = (TextView) convertView.findViewById(R.id.tvCreateTimeDesc);
			viewHolder.tvPayMoneyString = (TextView) convertView.findViewById(R.id.tvPayMoneyString);
			viewHolder.llListViewItem = (LinearLayout) convertView.findViewById(R.id.ll_listView_item);
			convertView.setTag(viewHolder);
		}
		PaymentDetailVo item =(PaymentDetailVo) internalListAdapter.getItem(position);
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		// When the adapter returns null, nothing is rebound, so a recycled row keeps the texts of
		// its earlier item.
		if(item !=null){
			//编号
			ViewUtils.setText(viewHolder.tvPaymentNo, item.getPaymentNo());
			Integer payMethod = item.getPayMethod();
			Integer payStatus = item.getPayStatus();
			// pay methods 1 and 3 show the audit status, 2 and 4 the pay status
			if(payMethod.intValue() == 1 || payMethod.intValue() == 3){
				ViewUtils.setText(viewHolder.tvAuditStatusDesc, item.getAuditStatusDesc(getActivity()));
			}else if(payMethod.intValue() == 2 || payMethod.intValue() == 4){
				// Pay statuses 0 and -1 take their text from PayStatusType by type; any other
				// status uses the item's own description. For example, method 2 with status 0
				// shows PayStatusType.getDescByType(0).
				if(payStatus.intValue() == 0){
					ViewUtils.setText(viewHolder.tvAuditStatusDesc, PayStatusType.getDescByType(payStatus));
				}else if(payStatus.intValue() == -1){
					ViewUtils.setText(viewHolder.tvAuditStatusDesc, PayStatusType.getDescByType(payStatus));
				}else{
					ViewUtils.setText(viewHolder.tvAuditStatusDesc, item.getPayStatusDesc(getActivity()));
				}
			}else{
				// Any pay method other than 1 to 4 clears the text so a recycled row shows no
				// stale status.
				viewHolder.tvAuditStatusDesc.setText("");
			}
			//创建时间
			ViewUtils.setText(viewHolder.tvCreateTimeDesc, item.getCreateTimeDesc());
			//金额
			ViewUtils.setText(viewHolder.tvPayMoneyString,item.getPayMoneyString());
		}
		return convertView;
	}
	//viewholder
	public class ViewHolder{
		public TextView tvPaymentNo;
		public TextView tvAuditStatusDesc;
		public TextView tvCreateTimeDesc;
		public TextView tvPayMoneyString;
		public LinearLayout llListViewItem;
	}
	/**
	 * Keeps the id to read and the loaded detail on the task instance, so each tap needs its own
	 * new task.
	 */
	private class ReadPaymentDetailTask extends BaseFragmentWithTaskCache.BaseActionTask{
		protected Long id;
		private PaymentDetailVo paymentDetailVo;
		@Override
		protected int getActionRes() {
			return R.string.text_action_readpaymentdetail;
		}
		@Override
		protected void onSuccessAction() {
			Intent intent = new Intent();
			// The detail travels under the extra key "PaymentDetailVo", which the detail screen
			// has to read under the same key.
			intent.putExtra("PaymentDetailVo", paymentDetailVo);
			intent.setClass(PaymentrecordsFragmentWithCore.this.getActivity(), PaymentDetailActivity.class);
			PaymentrecordsFragmentWithCore.this.startActivity(intent);
		}
		@Override
		protected boolean doInBackground() throws Exception {
			paymentDetailVo = PaymentrecordsFragmentWithCore.this.getOrderManager().readPaymentDetailVo(id);
			// Returns true whenever the read completes without throwing.
			return true;
		}
	}
}

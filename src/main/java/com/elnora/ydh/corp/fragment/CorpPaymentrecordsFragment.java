/*
 * Shows a corporate user's payment records as list rows and opens the screen for adding one.
 * jumpToAddPaymentrecordsActivity passes the given AddPaymentrecordsVo to
 * CorpPaymentrecordsAddActivity as the extra "addPaymentrecordsVo". getViewItem binds each
 * PaymentDetailVo from the list adapter into a recycled row through the shared
 * PaymentrecordsFragmentWithCore.ViewHolder.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.PaymentrecordsFragment;
import com.elnora.ydh.agents.fragment.PaymentrecordsFragmentWithCore;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.corp.CorpPaymentrecordsAddActivity;

public class CorpPaymentrecordsFragment extends PaymentrecordsFragment{
	

	/**
	 * 跳转到添加付款记录界面
	 * @param addPaymentrecordsVo
	 */
	@Override
	protected void jumpToAddPaymentrecordsActivity(AddPaymentrecordsVo addPaymentrecordsVo) {
		// A null argument only logs a debug message, and no screen is opened.
		if(addPaymentrecordsVo == null){
			debug("添加付款记录参数为空");
		}else{
			Intent intent = new Intent();
			intent.putExtra("addPaymentrecordsVo", addPaymentrecordsVo);
			intent.setClass(getActivity(), CorpPaymentrecordsAddActivity.class);
			startActivity(intent);
		}
	}
	
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		PaymentrecordsFragmentWithCore.ViewHolder h = null;
		// A new row is inflated and its views are looked up once, then cached on the row with
		// setTag; a recycled convertView reuses that holder, so its tag must always be this
		// ViewHolder type.
		if (convertView == null) {
			h = new PaymentrecordsFragmentWithCore.ViewHolder();
			convertView = inflate(R.layout.paymentrecords_listitem_layout);
			h.tvPaymentNo = (TextView)convertView.findViewById(R.id.tvPaymentNo);
			h.tvAuditStatusDesc = (TextView)convertView.findViewById(R.id.tvAuditStatusDesc);
			h.tvCreateTimeDesc = (TextView)convertView.findViewById(R.id.tvCreateTimeDesc);
			h.tvPayMoneyString = (TextView)convertView.findViewById(R.id.tvPayMoneyString);
			h.llListViewItem = (LinearLayout)convertView.findViewById(R.id.ll_listView_item);
			convertView.setTag(h);
		} else {
			h = (PaymentrecordsFragmentWithCore.ViewHolder) convertView.getTag();
		}
		
		PaymentDetailVo paymentDetailVo = (PaymentDetailVo)internalListAdapter.getItem(position);
		//付款单号
		ViewUtils.setText(h.tvPaymentNo, paymentDetailVo.getPaymentNo());
		//支付方式
		Integer payMethod = paymentDetailVo.getPayMethod();
		//付款状态
		Integer payStatus = paymentDetailVo.getPayStatus();
		// 复用的条目可能之前被隐藏过
		h.llListViewItem.setVisibility(View.VISIBLE);
		// Status text depends on the payment method: methods 1 and 3 show the audit status, 2 and
		// 4 show the payment status, and any other method clears the text. In both known groups a
		// payStatus of 0 or -1 hides the whole row instead; for example payMethod 2 with payStatus
		// 1 shows getPayStatusDesc, while payMethod 3 with payStatus -1 is GONE.
		if(payMethod == 1 || payMethod == 3){
			if(payStatus == 0 || payStatus == -1){
				h.llListViewItem.setVisibility(View.GONE);
			}else{
				//状态
				ViewUtils.setText(h.tvAuditStatusDesc, paymentDetailVo.getAuditStatusDesc(getActivity()));
			} 
		}else if(payMethod == 2 || payMethod == 4){
			if(payStatus == 0 || payStatus == -1){
				h.llListViewItem.setVisibility(View.GONE);
			}else{
				ViewUtils.setText(h.tvAuditStatusDesc,paymentDetailVo.getPayStatusDesc(getActivity()));
			}
		}else{
			// Cleared explicitly because a recycled row could still hold the previous item's
			// status.
			h.tvAuditStatusDesc.setText("");
		}
		//创建时间
		ViewUtils.setText(h.tvCreateTimeDesc, paymentDetailVo.getCreateTimeDesc());
		//付款金额
		ViewUtils.setText(h.tvPayMoneyString, paymentDetailVo.getPayMoneyString());
		
	    return convertView;
	}

}

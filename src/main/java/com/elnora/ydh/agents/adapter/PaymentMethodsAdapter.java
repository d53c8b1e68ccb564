/*
 * Lists payment accounts as selectable rows, each with its platform's icon, a description and a
 * check box. getView ticks the row whose getDefaultPayWay is "1" and also copies that account's
 * platform into the shared AddPaymentrecordsVo, so the model is only updated once that row has
 * been drawn. Platform 4 rows differ: their normal description is hidden, and an extra text shows
 * depending on isEnable, which setEnable changes for rows drawn afterwards.
 */
package com.elnora.ydh.agents.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;

import java.util.ArrayList;

public class PaymentMethodsAdapter extends BaseAdapter {

	private ArrayList<PayAccountSo> payAccountList;
	private Activity activity;
	/**
	 * Indexed by platform minus one: platform 1 uses index 0 and platform 4 uses index 3.
	 */
	private int[] mPaymentMethodsIcons = new int[] { R.drawable.ic_wechat_pay,
			R.drawable.ic_ali_pay,
			R.drawable.ic_unionpay,
			R.drawable.ic_yiji_pay
	};
	protected boolean isEnable;
	private AddPaymentrecordsVo model;

	public PaymentMethodsAdapter(Activity activity, ArrayList<PayAccountSo> payAccountList,AddPaymentrecordsVo model,boolean isEnable) {
		this.payAccountList = payAccountList;
		this.activity = activity;
		this.model = model;
		this.isEnable = isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	@Override
	public int getCount() {
		// A null account list yields zero rows rather than an error.
		return payAccountList != null ? payAccountList.size() : 0;

	}

	@Override
	public Object getItem(int position) {
		return payAccountList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.payment_methods_item_layout, null);
			viewHolder.ivPaymentMethodsIcon = (ImageView) convertView.findViewById(R.id.ivPaymentMethodsIcon);
			viewHolder.tvPaymentMethodsDesc = (TextView) convertView.findViewById(R.id.tvPaymentMethodsDesc);
			viewHolder.cbPaymentMethodsCheck = (CheckBox) convertView.findViewById(R.id.cbPaymentMethodsCheck);
			viewHolder.tvPaymentMethodsFristDesc = (TextView) convertView.findViewById(R.id.tvPaymentMethodsFristDesc);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PayAccountSo item = (PayAccountSo) getItem(position);
		// Calling equals on the constant rather than on the value sends a null default flag to the
		// unchecked branch.
		if ("1".equals(item.getDefaultPayWay() )  ) {
			viewHolder.cbPaymentMethodsCheck.setChecked(true);
			// If several accounts are marked "1", the model ends up with the platform of whichever
			// of them was drawn last.
			model.setPlatform(item.getPlatform());
		}else{
			viewHolder.cbPaymentMethodsCheck.setChecked(false);
		}
		Integer platform = item.getPlatform();
		// Hidden on every bind so that a recycled row which showed the platform 4 text does not
		// keep it; only the platform 4 branch can show it again.
		viewHolder.tvPaymentMethodsFristDesc.setVisibility(View.GONE);

		// 4易极付 3银联 2支付宝 1微信
		if (platform == 4) {
			viewHolder.ivPaymentMethodsIcon.setBackgroundResource(mPaymentMethodsIcons[3]);
			viewHolder.tvPaymentMethodsDesc.setVisibility(View.GONE);
			// For platform 4 the usual description stays hidden, and the extra text appears only
			// while isEnable is true.
			if (isEnable) {
				viewHolder.tvPaymentMethodsFristDesc.setVisibility(View.VISIBLE);
			}else{
				viewHolder.tvPaymentMethodsFristDesc.setVisibility(View.GONE);
			}
		} else if (platform == 3) {
			viewHolder.ivPaymentMethodsIcon.setBackgroundResource(mPaymentMethodsIcons[2]);
			viewHolder.tvPaymentMethodsDesc.setVisibility(View.VISIBLE);
			viewHolder.tvPaymentMethodsDesc.setText("银联支付");
		} else if (platform == 2) {
			viewHolder.ivPaymentMethodsIcon.setBackgroundResource(mPaymentMethodsIcons[1]);
			viewHolder.tvPaymentMethodsDesc.setVisibility(View.VISIBLE);
			viewHolder.tvPaymentMethodsDesc.setText("支付宝支付");
		} else if (platform == 1) {
			viewHolder.ivPaymentMethodsIcon.setBackgroundResource(mPaymentMethodsIcons[0]);
			viewHolder.tvPaymentMethodsDesc.setVisibility(View.VISIBLE);
			viewHolder.tvPaymentMethodsDesc.setText("微信支付");
		}
		return convertView;
	}

	private class ViewHolder {
		public TextView tvPaymentMethodsFristDesc;
		public ImageView ivPaymentMethodsIcon;
		public TextView tvPaymentMethodsDesc;
		public CheckBox cbPaymentMethodsCheck;

	}
}

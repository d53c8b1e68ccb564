/*
 * Shows a centered confirmation dialog that summarizes a delivery's goods check before logistics
 * info is entered. show creates and retains the fragment, shows it, and then attaches the
 * OrderOutStorageVo. initViews reads that order to print the product-type and quantity totals and
 * to build a hint from the detail entries marked as verify errors or verify successes. Cancel only
 * dismisses; continue also opens EditLogisticsInfoActivity with the order's bill number. Views are
 * bound in onCreateView and unbound in onDestroyView.
 */
package com.elnora.ydh.corp.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;
import com.elnora.ydh.corp.EditLogisticsInfoActivity;
import com.elnora.ydh.corp.o.vo.LogisticsBillDetailsVo;
import com.elnora.ydh.corp.o.vo.OrderOutStorageVo;

import java.util.List;

/**
 * 类描述：发货核验商品错误提示框
 */
public class DeliveryGoodsCheckConfimDialog extends BaseDialogFragment {

	@InjectView(R.id.tvMessage)
	TextView tvMessage;
	@InjectView(R.id.tvHint)
	TextView tvHint;

	private OrderOutStorageVo orderOutStorage;

	public static DeliveryGoodsCheckConfimDialog show(
			FragmentManager fragmentManager, OrderOutStorageVo orderOutStorage) {
		DeliveryGoodsCheckConfimDialog deliveryGoodsCheckConfimDialog = new DeliveryGoodsCheckConfimDialog();
		deliveryGoodsCheckConfimDialog.setRetainInstance(true);
		deliveryGoodsCheckConfimDialog.show(fragmentManager,
				DeliveryGoodsCheckConfimDialog.class.getName());
		// The order is assigned after show() is called, and initViews reads it, so it has to be
		// set before the views are initialized.
		deliveryGoodsCheckConfimDialog.orderOutStorage = orderOutStorage;
		return deliveryGoodsCheckConfimDialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER_VERTICAL);
		dialog.setCanceledOnTouchOutside(true);
		window.setWindowAnimations(R.style.anim_menu_bottombar);

		return dialog;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// 核验商品错误

		int productTypeCount = orderOutStorage.getProductTypeCount();
		int count = orderOutStorage.getCount();

		ViewUtils.setText(tvMessage,
				"商品: " + productTypeCount + " 数量: " + count);

		int maxVeriCount = 0;
		int successCount = 0;
		List<LogisticsBillDetailsVo> logisticsBillDetailsList = orderOutStorage
				.getLogisticsBillDetails();
		for (LogisticsBillDetailsVo logisticsBillDetailsVo : logisticsBillDetailsList) {

			if (logisticsBillDetailsVo.isVerifiedError()) {
				maxVeriCount++;
			}
			if (logisticsBillDetailsVo.isVerifiedSuccess()) {
				successCount++;
			}
		}

		// Unchecked items are whatever part of the total quantity is neither in error nor
		// verified; for example, count 10 with 2 errors and 5 successes gives 3 unchecked.
		int notVeriCount = count - maxVeriCount - successCount;

		// The hint takes one of four forms: both counts, errors only, unchecked only, or hidden
		// when neither count is above zero.
		if (maxVeriCount > 0 && notVeriCount > 0) {
			ViewUtils.setText(tvHint, "提示: 数量有误的商品" + maxVeriCount
					+ ", 未核验商品" + notVeriCount);
		} else if (maxVeriCount > 0) {
			ViewUtils.setText(tvHint, "提示: 数量有误的商品" + maxVeriCount);
		} else if(notVeriCount > 0){
			ViewUtils.setText(tvHint, "提示: 未核验商品" + notVeriCount);
		}else{
			tvHint.setVisibility(View.GONE);
		}

	}

	@OnClick(R.id.tvCancel)
	public void onClickCancel(View view) {
		dismiss();
	}

	@OnClick(R.id.btnContinueDelivery)
	public void onClickContinueDelivery(View view) {
		dismiss();

		EditLogisticsInfoActivity.toHere(getActivity(), orderOutStorage.getBillNum());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.check_confim_dialog_fragment;
	}

	@Override
	public void onDestroyView() {
		// For a retained dialog, the dismiss message is cleared before the view is torn down, so
		// destroying the view does not dismiss the retained fragment.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}

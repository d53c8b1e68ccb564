/*
 * Replaces the base return order action bar with a corp bar holding audit and send back buttons,
 * shown according to the order's status and next process type. Audit asks for confirmation and
 * send back asks for a remark. Each one builds a form with the order number and version, runs an
 * action task, and puts the returned OrderDetailVo in place as the model and view.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.Button;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.ContentDialogFragment;
import com.elnora.ydh.agents.fragment.SalesReturnOrderDetailFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;
import com.elnora.ydh.corp.o.vo.CorpSalesReturnAuditFormVo;
import com.elnora.ydh.corp.o.vo.CorpSalesReturnOrderSendBackFormVo;

/**
 * 厂商的退货单详情：审核（按下一步的名称显示）或退回（带备注）
 */
public class CorpSalesReturnOrderDetailFragment extends SalesReturnOrderDetailFragment {

	private Button btnAudit;
	private Button btnSendBack;
	private View corpActionBar;

	@Override
	protected void initViewActionBar() {
		// Added to the shared content container; toUpdateViewActionBar uses the buttons found
		// here, so it relies on this method having run first.
		corpActionBar = inflate(R.layout.corp_sales_return_order_detail_action_bar);
		content.addView(corpActionBar);
		btnAudit = (Button) corpActionBar.findViewById(R.id.btnAudit);
		btnSendBack = (Button) corpActionBar.findViewById(R.id.btnSendBack);
		btnAudit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppHelper.logAndEvent(logger, getElnoraAnalytics(), "onClickCorpSalesReturnAudit");
				// The confirm dialog only opens while the fragment is resumed, so a click after
				// pausing only logs.
				if (isResumed()) {
					ConfirmDialogFragment.show(getFragmentManager(), "确定通过审核？", new ConfirmDialogFragment.OnConfirmDialogListener() {
						@Override
						public void onOK(ConfirmDialogFragment confirmDialogFragment) {
							CorpSalesReturnAuditFormVo formVo = new CorpSalesReturnAuditFormVo();
							formVo.setOrderNum(getOrderNum());
							// The order number and version are read when OK is pressed, not when
							// the button was tapped.
							formVo.setVersion(getVersion());
							executeTask(new AuditTask(formVo));
							confirmDialogFragment.dismiss();
						}
					});
				}
			}
		});
		btnSendBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppHelper.logAndEvent(logger, getElnoraAnalytics(), "onClickCorpSalesReturnSendBack");
				ContentDialogFragment.show(getChildFragmentManager(), "退货单退回备注", null, new ContentDialogFragment.OnContentConfirmListener() {
					@Override
					public void onContentConfirm(ContentDialogFragment contentDialogFragment, String content) {
						CorpSalesReturnOrderSendBackFormVo formVo = new CorpSalesReturnOrderSendBackFormVo();
						formVo.setOrderNum(getOrderNum());
						formVo.setRemark(content);
						formVo.setVersion(getVersion());
						executeTask(new SendBackTask(formVo));
						contentDialogFragment.dismiss();
					}
				});
			}
		});
	}

	/**
	 * 还有下一步时显示审核按钮（文字为下一步的名称）；审核后(下一步为2到4)还可退回，同订单详情
	 */
	@Override
	protected void toUpdateViewActionBar(final OrderDetailVo orderDetailVo) {
		// Goes through runOnUiThreadSafety, so the view changes happen on the UI thread whichever
		// thread calls in.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// The base reminder button is always hidden in this corp detail.
				btnReminderOrder.setVisibility(View.GONE);
				int nextProcessType = orderDetailVo.getNextProcessType();
				// Audit is shown when status is not -1 and a next step exists. For example, status
				// 1 with next type 3 shows audit labelled with that step's name, and also send
				// back because 3 is within 2 to 4. Next type 0 hides audit.
				if (orderDetailVo.getStatus() != -1 && nextProcessType > 0) {
					btnAudit.setVisibility(View.VISIBLE);
					ViewUtils.setText(btnAudit, orderDetailVo.getNextProcessTypeName());
				} else {
					btnAudit.setVisibility(View.GONE);
				}
				// Send back depends only on the next type, so it can show even when audit is
				// hidden because status is -1.
				btnSendBack.setVisibility(nextProcessType >= 2 && nextProcessType <= 4 ? View.VISIBLE : View.GONE);
				AppHelper.showActionBar(corpActionBar, new View[] { btnAudit, btnSendBack });
			}
		});
	}

	private class AuditTask extends BaseActionTask2 {
		private final CorpSalesReturnAuditFormVo formVo;
		private OrderDetailVo result;

		AuditTask(CorpSalesReturnAuditFormVo formVo) {
			this.formVo = formVo;
		}

		@Override
		protected String getActionDesc() {
			return "审核退货单";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			result = getOrderManager().auditSalesReturnOrderByCorp(formVo);
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// The returned detail replaces the current model and view.
			toUpdateModelAndView(result);
		}
	}

	private class SendBackTask extends BaseActionTask2 {
		private final CorpSalesReturnOrderSendBackFormVo formVo;
		private OrderDetailVo result;

		SendBackTask(CorpSalesReturnOrderSendBackFormVo formVo) {
			this.formVo = formVo;
		}

		@Override
		protected String getActionDesc() {
			return "退回退货单";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			result = getOrderManager().sendBackSalesReturnOrder(formVo);
			return true;
		}

		@Override
		protected void onSuccessAction() {
			toUpdateModelAndView(result);
		}
	}
}

/*
 * Shows one order's details by overriding paired hooks from the base fragment. Each initViewX hook
 * registers or looks up that section's views, and each matching toUpdateViewX hook fills, shows or
 * hides them from the current OrderDetailVo. initViews injects dependencies, builds the view
 * holder, runs the base setup and only then binds the annotated views. Order data is restored from
 * a per-order cache and then reloaded quietly. Later changes arrive on the main thread through
 * event-bus handlers and background tasks, which push new data through toUpdateModel and
 * toUpdateView.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.GiftListActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.LogListActivity;
import com.elnora.ydh.agents.LogisticsBillActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.RemarkListActivity;
import com.elnora.ydh.agents.activity.OrderStatusDetailActivity;
import com.elnora.ydh.agents.core.module.Injector;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.event.OrderUpdateForYJFEvent;
import com.elnora.ydh.agents.event.PaymentrecordsAddEvent;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVoUtils;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.task.BaseGetKuaidiVoTask;
import com.elnora.ydh.agents.task.BuyAgainTask;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;
import com.elnora.ydh.corp.o.vo.OrderUpdateDeliveryDateVo;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.springframework.util.CollectionUtils;

/**
 * 订单详情的fragment
 * 
 */
public class OrderDetailFragment extends OrderDetailFragmentWithBase {

	/**
	 * Filled by the Dagger inject adapter when Injector.inject runs at the start of initViews; it
	 * is package-visible so the adapter can assign it directly.
	 */
	@Inject AppContext appContext;
	
	
	
	/**
	 * Bound by ButterKnife.inject at the end of initViews and set back to null by the view
	 * injector's reset; toUpdateViewAttachment writes the attachment-size text into it.
	 */
	@InjectView(R.id.tvAttachmentSizeDesc) TextView tvAttachmentSizeDesc;
	/**
	 * Found in initViewDeliveryDate, whose click listener opens the date and time pickers only
	 * while the order status is 0.
	 */
	private RelativeLayout orderDetailFragmentDeliveryDate;

	/**
	 * 添加付款记录
	 */
	private Button btnAddPaymentrecords1;
	/**
	 * These payment views are looked up in initViewPaymentrecords and later shown or hidden by
	 * toUpdateViewPaymentRecords.
	 */
	private TextView tvPaidStatusDesc;
	private TextView tvObligationDesc;
	private View orderDetailFragmentInvoiceInfo;
	/**
	 * Looked up inside orderDetailActionBar rather than the fragment layout, and added to
	 * actionButtons with the other action-bar buttons.
	 */
	Button btnBuyAgain;
	/**
	 * Found in initViewStatus; toUpdateViewPaymentRecords sets its final visibility from the order
	 * status.
	 */
	private Button btnReminderOrder;
	private RelativeLayout rlPaid;

	/**
	 * The order matters: injection first, so appContext is set; then the view holder, which the
	 * base setup's holdView calls fill; ButterKnife last, because it needs getView() to return the
	 * inflated layout.
	 */
	@Override
	public void initViews() {
        Injector.inject(this);

		initViewHolder();
		super.initViews();
		ButterKnife.inject(this, getView());
	}

	/**
	 * ButterKnife wraps this in its debouncing listener. The order attachment screen receives the
	 * whole OrderDetailVo.
	 */
	@OnClick(R.id.orderDetailFragmentAttachment) public void onClickOrderDetailFragmentAttachment(View view) {
		Jumper.startOrderAttachmentActivity(getActivity(), getOrderDetailVo());
	}

	/**
	 * Runs the base action-bar setup first. initViewActionBarReminderOrder is this class's
	 * override, so the action-bar reminder view ends up hidden. Buy Again is then wired with its
	 * handler name "onClickBuyAgain" and the analytics object.
	 */
	@Override
	protected void initViewActionBar() {
		super.initViewActionBar();
		initViewActionBarReminderOrder();
		btnBuyAgain = (Button) orderDetailActionBar.findViewById(R.id.btnBuyAgain);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnBuyAgain, "onClickBuyAgain");
		actionButtons.add(btnBuyAgain);
	}

	/**
	 * Runs a network BuyAgainTask for the current order from the hosting base activity.
	 */
	public void onClickBuyAgain(View view) {
		 executeNetTask(new BuyAgainTask(getBaseActivity(),getOrderDetailVo().getOrderNotNull()));
	}

	/**
	 * Only registers the price views with the holder; toUpdateViewPrice later binds them by id and
	 * toggles the optional rows.
	 */
	@Override
	protected void initViewPrice() {
		holdView(R.id.tvDealWithPriceDesc);
		holdView(R.id.tvOrderPriceSumDesc);
		holdView(R.id.tvSubtractMoneyDesc);
		holdView(R.id.tvFreightDesc);
		holdView(R.id.freightLayout);
		holdView(R.id.tvDiscountMoneyDesc);
		holdView(R.id.rlSubtractMoneyDesc);
		holdView(R.id.rlDiscountMoneyDesc);
	}

	/**
	 * Each optional row is shown only when its condition holds, and its text is bound only then.
	 * For example, freight 0.0 hides freightLayout and leaves tvFreightDesc unbound, while freight
	 * 12.5 shows the row and binds it.
	 */
	@Override
	protected void toUpdateViewPrice(OrderDetailVo orderDetailVo) {
		bindTextViewWithArgs(R.id.tvDealWithPriceDesc, true);
		bindTextViewWithArgs(R.id.tvOrderPriceSumDesc, true);
		boolean hasSubtractMoney = orderDetailVo.hasSubtractMoney();
		ViewUtils.showView(viewHolder.rlSubtractMoneyDesc, hasSubtractMoney);
		if (hasSubtractMoney) {
			bindTextViewWithArgs(R.id.tvSubtractMoneyDesc, true);
		}
		
		// The returned flag is not stored. The freight row's visibility comes only from the
		// order's freight amount below.
		isOrderFreight();
		double freight = orderDetailVo.getOrderNotNull().getFreight();
		
		ViewUtils.showView(viewHolder.freightLayout, freight > 0);
		if (freight > 0) {
			bindTextViewWithArgs(R.id.tvFreightDesc, true);
		}
		boolean discountOrder = orderDetailVo.isDiscountOrder();
		ViewUtils.showView(viewHolder.rlDiscountMoneyDesc, discountOrder);
		if (discountOrder) {
			bindTextViewWithArgs(R.id.tvDiscountMoneyDesc, true);
		}
	}

	/**
	 * Reads the order-freight switch through the system config chain. Any exception on the way,
	 * such as a null link, is logged and the method answers false.
	 */
	@Override
	protected boolean isOrderFreight() {
		boolean orderFreight = false;
		try {
			orderFreight = getAppManager().getSystemConfig().getSettings().isOrderFreightBoolean();
		} catch (Exception e) {
			error("isOrderFreight", e);
		}
		return orderFreight;
	}


	@Override
	protected void initViewLogisticsBill() {
		holdView(R.id.llOrderDetailFragmentOutboundShipmentRecords);
		holdView(R.id.orderDetailFragmentOutboundShipmentRecords);
		holdView(R.id.tvOutStorageStatusNameAndDeliverStatusName);
		holdView(R.id.logisticsInfo);
		holdView(R.id.btnLogisticsInfo);
		holdView(R.id.tvSendCompanyDesc);;
		holdView(R.id.tvSendNumberDesc);
		holdView(R.id.tvSendDateDesc1);
	
	}

	public void onClickOrderDetailFragmentOutboundShipmentRecords(View view) { 
		onClickOrderDetailOutboundDeliveryRecordItem(view);
	}
	
	/**
	 * Checks the first delivery bill in three steps. No bill, a blank company code or a blank
	 * tracking number each show a toast and return. Only when all three are present does the
	 * tracking lookup task run.
	 */
	public void onClickBtnLogisticsInfo(View view) { 
		LogisticsBillGroupItemVo groupItem = getOrderDetailVo().getFirstDeliverBill();
		if(null == groupItem){
			toShowToast("物流信息缺失");
			return;
		}
		
		String sendCompanyCode = groupItem.getSendCompanyCode();
		if(!StringUtils.hasText(sendCompanyCode)){
			toShowToast("物流公司编号缺失");
			return;
		}
		String sendNumber = groupItem.getSendNumber();
		if(!StringUtils.hasText(sendNumber)){
			toShowToast("物流单号缺失");
			return;
		}
		
		// The task reads groupItem, so the field must be set before executeNetTask is called.
		GetKuaidiVoTask getKuaidiVoTask = new GetKuaidiVoTask();
		getKuaidiVoTask.groupItem = groupItem;
		executeNetTask(getKuaidiVoTask);
	} 
	
	/**
	 * The outbound-records block is shown only when the outbound shipment process applies. Inside
	 * it, the logistics rows are bound only when the order has logistics info. The logistics
	 * button's visibility is decided separately, from whether a send-company code exists.
	 */
	@Override
	protected void toUpdateViewLogisticsBill() {
		boolean hasOutboundShipmentProcess = hasOutboundShipmentProcess();
		debug("hasOutboundShipmentProcess={}",hasOutboundShipmentProcess);
		ViewUtils.showView(viewHolder.llOrderDetailFragmentOutboundShipmentRecords,
				hasOutboundShipmentProcess);
		if(hasOutboundShipmentProcess){
			bindView(R.id.tvOutStorageStatusNameAndDeliverStatusName);
			boolean hasLogisticsInfo = hasLogisticsInfo();
			ViewUtils.showView(viewHolder.logisticsInfo, hasLogisticsInfo);
			if(hasLogisticsInfo){
				bindTextViewWithArgs(R.id.tvSendCompanyDesc, true);;
				bindTextViewWithArgs(R.id.tvSendNumberDesc, true);
				bindTextViewWithArgs(R.id.tvSendDateDesc1, true);
			}
		}
		
		
		boolean isSendCompanyCodeExist = OrderDetailVoUtils.isSendCompanyCodeExist(getOrderDetailVo());
		ViewUtils.showView(viewHolder.btnLogisticsInfo, isSendCompanyCodeExist);
	}
	
	private boolean hasLogisticsInfo() {
		return getOrderDetailVo().hasLogisticsInfo();
	}

	private boolean hasOutboundShipmentProcess() {
		return AppHelper.hasOutboundShipmentProcess(getActivity());
	}

	/**
	 * findViewByIdExist is used for the payment views. The add button is forced visible here and
	 * routed to the null-checking private handler; toUpdateViewPaymentRecords may hide its row
	 * later.
	 */
	@Override
	protected void initViewPaymentrecords() {
		btnAddPaymentrecords1 = (Button) findViewByIdExist(R.id.btnAddPaymentrecords1);
		holdView(R.id.orderDetailFragmentPaymentrecords);
		tvPaidStatusDesc = (TextView) findViewByIdExist(R.id.tvPaidStatusDesc);
		tvObligationDesc = (TextView) findViewByIdExist(R.id.tvObligationDesc);
		tvPaidStatusDesc = (TextView) findViewByIdExist(R.id.tvPaidStatusDesc);
		rlPaid = (RelativeLayout) findViewByIdExist(R.id.rlPaid);

		btnAddPaymentrecords1.setVisibility(View.VISIBLE);
		btnAddPaymentrecords1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickbtnAddPaymentrecords1(v);
			}
		});
	}

	/**
	 * Does nothing when the order has no payment records object. The public
	 * onClickBtnAddPaymentrecords1 below passes the value through even when it is null.
	 */
	private void onClickbtnAddPaymentrecords1(View v) {
		PaymentrecordsVo paymentrecordsVo = getOrderDetailVo()
				.getPaymentrecordsVo();
		if (paymentrecordsVo != null) {
			toAddPaymentrecordsActivityFromOrderDetail(paymentrecordsVo);
		}
	}

	public void onClickBtnAddPaymentrecords1(View view) {
		PaymentrecordsVo paymentrecordsVo = getOrderDetailVo()
				.getPaymentrecordsVo();
		toAddPaymentrecordsActivityFromOrderDetail(paymentrecordsVo);
	}

	/**
	 * Uses this fragment's getPaymentrecordsVo rather than reading it from the order object, as
	 * the add handlers do.
	 */
	public void onClickOrderDetailFragmentPaymentrecords(View v) {
		PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo();
		jumpToPaymentrecordsActivity(paymentrecordsVo);
	}

	@Override
	protected void toUpdateViewPaymentrecords() {
		// Only the paid-status text is bound here; the other payment views are handled in
		// toUpdateViewPaymentRecords.
		bindTextView(R.id.tvPaidStatusDesc);
	}
	
	

	
	/**
	 * Maps the status code to a label. Null and any value outside 0 to 3 fall back to the unpaid
	 * label, so 2 gives "部分付款" and 7 gives "未付款".
	 */
	public CharSequence getPaymentStatusDesc(final Integer payStatus) {
		String desc = "未付款";
		if (payStatus != null) {
			switch (payStatus) {
			case 0:
				desc = "未付款";
				break;
			case 1:
				desc = "已付款";
				break;
			case 2:
				desc = "部分付款";
				break;
			case 3:
				desc = "付款待审核";
				break;
			}
		}
		return desc;
	}

	/**
	 * Overridden with an empty body, so this fragment adds no action-bar payment behaviour on
	 * update.
	 */
	@Override
	@Deprecated
	protected void toUpdateViewPaymentrecordsAction() {

	}

	/**
	 * Besides holding the status views, this makes btnReminderOrder visible and forwards its
	 * clicks to the base reminder action via onClickBtnReminderOrder.
	 */
	@Override
	protected void initViewStatus() {
		btnReminderOrder = (Button) findViewByIdExist(R.id.btnReminderOrder);
		holdView(R.id.orderDetailFragmentOrderStatus);
		holdView(R.id.tvDispalyStatus);
		holdView(R.id.tvOrderNumDesc1);
		holdView(R.id.tvCreateTimeDesc1);

		btnReminderOrder.setVisibility(View.VISIBLE);
		btnReminderOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickBtnReminderOrder(v);
			}
		});
	}

	/**
	 * The start call takes only the activity, so the order is handed over through AppContext
	 * beforehand.
	 */
	public void onClickOrderDetailFragmentOrderStatus(View view) {
		getAppContext().setCurrentOrder(getOrderDetailVo());
		OrderStatusDetailActivity.start(getActivity());

	}

	public void onClickBtnReminderOrder(View view) {
		onClickReminderOrder(view);
	}

	/**
	 * Hides the action-bar reminder view; the reminder is offered through btnReminderOrder in the
	 * status section instead.
	 */
	@Override
	protected void initViewActionBarReminderOrder() {
		reminderOrder = findViewByIdExist(R.id.reminderOrder);
		reminderOrder.setVisibility(View.GONE);
	}

	@Override
	protected void toUpdateViewActionBarReminderOrder() {

	}

	/**
	 * Hides the action-bar add-payment button; payments are added through btnAddPaymentrecords1 in
	 * the payment section.
	 */
	@Override
	@Deprecated
	protected void initViewActionBarAddPaymentrecords() {
		btnAddPaymentrecords = (Button) findViewByIdExist(R.id.btnAddPaymentrecords);
		btnAddPaymentrecords.setVisibility(View.GONE);
	}

	@Override
	protected void toUpdateViewStatus() {
		bindView(R.id.tvDispalyStatus);
		bindView(R.id.tvOrderNumDesc1);
		bindView(R.id.tvCreateTimeDesc1);
	}

	@Override
	protected void toUpdateViewActionBarBtnCopyOrder() {
		// The copy-order button is hidden on every update.
		btnCopyOrder.setVisibility(View.GONE);
	}

	/**
	 * Attaches the app context to the order before the base update runs. The commodity, attachment
	 * and payment sections are then refreshed here after the base sections.
	 */
	@Override
	public void toUpdateView(Object data) {
		OrderDetailVo orderDetailVo = getOrderDetailVo();
		orderDetailVo.setContext(getAppContext());
		super.toUpdateView(data);
		toUpdateViewCommodityList();
		toUpdateViewAttachment();
		toUpdateViewPaymentRecords(orderDetailVo);
	}

	/**
	 * Decides visibility for the paid row, the add button and the reminder button. The status
	 * checks at the end override the payment-based choice for the reminder button.
	 */
	private void toUpdateViewPaymentRecords(OrderDetailVo orderDetailVo) {
		PaymentrecordsVo paymentrecordsVo = getPaymentrecordsVo();
		if (paymentrecordsVo != null) {
			PaidMoneyVo paidMoneyVo = paymentrecordsVo.getPaidMoneyVo();
			double unPaidMoney = paidMoneyVo.getUnPaidMoney();
			boolean paid = orderDetailVo.isPaid();
			// This is only a first setting; the payment-status branch below sets rlPaid again.
			ViewUtils.showView(rlPaid, !paid);

			// The amount uses Java's default double formatting, so 50 unpaid shows as "待付款 :
			// 50.0". The line is hidden when nothing is owed.
			tvObligationDesc.setText("待付款 : " + unPaidMoney);
			ViewUtils.showView(tvObligationDesc, unPaidMoney > 0);
			ViewUtils.setText(tvPaidStatusDesc, getPaymentStatusDesc(payStatus));

			int status = orderDetailVo.getStatus();

			if (paymentrecordsVo != null) {
				Integer payStatus = paymentrecordsVo.getPaidMoneyVo()
						.getStatusType();

				// Trace: status type 1 with 50 unpaid shows rlPaid and the add button. Any status
				// with 0 unpaid hides rlPaid. Status type 2 with 50 unpaid hides both rlPaid and
				// the reminder button, but the reminder can be made visible again below.
				if (payStatus == 1
						|| payStatus == 4
						|| unPaidMoney <= 0) {
					if (unPaidMoney <= 0) {
						rlPaid.setVisibility(View.GONE);
					} else {
						rlPaid.setVisibility(View.VISIBLE);
						btnAddPaymentrecords1.setVisibility(View.VISIBLE);
					}
				} else {
					btnReminderOrder.setVisibility(View.GONE);
					rlPaid.setVisibility(View.GONE);
				}
			} else {
				btnReminderOrder.setVisibility(View.GONE);
				rlPaid.setVisibility(View.GONE);
			}

			// Status -1 hides both the reminder button and rlPaid. Any other status makes the
			// reminder button visible, whatever the payment branch chose.
			if (status == -1) {
				btnReminderOrder.setVisibility(View.GONE);
				rlPaid.setVisibility(View.GONE);
			}else{
				btnReminderOrder.setVisibility(View.VISIBLE);
			}

			// Status 6 hides the reminder button again after the line above showed it.
			if (status == 6) {
				btnReminderOrder.setVisibility(View.GONE);
			}
		} else {
			// Without a payment records object, the reminder button and rlPaid both stay hidden
			// and no status checks run.
			btnReminderOrder.setVisibility(View.GONE);
			rlPaid.setVisibility(View.GONE);
		}
	}

	private void toUpdateViewAttachment() {
		ViewUtils.setText(tvAttachmentSizeDesc, OrderDetailVoUtils.getAttachmentSizeDesc(getOrderDetailVo()));
	}

	@Override
	protected void initViewCommodityList() {
		holdView(R.id.orderDetailFragmentCommodityList);
		holdView(R.id.tvCommodityListCountDesc);
	}

	public void onClickOrderDetailFragmentCommodityList(View view) {
		onClickCommodityList(view);
	}

	/**
	 * Not an override; toUpdateView calls it directly after the base update.
	 */
	protected void toUpdateViewCommodityList() {
		bindView(R.id.tvCommodityListCountDesc);
	}

	@Override
	protected void initViewGift() {
		holdView(R.id.orderDetailFragmentGift);
		holdView(R.id.tvGiftListCountDesc);
	}

	/**
	 * Passes the order's promotion gift list unchanged to the gift list screen.
	 */
	public void onClickOrderDetailFragmentGift(View view) {
		 ArrayList promotionGifts = getOrderDetailVo().getPromotionGifts();
		 GiftListActivity.toHere(getActivity(), promotionGifts);
	}
	
	@Override
	protected void toUpdateViewGift() {
		bindView(R.id.tvGiftListCountDesc);
	}

	@Override
	protected void toUpdateViewDeliveryDate() {
		bindView(R.id.tvDeliveryDateDesc);
	}

	/**
	 * Besides holding the date text view, this wires the delivery-date row to a two-step picker:
	 * first a date, then a time.
	 */
	@Override
	protected void initViewDeliveryDate() {
		holdView(R.id.tvDeliveryDateDesc);
		orderDetailFragmentDeliveryDate = (RelativeLayout) findViewById(R.id.orderDetailFragmentDeliveryDate);
		orderDetailFragmentDeliveryDate
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only status 0 opens the pickers; taps in any other status are ignored.
						int orderStatus = getOrderStatus();
						if (orderStatus == 0) {
							getBaseActivity().showChooseDateDialog(
									getDeliveryDate() == null ? DateUtils.getToday()
											: getDeliveryDate(),
									new ChooseDateDialog.OnSelectedDateListener() {

										@Override
										public void onSelected(final Date date) {
											// Any day before today is refused with a toast. Today
											// itself passes on to the time picker.
											Date now = new Date();
											if (DateUtils.isBeforeInThisDay(
													date, now)) {
												toShowToast("交货日期不能在今天之前");
											} else {
												// 选择时分
												getBaseActivity()
														.showChooseTimeDialog(
																date,
																new TimePickerDialog.OnTimeSetListener() {

																	@Override
																	public void onTimeSet(
																			RadialPickerLayout view,
																			int hourOfDay,
																			int minute) {
																		// Combines the chosen day with the picked hour and
																		// minute; seconds and milliseconds come from the
																		// chosen date.
																		Calendar calendar = Calendar
																				.getInstance();
																		calendar.setTime(date);
																		calendar.set(
																				Calendar.HOUR_OF_DAY,
																				hourOfDay);
																		calendar.set(
																				Calendar.MINUTE,
																				minute);
																		// Sends the delivery order number and the formatted
																		// date-time through UpdateDeliveryDateTask.
																		OrderUpdateDeliveryDateVo vo = new OrderUpdateDeliveryDateVo();
																		vo.setOrderNum(getDeliveryOrderNum());
																		vo.setDeliveryDate(DateUtils
																				.dateToShareStr(calendar
																						.getTime()));
																		executeTask(
																				new UpdateDeliveryDateTask(
																						vo));
																	}
																});
											}

										}
									});
						}
					}
				});
	}

	/**
	 * Stores the order in AppContext and opens the remark list with mode 0 and the order's remark
	 * list.
	 */
	public void onClickOrderDetailFragmentRemarkInfo(View view) {
		getAppContext().setCurrentOrder(getOrderDetailVo());
		RemarkListActivity.start(getActivity(), 0,
				getOrderDetailVo().getRemarkListVo());
	}

	/**
	 * An empty item list means no remarks. Any exception, such as a null remark list, is logged
	 * and also gives false.
	 */
	protected boolean isRemarkExist() {
		boolean remarkExist = false;
		try {
			if (CollectionUtils.isEmpty(getOrderDetailVo().getRemarkListVo()
					.getItemList())) {
				remarkExist = false;
			} else {
				remarkExist = true;
			}
		} catch (Exception e) {
			error("发生异常", e);
		}
		return remarkExist;
	}

	@Override
	protected void toUpdateViewRemarkInfo() {
		// The remark count is always bound; the content, operator and time rows are bound only
		// when remarks exist.
		bindView(R.id.tvRemarkSizeDesc);
		boolean remarkExist = isRemarkExist();
		ViewUtils.showView(viewHolder.llRemark, remarkExist);

		if (remarkExist) {
			bindView(R.id.tvRemarkContent);
			bindView(R.id.tvRemarkOperator);
			bindView(R.id.tvRemarkCreateTimeDesc);
		}

	}

	@Override
	protected void initViewRemarkInfo() {
		holdView(R.id.orderDetailFragmentRemarkInfo);
		holdView(R.id.tvRemarkSizeDesc);
		holdView(R.id.tvRemarkContent);
		holdView(R.id.llRemark);
		holdView(R.id.tvRemarkOperator);
		holdView(R.id.tvRemarkCreateTimeDesc);
	}

	@Override
	protected void initViewLogisticsInfo() {

	}

	@Override
	protected void toUpdateViewLogisticsInfo() {

	}

	@Override
	protected void initViewCreateOrderReceiptInfo() {
		holdView(R.id.orderDetailFragmentReceiptInfo);
		holdView(R.id.tvContact);
		holdView(R.id.tvPhoneDesc);
		holdView(R.id.tvAddress);
		holdView(R.id.tvAddressLabel);
		holdView(R.id.llAddressLabel);
	}

	/**
	 * The address-label row is shown only when the order has a label, and its text is set only in
	 * that case.
	 */
	@Override
	protected void toUpdateViewReceiptInfo(OrderDetailVo orderDetailVo) {
		bindView(R.id.tvContact);
		bindTextViewWithArgs(R.id.tvPhoneDesc, true);
		bindView(R.id.tvAddress);
		boolean addressLabelExist = OrderDetailVoUtils
				.isAddressLabelExist(orderDetailVo);
		ViewUtils.showView(viewHolder.llAddressLabel, addressLabelExist);
		if (addressLabelExist) {
			ViewUtils.setText(viewHolder.tvAddressLabel,
					OrderDetailVoUtils.getAddressLabel(orderDetailVo));
		}

	}

	@Override
	protected void initViewInvoiceInfo() {
		orderDetailFragmentInvoiceInfo = findViewById(R.id.orderDetailFragmentInvoiceInfo);

		holdView(R.id.llInvoice);
		holdView(R.id.llInvoiceAddedTax);
		holdView(R.id.orderDetailFragmentInvoiceInfo);
		holdView(R.id.tvInvoiceTypeDesc);
		holdView(R.id.tvInvoiceDesc1);
		holdView(R.id.tvInvoiceContentDesc1);
		holdView(R.id.tvBankNameDesc);
		holdView(R.id.tvBankAccountDesc);
		holdView(R.id.tvTaxNumDesc1);
	}

	/**
	 * When no invoice is needed, the else branch also hides the outer section view. The
	 * invoice-needed branch does not change that outer view's visibility.
	 */
	@Override
	public void toUpdateViewInvoiceInfo() {
		boolean invoiceNeed = getOrderDetailVo().isInvoiceNeed();
		ViewUtils.showView(viewHolder.llInvoice, invoiceNeed);

		if (invoiceNeed) {
			bindView(R.id.tvInvoiceTypeDesc);
			bindView(R.id.tvInvoiceDesc1);
			bindView(R.id.tvInvoiceContentDesc1);

			// Bank name, account and tax number appear only for an added-tax invoice.
			boolean invoiceAddedTax = getOrderDetailVo().isInvoiceAddedTax();
			ViewUtils.showView(viewHolder.llInvoiceAddedTax, invoiceAddedTax);
			if (invoiceAddedTax) {
				bindView(R.id.tvBankNameDesc);
				bindView(R.id.tvBankAccountDesc);
				bindView(R.id.tvTaxNumDesc1);
			}

		} else {
			orderDetailFragmentInvoiceInfo.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initViewOperationLog() {
		holdView(R.id.orderDetailFragmentOperationLog);
	}

	public void onClickOrderDetailFragmentOperationLog(View view) {
		LogListActivity.toHere(getActivity(), 0, getOrderDetailVo()
				.getLogListVo());
	}

	/**
	 * With the outbound shipment process, the receive button depends on a record not yet
	 * confirmed. Without it, the button depends on whether the next process step is receive
	 * confirmation.
	 */
	@Override
	protected void toUpdateViewReceiveAffirm() {
		if (hasOutboundShipmentProcess()) { 
			if(hasRecordNotReceiveAffirm()){
				receiveAffirm.setVisibility(View.VISIBLE);
			}else{
				receiveAffirm.setVisibility(View.GONE);
			}
		} else {
			if (isNextProcessReceiveAffirm()) {
				receiveAffirm.setVisibility(View.VISIBLE);
			} else {
				receiveAffirm.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * With the outbound shipment process, tapping opens the logistics bill screen. Otherwise the
	 * user confirms in a dialog, which starts MyReceiveAffirmTask and then closes.
	 */
	@Override
	protected void onClickReceiveAffirm(View v) {
		if (hasOutboundShipmentProcess()) { 
			LogisticsBillActivity.toHereFromFragment(this, getAllLogisticsBillVo());
		}else{
			ConfirmDialogFragment.show(getChildFragmentManager(), "是否确认收货？", new ConfirmDialogFragment.OnConfirmDialogListener() {
				@Override
				public void onOK(ConfirmDialogFragment confirmDialogFragment) {
					executeTask(new MyReceiveAffirmTask());
					confirmDialogFragment.dismiss();
				}
			});
		}
	}
	
	/**
	 * On success it posts an OrderUpdateEvent carrying orderDetailVo; this fragment's own
	 * OrderUpdateEvent handler receives it and redraws.
	 */
	private class MyReceiveAffirmTask extends OrderDetailFragmentWithOrderGoods.ReceiveAffirmTask{
		@Override
		protected void onSuccessAction() {
			OrderUpdateEvent event = new OrderUpdateEvent();
			event.setData(orderDetailVo);
			postEvent(event);
		}
	}

	
	/**
	 * Answers true so the onEventMainThread handlers below take part in event-bus delivery.
	 */
	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	/**
	 * Replaces the model with the order carried by the event and redraws the view.
	 */
	public void onEventMainThread(OrderUpdateEvent orderUpdateEvent) {
		logger.debug("收到订单更新事件 - onEventMainThread({})", orderUpdateEvent);
		toUpdateModelAndView(orderUpdateEvent.getData());
	}

	/**
	 * An OrderUpdateForYJFEvent closes this screen instead of refreshing it.
	 */
	public void onEventMainThread(OrderUpdateForYJFEvent event) {
		logger.debug("收到订单更新事件 - onEventMainThread({})", event);
		finish();
	}

	@Override
	public Object doInBackgroundLoadData() {
		return super.doInBackgroundLoadData();
	};

	/**
	 * A new payment record triggers a fresh fetch of the order through executeSingleTask.
	 */
	public void onEventMainThread(PaymentrecordsAddEvent paymentrecordsAddEvent) {
		debug("接收到新的付款记录 - onEventMainThread({})", paymentrecordsAddEvent);
		executeSingleTask(new RefreshOrderDetailTask());
	}

	/**
	 * When a cached copy exists, it is shown at once and a quiet reload follows. When none exists,
	 * this method does nothing.
	 */
	@Override
	protected void onInitModel() {
		OrderDetailVo orderDetailVo = getAppManager().getCacheOrder(getOrderNum(), OrderDetailVo.class);
		if(null != orderDetailVo){
			showContent();
			toUpdateModelAndView(orderDetailVo);
			executeNetTask(new BaseSinglePageFragment.LoadDataQuietTask());
			debug("恢复订单详细数据完成");
		}
	}

	@Override
	protected void onSaveModel() {
		// The model is cast to Serializable, so a model of another type throws ClassCastException
		// here.
		getAppManager().setCacheOrder(getOrderNum(), (Serializable)getModel());
		debug("缓存订单详细数据完成");
	}

	/**
	 * Fetches the order by number in the background. On success the model is replaced first, then
	 * the view is redrawn with the same object.
	 */
	private class RefreshOrderDetailTask extends BaseAsyncTaskShowException {
		private OrderDetailVo orderDetailVoToUpdate;

		public RefreshOrderDetailTask() {
			super(getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			orderDetailVoToUpdate = getOrderManager().getOrderDetailVo(
					getOrderNum());
			return true;
		}

		@Override
		protected void onSuccess() {
			toUpdateModel(orderDetailVoToUpdate);
			toUpdateView(orderDetailVoToUpdate);
		}
	}

	/**
	 * Bound to the hosting base activity; the caller sets the inherited groupItem before executing
	 * it.
	 */
	private class GetKuaidiVoTask extends BaseGetKuaidiVoTask{
		public GetKuaidiVoTask() {
			super(getBaseActivity());
		}
	}
	
	protected AllLogisticsBillVo getAllLogisticsBillVo() {
		return getOrderDetailVo().getAllLogisticsBill();
	}
	
	/**
	 * Both the outbound-records click and the receive-affirm path open the logistics bill screen
	 * from this fragment with the order's full bill list.
	 */
	@Override
	protected void onClickOrderDetailOutboundDeliveryRecordItem(View v) {
		LogisticsBillActivity.toHereFromFragment(
				OrderDetailFragment.this, getAllLogisticsBillVo());
	}
	
}

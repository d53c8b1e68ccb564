/*
 * Shows a company-side order detail screen on top of a shared order-detail base fragment,
 * overriding its view-building and view-updating hooks. The order model comes first from the host
 * activity, or from a cache keyed by order number that is then refreshed quietly over the network.
 * Each model update drives the overridden hooks, which set the weight, receipt address, company
 * name, product count and logistics rows. They also set action-bar buttons whose visibility
 * follows the order's next process type and status. Audit, send-back and reload run as background
 * tasks whose results feed back into the model, and event-bus events trigger either a redraw or a
 * full reload.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.ContentDialogFragment;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.fragment.OrderDetailFragmentWithBase;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVoUtils;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.SettingsVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;
import com.elnora.ydh.corp.CorpLogisticsBillActivity;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpPaymentrecordsActivity;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.event.UpdateOrderDetailEvent;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;
import com.elnora.ydh.corp.o.vo.SendBackFormVo;

import java.io.Serializable;

/**
 * 公司 - 订单详情
 */
public class CorpOrderDetailFragment extends OrderDetailFragmentWithBase {
  /**
   * Bound by ButterKnife in onCreateView and cleared in onDestroyView; a tap opens the attachment
   * screen for the current order.
   */
  @InjectView(R.id.rlAttachment)
  RelativeLayout rlAttachment;

  /**
   * Filled in toUpdateView with the number of entries in the order's commodity item list.
   */
  private TextView tvProductCount;

  /**
   * Looked up in initViewGift and hidden there; nothing in this class shows it again.
   */
  private TextView tvGiftCount;

  /**
   * Shared by two flows: its label and click action are replaced on every action-bar update
   * according to nextProcessType.
   */
  protected Button btnAudit;
  private Button btnSendBack;

  /**
   * Read once in initViews; if it is null, hasStartCheckOrder returns false and the check-order
   * button is left untouched.
   */
  private SettingsVo settingsVo;

  /**
   * Only toggled when order ratification is enabled; then it is visible just for orders in status
   * 6.
   */
  private Button checkOrder;
  /**
   * Shown only when the combined out-storage/delivery text matches exactly and nextProcessType is
   * 1 to 4, because the default branch hides it again.
   */
  private Button checkOrderPartOut;
  private TextView tvCompanyName;

  @OnClick(R.id.rlAttachment)
  void onClickAttachment(View v) {
    Jumper.startOrderAttachmentActivity(getActivity(), getOrderDetailVo());
  }

  @Override
  protected void onInitModel() {
    // Restores a copy cached by onSaveModel under the same order number so content appears at
    // once, then LoadDataQuietTask refetches it; with no cached copy this method does nothing.
    CorpOrderDetailVo orderDetailVo = getAppManager().getCacheOrder(getOrderNum(), CorpOrderDetailVo.class);
    if (orderDetailVo != null) {
      showContent();
      toUpdateModelAndView(orderDetailVo);
      executeNetTask(new LoadDataQuietTask());
      debug("恢复订单详细数据完成");
    }
  }

  @Override
  protected void onSaveModel() {
    // The model must be Serializable for this cast to succeed; it is stored under the key
    // onInitModel reads back.
    getAppManager().setCacheOrder(getOrderNum(), (Serializable) getModel());
    debug("缓存订单详细数据完成");
  }

  @Override
  public void initViews() {
    super.initViews();
    // Captured at view init, so later changes to the system config are not seen by
    // hasStartCheckOrder.
    settingsVo = getAppManager().getSystemConfig().getSettings();
  }

  @Override
  public void initInject() {
    super.initInject();
    // Runs after the base injection so that viewHolder, used by toUpdateViewReceiptInfo for the
    // address label, is ready.
    initViewHolder();
  }

  @Override
  protected void initViewCreateOrderReceiptInfo() {
    super.initViewCreateOrderReceiptInfo();
    holdView(R.id.tvAddressLabel);
  }

  @Override
  protected void initViewWeight() {
    super.initViewWeight();
    // Made visible at init; toUpdateViewWeight hides it again when the system config turns off
    // product weight.
    rlWeightLayout.setVisibility(View.VISIBLE);
  }


  @Override
  protected void toUpdateViewPrice(OrderDetailVo orderDetailVo) {
    super.toUpdateViewPrice(orderDetailVo);

    // Weight refreshes together with the price, after the base price update has run.
    toUpdateViewWeight(orderDetailVo);

  }

  private void toUpdateViewWeight(OrderDetailVo orderDetailVo) {
    SystemConfigVo systemConfigVo = getAppManager().getSystemConfig();
    if (systemConfigVo.isUseProductWeight()) {
      // Calls the description method on the current model but passes in the order being shown.
      String orderWeightDesc = getOrderDetailVo().getOrderWeightDesc(orderDetailVo);
      ViewUtils.setText(tvWeightDesc, orderWeightDesc);
    } else {
      rlWeightLayout.setVisibility(View.GONE);
    }

  }

  @Override
  protected void toUpdateViewReceiptInfo(OrderDetailVo orderDetailVo) {
    // Replaces the base receipt update entirely, without calling super.
    ViewUtils.setText(tvContactDesc, orderDetailVo.getContactDesc(getActivity()));
    ViewUtils.setText(tvPhoneDesc, orderDetailVo.getPhoneDesc(getActivity()));
    ViewUtils.setText(tvAddress, orderDetailVo.getAddress());
    boolean exist = OrderDetailVoUtils.isAddressLabelExist(orderDetailVo);
    // The label's visibility follows the existence check, and its text is only written when it
    // exists, so an empty label is never filled.
    ViewUtils.showView(viewHolder.tvAddressLabel, exist);
    if (exist) {
      ViewUtils.setText(viewHolder.tvAddressLabel, OrderDetailVoUtils.getAddressLabel(orderDetailVo));
    }
  }

  @Override
  protected void initViewActionBar() {
    // The action bar is inflated and appended to content; the audit, send-back and part-out
    // buttons are then looked up inside it, not in the whole layout.
    orderDetailActionBar = inflate(getActionBarLayoutId());
    content.addView(orderDetailActionBar);
    btnAudit = (Button) orderDetailActionBar.findViewById(R.id.btnAudit);
    btnSendBack = (Button) orderDetailActionBar.findViewById(R.id.btnSendBack);
    checkOrderPartOut = (Button) orderDetailActionBar.findViewById(R.id.checkOrderPartOut);
    btnSendBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppHelper.logAndEvent(logger, getElnoraAnalytics(), "onClickCorpOrderSendBack");
        // Opens a remark dialog for sending the order back; the listener turns the entered text
        // into a send-back form.
        ContentDialogFragment.show(getChildFragmentManager(), "订单退回备注", null, new ContentDialogFragment.OnContentConfirmListener() {
          @Override
          public void onContentConfirm(ContentDialogFragment contentDialogFragment, String content) {
            try {
              SendBackFormVo sendBackFormVo = new SendBackFormVo();
              sendBackFormVo.setRemark(content);
              sendBackFormVo.setCorpOrderDetailVo(getOrderDetailVoNotNull());
              // validate throws on bad input; the catch shows the exception message as a toast and
              // skips dismiss, so the dialog stays open for correction.
              sendBackFormVo.validate();
              SendBackTask task = new SendBackTask(sendBackFormVo);
              executeTask(task);
              contentDialogFragment.dismiss();
            } catch (Exception e) {
              e.printStackTrace();
              toShowToast(e.getMessage());
            }
          }
        });
      }
    });
    initViewCancelOrder();
    initViewCheckOrder();
  }

  /**
   * Sends the order back off the main thread; on success the returned CorpOrderDetailVo replaces
   * the model and redraws the view.
   */
  class SendBackTask extends BaseActionTask2 {

    private final SendBackFormVo sendBackFormVo;
    private CorpOrderDetailVo result;

    public SendBackTask(SendBackFormVo sendBackFormVo) {
      this.sendBackFormVo = sendBackFormVo;
    }

    @Override
    protected boolean doInBackground() throws Exception {
      result = getOrderManager().sendBackOrder(sendBackFormVo);
      return true;
    }

    @Override
    protected String getActionDesc() {
      return "退回订单";
    }

    @Override
    protected void onSuccessAction() {
      toUpdateModelAndView(result);
    }

  }

  private void initViewCheckOrder() {
    checkOrder = (Button) findViewById(R.id.checkOrder);
    checkOrder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without the order-modify right the user only gets a toast, and the commodity list screen
        // is not opened.
        if (hasOrderModity()) {
          onClickCorpCommodityList(v);
        } else {
          toShowToast("您没有相关权限，请联系管理员");
        }
      }
    });
  }

  private void initViewCancelOrder() {
    // Logs the tap and records an analytics event, then hands cancellation to the base agent
    // cancel flow.
    cancelOrder = findViewByIdExist(R.id.cancelOrder);
    cancelOrder.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        logger.debug("onClickCancleOrderCorp");
        getElnoraAnalytics().onEvent("onClickCancleOrderCorp");
        onClickCancleOrderAgent(v);
      }
    });
  }

  /**
   * 订单审核流程
   */
  protected void toUpdateViewCheckOrder() {
    // The visibility change is posted through runOnUiThreadSafety, like the other action-bar
    // changes.
    runOnUiThreadSafety(new Runnable() {
      @Override
      public void run() {
        if (getOrderDetailVo().getStatus() == 6) {
          checkOrder.setVisibility(View.VISIBLE);
        } else {
          checkOrder.setVisibility(View.GONE);
        }
      }
    });
  }

  public boolean hasStartCheckOrder() {
    // A null settings object counts as ratification disabled.
    return settingsVo != null ? settingsVo.isEnabledRatifyOrder() : false;
  }

  public boolean hasOrderModity() {
    return getUserVo().hasRightOrderModity();
  }

  @Override
  protected void toUpdateViewActionBar(final OrderDetailVo orderDetailVo) {
    boolean hasStartCheckOrder = hasStartCheckOrder();
    // When ratification is off, the check-order button's visibility is left as the layout set it.
    if (hasStartCheckOrder) {
      toUpdateViewCheckOrder();
    }
    runOnUiThreadSafety(new Runnable() {
      @Override
      public void run() {
        int nextProcessType = orderDetailVo.getNextProcessType();
        int status = orderDetailVo.getStatus();
        // 部分出库/待发货
        String outStorageStatusNameAndDeliverStatusName = orderDetailVo.getOutStorageStatusNameAndDeliverStatusName().toString();
        if (outStorageStatusNameAndDeliverStatusName.equals("部分出库/待发货")) {
          checkOrderPartOut.setVisibility(View.VISIBLE);
          checkOrderPartOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AppHelper.logAndEvent(logger, getElnoraAnalytics(), "onClickCorpOrderAudit");
              // 跳到发货单列表
              onClickOrderDetailOutboundDeliveryRecordItem(v);
            }
          });
        } else {
          checkOrderPartOut.setVisibility(View.GONE);
        }
        // Types 1 and 2 make the button an audit action behind a confirmation dialog, and types 3
        // and 4 make it open the delivery bill list. Any other value, such as 0 or 5, hides both
        // this button and the part-out button.
        switch (nextProcessType) {
        case 1:
        case 2: // 审核按钮
          btnAudit.setVisibility(View.VISIBLE);
          ViewUtils.setText(btnAudit, orderDetailVo.getNextProcessTypeName());
          btnAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AppHelper.logAndEvent(logger, getElnoraAnalytics(), "onClickCorpOrderAudit");
              // The confirmation dialog is only shown while the fragment is resumed, because a
              // dialog fragment committed after state saving throws.
              if (isResumed()) {
                ConfirmDialogFragment.show(getFragmentManager(), "确定通过审核？", new ConfirmDialogFragment.OnConfirmDialogListener() {
                  @Override
                  public void onOK(ConfirmDialogFragment confirmDialogFragment) {
                    executeNetTask(new AuditOrderTask());
                    confirmDialogFragment.dismiss();
                  }
                });
              }
            }
          });
          break;
        case 3:
        case 4: // 发货按钮
          btnAudit.setVisibility(View.VISIBLE);
          ViewUtils.setText(btnAudit, orderDetailVo.getNextProcessTypeName());
          btnAudit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AppHelper.logAndEvent(logger, getElnoraAnalytics(), "onClickCorpOrderAudit");
              // 跳到发货单列表
              onClickOrderDetailOutboundDeliveryRecordItem(v);
            }
          });
          break;
        default:
          btnAudit.setVisibility(View.GONE);
          checkOrderPartOut.setVisibility(View.GONE);
          break;
        }
        // Send-back is offered for types 2 to 4 only, so type 1 shows the audit button without
        // send-back.
        switch (nextProcessType) {
        case 2:
        case 3:
        case 4: // 退回按钮
          btnSendBack.setVisibility(View.VISIBLE);
          break;
        default:
          btnSendBack.setVisibility(View.GONE);
          break;
        }

        // Cancelling is offered only for status 0 or 6.
        switch (status) {
        case 0:
        case 6: // 取消订单按钮
          cancelOrder.setVisibility(View.VISIBLE);
          break;

        default:
          cancelOrder.setVisibility(View.GONE);
          break;
        }
        // Only these three buttons are passed here; the part-out button is managed separately
        // above.
        AppHelper.showActionBar(orderDetailActionBar, new View[] { btnAudit, cancelOrder, btnSendBack });
      }
    });
  }

  /**
   * Audits the order in the background using the order number and current version, then reports
   * success through a local order-updated broadcast.
   */
  private class AuditOrderTask extends BaseActionTask2 {

    private OrderDetailVo orderDetailVo;

    @Override
    protected String getActionDesc() {
      return "审核订单";
    }

    @Override
    protected void onSuccessAction() {
      debug("审核订单成功");
      sendLocalBroadcastOrderUpdated(orderDetailVo);
    }

    @Override
    protected boolean doInBackground() throws Exception {
      orderDetailVo = getAppManager().auditOrderAndGetCorpOrderDetailVo(getOrderNum(), getVersion());
      return true;
    }
  }

  @Override
  public void afterViews() {
    super.afterViews();
    toInitModelAndView();
  }

  private void toInitModelAndView() {
    // Casts the host activity, so this fragment assumes it is hosted by CorpOrderDetailActivity; a
    // null model from the activity leaves the content hidden.
    CorpOrderDetailActivity activity = getCorpOrderDetailActivity();
    CorpOrderDetailVo corpOrderDetailVo = activity.getCorpOrderDetailVo();
    if (corpOrderDetailVo != null) {
      showContent();
      toUpdateModelAndView(corpOrderDetailVo);
    }
  }

  private CorpOrderDetailActivity getCorpOrderDetailActivity() {
    return ((CorpOrderDetailActivity) getActivity());
  }

  @Override
  protected int getActionBarLayoutId() {
    return R.layout.corp_order_detail_action_bar;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Injection runs after super has built the view, since the bound views live in that layout.
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.corp_order_detail_fragment;
  }

  @Override
  protected void initViewStatus() {
    super.initViewStatus();
    tvCompanyName = (TextView) findViewByIdExist(R.id.tvCompanyName);
  }

  @Override
  protected void initViewCommodityList() {
    // The click is routed through onEvent with an analytics event name before the commodity list
    // is opened.
    rlCommodityList = findViewByIdExist(R.id.rlCommodityList);
    rlCommodityList.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(final View v) {
        onEvent(new Runnable() {
          @Override
          public void run() {
            onClickCorpCommodityList(v);
          }
        }, "onClickCorpCommodityList");

      }
    });
    tvProductCount = (TextView) findViewByIdExist(R.id.tv_product_count);
  }

  public void onClickCorpCommodityList(View v) {
    // Started for a result under CHECK_COMMODITY_LIST, with the current order passed along.
    Jumper.startCorpCommodityListDetailVersionActivityForResult(getActivity(), RequestCodeType.CHECK_COMMODITY_LIST, getOrderDetailVo());
  }

  @Override
  public void toUpdateView(Object model) {
    super.toUpdateView(model);
    // The product count is the size of the item list; for example, three items display "3".
    CommodityListDetailVersionVo commodityItemList = getOrderDetailVo().getCommodityItemList(getOrderDetailVo());
    int size = commodityItemList.getItemList().size();
    ViewUtils.setText(tvProductCount, String.valueOf(size));
  }

  @Override
  protected void initViewGift() {
    super.initViewGift();
    tvGiftCount = (TextView) findViewByIdExist(R.id.tv_gift_count);
    tvGiftCount.setVisibility(View.GONE);
  }

  @Override
  protected void toUpdateViewStatus() {
    super.toUpdateViewStatus();
    ViewUtils.setText(tvCompanyName,getCompanyName());
  }

  @Override
  protected void toUpdateViewLogisticsBill() {
    // The container is visible only when the app has an outbound shipment process, and the
    // description inside it is hidden in either case.
    boolean hasOutboundShipmentProcess = hasOutboundShipmentProcess();
    if (hasOutboundShipmentProcess) {
      llLogisticsBillContainer.setVisibility(View.VISIBLE);
      toUpdateViewLogisticsBillDesc();
    } else {
      llLogisticsBillContainer.setVisibility(View.GONE);
    }
  }

  private boolean hasOutboundShipmentProcess() {
    return AppHelper.hasOutboundShipmentProcess(getActivity());
  }

  @Override
  protected void toUpdateViewLogisticsBillDesc() {
    tvLogisticsBillDesc.setVisibility(View.GONE);
  }

  @Override
  protected void onClickOrderDetailOutboundDeliveryRecordItem(View v) {
    // 跳到发货单列表
    jumpToCorpLogisticsBillActivity(getAllLogisticsBillVo());
  }

  private AllLogisticsBillVo getAllLogisticsBillVo() {
    return getOrderDetailVo().getAllLogisticsBill();
  }

  private CorpOrderDetailVo getCorpOrderDetailVo() {
    return (CorpOrderDetailVo) getModel();
  }

  protected void jumpToCorpLogisticsBillActivity(AllLogisticsBillVo allLogisticsBillVo) {
    // With no logistics bills the tap only writes a debug line; otherwise the current order is
    // stored in the app context before the bill screen starts.
    if (allLogisticsBillVo == null) {
      debug("allLogisticsBillVo is null");
    } else {
      getAppContext().setCurrentOrder(getOrderDetailVo());
      CorpLogisticsBillActivity.startFromFragment(this, allLogisticsBillVo);
    }
  }

  private CorpOrderDetailVo getModelCorpOrderDetialVo() {
    return (CorpOrderDetailVo) super.getModel();
  }

  @Override
  public Object doInBackgroundLoadData() {
    return getOrderManager().getCorpOrderDetialVo(getOrderNum());
  }

  @Override
  protected void jumpToPaymentrecordsActivity(PaymentrecordsVo paymentrecordsVo) {
    if (paymentrecordsVo == null) {
      debug("付款记录为空");
    } else {
      // Payment records go to the next screen as a serializable extra under the key
      // "PaymentrecordsVo".
      Intent intent = new Intent();
      intent.putExtra("PaymentrecordsVo", paymentrecordsVo);
      intent.setClass(getActivity(), CorpPaymentrecordsActivity.class);
      this.startActivity(intent);
    }
  }

  /**
   * Replaces the model with the event's order and redraws the view on the main thread.
   */
  public void onEventMainThread(OrderUpdateEvent event) {
    logger.debug("收到订单更新事件 - onEventMainThread({})", event);
    toUpdateModelAndView(event.getData());
  }

  /**
   * Triggers a full reload from the server rather than using data carried by the event.
   */
  public void onEventMainThread(UpdateOrderDetailEvent updateOrderDetailEvent) {
    logger.debug("收到订单更新事件 - onEventMainThread({})", updateOrderDetailEvent);
    executeNetTask(new toRefreshTask());
  }

  /**
   * Overrides onPreExecute with an empty body so that this reload skips the base task's
   * pre-execute step.
   */
  class toRefreshTask extends LoadDataTask {

    @Override
    protected void onPreExecute() {

    }

  }

  @Override
  protected boolean isWithEventBus() {
    return true;
  }

}

/*
 * Shows only the latest order remark, and makes the remark block tappable with an arrow only when
 * there is more than one remark. Before cancelling, it asks for a reason of at least four
 * characters and hands that reason to executeTaskCancelOrder, which is empty here for subclasses
 * to fill in. It shows or hides a view depending on whether the cached online-service settings
 * have contacts. initViewRemarkInfo must run before toUpdateViewRemarkInfo, because the update
 * uses the arrow view that the init looks up.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.widget.ContentDialog;

import org.springframework.util.StringUtils;

/**
 * 订单详情的备注层(改进样式)
 * <p>
 * 取消订单
 */
public class OrderDetailFragmentWithRemarkImprove extends OrderDetailFragmentWithRemarkOriginal {
    protected View icArrow;


    /**
     * 重新自定义
     */
    @Override
    protected void initViewRemarkInfo() {
        super.initViewRemarkInfo();
        // The parent layer's remark count label is not shown in this style.
        tvRemarkSize.setVisibility(View.GONE);
        icArrow = findViewByIdExist(R.id.ic_arrow);
    }

    /**
     * 重新自定义
     */
    @Override
    protected void toUpdateViewRemarkInfo() {
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
                Order order = orderDetailVo.getOrderNotNull();
                int remarkSize = order.getRemarkSize();
                if (remarkSize > 0) {
                    remarkLayout.setVisibility(View.VISIBLE);
                    // The list is cleared first so that repeated updates do not stack remark
                    // views.
                    llLatestRemark.removeAllViews();
                    // For example, 3 remarks make the block clickable with the arrow shown, 1
                    // remark makes it not clickable with the arrow hidden, and 0 hides the whole
                    // block.
                    if (remarkSize > 1) {
                        remarkLayout.setClickable(true);
                        icArrow.setVisibility(View.VISIBLE);
                    } else {
                        remarkLayout.setClickable(false);
                        icArrow.setVisibility(View.GONE);
                    }
                    // Only the first remark is shown; if it is null even though the size is
                    // positive, the block stays visible but empty.
                    OrderRemarkVo remarks0 = order.getRemarks0();
                    if (remarks0 != null) {
                        llLatestRemark.addView(getViewItemOrderRemark(0, null, remarks0));
                    }
                } else {
                    remarkLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 提示框输入
     */
    protected void toCancleOrder() {
        toShowContentDialog("作废原因", new ContentDialog.OnContentConfirmListener() {
            @Override
            public void onContentConfirm(final ContentDialog contentDialog, final String content) {
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        // hasText is false for null, empty or all-whitespace text, but the length
                        // check counts raw characters, so "ab c" passes with length 4.
                        if (StringUtils.hasText(content)) {// 不为null,不为""
                            if (content.length() < 4) {
                                toShowToast("请填写4个字以上的作废原因");
                            } else {
                                // The dialog is dismissed only after a valid reason; on either
                                // error toast it stays open for another try.
                                executeTaskCancelOrder(content);
                                contentDialog.dismiss();
                            }
                        } else { // null,"" 纯空格
                            toShowToast("请填写作废原因");
                        }
                    }
                }, "onClickCancelOrderConfirm");
            }
        });
    }


    /**
     * 在子类修改
     *
     * @param remark 备注
     */
    protected void executeTaskCancelOrder(String remark) {

    }

    protected boolean hasContactsOnlineService() {
        OnlineServiceWrapVo onlineServiceFromCache = getAppManager().getOnlineServiceFromCache();
        // A missing cache entry counts the same as having no contacts.
        if (onlineServiceFromCache == null || !onlineServiceFromCache.hasContacts()) {
            return false;
        }
        return true;
    }


    protected void showViewIfHasContactsOnlineService(View view) {
        if (!hasContactsOnlineService()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

}

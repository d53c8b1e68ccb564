/*
 * Adds an order-attachment row to the create-order screen. initViews finds the container and adds
 * a clickable row, which getLayoutParams creates as a side effect. Tapping the row opens the
 * attachment screen with request code 1 and the current model. When that screen returns RESULT_OK,
 * onActivityResult stores the returned attachment object on the shared model and refreshes the
 * row, whose description shows the item count. onResume refreshes the row again.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.layout.InterfaceClickableItemLayout;
import com.elnora.ydh.agents.o.vo.OrderAccessoryVo;

/**
 * 创建订单
 * <p/>
 * 增加<strong>订单附件</strong>功能
 */
public class CreateOrderForGenerationOfOrderFragmentWithAttachment extends CreateOrderForGenerationOfOrderFragmentWithDeliveryDate {

    /**
     * Created inside getLayoutParams, so it stays null until initViews has run.
     */
    private InterfaceClickableItemLayout orderAccessoryLayout;
    private LinearLayout llOrderAccessoryContainer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("onActivityResult({},{},{})", requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the model's attachment object untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;

        } else {
            switch (requestCode) {
                // Must match the request code passed by the row's click listener.
                case 1:
                    // Expects the returned intent to carry the attachment object under the
                    // "result" key.
                    OrderAccessoryVo orderAccessoryVo = (OrderAccessoryVo) data.getExtras().getSerializable("result");
                    getModel().setOrderAccessoryVo(orderAccessoryVo);
                    toUpdateViewOrderAccessory();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        llOrderAccessoryContainer = (LinearLayout) findViewByIdExist(R.id.llOrderAccessoryContainer);
        initViewOrderAccessory();
    }

    @Override
    public void onResume() {
        super.onResume();
        toUpdateViewOrderAccessory();
    }

    /**
     * Shows the attachment item count as the row description and rebuilds the row: 3 items give
     * "3", an empty list gives a blank description. If the model's attachment object or its item
     * list is null, the exception is printed and the row is neither changed nor rebuilt.
     */
    private void toUpdateViewOrderAccessory() {
        try {
            int size = getModel().getOrderAccessoryVo()
                    .getItemList().size();

            if (size > 0) {
                orderAccessoryLayout.description = String.valueOf(size);
            } else {
                orderAccessoryLayout.description = "";
            }
            orderAccessoryLayout.buildView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewOrderAccessory() {
        // getLayoutParams must run before the row is used, since that call is what creates
        // orderAccessoryLayout.
        LinearLayout.LayoutParams params = getLayoutParams();
        llOrderAccessoryContainer.addView(orderAccessoryLayout.buildView(), params);
    }

    @NonNull
    private LinearLayout.LayoutParams getLayoutParams() {
        // Besides building the margins, this method creates the row with a fixed name, a blank
        // description and the click listener that opens the attachment screen.
        orderAccessoryLayout = new InterfaceClickableItemLayout(getActivity());
        orderAccessoryLayout.name = "订单附件";
        orderAccessoryLayout.description = "";
        orderAccessoryLayout.onItemClickListener = onOrderAccessoryLayoutClickListener;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same gap is used for the top, left and right margins, and the bottom margin keeps
        // its default of zero.
        int gapSmall = getResources().getDimensionPixelSize(com.elnora.sdk.R.dimen.gap);
        params.topMargin = gapSmall;
        params.leftMargin = gapSmall;
        params.rightMargin = gapSmall;
        return params;
    }

    //--------------------------------------------
    //
    //   事件处理
    //
    //--------------------------------------------

    private View.OnClickListener onOrderAccessoryLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            debug("订单附件项被点击");
            Jumper.startOrderAccessoryActivityForResult(getFragment(),
                    1,
                    getModel());
        }
    };
}

/*
 * Adds a gift row to the create-order screen. Tapping the row runs through onEvent, tagged
 * "onClickGift", and opens the gift list with the model's gifts. After the views are set up, and
 * on every toUpdateView, the row is shown with the gift count when the model has gifts and is
 * hidden otherwise.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.GiftListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.GiftSo;

import java.util.ArrayList;

public class CreateOrderForGenerationOfOrderFragmentWithGift extends CreateOrderForGenerationOfOrderFragmentWithCore {

    protected View gift;
    protected View tvGiftCount;

    @Override
    public void initViews() {
        super.initViews();

        gift = findViewByIdExist(R.id.gift);        //赠品项
        tvGiftCount = findViewByIdExist(R.id.tv_gift_count);

        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        // Logging the size means a null gift list fails here, before the gift list
                        // screen is opened.
                        ArrayList<GiftSo> listGift = getModel().getListGift();
                        debug("listGift.size()=" + listGift.size());
                        GiftListActivity.toHere(getActivity(), listGift);
                    }
                }, "onClickGift");
            }
        });
    }

    @Override
    public void afterViews() {
        super.afterViews();

        toUpdateViewGift();
    }

    @Override
    protected void toUpdateView() {
        super.toUpdateView();

        toUpdateViewGift();
    }

    /**
     * The visibility and count change runs inside runOnUiThreadSafety: a model with two gifts
     * shows the row with "2", and a model without gifts sets the row to GONE so it takes no space.
     */
    protected void toUpdateViewGift() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                if (getModel().hasGift()) {
                    gift.setVisibility(View.VISIBLE);
                    ArrayList<GiftSo> listGift = getModel().getListGift();
                    ViewUtils.setText(tvGiftCount, String.valueOf(listGift.size()));
                } else {
                    gift.setVisibility(View.GONE);
                }

            }
        });
    }
}

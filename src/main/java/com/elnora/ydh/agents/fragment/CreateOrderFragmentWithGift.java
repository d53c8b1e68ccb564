/*
 * Adds a gift entry to the order form that is visible only when the model has gifts, with the gift
 * count shown in a badge. Tapping it opens GiftListActivity with the model's gift list. The entry
 * refreshes once after the views are set up and again on every toUpdateView call, with the view
 * changes run through runOnUiThreadSafety.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.GiftListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.GiftSo;

import java.util.ArrayList;

public class CreateOrderFragmentWithGift extends CreateOrderFragmentWithCore {
	protected View gift;
    protected View tvGiftCount;

    public CreateOrderFragmentWithGift() {
    }

	@Override
	public void initViews() {
		super.initViews();
		gift = findViewByIdExist(R.id.gift);
        tvGiftCount = findViewByIdExist(R.id.tv_gift_count);
		gift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onEvent runs the handler under the event id onClickGift, and size() here
				// requires getListGift to return a non-null list.
				onEvent(new Runnable() {
					@Override
					public void run() {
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

	protected void toUpdateViewGift() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				if (getModel().hasGift()) {
					gift.setVisibility(View.VISIBLE);
					ArrayList<GiftSo> listGift = getModel().getListGift();
                    // Example: three gifts show 3 in the badge. With none the whole row is hidden,
                    // and the badge keeps its last text.
                    int giftCount = listGift.size();
                    ViewUtils.setText(tvGiftCount, String.valueOf(giftCount));
				} else {
					gift.setVisibility(View.GONE);
				}
			}
		});
	}

}

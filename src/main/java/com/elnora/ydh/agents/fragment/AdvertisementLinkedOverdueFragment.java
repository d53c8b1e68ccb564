/*
 * Shows a placeholder for advertised content that is no longer available, choosing an icon and
 * message from the page code that the host activity supplies. afterViews runs a single update once
 * the views bound in initViews exist. Page codes 1 to 4 select entries 0 to 3 of the icon array,
 * and any other code, or null, leaves the layout as inflated. The host must be an
 * AdvertisementContentOverdueActivity.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.AdvertisementContentOverdueActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.AdvertisementVo;

public class AdvertisementLinkedOverdueFragment extends BaseFragment {
	/*** 过期数据内部提示 */
	private int[] mOutDataIcons = { R.drawable.ic_commodity_sold_out,// 商品没货
			R.drawable.ic_can_not_buy,// 商品下架出售
			R.drawable.ic_promotion_out_data,// 优惠劵过期
			R.drawable.ic_notice_out_data };// 公告过期
	private TextView tvOverdueDesc;
	private TextView tvtvOverdueDesc2;
	private ImageView ivIcon;

	public void initViews() {
		super.initViews();
		tvOverdueDesc = (TextView) findViewByIdExist(R.id.tvOverdueDesc);
		tvtvOverdueDesc2 = (TextView) findViewByIdExist(R.id.tvtvOverdueDesc2);
		ivIcon = (ImageView) findViewByIdExist(R.id.ivIcon);
	}

	public AdvertisementContentOverdueActivity getAdvertisementContentOverdueActivity() {
		// The cast is unchecked, so any other host activity throws ClassCastException.
		return (AdvertisementContentOverdueActivity) getActivity();
	}

	public AdvertisementVo getAdvertisementVo() {
		return getAdvertisementContentOverdueActivity().getAdvertisementVo();
	}

	public Integer getPageCode() {
		return getAdvertisementContentOverdueActivity().getPageCode();
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// The update runs here rather than in initViews so that the text views and icon are
		// already bound.
		toUpdateViews();
	}

	private void toUpdateViews() {
		AdvertisementVo advertisementVo = getAdvertisementVo();
		advertisementVo.getType();
		Integer pageCode = getPageCode();
		if (pageCode != null) {
			// Only code 1 shows the second description line; codes 2, 3 and 4 hide it. Example:
			// code 3 shows the third icon and the promotion text.
			switch (pageCode) {
			case 1:
				tvtvOverdueDesc2.setVisibility(View.VISIBLE);
				ViewUtils.setText(tvtvOverdueDesc2,
						getString(R.string.text_commodity_sold_out2));
				ViewUtils.setText(tvOverdueDesc,
						getString(R.string.text_commodity_sold_out));
				ivIcon.setBackgroundResource(mOutDataIcons[0]);
				break;
			case 2:
				tvtvOverdueDesc2.setVisibility(View.GONE);
				ViewUtils.setText(tvOverdueDesc,
						getString(R.string.text_commodity_can_not_buy));
				ivIcon.setBackgroundResource(mOutDataIcons[1]);
				break;
			case 3:
				tvtvOverdueDesc2.setVisibility(View.GONE);
				ViewUtils.setText(tvOverdueDesc,
						getString(R.string.text_promotion_out_data));
				ivIcon.setBackgroundResource(mOutDataIcons[2]);
				break;
			case 4:
				ViewUtils.setText(tvOverdueDesc,
						getString(R.string.text_notice_out_data));
				ivIcon.setBackgroundResource(mOutDataIcons[3]);
				tvtvOverdueDesc2.setVisibility(View.GONE);
				break;
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.advertisement_linked_overdue_fragment;
	}
}

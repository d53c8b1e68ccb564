/*
 * Lets a user share one product as a link. It fills in a default share price from the company's
 * share setting and takes a description and an optional expiry date. On the button, it asks the
 * app manager for a share address, shortens that address, and opens the Umeng share panel with the
 * description and the short link. The goods detail arrives through the constructor and survives
 * re-creation through the saved state, and a ShareSettingUpdateEvent recomputes the default price.
 */
package com.elnora.ydh.agents.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.ShareSettingSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.ShareSettingUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AgentShareLinkVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.ShareGoodVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Calendar;
import java.util.Date;

/**
 * 商品分享浮层的“链接”页：分享价（按分享设置算出默认值）、有效期和描述，生成商品的分享短链接后交给友盟分享面板
 */
public class AgentShareLinkFragment extends BaseFragment {

	/**
	 * Source of the title, default description, price and product id; it must be set before
	 * initViews runs.
	 */
	private GoodsDetailVo goodsDetailVo;
	private EditText etSharePrice;
	private EditText etShareDesc;
	private TextView tvShareExpiryDate;
	/**
	 * Null until the user picks a date; it is sent as the link's expiry date.
	 */
	private Date deliveryDate;

	/**
	 * Needed so the system can re-create the fragment; goodsDetailVo then comes back in onCreate.
	 */
	public AgentShareLinkFragment() {
	}

	@SuppressLint("ValidFragment")
	public AgentShareLinkFragment(GoodsDetailVo goodsDetailVo) {
		this.goodsDetailVo = goodsDetailVo;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A page that the system rebuilds comes back through the empty constructor, so the
		// goods detail is restored from the saved state.
		if (savedInstanceState != null && savedInstanceState.containsKey("goodsDetailVo")) {
			goodsDetailVo = (GoodsDetailVo) savedInstanceState.getSerializable("goodsDetailVo");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("goodsDetailVo", goodsDetailVo);
	}

	@Override
	public int getLayoutId() {
		return R.layout.agent_share_link_model;
	}

	@Override
	public void initViews() {
		super.initViews();
		ViewUtils.setText(findViewByIdExist(R.id.tvShareTitle), goodsDetailVo.getName(getActivity()));
		etSharePrice = (EditText) findViewByIdExist(R.id.etSharePrice);
		etShareDesc = (EditText) findViewByIdExist(R.id.etShareDesc);
		// The description starts as the product name and can be edited.
		etShareDesc.setText(goodsDetailVo.getName(getActivity()));
		tvShareExpiryDate = (TextView) findViewByIdExist(R.id.tvShareExpiryDate);
		tvShareExpiryDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickShareExpiryDate();
			}
		});
		findViewByIdExist(R.id.btnShareLink).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The form is read from the fields at click time, so later edits are picked up.
				executeTask(new ShareLinkTask(newShareUrlFormVo()), new Void[0]);
			}
		});
		ShareSettingSo shareSetting = getAppManager().getSystemConfig().getShareSetting();
		AgentShareLinkVo agentShareLinkVo = new AgentShareLinkVo();
		agentShareLinkVo.setPriceType(shareSetting.getPriceType());
		// Price type 2 hides the price row; any other type shows it.
		agentShareLinkVo.setSharePriceEnable(shareSetting.getPriceType() != 2);
		agentShareLinkVo.setDiscountrate(shareSetting.getDiscountrate());
		toUpdateViewSharePrice(agentShareLinkVo);
	}

	private void onClickShareExpiryDate() {
		// The picker opens on today, or on the date picked before.
		Calendar calendar = Calendar.getInstance();
		if (deliveryDate != null) {
			calendar.setTime(deliveryDate);
		}
		new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar chosen = Calendar.getInstance();
				// clear() resets every field first, so the date lands at midnight in the default
				// time zone instead of carrying the current time.
				chosen.clear();
				chosen.set(year, monthOfYear, dayOfMonth);
				deliveryDate = chosen.getTime();
				ViewUtils.setText(tvShareExpiryDate, AppHelper.getDateFormatString(deliveryDate));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 分享价默认为：市场价（类型0）或订货价（类型1）乘以折扣率；类型2不显示分享价
	 */
	private void toUpdateViewSharePrice(AgentShareLinkVo agentShareLinkVo) {
		findViewByIdExist(R.id.llSharePrice).setVisibility(agentShareLinkVo.isSharePriceEnable() ? View.VISIBLE : View.GONE);
		if (agentShareLinkVo.isSharePriceEnable()) {
			// Type 0 uses the unified market price, and every other enabled type uses the order
			// price; for example, 100 with a rate of 0.8 gives 80.0 before toIntString formats it.
			double price = agentShareLinkVo.getPriceType() == 0 ? goodsDetailVo.getProduct().getUnificationMarketPrice()
					: goodsDetailVo.getOrderPrice();
			etSharePrice.setText(NumberUtils.toIntString(price * agentShareLinkVo.getDiscountrate()));
		} else {
			// Clearing the field removes any price computed under an earlier setting.
			etSharePrice.setText("");
		}
	}

	@Override
	protected boolean isWithEventBus() {
		// Returning true opts this page into the event bus, so onEventMainThread below can be
		// called.
		return true;
	}

	/**
	 * 分享设置保存后按新的设置重算默认分享价
	 */
	public void onEventMainThread(ShareSettingUpdateEvent event) {
		toUpdateViewSharePrice(event.getData());
	}

	public Long getProductId() {
		return goodsDetailVo.getId();
	}

	/**
	 * 没有填写时为0
	 */
	public Double getSharePrice() {
		Double price = EditTextUtils.getDouble(etSharePrice);
		// When EditTextUtils.getDouble gives null, the form gets 0 instead of null.
		return price == null ? Double.valueOf(0) : price;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public String getShareDesc() {
		return ViewUtils.getTextTrim(etShareDesc);
	}

	private ShareUrlFormVo newShareUrlFormVo() {
		ShareUrlFormVo shareUrlFormVo = new ShareUrlFormVo();
		shareUrlFormVo.setCommodityId(getProductId());
		shareUrlFormVo.setPrice(getSharePrice());
		shareUrlFormVo.setExpiryDate(getDeliveryDate());
		shareUrlFormVo.setName(getShareDesc());
		return shareUrlFormVo;
	}

	/**
	 * 生成商品的分享地址和短链接，然后打开分享面板（微信、朋友圈、QQ……）
	 */
	class ShareLinkTask extends BaseAsyncTaskShowException {
		private ShareUrlFormVo shareUrlFormVo;
		private String tinyurl;

		public ShareLinkTask(ShareUrlFormVo shareUrlFormVo) {
			super(getActivity());
			this.shareUrlFormVo = shareUrlFormVo;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Makes two server calls in order: the first returns the share page for the form, and
			// the second shortens its showUrl.
			ShareGoodVo shareGoodVo = getAppManager().getShareUrlForAgent(shareUrlFormVo);
			tinyurl = getAppManager().getShareShortUrl(shareGoodVo.getShowUrl()).getTinyurl();
			return true;
		}

		@Override
		protected void onSuccess() {
			UMSocialService mController = UMServiceFactory.getUMSocialService("com.elnora.ydh.agents");
			// The shared text is the description, a space, then the short link; for example,
			// "Green tea" and "t1" give "Green tea t1".
			mController.setShareContent(shareUrlFormVo.getName() + " " + tinyurl);
			mController.openShare(getActivity(), false);
		}
	}
}

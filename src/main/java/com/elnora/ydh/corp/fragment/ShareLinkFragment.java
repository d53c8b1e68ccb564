/*
 * Shows a share title for one goods item and, when its button is tapped, builds a short link for
 * that item and opens the Umeng share panel with it. ShareLinkTask works in the background: it
 * asks the app manager for a share URL made from the goods id and the company contact's name and
 * phone, then shortens that URL. Its onSuccess sets the title plus the short URL as the share
 * content. The goods detail arrives through the constructor and must be present before initViews,
 * because the title is built from it.
 */
package com.elnora.ydh.corp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.ShareGoodVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 厂商商品分享浮层的“链接”页：以企业联系人和电话生成商品的分享短链接，交给友盟分享面板
 */
public class ShareLinkFragment extends BaseFragment {

	private GoodsDetailVo goodsDetailVo;

	public ShareLinkFragment() {
	}

	@SuppressLint("ValidFragment")
	public ShareLinkFragment(GoodsDetailVo goodsDetailVo) {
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
		return R.layout.corp_share_link_model;
	}

	@Override
	public void initViews() {
		super.initViews();
		ViewUtils.setText(findViewByIdExist(R.id.tvShareTitle), getShareTitle());
		findViewByIdExist(R.id.btnShareLink).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap runs a new ShareLinkTask, so every tap fetches a fresh short link.
				executeTask(new ShareLinkTask(), new Void[0]);
			}
		});
	}

	private String getShareTitle() {
		// The same title is used for the on-screen text and as the start of the shared text.
		return goodsDetailVo.getName(getActivity()) + "，新品上架，赶快围观！";
	}

	/**
	 * 生成商品的分享地址和短链接，然后打开分享面板
	 */
	class ShareLinkTask extends BaseAsyncTaskShowException {
		private String tinyurl;

		public ShareLinkTask() {
			super(getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			ShareUrlFormVo shareUrlFormVo = new ShareUrlFormVo();
			shareUrlFormVo.setCommodityId(goodsDetailVo.getId());
			// The name and phone come from the logged-in user's company contact, not from the
			// goods.
			shareUrlFormVo.setName(getUserVo().getCompany().getLinkman());
			shareUrlFormVo.setPhone(getUserVo().getCompany().getLinkmanPhone());
			ShareGoodVo shareGoodVo = getAppManager().getShareUrlFormCrop(shareUrlFormVo);
			// The two calls run in order: the first returns the long show URL, and the second
			// turns it into the short URL kept in tinyurl for onSuccess.
			tinyurl = getAppManager().getShareShortUrl(shareGoodVo.getShowUrl()).getTinyurl();
			return true;
		}

		@Override
		protected void onSuccess() {
			UMSocialService mController = UMServiceFactory.getUMSocialService("com.elnora.ydh.agents");
			mController.setShareContent(getShareTitle() + " " + tinyurl);
			mController.openShare(getActivity(), false);
		}
	}
}

/*
 * Adds the product description to the labelled detail fragment: after the base update it unescapes
 * the HTML description and passes it, with the hosting activity, to the sliding view through that
 * view's public fields. When the unescaped text is empty, the view receives the placeholder "暂无内容"
 * instead.
 */
package com.elnora.ydh.corp.fragment;

import com.common.util.TransferredUtils;
import com.common.view.StagedLoadingScrollViewPage;
import com.common.view.StagedLoadingSlidingView;
import com.common.view.StagedLoadingWebView;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

//商品详情
public class CorpCommodityDetailFragmentWithProductInfo extends CorpCommodityDetailFragmentWithLabel {
	private StagedLoadingWebView wrapperContent;
	private StagedLoadingScrollViewPage wrapperMenu;
	private StagedLoadingSlidingView stagedLoadingSlidingView;

	@Override
	public void initViews() {
		super.initViews();
		wrapperContent = (StagedLoadingWebView) findViewByIdExist(R.id.stagedLoadingWebView);
		wrapperMenu = (StagedLoadingScrollViewPage) findViewByIdExist(R.id.stagedLoadingScrollViewPage);
		stagedLoadingSlidingView = (StagedLoadingSlidingView) findViewByIdExist(R.id.stagedLoadingSlidingView);
	}

	@Override
	public void toUpdateView(GoodsDetailVo commodityDetailVo) {
		super.toUpdateView(commodityDetailVo);
		final String description = (String) commodityDetailVo.getDescription();
		String descData =  TransferredUtils.getTransferredDesc(description);//转译Html字符
		if(StringUtils.hasText(descData)){
			stagedLoadingSlidingView.descData = descData;
		}else{
			stagedLoadingSlidingView.descData = "暂无内容";
		}
		// Reassigned on every update, so the sliding view always holds the current activity
		// together with the latest description.
		stagedLoadingSlidingView.context = getActivity();
	}
}

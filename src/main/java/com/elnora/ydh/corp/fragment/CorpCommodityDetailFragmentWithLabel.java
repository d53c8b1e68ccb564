/*
 * Extends the corp detail view with the product's keywords and tag labels, and reloads the product
 * when a CorpCommodityModityUpDateEvent arrives on the event bus. toUpdateView runs the parent
 * update, then sets the keywords, then rebuilds the labels. Labels come from matching the system's
 * tag list against the product's tag ids. On an event, the current model's id is used to fetch a
 * fresh detail wrap by product id, and that wrap replaces the model before onLoadDataSuccess runs.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.quavanor.mobile.widget.linebreak.LineBreakLayout;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.corp.event.CorpCommodityModityUpDateEvent;

import java.util.ArrayList;
import java.util.List;

public class CorpCommodityDetailFragmentWithLabel extends
		CorpCommodityDetailFragment1 {
	
	private LinearLayout llCommodityLabelContainer,commodityDetailKeywords;
	
	private TextView tvCommodityDetailKeyWords;
	private LineBreakLayout lineBreakLayout;
	
	private List<ProductTagsVo> productTags;
	/**
	 * This starts empty and is overwritten with the product's tag ids on each addViews call.
	 */
	private ArrayList<Integer> tagIds = new ArrayList<Integer>();
	

	@Override
	public void initViews() {
		super.initViews();
		llCommodityLabelContainer = (LinearLayout) findViewById(R.id.llCommodityLabelContainer);
		commodityDetailKeywords = (LinearLayout) findViewById(R.id.commodityDetailKeyWords);
		tvCommodityDetailKeyWords = (TextView) findViewById(R.id.tvCommodityDetailKeyWords);
		lineBreakLayout = (LineBreakLayout) findViewById(R.id.lbCommodityDetailLabels);
	}

	
	@Override
	public void toUpdateView(GoodsDetailVo commodityDetailVo) {
		super.toUpdateView(commodityDetailVo);
		updateViewCommodityDetailKeyWords();
		addViews(lineBreakLayout);
	}
	
	
	public void updateViewCommodityDetailKeyWords(){
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvCommodityDetailKeyWords, getModel().getProduct().getKeywords());
			}
		});
	};

	/**
	 * @desc 添加viewTag 数据
	 */
	public void addViews(LineBreakLayout lineBreakLayout) {
		// Both lists are read again on every update, so changes to the system tags or to the
		// product's tags show up.
		productTags = getAppManager().getSystemConfig().getProductTags();
			tagIds = getModel().getProduct().getTagIds();
		// If either list is empty by CollectionUtils.isEmpty, the whole label container is hidden.
		if (CollectionUtils.isEmpty(productTags)
				|| CollectionUtils.isEmpty(tagIds)) {
			llCommodityLabelContainer.setVisibility(View.GONE);
		} else {
			llCommodityLabelContainer.setVisibility(View.VISIBLE);
			// Old labels are removed first so repeated updates don't stack duplicates.
			lineBreakLayout.removeAllViews();
			for (ProductTagsVo productTagsSo : productTags) {
				for (Integer aLong : this.tagIds) {
					// Each matching pair adds one label, and labels follow the order of
					// productTags, not tagIds. For tags [A=1, B=2, C=3] and tagIds [3, 1], the
					// labels are A then C. A repeated id in tagIds adds a repeated label.
					if (productTagsSo.getTagId() == aLong) {
						View tvLabel = getLayoutInflater(null).inflate(R.layout.commodity_detail_label_layout,
								null);
						TextView tvCommodityDetailLabel = (TextView) tvLabel.findViewById(R.id.tvCommodityDetailLabel);
						tvCommodityDetailLabel.setText(productTagsSo.getTagName());
						lineBreakLayout.addView(tvLabel);
					}
				}
			}
		}
	}


	@Override
	protected boolean isWithEventBus() {
		// Returning true registers the fragment with the event bus so onEventMainThread receives
		// update events.
		return true;
	}
	
	//====================刷新View 更新最新数数据
	
	public void onEventMainThread(CorpCommodityModityUpDateEvent event) {
		// The product id is taken from the current model, so the refresh reloads the product
		// already on screen.
		Long id = getModel().getId();
		toRefreshViewFromEvent(id);
	}

	public void toRefreshViewFromEvent(Long id) {
		executeTask(new LoadDataTaskFormEvent(id), new Void[0]);
	}
	
	protected class LoadDataTaskFormEvent extends
			CommodityDetailFragment2.LoadDataCustomFieldsTask {

		private GoodsDetailWrapVo goodsDetailWrapVo;
		private Long productId;

		public LoadDataTaskFormEvent(Long productId) {
			this.productId = productId;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// A null id skips the fetch and leaves goodsDetailWrapVo null.
			if (productId != null) {
				goodsDetailWrapVo = getCommodityManager()
						.findGoodsDetailWrapVoByProductId(productId);
			}
			return true;
		}

		@Override
		protected void onSuccess() {
			showContent();
			// Only the detail wrap is replaced; the property model set by an earlier load is kept.
			setModel2(goodsDetailWrapVo);
			onLoadDataSuccess(getGoodsDetailVoFirst());

		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_detail_fragment;
	}
}

/*
 * Builds the corp commodity detail screen on top of the product-info fragment. It adds a clickable
 * promotion row that checks the user's promotion read right, a sold-out icon, and a package-spec
 * row. toUpdateView uses views bound in initViews, so initViews must run first. Refreshing runs
 * CorpLoadDataTask, which looks the goods up by product summary id, then by product id, then by
 * the data source's barcode, and passes the first variant to onLoadDataSuccess.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyVo;
import com.elnora.ydh.corp.CorpPromotionGroupActivity;

import org.springframework.util.StringUtils;

/**
 * 
 * @desc 商品详情
 */
public class CorpCommodityDetailFragment extends CorpCommodityDetailFragmentWithProductInfo{
	/**
	 * Sold-out marker, shown for deleted products or when isProductSale is true.
	 */
	private ImageView ivSoldOutIcon;
	private TextView tvProductPackageSpec;
	/**
	 * Row holding the package-spec text; it is hidden unless a spec name and value are both
	 * present.
	 */
	private LinearLayout llproductPackageSpec;
	private TextView tvProductPackageSpecStatus;

	@Override
	public void initViews() {
		super.initViews();
		
		//促销
		initPromotionGroup();

		//商品售罄图标
		initViewSoldOutCommodityIcon();
	}
	
	
	private void initViewSoldOutCommodityIcon() {
		ivSoldOutIcon = (ImageView) findViewByIdExist(R.id.iv_sold_out_icon);
		tvProductPackageSpec = (TextView) findViewByIdExist(R.id.tvProductPackageSpec);
		tvProductPackageSpecStatus = (TextView) findViewByIdExist(R.id.tvProductPackageSpecStatus);
		this.llproductPackageSpec = (LinearLayout) findViewByIdExist(R.id.llproductPackageSpec);
	}

	private void initPromotionGroup() {
		llPromotionBrief = (LinearLayout) findViewByIdExist(R.id.llPromotionBrief);
		tvPromotionBrief = (TextView) findViewByIdExist(R.id.tvPromotionBrief);
		// Without the promotion read right, the click only shows a toast from the c403 string
		// resource and opens nothing.
		llPromotionBrief.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getUserVo().hasRightSalesPromotionRead()){
					CorpPromotionGroupActivity.toHere(getActivity(), getCommodityDetailVo(), false);
				}else{
					toShowToast(getString(com.elnora.sdk.R.string.c403));
				}
			}
		});
	}
	
	@Override
	public void toUpdateView(GoodsDetailVo commodityDetailVo) {
		super.toUpdateView(commodityDetailVo);
		
		// The icon is reset to GONE first because the same view is reused across updates.
		ivSoldOutIcon.setVisibility(View.GONE);
		if(commodityDetailVo.hasDelete() || commodityDetailVo.isProductSale()){
			ivSoldOutIcon.setVisibility(View.VISIBLE);
		} 
		
		// The spec row is hidden first. It stays hidden when the status is null or the spec name
		// or value lacks text.
		llproductPackageSpec.setVisibility(View.GONE);
		String packageSpecStatus = commodityDetailVo.getPackageSpecStatus();
		if(null == packageSpecStatus){
			return;
		}
		String packageSpec1Name = commodityDetailVo.getPackageSpec1Name();
		String packageSpec1Value = commodityDetailVo.getPackageSpec1Value();
		String productUnitName = commodityDetailVo.getProductUnitName();
		
		// Status "1" shows the spec and the whole-multiple order rule. Any other non-null status
		// shows only the spec. For example, value "12", unit "box" and name "case" give
		// "包装规格：12box/case" and a rule requiring multiples of 12.
		if(packageSpecStatus.equals("1")){
		
			if(null!=packageSpec1Name && null!=packageSpec1Value
					&& StringUtils.hasText(packageSpec1Name) && StringUtils.hasText(packageSpec1Value)){
			
					llproductPackageSpec.setVisibility(View.VISIBLE);
					// The rule text's visibility is set in both branches because the other branch
					// hides it on a reused view.
					tvProductPackageSpecStatus.setVisibility(View.VISIBLE);
					ViewUtils.setText(tvProductPackageSpec, "包装规格："+ packageSpec1Value + productUnitName +"/" + packageSpec1Name);
					ViewUtils.setText(tvProductPackageSpecStatus, "订购数量必须为"+ packageSpec1Value+"的整倍数");
				}				
			 
		}else if(StringUtils.hasText(packageSpec1Name) && StringUtils.hasText(packageSpec1Value))
		{

			llproductPackageSpec.setVisibility(View.VISIBLE);
			tvProductPackageSpecStatus.setVisibility(View.GONE);
			ViewUtils.setText(tvProductPackageSpec, "包装规格："+ packageSpec1Value + productUnitName  +"/" + packageSpec1Name);	
		}
		
	}

	@Override
	public void toRefreshView() {
		executeTask(new CorpLoadDataTask(), new Void[0]);
	}

	
	protected class CorpLoadDataTask extends CommodityDetailFragment2.LoadDataCustomFieldsTask {

		private GoodsPropertyVo goodsPropertyVo;
		private GoodsDetailWrapVo goodsDetailWrapVo;

		@Override
		protected boolean doInBackground() throws Exception {
			goodsPropertyVo = getCommodityManager().findCorpGoodsPropertyVo();
			//根据商品id或是商品汇总id来获取商品详情信息
			Long productSummaryId = getProductSummaryIdFromActivity();
			Long productId = getProductIdFromActivity();
			// The priority is summary id, then product id, then barcode. A blank barcode leaves
			// goodsDetailWrapVo null.
			if (productSummaryId != null) {
				goodsDetailWrapVo = getCommodityManager().findCorpGoodsDetailWrapVoByProductSummaryId(productSummaryId);
			} else if (productId != null) {
				goodsDetailWrapVo = getCommodityManager().findCorpGoodsDetailWrapVoByProductId(productId);
			} else {
				//产品编码用来获取商品详情
				String barCode = dataSource.getBarCode();
				if (StringUtils.hasText(barCode)) {
					goodsDetailWrapVo = getCommodityManager().getCommodityDetailVoMuchSpecificationByBarCode(barCode);
				}
			}
			return true;
		}

		@Override
		protected void onSuccess() {
			// The content page is shown and both results are stored without checking the wrap for
			// null.
			showContent();
			setModel2(goodsDetailWrapVo);
			setModel3(goodsPropertyVo);
			onLoadDataSuccess(getGoodsDetailVoFirst());
		}
	}


}

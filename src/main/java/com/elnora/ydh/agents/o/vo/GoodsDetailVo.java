/*
 * Abstract base for one product variant's detail view data. Subclasses supply the raw fields
 * through the abstract getters. The final helpers here turn some of those fields into display
 * text: they fill Android string templates, parse some results as HTML, and build key/value rows
 * for the detail list. Most formatting helpers catch any exception, print it and return null, so
 * callers must allow for a null result. The description row renders HTML and fetches each embedded
 * image through a paired image getter and loading listener.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.common.image.core.ImageLoader1;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.IServerSetting;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 商品详情抽象vo
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class GoodsDetailVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the setter is called. The getter reads null as false.
	 */
	private Boolean isProductCollection;

	public void setIsProductCollection(Boolean isProductCollection) {
		this.isProductCollection = isProductCollection;
	}

	/**
	 * Unboxes with a null fallback, so a flag that was never set reads as false rather than
	 * throwing.
	 */
	public boolean isProductCollection() {
		return isProductCollection != null ? isProductCollection : false;
	}

	/**
	 * 商品编码,编号
	 * @return
	 */
	public abstract String getCode();

	/**
	 * Fills the tpl_code template with getCode(). If the lookup or formatting fails, the exception
	 * is printed and null is returned.
	 */
	public final CharSequence getCode(Context context) {
		String codeDesc = null;
		try {
			codeDesc = context.getResources().getString(R.string.tpl_code, getCode());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return codeDesc;
	}

	/**
	 * 品牌名称
	 * @return
	 */
	public abstract String getProductBrandName();

	/**
	 * Returns null in two cases: when the brand name is null (the template is skipped) and when
	 * formatting throws.
	 */
	public final CharSequence getProductBrandNameDesc(Context context) {
		String brandNameDesc = null;
		try {
			String brandName = getProductBrandName();
			if(brandName!=null) {
				brandNameDesc = context.getResources().getString(R.string.tpl_brand_name, brandName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return brandNameDesc;
	}

	/**
	 * The three strategy codes are passed in the order method, type, by, which must match the
	 * parameter order of the PromotionStrategyMethodType lookup.
	 */
	public final Integer getPromotionStrategyResId(){
		Integer pid = PromotionStrategyMethodType.getPromotionStrategyResId(getPromotionStrategyMethod(),getPromotionStrategyType(),getPromotionStrategyBy());
		return pid;
	}

	/**
	 * 商品单位名称
	 * @return
	 */
	public abstract String getProductUnitName();

	/**
	 * Unlike the brand helper, there is no null check: a null unit name goes into the template
	 * as-is. The filled template is then parsed as HTML, so it may contain markup.
	 */
	public final CharSequence getProductUnitNameDesc(Context context) {
		Spanned unitNameDesc = null;
		try {
			String productUnitName = getProductUnitName();
			String html = context.getResources().getString(R.string.tpl_productUnitName, productUnitName);
			unitNameDesc = Html.fromHtml(html);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return unitNameDesc;
	}

	/**
	 * 商品重量
	 */
	public abstract double getWeight();


	/**
	 * The weight unit comes from the server setting, looked up through the app-wide
	 * AppContext.context rather than the passed context. If that setting is null, the resulting
	 * exception is caught and null is returned. The number text from NumberUtils.toIntString is
	 * joined directly to the unit name, with no separator.
	 */
	public final CharSequence getProductWeightNameDesc(Context context){
		Spanned productWeightName = null;
		try {
			IServerSetting instance = AppManager.getInstance(AppContext.context).getServerSetting();
			double weight = getWeight();
			String productWeightNamestr = context.getResources().getString(R.string.tpl_productWeightName, NumberUtils.toIntString(weight)+instance.getWeightUnitName());
			productWeightName = Html.fromHtml(productWeightNamestr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return productWeightName;
	}

	public abstract int getPromotionStrategyMethod();

	public abstract int getPromotionStrategyType();

	public abstract int getPromotionStrategyBy();

	public abstract Double getActualPurchasePrice();

	public abstract Product getProduct();

	public abstract CharSequence getInventoryCountDesc(Context context,UserVo userVo);

	public abstract CharSequence getInventoryCountDescForCorp(Context context);


	/**
	 * The key is a fixed literal that is not taken from resources. The value is the raw barcode
	 * and may be null.
	 */
	public final CommodityDetailDetailsLayoutItemVo getCommodityDetailDetailsLayoutItemVoBarcode(){
		CommodityDetailDetailsLayoutItemVo layoutItemVo = new CommodityDetailDetailsLayoutItemVo();
		layoutItemVo.setKey("条形码");
		layoutItemVo.setValue(getBarcode());
		return layoutItemVo;
	}

	/**
	 * getDescription must not return null: toString is called on it with no check, outside any try
	 * block.
	 */
	public final CommodityDetailDetailsLayoutItemVo getCommodityDetailDetailsLayoutItemVoDescription(){
		CommodityDetailDetailsLayoutItemVo layoutItemVo = new CommodityDetailDetailsLayoutItemVo();
		layoutItemVo.setKey("商品介绍");
		CharSequence description = getDescription();
		// The first parse decodes entities and drops the markup spans, keeping only the text.
		// Escaped tags such as &lt;img&gt; therefore become real tags, and the second parse below
		// handles them.
		description = Html.fromHtml(description.toString());
		// Each img source is passed to MyImageGetter3. No tag handler is given, so unknown tags
		// get Html's default handling.
		Spanned html = Html.fromHtml(description.toString(),new MyImageGetter3(), null);
		layoutItemVo.setValue(html);

		return layoutItemVo;
	}

	/**
	 * 图片
	 **/
	public  abstract IrImageVo getIrImageVo(Context context) ;

	// 同步加载html中的图片
	private class MyImageGetter3 implements Html.ImageGetter {

		/**
		 * Uses a fresh listener for each image so results from different sources never mix. Only
		 * onLoadingComplete stores a drawable, so the result is null unless that callback ran
		 * before loadImageSync returned.
		 */
		@Override
		public Drawable getDrawable(String source) {
			MyImageLoadingListener myImageLoadingListener = new MyImageLoadingListener();
			ImageLoader1.getInstance().loadImageSync(source,  myImageLoadingListener);

			return myImageLoadingListener.getBitmapDrawable();
		}

	};
	/**
	 * Records the loaded bitmap as a drawable. The start, failure and cancel callbacks do nothing.
	 */
	private class MyImageLoadingListener implements ImageLoadingListener{

		/**
		 * Stays null until onLoadingComplete runs.
		 */
		private BitmapDrawable bitmapDrawable;

		public BitmapDrawable getBitmapDrawable() {
			return bitmapDrawable;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {

		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			bitmapDrawable = new BitmapDrawable(AppContext.context.getResources(), loadedImage);
			// Without bounds the drawable has zero size and would not be drawn. Setting the bounds
			// to the intrinsic size shows the image at its natural dimensions.
			bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {

		}
	}


	public abstract Long getId();

	/**
	 * 最小起订量
	 * @return
	 */
	public abstract double getMinQuantity();

	public abstract boolean hasMinQuantity();

	public abstract CharSequence getMinQuantityString(Context context);

	/**
	 *  最大购买量
	 * @return
	 */
	public abstract double getMaxQuantity();

	public abstract boolean hasMaxQuantity();

	public abstract CharSequence getMaxQuantityString(Context context);


	public abstract String getBarcode();

	public abstract double getOrderPrice();

	/**
	 * 规格包装
	 */
	public abstract String getPackageSpec1Value();

	public abstract String getPackageSpec1Name();

	public abstract String getPackageSpec2Value();

	public abstract String getPackageSpec2Name();

	public abstract String getPackageSpec3Name();

	public abstract String getPackageSpec3Value();

	public abstract String getPackageSpecStatus();

	/**
	 * 源商品ID
	 */
	public abstract Long getMgProductSummaryId();

	/**
	 * 活动信息
	 * @return
	 */
	public abstract PromotionSo getPromotionStrategy() ;

	/**
	 * 商品详情图文
	 * @return
	 */
	public abstract CharSequence getDescription();
	
	/**
	 * 商品名称
	 */
	public abstract CharSequence getName(Context context) ;

	public abstract CharSequence getNameDesc(Context context) ;

	/**
	 * 商品状态:0上架，1下架
	 */
	public abstract String getStatus();

	public abstract boolean isShel();
	
	/**
	 * 是否禁用
	 **/
	public abstract Integer getIsForbidden();
	
	/**
	 * 商品附件
	 */
	public abstract AccessoryVo[] getAttachmentList();
	
	//联合自定义字段的简称 productWithCustomField
	public abstract String getProductWithCustomField();
	
	//property1
	public abstract String getProperty1();
	//property2
	public abstract String getProperty2();
	//property3
	public abstract String getProperty3();
	//property4
	public abstract String getProperty4();
	//property5
	public abstract String getProperty5();
	//property6
	public abstract String getProperty6();
	//property7
	public abstract String getProperty7();
	//property8
	public abstract String getProperty8();
	//property9
	public abstract String getProperty9();
	//property10
	public abstract String getProperty10();
	
	//商品的规格1的名称
	public abstract String getMulspec1Name();
	
	//用于获得商品的规格名称和规格值的Map
	public abstract LinkedHashMap<String,String> getMapSpecificationKeyValue();

	/**
	 * GoodsDetailWrapVo calls this for every variant in list order and keeps the first one that
	 * returns true.
	 */
	public abstract boolean isMatchBySpecification(HashMap<String,String>  mapInputSpecificationKeyValue);

	public abstract boolean isMatchByBarcode(String barcode);


	public abstract boolean isMatchByGoodsId(Long goodsId);
	
	/**
	 * 商品市场价描述
	 */
	public abstract CharSequence getMarketPriceDesc(Context context);
	/**
	 * 商品市场价描述
	 */
	public abstract CharSequence getMarketPriceDesc(Context context, boolean isUseScriptLine);

	/**
	 * 商品订购数描述
	 */
	public abstract CharSequence getOrderCountDesc(Context context);

	/**
	 * 商品库存描述
	 */
	public abstract CharSequence getInventoryCountDescForAgent(Context context);

	/**
	 * 原商品价格描述
	 */
	public abstract CharSequence getOriginOrderPriceDesc(Context context);

	/**
	 * 商品实际采购价描述
	 */
	public abstract CharSequence getActualPurchasePriceDesc(Context context);

	/**
	 * 经销商名称描述
	 */
	public abstract CharSequence getCorpNameDesc(Context context);

	/**
	 * 大图链接
	 */
	public abstract String getImgUrl_480Whole(Context context);

	/**
	 * 小图链接
	 */
	public abstract String getImgUrl200Whole(Context context);

	/**
	 * 图片链接
	 * @return
	 */
	public abstract String getImageUrl();

	/**
	 * 结束时间描述
	 */
	public abstract CharSequence getEndTimeDesc(Context context);

	/**
	 * 商品是否已经删除状态
	 */
	public abstract boolean hasDelete(); 

	public abstract CharSequence getPromotionBrief(Context context);

	public abstract ArrayList<CharSequence> getPromotionInfos(Context context);

	public abstract CharSequence getPromotionInfo(Context context);

	/**
	 * Reads the status from getProduct(), not from getStatus(). Null or blank status text gives
	 * false. Any other text is parsed with Integer.valueOf, so non-numeric text throws
	 * NumberFormatException. The parsed number is then passed to NumberUtils.isTrue.
	 */
	public boolean isProductSale() {
		Product product = getProduct();
		String status = product.getStatus();
		return StringUtils.hasText(status) ? NumberUtils.isTrue(Integer.valueOf(status)) : false;
	}

	public abstract boolean hasPromotion();

}

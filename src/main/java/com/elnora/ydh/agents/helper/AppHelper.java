/*
 * Static helpers shared by the agent and corp screens. They cover date-range checks that return
 * error resource ids, price and promotion text built from string templates, promotion-adjusted
 * unit prices, date formatting, storage locations for downloads and photos, reflection-driven view
 * binding, and navigation from push messages. Every price description goes through one private
 * getPriceDesc, which honours the app-wide price shield before it rounds, applies tax and formats.
 * The promotion price methods first total the count of every item that shares a promotion id, then
 * pick a tier when the promotion has several, then apply that tier's per-item amount or discount.
 * Many methods catch exceptions, print the stack trace and return null or the unchanged input
 * instead of propagating.
 */
package com.elnora.ydh.agents.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.my.util.IntentUtils;
import com.common.net.helper.ByteArrayResourceWithFilename;
import com.common.o.CheckResult;
import com.common.type.DataSourceType;
import com.common.type.MIMEType;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StreamUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.IPullToRefresh;
import com.elnora.log.LoggerFactory;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.sdk.o.so.product.ProductSo;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.core.IAnalytics;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.holder.CommodityItemViewHolder;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.task.BaseQuietTask;
import com.elnora.ydh.agents.task.SendMessageMarkReadTask;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;
import com.elnora.ydh.agents.util.PromotionUtils;
import com.elnora.ydh.agents.widget.ConfirmDialogFragment;
import com.elnora.ydh.agents.widget.DownloadFileDialogFragment;
import com.elnora.ydh.agents.widget.SelectActionDialog;
import com.elnora.ydh.agents.widget.SelectActionListener;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpOrderMessageListActivity;
import com.elnora.ydh.corp.CorpSalesReturnOrderDetailActivity;
import com.elnora.ydh.corp.o.vo.CorpAttributionAreaVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerTypeVo;
import com.elnora.ydh.hybrid.vo.CordovaPushVo;
import com.umeng.analytics.util.UmengUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Holds only static members and one nested task; the logger is the only field of the outer class,
 * so the helpers share no other state.
 */
public class AppHelper {
	/**
	 * Shared slf4j logger under the tag YDH, used by debug, error and debugBoolean further down.
	 */
	public static final Logger logger = LoggerFactory.getLogger("YDH");
	
	/** 判断起始时间和结束时间的先后顺序 */
	public static Integer checkDate(Date beginDate, Date endDate){
		// Stays null when the range is acceptable; callers treat a non-null value as the id of the
		// error string to show.
		Integer errorResId = null;
		// Checks run in order, so a null begin date reports lc4 even when the end date is also
		// null.
		if(beginDate == null){
			errorResId = R.string.lc4;
		} else if(endDate == null){
			errorResId = R.string.lc5;
		}else if(!beginDate.before(endDate) && !DateUtils.isSameDay(beginDate, endDate)){
			errorResId = R.string.lc6;
		}
		
		return errorResId;
	}
	
	/** 判断日期是否晚于当前时间（今天除外） */
	public static Integer checkDate2(Date date){
		Integer errorResId = null;
		
		// A null date is not treated as an error and returns null.
		if(date != null){
			// Any time on today's date passes, even one later than now, so only dates on later
			// days can fail.
			boolean today = DateUtils.isToday(date.getTime());
			if(today){
				LogUtils.debug("是今天");
			}else{
				LogUtils.debug("不是今天");
				Date now = new Date();
				LogUtils.debug("依家时间系：" + now );
				// Reached only for dates not on today, so a later instant means a future day and
				// yields lc7, while any past day passes.
				boolean after = date.after(now);
				if(after){
					LogUtils.debug("比依家要迟");
					errorResId = R.string.lc7;
				}else{
					LogUtils.debug("冇比依家要迟");
				}
			}
		}
		
		return errorResId;
	}
	
	/** 判断日期是否晚于昨天（昨天当天除外） */
	public static Integer checkDate3(Date date){
		Integer errorResId = null;
		
		if(date != null){
			// Any time on yesterday's date is accepted outright, and a null date returns null.
			boolean yesterday = DateUtils.isYesterday(date.getTime());
			if(yesterday){
				LogUtils.debug("是昨天");
			}else{
				LogUtils.debug("不是昨天");
				Date yesterday2 = DateUtils.getYesterday();
				// Other dates fail with lc9 when they come after the instant returned by
				// DateUtils.getYesterday(); earlier dates pass.
				boolean after = date.after(yesterday2);
				if(after){
					LogUtils.debug("比昨天要迟");
					errorResId = R.string.lc9;
				}
			}
		}
		
		return errorResId;
	}
	
	/** 判断起始时间和结束时间的先后顺序，以及结束时间是否晚于当前时间 */
	public static Integer checkDate3(Date beginDate, Date endDate){
		// The order check runs first, and only a valid range goes on to test the end date against
		// today, so errors about the range take priority over lc7.
		Integer errorResId = checkDate(beginDate, endDate);
		if(errorResId == null){
			errorResId = checkDate2(endDate);
		}
		return errorResId;
	}
	
	/**
	 * Fills one row of a commodity list with the view-holder pattern. A row is inflated and its
	 * views are cached in a CommodityItemViewHolder tag only when the adapter passes no recycled
	 * view, so every later call for that row reuses the tag.
	 */
	public static View buildCommodityItemView(IrBaseActivity activity, View convertView, GoodsItemVo item) {
		if(convertView == null){
			CommodityItemViewHolder viewHolder = new CommodityItemViewHolder();
			// Inflated without a parent, so no container supplies layout parameters for the row's
			// root here.
			convertView = activity.getLayoutInflater().inflate(R.layout.collection_commodity_fragment_item, null);
			viewHolder.tvName = (TextView)convertView.findViewById(R.id.tvName);// 商品名称
			viewHolder.tvCode = (TextView)convertView.findViewById(R.id.tvCode);// 商品编码
			viewHolder.tvOrderPrice = (TextView)convertView.findViewById(R.id.tvOrderPrice);// 商品价格
			viewHolder.tvInShoppingCart = (TextView)convertView.findViewById(R.id.tvInShoppingCart);// 是否已在购物车
			viewHolder.ivState = (ImageView)convertView.findViewById(R.id.ivState);
			convertView.setTag(viewHolder);
	    }
		
		// 转换，拿出控件
		CommodityItemViewHolder viewHolder = (CommodityItemViewHolder)convertView.getTag();
		
		// A null promotion badge id hides the icon. Recycled rows must reset visibility on every
		// call, or they would keep the badge of a previous item.
		Integer promotionStrategyResId = item.getPromotionStrategyResId();
		if (promotionStrategyResId == null) {
			viewHolder.ivState.setVisibility(View.GONE);
		}else {
			viewHolder.ivState.setVisibility(View.VISIBLE);
			viewHolder.ivState.setImageResource(promotionStrategyResId);
		}
		
		ViewUtils.setText(viewHolder.tvName, item.getNameDesc(activity));
		ViewUtils.setText(viewHolder.tvCode, item.getCode());
		
		// The in-cart marker shows only when the activity has a cart and that cart contains this
		// item's id; every other case hides it, which also resets recycled rows.
		ShoppingCartVo shoppingCart = activity.getShoppingCart();
		if(shoppingCart != null){
			boolean contains = shoppingCart.containsCommodity(item.getId());
			if(contains){
				viewHolder.tvInShoppingCart.setVisibility(View.VISIBLE);
			}else{
				viewHolder.tvInShoppingCart.setVisibility(View.GONE);
			}
		}else{
			viewHolder.tvInShoppingCart.setVisibility(View.GONE);
		}
		
		ViewUtils.setText(viewHolder.tvOrderPrice, item.getPriceDesc(activity));
		
		return convertView;
	}
	
	/**
	 * Builds an HTML-styled title only for promotions of type 1 and methods 1, 2 or 3; any other
	 * type or method leaves the result null.
	 */
	public static CharSequence getPromotionTitle(Context context, PromotionSo promotionSo){
		CharSequence title = null;
		try {
			int type = promotionSo.getType();
			switch (type) {
				case 1:
					int method = promotionSo.getMethod();
					switch (method) {
						case 1:// 不同品
							Product promotionProduct = promotionSo.getPromotionProduct();
							double promotionMeetCount = promotionSo.getMeetCount();
							String promotionProductUnitName = promotionProduct.getProductUnitName();
							
							// Only the first gift is described. An empty gift list throws here
							// and, like any other failure in this block, is caught below, so the
							// method returns null.
							List<GiftSo> gifts = promotionSo.getGifts();
							GiftSo giftSo = gifts.get(0);// 取第一款赠品
							Product giftProduct = giftSo.getProduct();
							int giftCount = giftSo.getCount().intValue();
							String giftProductUnitName = giftProduct.getProductUnitName();
							String giftProductName = giftProduct.getNameSpec(context);
							
							String strGiftDifferentProduct = context.getResources().getString(R.string.tpl_promotion_method_gift_different_product, promotionMeetCount, promotionProductUnitName, giftCount, giftProductUnitName, giftProductName);
							title = Html.fromHtml(strGiftDifferentProduct);
							
							break;
						case 2:// 减现金
							double promotionMoney = promotionSo.getPromotionMoney();
							// The reduced amount is formatted with two decimals by
							// NumberUtils.formatValueAccountant before it goes into the template.
							String formatValue = NumberUtils.formatValueAccountant(promotionMoney, 2);
							String strPromotionMoney = context.getResources().getString(R.string.tpl_promotion_method_price_reduce, formatValue);
							title = Html.fromHtml(strPromotionMoney);
							break;
						case 3:// 打折
							double promotionDiscount = promotionSo.getPromotionDiscount();
							// The cast truncates. A discount of 0.85 gives 85, but 0.29 * 100 is
							// 28.999999999999996 in double arithmetic and becomes 28, whereas the
							// first getPromotionInfo rounds the same value to 29.
							int discountInPersent = (int)(promotionDiscount * 100);
							
							String str = context.getResources().getString(R.string.tpl_promotion_method_discount, promotionSo.getPromotionProduct().getNameSpec(context), discountInPersent);
							title = Html.fromHtml(str);
							
							break;
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return title;
	}
	
	/**
	 * 获取图片的URL
	 * @param context
	 * @param imagePathPart
	 * @return
	 */
	public static String getImageUrl(Context context, String imagePathPart){
		// Stays null when the path part is blank or when reading the configured prefix fails.
		String imageUrl = null;
		try {
			if(StringUtils.hasText(imagePathPart)){
				// The prefix comes from the locally stored system config. A missing config or
				// prefix throws, is caught, and yields null.
				SystemConfigVo systemConfigFromLocal = AppManager.getInstance(context).getSystemConfigFromLocal();
				String imageUrlPrefix = systemConfigFromLocal.getCommonAppProductImgsUrl();
				int length = imageUrlPrefix.length();
				// matches() tests the whole string, so this is true only when the prefix ends with
				// a slash. Prefix 'img/' with part 'a.jpg' gives 'img/a.jpg', and prefix 'img'
				// gives the same result because the slash is inserted.
				if(imageUrlPrefix.matches(".*/")) // 以/结尾
					imageUrl = imageUrlPrefix + imagePathPart;
				else
					imageUrl = imageUrlPrefix + "/" + imagePathPart;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return imageUrl;
	}
	
	/**
	 * Sums the subtotal of each cart item and formats the total with the total-price template. A
	 * null list or null item throws inside the try and yields null.
	 */
	public static CharSequence getTotalPriceDesc(Context context, List<ShoppingCartItemVo> listShoppingCartItemVo){
		CharSequence totalPriceDesc = null;
		try {
			double totalPrice = 0;
			for (ShoppingCartItemVo shoppingCartItemVo : listShoppingCartItemVo) {
				totalPrice += shoppingCartItemVo.getSubtotalPrice();
			}
			totalPriceDesc = getTotalPriceDesc(context, totalPrice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalPriceDesc; 
	}
	
	/**
	 * 获取总商品价格描述信息
	 * @param context
	 * @param totalPrice
	 * @return
	 */
	public static CharSequence getTotalPriceDesc(Context context, double totalPrice){
		return getPriceDesc(context, totalPrice, R.string.tpl_totalPriceDesc);
	}
	
	/**
	 * 获取总商品价格描述信息2：包含优惠描述
	 * @param context
	 * @param totalPrice
	 * @return
	 */
	public static CharSequence getTotalPriceDesc2(Context context, double totalPrice){
		return getPriceDesc(context, totalPrice, R.string.tpl_totalPriceDesc2);
	}
	
	/**
	 * 获取商品的总优惠价格描述
	 * @param context
	 * @param totalDiscountPrice
	 * @return
	 */
	public static CharSequence getTotalDiscountPriceDesc(Context context, double totalDiscountPrice){
		return getPriceDesc(context, totalDiscountPrice, R.string.tpl_totalDiscountPriceDesc);
	}
	
	public static CharSequence getTotalDiscountPriceDesc2(Context context, double totalDiscountPrice){
		return getPriceDesc(context, totalDiscountPrice, R.string.tpl_totalDiscountPriceDesc2);
	}
	
	/**
	 * Public entry for any template with a single price argument. It always passes a tax of zero,
	 * so the price is only rounded and formatted.
	 */
	public static CharSequence getPriceDesc(Context context, double price, int tplRes){
		return getPriceDesc(context, price, 0, tplRes);
	}
	
	/**
	 * Shows the price grossed up by a tax rate given as a fraction, using the single-commodity
	 * template.
	 */
	public static CharSequence getPriceDescWithTax(Context context, double price, double tax){
		return getPriceDesc(context, price, tax, R.string.tpl_commodityprice);
	}
	
	/**
	 * Common path for every price description: honour the price shield, round, apply tax, format,
	 * then parse the template as HTML.
	 */
	private static CharSequence getPriceDesc(Context context, double price, double tax, int tplRes){
		try {
			// When the application context reports price shielding, every price description
			// becomes '--'. A failure reading the flag, such as a context whose application is not
			// AppContext, is printed, and the price is then shown normally.
			AppContext appContext = (AppContext)context.getApplicationContext();
			if(appContext.isPriceShield())
				return "--"; // 屏蔽价格
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Rounding happens before tax is applied, so the taxed value can carry more decimals. For
		// example, 100 with tax 0.13 gives 112.99999999999999 in double arithmetic, and
		// getPriceString rounds that back to two decimals.
		price = NumberUtils.getRoundValue(price, 2);
    	price = price * (1d + tax); // 价格
    	
    	// The template receives only the formatted number, so the resource string decides any
    	// surrounding text or markup.
    	String totalPriceDesc = context.getResources().getString(tplRes, getPriceString(price));
    	return Html.fromHtml(totalPriceDesc);
	}
	
	/**
	 * Turns the double into text, rounds that text to two decimals, and formats the result with
	 * two decimal places in accountant style.
	 */
	public static String getPriceString(double price){
		return NumberUtils.formatValueAccountant(NumberUtils.getRoundStringValue(String.valueOf(price), 2), 2);
	}

	/**
	 * 获取单个商品价格描述信息
	 * @param context
	 * @param price
	 * @return
	 */
	public static CharSequence getPriceDesc(Context context, double price){
		return getPriceDesc(context, price, R.string.tpl_commodityprice);
	}
	
	/**
	 * 获取金额前加上-号描述
	 * @param context
	 * @param money
	 * @return
	 */
	public static CharSequence getMoneyMinusCharSequence(Context context, double money){
		return getPriceDesc(context, money, R.string.tpl_money_minus);
	}

	/**
	 * Wraps the action in a bare Intent and hands it to the Intent overload.
	 */
	public static void sendLocalBroadcast(Context context, String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		sendLocalBroadcast(context,intent);
	}
	
	/**
	 * Goes through LocalBroadcastManager, so only receivers registered with it in this process get
	 * the intent; the action is logged after the send call returns.
	 */
	public static void sendLocalBroadcast(Context context, Intent intent) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		LogUtils.debug("发送本地广播=" + intent.getAction());
	}
	
    /**
     * Broadcasts the fixed action ILLEGAL_ACCESS_TOKEN; receivers registered for that action
     * decide how to react.
     */
    public static void sendLocalBroadcastIllegalAccessToken(Context context){
    	sendLocalBroadcast(context, "ILLEGAL_ACCESS_TOKEN");
    }

    /**
     * Joins the count, as rendered by NumberUtils.toIntString, directly to the unit name with no
     * separator. The '0件' default is returned only if that conversion throws.
     */
    public static CharSequence getCountUnitNameDesc(double count, String unitName) {
    	String unitNameDesc = "0件";
    	try {
    		String intString = NumberUtils.toIntString(count);
        	unitNameDesc = intString + unitName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unitNameDesc;
	}
    
	/**
	 * Single-item shortcut that evaluates the promotion as if one unit were bought.
	 */
	public static double getActualPurchasePrice(double purchasePrice, PromotionSo promotionStrategy){
		return getActualPurchasePrice(purchasePrice, promotionStrategy, 1d);
	}
	
	/** 在单品的条件下计算出对应折扣价格 */
	public static double getCommodityListActualPurchasePrice(double purchasePrice, PromotionSo promotionStrategy, ArrayList<ICommodityListItemEditable> listData){
		// The promotion's count comes from every list entry that shares its id, and the resulting
		// unit price is rounded to two decimals.
		purchasePrice = getCommodityListActualPurchasePriceWithPromotionGroup(purchasePrice, promotionStrategy, 1d, listData);
		purchasePrice = NumberUtils.getRoundValue(purchasePrice, 2);
		
		return purchasePrice;
	}
	
	public static double getCommodityListActualPurchase(double purchasePrice, PromotionSo promotionStrategy, ArrayList<ICommodityListItemEditable> listData, double purchaseCount){
		// Same computation as the method above, but without the final rounding, so callers get the
		// unrounded promotion price.
		purchasePrice = getCommodityListActualPurchasePriceWithPromotionGroup(purchasePrice, promotionStrategy, purchaseCount, listData);
		return purchasePrice;
	}
	
	/**
	 * Applies one promotion, or one tier of it, to a unit price without looking at other items.
	 * Method 2 replaces the price with the promotion amount and method 3 multiplies it by the
	 * discount; any other method leaves it unchanged.
	 */
	private static double getActualPurchasePriceNotCheck(double purchasePrice, PromotionSo promotionStrategy, double purchaseCount){
		int method = promotionStrategy.getMethod();
		
		// Type 3 applies only when promotionBy is 1 and the passed count reaches meetCount. With
		// meetCount 10, a count of 9 keeps the price, while a count of 10 with discount 0.8 turns
		// 50 into 40. Type 3 with any other promotionBy leaves the price unchanged.
		if(promotionStrategy.getType() == 3){
			int promotionBye = promotionStrategy.getPromotionBy();
			if(promotionBye == 1){// 按数量
				double minCount = promotionStrategy.getMeetCount();
				if(purchaseCount >= minCount){
					switch (method) {
	            	case 2://单件减
	            		purchasePrice = promotionStrategy.getPromotionMoney();
	            		
	            		break;
	            	case 3://折扣
	            		purchasePrice = purchasePrice * promotionStrategy.getPromotionDiscount();
	            		break;
					}
				}
			}
		}else{
			// Every other type applies its method with no count condition.
			switch (method) {
	    	case 2://单件减
	    		purchasePrice = promotionStrategy.getPromotionMoney();
	    		
	    		break;
	    	case 3://折扣
	    		purchasePrice = purchasePrice * promotionStrategy.getPromotionDiscount();
	    		break;
			}
		}
    	return purchasePrice;
	}
	
	/**
	 * 在满足条件时才使用促销策略里的配置，并且计算降所后的价格
	 * @param purchasePrice
	 * @param promotionStrategy
	 * @param cartItems
	 * @param actualCount
	 * @return
	 */
	private static double getActualPurchasePriceNotCheckWithPromotionGroup(double purchasePrice, PromotionSo promotionStrategy, List<ShoppingCartItemVo> cartItems, double actualCount){
		// A null promotion returns the price unchanged. The decision rests on actualCount, which
		// the caller has already summed over the group, so the tier walk in the list overload can
		// pass null for the items.
		if(promotionStrategy != null){
			int method = promotionStrategy.getMethod();
			int type = promotionStrategy.getType();
			Long promotionid = promotionStrategy.getId();
			
			// Same rules as getActualPurchasePriceNotCheck, but the threshold is compared with the
			// group total: with meetCount 10, two items of 4 and 6 under one promotion reach it
			// together.
			if(type == 3){
				int promotionBye = promotionStrategy.getPromotionBy();
				if(promotionBye == 1){// 按数量
					double minCount = promotionStrategy.getMeetCount();
					if(actualCount >= minCount){
						switch (method) {
		            	case 2://单件减
		            		purchasePrice = promotionStrategy.getPromotionMoney();
		            		
		            		break;
		            	case 3://折扣
		            		purchasePrice = purchasePrice * promotionStrategy.getPromotionDiscount();
		            		break;
						}
					}
				}
			}else{
				switch (method) {
		    	case 2://单件减
		    		purchasePrice = promotionStrategy.getPromotionMoney();
		    		
		    		break;
		    	case 3://折扣
		    		purchasePrice = purchasePrice * promotionStrategy.getPromotionDiscount();
		    		break;
				}
			}
		}
		
    	return purchasePrice;
	}
	
	/**
	 * 在满足条件时才使用促销策略里的配置，并且计算降所后的价格
	 * @param purchasePrice
	 * @param promotionStrategy
	 * @param listData
	 * @return
	 */
	public static double getActualPurchasePriceNotCheckWithPromotionGroup(double purchasePrice, PromotionSo promotionStrategy, ArrayList<? extends ICommodityListItemEditable> listData){
		if(promotionStrategy != null){
			int method = promotionStrategy.getMethod();
			int type = promotionStrategy.getType();
			
			// Only type 3 promotions depend on quantity; any other type gets its method applied
			// directly in the final branch.
			if(type == 3){
				int promotionBye = promotionStrategy.getPromotionBy();
				if(promotionBye == 2) // 如果是按金额，则并不影响条件是否达标
					return purchasePrice;
				
				// The group total is the summed count of every list entry whose promotion id
				// equals this promotion's id.
				double actualCount = getActualCount(promotionStrategy, listData);
				
				// For tiered promotions the walk starts at the last tier and stops at the first
				// one whose minimum is reached, so when tiers are sorted by ascending minimum, the
				// highest reached tier wins. With minimums 10, 20 and 50 and a total of 25, the
				// tier at 20 is applied. When no tier is reached, the price is unchanged.
				boolean multi = PromotionUtils.isMulti(promotionStrategy);
				if(multi){ // 如果是多条阶梯价!!
					PromotionSo[] multis = promotionStrategy.getMultis();
					if(!CollectionUtils.isEmpty(multis)){
						for (int i = multis.length; i > 0; i--) {
							PromotionSo promotion = multis[i - 1];
							if(actualCount >= promotion.getMinMeetCount()){
								// 获取折扣价格
								purchasePrice = getActualPurchasePriceNotCheckWithPromotionGroup(purchasePrice, promotion, null, actualCount);
								break;
							}
						}
					}
				}else{
					if(promotionBye == 1){// 按数量
						double minCount = promotionStrategy.getMeetCount();
						if(actualCount >= minCount){
							switch (method) {
			            	case 2://单件减
			            		purchasePrice = promotionStrategy.getPromotionMoney();
			            		
			            		break;
			            	case 3://折扣
			            		purchasePrice = purchasePrice * promotionStrategy.getPromotionDiscount();
			            		break;
							}
						}
					}
				}
			}else{
				switch (method) {
		    	case 2://单件减
		    		purchasePrice = promotionStrategy.getPromotionMoney();
		    		
		    		break;
		    	case 3://折扣
		    		purchasePrice = purchasePrice * promotionStrategy.getPromotionDiscount();
		    		break;
				}
			}
		}
		
    	return purchasePrice;
	}
	
	/**
	 * Type 3 promotions are counted over groups by the methods above, so this per-item path
	 * returns the price untouched for them.
	 */
	public static double getActualPurchasePrice(double purchasePrice, PromotionSo promotionStrategy, double purchaseCount){
		if(promotionStrategy != null){
			int type = promotionStrategy.getType();
			if(type == 3)
				return purchasePrice;
				
			// Tiers are compared with this single purchase count, walking from the last tier down
			// as in the group variants.
			boolean multi = PromotionUtils.isMulti(promotionStrategy);
			if(multi){ // 如果是多条阶梯价!!
				PromotionSo[] multis = promotionStrategy.getMultis();
				if(!CollectionUtils.isEmpty(multis)){
					for (int i = multis.length; i > 0; i--) {
						PromotionSo promotion = multis[i - 1];
						if(purchaseCount >= promotion.getMinMeetCount()){
							// 获取折扣价格
							purchasePrice = getActualPurchasePriceNotCheck(purchasePrice, promotion, purchaseCount);
							break;
						}
					}
				}
			}else{
				purchasePrice = getActualPurchasePriceNotCheck(purchasePrice, promotionStrategy, purchaseCount);
			}
		}
		
		return purchasePrice;
	}
	
	/**
	 * Cart variant of the group calculation; promotions with promotionBy 2 never change the unit
	 * price here.
	 */
	public static double getActualPurchasePriceWithPromotionGroup(double purchasePrice, PromotionSo promotionStrategy, double purchaseCount, List<ShoppingCartItemVo> cartItems){
		if(promotionStrategy != null){
			Long id = promotionStrategy.getId();
			int promotionBye = promotionStrategy.getPromotionBy();
			if(promotionBye == 2) // 按金额时忽略
				return purchasePrice;
			double actualCount = 0;
			
			// Totals the counts of cart items whose promotion id equals this one; a null id on
			// either side never matches. Two items under promotion 5 with counts 3 and 4 give
			// actualCount 7.
			for (ShoppingCartItemVo shoppingCartItemVo : cartItems) {
				PromotionSo promotionStrategy2 = shoppingCartItemVo.getPromotionStrategy();
				if(promotionStrategy2 != null){
					Long id2 = promotionStrategy2.getId();
					if(id2 != null && id != null && id2.equals(id)){
						double count = shoppingCartItemVo.getCount();
						actualCount += count;
					}
				}
			}
			
			// Tier selection works as in the list variant, taking the first tier from the end
			// whose minimum the cart total reaches.
			boolean multi = PromotionUtils.isMulti(promotionStrategy);
			if(multi){ // 如果是多条阶梯价!!
				PromotionSo[] multis = promotionStrategy.getMultis();
				if(!CollectionUtils.isEmpty(multis)){
					for (int i = multis.length; i > 0; i--) {
						PromotionSo promotion = multis[i - 1];
						if(actualCount >= promotion.getMinMeetCount()){
							// 获取折扣价格
							purchasePrice = getActualPurchasePriceNotCheckWithPromotionGroup(purchasePrice, promotion, cartItems, actualCount);
							break;
						}
					}
				}
			}else{
				purchasePrice = getActualPurchasePriceNotCheckWithPromotionGroup(purchasePrice, promotionStrategy, cartItems, actualCount);
			}
		}
		
		return purchasePrice;
	}
	
	/**
	 * 商品列表根据计算活动价格
	 * @param purchasePrice
	 * @param promotionStrategy
	 * @param purchaseCount
	 * @param listData
	 * @return
	 */
	public static double getCommodityListActualPurchasePriceWithPromotionGroup(double purchasePrice, PromotionSo promotionStrategy, double purchaseCount, ArrayList<? extends ICommodityListItemEditable> listData){
		if(promotionStrategy != null){
			int promotionBye = promotionStrategy.getPromotionBy();
			if(promotionBye == 2) // 按金额时忽略
				return purchasePrice;
			
			// 获取该活动的数量
			boolean multi = PromotionUtils.isMulti(promotionStrategy);
			// The total is computed before the tier check, so both branches compare the same group
			// count.
			double actualCount = getActualCount(promotionStrategy, listData);
			if(multi){ // 如果是多条阶梯价!!
				PromotionSo[] multis = promotionStrategy.getMultis();
				
				if(!CollectionUtils.isEmpty(multis)){
					for (int i = multis.length; i > 0; i--) {
						PromotionSo promotion = multis[i - 1];
						if(actualCount >= promotion.getMinMeetCount()){
							// 获取折扣价格
							purchasePrice = getActualPurchasePriceNotCheckWithPromotionGroup(purchasePrice, promotion, listData);
							break;
						}
					}
				}
			}else{
				purchasePrice = getActualPurchasePriceNotCheckWithPromotionGroup(purchasePrice, promotionStrategy, listData);
			}
		}
		
		return purchasePrice;
	}
	
	/**
	 * 取出某类活动所在购物车的数量
	 * @param promotionStrategy
	 * @param listData
	 * @return
	 */
	private static double getActualCount(PromotionSo promotionStrategy, ArrayList<? extends ICommodityListItemEditable> listData){
		// Used by both list-based paths. A promotion with a null id matches nothing and yields 0.
		Long id = promotionStrategy.getId();
		double actualCount = 0;
		
		// Entries without a promotion are skipped, and several entries under one promotion simply
		// add up.
		for (ICommodityListItemEditable shoppingCartItemVo : listData) {
			PromotionSo promotionStrategy2 = shoppingCartItemVo.getPromotionSo();
			if(promotionStrategy2 != null){
				Long id2 = promotionStrategy2.getId();
				if(id2 != null && id != null && id2.equals(id)){
					double count = shoppingCartItemVo.getCount();
					actualCount += count;
				}
			}
		}
		
		return actualCount;
	}
	
	public static String getDateFormatString(Date date){
		return getDateDesc(date, "yyyy-MM-dd");
	}
	
	public static String getDateFormatString2(Date date){
		return getDateDesc(date, "yyyy.MM.dd");
	}
	
	public static String getDateFormatString3(Date date){
		return getDateDesc(date, "MM.dd");
	}
	
	public static String getDateFormatString4(Date date){
		return getDateDesc(date, "MM月");
	}
	
	public static String getDateFormatString5(Date date){
		return getDateDesc(date, "yyyy-MM-dd HH:mm");
	}
	
	public static String getDateFormatString6(Date date){
		return getDateDesc(date, "MM月dd日");
	}
	
	public static String getDateFormatString7(Date date){
		return getDateDesc(date, "yyyy年MM月");
	}
	
	public static String getDateFormatString8(Date date){
		return getDateDesc(date, "yyyy-MM-dd HH:mm:ss");
	}
	
	public static String getDateFormatString9(Date date){
		return getDateDesc(date, "yyyy年MM月dd日");
	}
	
	public static String getDateFormatString10(Date date){
		return getDateDesc(date, "dd");
	}
	
	public static String getDateFormatString11(Date date){
		return getDateDesc(date, "yyyy-MM");
	}
	
	public static String getDateFormatString12(Date date){
		return getDateDesc(date, "MM-dd");
	}
	
	public static String getDateFormatString13(Date date){
		return getDateDesc(date, "MM-dd HH:mm");
	}
	
	/**
	 * Compact timestamp used to name photo files; transferStringDateToLong parses this same
	 * pattern back.
	 */
	public static String getDateFormatString14(Date date){
		return getDateDesc(date, "yyyyMMdd_HHmmss");
	}
	
	/**
	 * Every getDateFormatStringN method delegates here. A null date returns null, and a new
	 * SimpleDateFormat is created per call, so no formatter instance is shared between threads.
	 */
	public static String getDateDesc(Date date, String format){
		return date == null?null:new SimpleDateFormat(format, Locale.CHINESE).format(date);
	}
	
	/**
	 * Parses with the device's default locale and time zone; malformed text throws ParseException
	 * to the caller.
	 */
	public static Long transferStringDateToLong(String date) throws ParseException{
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
	    Date dt = sdf.parse(date);
	    return dt.getTime();
	}
	
	/**
	 * Same as above, for the 'yyyy-MM-dd HH:mm:ss' form that getDateFormatString8 produces.
	 */
	public static Long transferStringDateToLong2(String date) throws ParseException{
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date dt = sdf.parse(date);
	    return dt.getTime();
	}
	
	/**
	 * 如果views中存在可见的view，则显示父view，否则隐藏父view
	 * @param parentView
	 * @param views
	 */
	public static void setVisiableIfExistVisiableView(View parentView, Iterable<View> views){
		// The parent becomes GONE rather than INVISIBLE, so it gives up its layout space when no
		// child shows.
		boolean existVisiableView = existVisiableView(views);
		if(existVisiableView)
			parentView.setVisibility(View.VISIBLE);
		else
			parentView.setVisibility(View.GONE);
	}

	/**
	 * 看一看views中是否存在visiableView
	 * @param views
	 * @return
	 */
	public static boolean existVisiableView(Iterable<View> views) {
		// Stops at the first visible view. Only VISIBLE counts, so INVISIBLE and GONE views are
		// treated alike, and an empty iterable counts as none visible.
		boolean visible = false;
		for(View view:views){
			if(view.getVisibility() == View.VISIBLE){
				visible = true;
				break;
			}
		}
		
		return visible;
	}
	
	public static String getAreaDesc(Province currentProvince, City currentCity, District currentDistrict){
		// Concatenates names without separators, from the province down to the first missing
		// level; a null province returns '全部'. Province A and city B with no district give 'AB'.
		return currentProvince == null?"全部":
		   			currentCity == null?(currentProvince.getName()):
		   				currentDistrict == null?(currentProvince.getName() + currentCity.getName()):
		   					(currentProvince.getName() + currentCity.getName() + currentDistrict.getName());
	}
	
	public static String getAreaDesc(Context context, Long countryId, Province currentProvince, City currentCity, District currentDistrict){
		// Checks run from the country down. A null country id returns the text_all string and the
		// id 900000 returns the text_other_district string before any province is read; otherwise
		// a null province gives '中国', and the rest follows the shorter overload.
		return countryId==null?context.getString(R.string.text_all):
			(countryId.longValue()==900000L)?context.getString(R.string.text_other_district):
				currentProvince == null?"中国":
		   			currentCity == null?(currentProvince.getName()):
		   				currentDistrict == null?(currentProvince.getName() + currentCity.getName()):
		   					(currentProvince.getName() + currentCity.getName() + currentDistrict.getName());
	}
	
	public static String getAttributionAreaDesc(Context context, CorpAttributionAreaVo corpAttributionAreaVo){
		// A null area is replaced by a placeholder with level 1, no id and the name '全部', so that
		// name is what gets returned.
		if(corpAttributionAreaVo == null){
			corpAttributionAreaVo = new CorpAttributionAreaVo();
			corpAttributionAreaVo.setTypeLevel(1L);
			corpAttributionAreaVo.setId(null);
			corpAttributionAreaVo.setName("全部");
		}
		return corpAttributionAreaVo.getName();
	}
	
	public static CharSequence getCustomerTypeDesc(CorpCustomerTypeVo corpCustomerTypeVo){
		return corpCustomerTypeVo == null?"全部":corpCustomerTypeVo.getName();
	}
	
	
	/**
	 * "yyyy-MM"转成Date
	 * @param dateString
	 * @return
	 */
	public static Date getDate(String dateString){
		Date date = null;
		try {
			// Parse failures are printed and yield null instead of propagating.
			date = new SimpleDateFormat("yyyy-MM", Locale.CHINESE).parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return date;
	}
	
	public static String getCountDesc(double count){
		// The count as rendered by NumberUtils.toIntString, followed by the '笔' suffix.
		return NumberUtils.toIntString(count)+ "笔";
	}
	
	
	public static void	toShowAppMain(Context context){
		// Routes to the role's home screen. Agents open the agent main activity through Jumper
		// with jtype 13, and corp accounts open CorpMainActivity; a user that is neither opens
		// nothing.
		if(isAgent(context)){
			CordovaPushVo cordovaPushVo = new CordovaPushVo();
			cordovaPushVo.setJtype(13);
			Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
		}else if(isCorp(context)){
			CorpMainActivity.toHereFromContext(context);
		}
	}
	
	public static void	toShowAppMain(Context context, Integer tab){
		// The tab applies only to the agent main activity; corp accounts always open
		// CorpMainActivity unchanged.
		if(isAgent(context)){
			Jumper.startMainActivityFromContext(context, tab);
		}else if(isCorp(context)){
			CorpMainActivity.toHereFromContext(context);
		}
	}
	
	public static boolean isCorp(Context context){
		// Role checks read the cached user from UserManager, so they reflect whichever user was
		// last cached.
		return UserManager.getInstance(context).getUserVoFromCache().isAccountCorp();
	}
	
	public static boolean isAgent(Context context){
		return UserManager.getInstance(context).getUserVoFromCache().isAccountAgent();
	}
	
	public static boolean isPhotoMode(Context context){
		return AppManager.getInstance(context).isShowPhoto();
	}
	
	/**获取正在...操作*/
	public static String getMessageGetAction(Context context, String actionName){
		Resources resources = context.getResources();
		return resources.getString(R.string.tpl_get_action, actionName);
	}
	
	/**正在...操作*/
	public static String getMessageDoing(Context context, String actionName){
		Resources resources = context.getResources();
		return resources.getString(R.string.tpl_doing, actionName);
	}
	
	/**操作成功*/
	public static String getMessageSuccess(Context context, String actionName){
		Resources resources = context.getResources();
		return resources.getString(R.string.tpl_success, actionName);
	}
	
	public static String getChooseRoleAgentTitle(Context context){
		// Reads a remote configuration parameter through UmengUtils by key and falls back to the
		// built-in text when the parameter has no value; the getters that follow work the same
		// way.
		String choose_role_agent_title = UmengUtils.getConfigParamsValue(context, "choose_role_agent_title", "客户订货系统");
		return choose_role_agent_title;
	}
	
	public static String getChooseRoleCorpTitle(Context context){
		String choose_role_corp_title = UmengUtils.getConfigParamsValue(context, "choose_role_corp_title", "公司管理后台");
		return choose_role_corp_title;
	}
	
	public static String getChooseRoleAgentDesc(Context context){
		String choose_role_agent_desc = UmengUtils.getConfigParamsValue(context, "choose_role_agent_desc", "下单、订单跟踪、通知查看全功能体验");
		return choose_role_agent_desc;
	}
	
	public static String getChooseRoleCorpDesc(Context context){
		String choose_role_corp_desc = UmengUtils.getConfigParamsValue(context, "choose_role_corp_desc", "业绩看板、订单跟踪、通知查看等功能体验");
		return choose_role_corp_desc;
	}
	
	public static String getChooseRoleSummarize(Context context){
		String choose_role_summarize = UmengUtils.getConfigParamsValue(context, "choose_role_summarize", "易订货是一个企业专属的移动订货电商系统\n分为公司管理后台和客户订货端两个不同的子系统");
		return choose_role_summarize;
	}
	
	public static String getExperienceSummarize1(Context context){
		String experience_summarize_1 = UmengUtils.getConfigParamsValue(context, "experience_summarize_1", "体验账号中请勿输入重要内容，定期将进行数据更新。");
		return experience_summarize_1;
	}
	
	public static String getExperienceSummarize2(Context context){
		String experience_summarize_2 = UmengUtils.getConfigParamsValue(context, "experience_summarize_2", "体验帐号仅用于展示基础功能，真实使用请申请开通易订货免费服务。开通后即可获取5用户，终身免费的易订货服务。");
		return experience_summarize_2;
	}
	
	public static String getExperienceSummarize3(Context context){
		String experience_summarize_3 = UmengUtils.getConfigParamsValue(context, "experience_summarize_3", "体验账号的内容皆为虚构，如有雷同，实属巧合。");
		return experience_summarize_3;
	}
	
	public static String getRegisterUrl(Context context){
		// Same lookup for the registration page address; the built-in default is used when the
		// parameter is absent.
		String register_url = UmengUtils.getConfigParamsValue(context, "register_url", "http://www.ordering.example/mobile/register.html");
		return register_url;
	}
	
	/**
	 * Picks where a download is stored: the public Downloads folder when external storage is
	 * writable, otherwise the app's private files directory. A blank file name returns null.
	 */
	public static File getDownloadFile(Context context, String fileName) throws FileNotFoundException{
		File file = null;
		if(!StringUtils.hasText(fileName))
			file = null;
		else{
			FileOutputStream fos = null;
			try {
				
				if(AndroidUtils.isExternalStorageWritable()){// 有SD卡
					// Only the File object is built; nothing is created on external storage here.
					file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
				}else{ // 没SD卡
					// Opening an output stream creates the private file, so getFileStreamPath
					// points at a file that exists; the stream is closed in finally. Any
					// FileNotFoundException is replaced by one that carries a message for the
					// user.
					fos = context.openFileOutput(fileName, Context.MODE_WORLD_WRITEABLE);
					file = context.getFileStreamPath(fileName);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw new FileNotFoundException("文件读取异常，请检查SD卡是否安装好或者手机存储空间已满");
			}finally{
				StreamUtils.close(fos);
			}
		}
		
		return file;
	}
	
	public static File getPhotographFile(Context context) throws FileNotFoundException{
		File file = null;
			
		// The name carries the current time to the second, so two calls within the same second
		// produce the same file name.
		String fileName = "IMG_" + getDateFormatString14(new Date()) + ".jpg";
		FileOutputStream fos = null;
		try {
			if(AndroidUtils.isExternalStorageWritable()){
				// Same storage choice as getDownloadFile, using the public Pictures folder.
				file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
			}else{
				fos = context.openFileOutput(fileName, Context.MODE_WORLD_WRITEABLE);
				file = context.getFileStreamPath(fileName);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new FileNotFoundException("文件读取异常，请检查SD卡是否安装好或者手机存储空间已满");
		}finally{
			StreamUtils.close(fos);
		}
		
		return file;
	}
	
	public static void openFile(Context context, File fileToOpen){
		try{
			// Any failure while opening is printed and shown to the user as a message instead of
			// propagating.
			IntentUtils.openFile(context, fileToOpen);
		}catch (Exception e) {
			e.printStackTrace();
			AndroidUtils.showMsg(context, e.getMessage());
		}
	}
	
	public static boolean isFileDownloaded(File downloadFile){
		// A null file counts as not downloaded.
		return downloadFile != null && downloadFile != null && downloadFile.exists();
	}
	
	/**
	 * A file that already exists offers a choice between downloading again and opening it; a
	 * missing file asks for confirmation first. Both paths show DownloadFileDialogFragment with
	 * the same url, target file and listener.
	 */
	public static void toDownloadFile(final IrBaseActivity activity, final FragmentManager fragmentManager, final String downloadUrl, final File downloadFile, final DownloadFileDialogFragment.OnDownloadFileDialogListener onDownloadFileDialogListener){
		try {
			if(AppHelper.isFileDownloaded(downloadFile)) { // 已下载：选择重新下载或打开
				SelectActionDialog selectActionDialog = new SelectActionDialog(activity);
				selectActionDialog.setSelectActionListener(new SelectActionListener() {
					
					@Override
					public void onReDownLoadClick() {
						DownloadFileDialogFragment.show(fragmentManager, downloadUrl, downloadFile, onDownloadFileDialogListener);
					}
					
					@Override
					public void onOpenClick() {
						AppHelper.openFile(activity, downloadFile);
					}
				});
				
				selectActionDialog.show();
			}else{ // 确认后下载
				ConfirmDialogFragment.show(fragmentManager, "确定下载附件？", new ConfirmDialogFragment.OnConfirmDialogListener(){

					@Override
					public void onOK(ConfirmDialogFragment confirmDialogFragment) {
						DownloadFileDialogFragment.show(fragmentManager, downloadUrl, downloadFile, onDownloadFileDialogListener);
						// The confirm dialog is dismissed only after the download dialog has been
						// shown.
						confirmDialogFragment.dismiss();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			AndroidUtils.showMsg(activity, e.getMessage());
		}
	}
	
	/**
	 * Records the event only when its name has text and an analytics sink is given, then runs the
	 * action through AndroidUtils.runOnUiThreadSafety, so the action runs even without analytics.
	 */
	public static void onEvent(final Activity activity, final IAnalytics IAnalytics, final Runnable runnable, final String event){
		// 提交统计事件
		if(StringUtils.hasText(event)){
			LogUtils.debug("onEvent=" + event);
			if(IAnalytics != null)
				IAnalytics.onEvent(event);
		}
		
		// 执行上下文命令
		AndroidUtils.runOnUiThreadSafety(activity, runnable);
	}
	
	public static void onEvent(final Fragment fragment, final IAnalytics IAnalytics, final Runnable runnable, final String event){
		// Delegates with the fragment's activity, which is null while the fragment is not
		// attached.
		AppHelper.onEvent(fragment.getActivity(), IAnalytics, runnable, event);
	}
	
	public static void addClickEventToView(final Activity activity, final IAnalytics IAnalytics, final View view, final String event){
		// The activity itself becomes the object whose method is called on click.
		addClickEventToView(activity, IAnalytics, view, event, activity);
	}
	
	/**
	 * The event name doubles as a method name. On click the event is recorded, then the method of
	 * that name taking a single View is invoked on methodObject by reflection, with the clicked
	 * view as argument; event 'onSaveClick' needs a method onSaveClick(View). A null view is
	 * ignored.
	 */
	public static void addClickEventToView(final Activity activity, final IAnalytics IAnalytics, final View view, final String event, final Object methodObject){
		if(view != null){
			view.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(final View v) {
					AppHelper.onEvent(activity, IAnalytics, new Runnable(){

						@Override
						public void run() {
							BeanUtils.invokeMethod(methodObject, event, v, View.class);
						}
						
					}, event);
				}});
		}
	}
	
	public static void addClickEventToView(final Fragment fragment, final IAnalytics IAnalytics, final View view, final String event){
		// The fragment, not its activity, receives the reflective call.
		addClickEventToView(fragment.getActivity(), IAnalytics, view, event, fragment);
	}
	
	public static boolean isOrderCountEnable(Context context){
		return context.getResources().getBoolean(R.bool.corp_order_count_enable);
	}
	
	public static boolean isNoPermission(Context context, Exception e){
		// Treats an exception as a permission failure only when its message equals the c403 string
		// exactly; a null message never matches.
		return context.getString(R.string.c403).equals(e.getMessage());
	}
	
	/**
	 * From Honeycomb on, tasks go to the shared Constants.CACHED_THREAD_POOL, so they run in
	 * parallel instead of queuing on the platform's serial default executor. Older versions fall
	 * back to execute().
	 */
	@SuppressLint("NewApi")
	public static <Params, Progress, Result> void executeOnExecutor(AsyncTask<Params, Progress, Result> asyncTask, Params... params){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			asyncTask.executeOnExecutor(Constants.CACHED_THREAD_POOL, params);
		}else{
			asyncTask.execute(params);
		}
	}
	
	public static String getServicePhone(Context context){
		// Remote parameter, with the text_servicephone string as the fallback value.
		String service_phone = UmengUtils.getConfigParamsValue(context, "service_phone", context.getString(R.string.text_servicephone));
		
		return service_phone;
	}
	
	public static String getServicePhoneNolyNumber(Context context){
		// Removes every non-digit character, so '(010) 1234-5678' becomes '01012345678'.
		return getServicePhone(context).replaceAll("[^\\d]", "");
	}
	
	public static AppContext getAppContext(Context context){
		return (AppContext)context.getApplicationContext();
	}
	
	public static int getLayoutIdByClass(Context context, Class clazz){
		// Converts the class's simple name with StringUtils.convertPascalToLayoutName and looks it
		// up as a layout in this package; getIdentifier returns 0 when there is no such layout.
		String methodName = StringUtils.convertPascalToLayoutName(clazz.getSimpleName());
		return context.getResources().getIdentifier(methodName, "layout", context.getPackageName());
	}
	
	public static String getHint(String tip){
		return "请填写" + tip;
	}
	
	public static void setLayoutAnimation(ViewGroup listview){
		// Children fade in over 50 ms while sliding down from one own height above over 100 ms.
		// The 0.5 delay staggers each child by half an animation duration after the previous one.
		AnimationSet set = new AnimationSet(true);
		{
			Animation animation = new AlphaAnimation(0.0F, 1.0F);
			animation.setDuration(50L);
		    set.addAnimation(animation);
		}
		 
		{
			Animation animation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F );
			animation.setDuration(100L);
		    set.addAnimation(animation);
		}
		 
		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5F);
		listview.setLayoutAnimation(controller);
	}
	
	public static void toUpdateViewCount(TextView tvMessageCount, long messageCount){
		// Zero or negative counts hide the badge instead of showing '0'.
		if(messageCount > 0){
		    tvMessageCount.setVisibility(View.VISIBLE);
		    ViewUtils.setText(tvMessageCount, String.valueOf(messageCount));
		}else{
			tvMessageCount.setVisibility(View.GONE);
		}
	}
	
	public static void toUpdateViewProductCollection(GoodsDetailVo commodityDetailVo,Button cancelCollect, Button btnCollect) {
		// Both buttons are hidden first and then exactly one is shown from the collection flag, so
		// the pair never appears together.
		cancelCollect.setVisibility(View.GONE);
		btnCollect.setVisibility(View.GONE);
		if(commodityDetailVo.isProductCollection()){
  			cancelCollect.setVisibility(View.VISIBLE);
  		}else{
  			btnCollect.setVisibility(View.VISIBLE);
  		}
	}
	
	public static void toUpdateViewProductCollection(GoodsDetailWrapVo currentGoodsDetailWrapVo,Button cancelCollect, Button btnCollect) {
		// Same toggle as above, driven by the wrapper's collection flag.
		cancelCollect.setVisibility(View.GONE);
		btnCollect.setVisibility(View.GONE);
		if(currentGoodsDetailWrapVo.isProductCollection()){
  			cancelCollect.setVisibility(View.VISIBLE);
  		}else{
  			btnCollect.setVisibility(View.VISIBLE);
  		}
	}
	
	/**
	 * Returns the File unchanged for anything other than jpg or png. Images are scaled against the
	 * screen size, compressed by quality with the target 2048 passed to ImageUtils, and returned
	 * as an in-memory resource that keeps the original file name, so callers must handle both
	 * return types.
	 */
	public static Object compressFile(Context context, File file){
		Object result = file;
		if(MIMEType.isJpgOrPngFile(file)){// 如果是jpg或png文件
			float ww = context.getResources().getDisplayMetrics().widthPixels;//屏幕宽度
			float hh = context.getResources().getDisplayMetrics().heightPixels;//屏幕高度
			Bitmap bitmap = ImageUtils.compressImageBySize(file.getAbsolutePath(), ww, hh);
			byte[]  bytes = ImageUtils.compressImageByQualityToByte(bitmap, 2048);
			System.out.println("压缩后的图片大小为"+bytes.length/1024.0 +"KB");
			
			ByteArrayResourceWithFilename filename = new ByteArrayResourceWithFilename(bytes);
			filename.setFilename(file.getName());
			result = filename;
		}
		
		return result;
	}
	
	/**
	 * Same as compressFile, but scales through ImageUtils.compressImageBySize2SaveImage with its
	 * extra flag set to true.
	 */
	public static Object compressFile2SaveImage(Context context, File file){
		Object result = file;
		if(MIMEType.isJpgOrPngFile(file)){// 如果是jpg或png文件
			float ww = context.getResources().getDisplayMetrics().widthPixels;//屏幕宽度
			float hh = context.getResources().getDisplayMetrics().heightPixels;//屏幕高度
			Bitmap bitmap = ImageUtils.compressImageBySize2SaveImage(file.getAbsolutePath(), ww, hh, true);
			byte[]  bytes = ImageUtils.compressImageByQualityToByte(bitmap, 2048);
			System.out.println("压缩后的图片大小为"+bytes.length/1024.0 +"KB");
			
			ByteArrayResourceWithFilename filename = new ByteArrayResourceWithFilename(bytes);
			filename.setFilename(file.getName());
			result = filename;
		}
		
		return result;
	}

	/**
	 * When there is no recycled view, a fresh item is built through a public constructor that
	 * takes a Context; otherwise the item stored in the view's tag is returned. A class without
	 * that constructor fails with a RuntimeException.
	 */
	public static <T> T getViewItem(Context context, View convertView, Class<T> clazz) {
		T viewItem = null;
		if(convertView == null){
			try {
				Constructor<T> declaredConstructor = clazz.getConstructor(Context.class);
				viewItem = declaredConstructor.newInstance(context);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException("发生未知异常");
			} 
		}else{
			viewItem = AndroidUtils.getTag(convertView, clazz);
		}
		return viewItem;
	}
	
	// 设置商品是否已收藏
	public static void setIsProductCollection(GoodsDetailWrapVo goodsDetailWrapVo,boolean isCollected) {
		// Gives every non-null detail in the wrapper the same flag; a null wrapper or empty list
		// is ignored.
		if(goodsDetailWrapVo!=null){
			ArrayList<GoodsDetailVo> listGoodsDetailVo = goodsDetailWrapVo.getListGoodsDetailVo();
			
			if(!CollectionUtils.isEmpty(listGoodsDetailVo)){
				for (GoodsDetailVo item : listGoodsDetailVo) {
					if(item!=null){
						item.setIsProductCollection(isCollected );
					}
				}
			}
		}
	}
	
	public static void toReLogin(IrBaseActivity activity) {
		// Hands re-login to the activity itself.
		activity.toReLogin();
	}
	
	public static int getGap(Context context)
	{
		return context.getResources().getDimensionPixelSize(R.dimen.gap);
	}
	
	/** 获取大小描述 */
	public static CharSequence getSizeDesc(long size){
		// Uses 1024-based units: bytes below 1024, KB below 1024 KB, otherwise M. For example,
		// 1536 bytes gives 1.5 KB before NumberUtils.toIntString formats it.
		String sizeString = null;
		
		if(size < 1024)
			sizeString = "大小" + size + "B";
		else{
			double sizeInKB = (double)size / 1024;
			if(sizeInKB < 1024){ // KB
				sizeString = "大小" + NumberUtils.toIntString(sizeInKB) + "KB";
			}else{// M
				double sizeInM = sizeInKB/1024;
				sizeString = "大小" + NumberUtils.toIntString(sizeInM)+ "M";
			}
		}
		
		return sizeString;
	}
	
	/** 获取View及其所有子View的id集合 */
	public static HashSet<Integer> getIdSet(HashSet<Integer> listIdSet, View view){
		// Recursive walk over one shared set. A null set starts a new one, and each call returns
		// it, so callers must use the return value.
		if(listIdSet == null)
			listIdSet = new HashSet<Integer>();
		
		if(view != null){
			int id = view.getId();
			// Only positive ids are kept, so views without an id, which report View.NO_ID (-1),
			// are skipped; duplicate ids collapse in the set.
			if(id > 0)
				listIdSet.add(id);
			if(view instanceof ViewGroup){
				ViewGroup v = (ViewGroup)view;
				int childCount = v.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View childAt = v.getChildAt(i);
					listIdSet = getIdSet(listIdSet, childAt);
				}
			}
		}
		
		return listIdSet;
	}
	
	/**
	 * 按模型方法返回的布尔值显示或隐藏viewHolder中对应的view
	 * @param viewId view的资源id，其名称即viewHolder中的字段名
	 * @param viewHolder
	 * @param model 模型对象
	 * @param methodName 模型对象的方法名
	 * @return
	 */
	public static boolean boolShowViewWithMethodArgs(Context context, int viewId, ViewHolder viewHolder, Object model, String methodName, boolean existContextArg){
		boolean boolShowView = false;
		
		try {
			// The view's resource entry name must equal a public field of the holder's class,
			// because getField sees only public fields. A missing resource or field throws, is
			// caught, and makes the method return false.
			String idString = context.getResources().getResourceEntryName(viewId);
			
			Field field = viewHolder.getClass().getField(idString);
			View valueObject = (View) field.get(viewHolder);
			
			Boolean bool = null;
			Class<? extends Object> modelClass = model.getClass();
			
			// The model method must be public and return a Boolean, with either no parameters or
			// one Context. A missing method leaves bool null, so visibility is untouched and false
			// is returned.
			try {
				if(!existContextArg){// 不带context参数
					Method declaredMethod = modelClass.getMethod(methodName);
					bool = (Boolean) declaredMethod.invoke(model);
				}else{	// 带了context参数
					Method declaredMethod = modelClass.getMethod(methodName, Context.class);
					bool = (Boolean) declaredMethod.invoke(model, context);
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} 
			
			if(bool != null){
				if(bool) // 显示view
					valueObject.setVisibility(View.VISIBLE);
				else
					valueObject.setVisibility(View.GONE);
				
				// True means this call set the view's visibility, whichever way.
				boolShowView = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return boolShowView;
	}
	
	/**
	 * 把模型方法返回的文本设置到viewHolder中对应的view
	 * @param viewId view的资源id，其名称即viewHolder中的字段名
	 * @param viewHolder
	 * @param model 模型对象
	 * @param methodName 模型对象的方法名
	 * @return
	 */
	public static boolean bindTextViewWithMethodArgs(Context context, int viewId, ViewHolder viewHolder, Object model, String methodName, boolean existContextArg){
		boolean boolShowView = false;
		
		try {
			// Finds the target view by the same naming rule as the visibility binder.
			String idString = context.getResources().getResourceEntryName(viewId);
			
			Field field = viewHolder.getClass().getField(idString);
			View valueObject = (View) field.get(viewHolder);
			
			CharSequence bool = null;
			Class<? extends Object> modelClass = model.getClass();
			
			// The model method must be public and return a CharSequence, with the same parameter
			// choice as above.
			try {
				if(!existContextArg){// 不带context参数
					Method declaredMethod = modelClass.getMethod(methodName);
					bool = (CharSequence) declaredMethod.invoke(model);
				}else{	// 带了context参数
					Method declaredMethod = modelClass.getMethod(methodName, Context.class);
					bool = (CharSequence) declaredMethod.invoke(model, context);
				}
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} 
			
			// 设置文本
			ViewUtils.setText(valueObject, bool);
			
			// True once the field was found and the text set, even when the model method was
			// missing and null was passed to ViewUtils.setText.
			boolShowView = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return boolShowView;
	}
	
	/**
	 * Derives a getter name from a TextView id: entry 'tvName' gives 'getName' after
	 * StringUtils.capitalize. Ids that do not start with 'tv' return null.
	 */
	public static String getMethodByTextViewResId(Context context, int textViewResId){
		String methodName = null;
		
		String resourceEntryName = context.getResources().getResourceEntryName(textViewResId);
		String tvPrefix = "tv";
		if(resourceEntryName.startsWith(tvPrefix)){
			String substring = resourceEntryName.substring(tvPrefix.length());
			String capitalize = StringUtils.capitalize(substring);
			methodName = "get" + capitalize;
		}

		return methodName;
	}
	
	public static void debugBoolean(String prefixTitle, boolean boolShowView) {
		// Logs the prefix followed by '是' or '否', filled in through the slf4j placeholder.
		String desc = boolShowView?"是":"否";
		logger.debug(prefixTitle + "{}", desc);
	}
	
	public static void debug(String msg){
		logger.debug(msg);
	}
	
	public static void error(String msg){
		logger.error(msg);
	}
	
	public static void error(Throwable e){
		logger.error("发生异常", e);
	}
	
	//获取用户名
	public static String getCurrentUsername() {
		// Reads through the static AppContext.context, so it needs no caller context but depends
		// on that field being set.
		return AppSpDao.getInstance(AppContext.context).getUsername();
	}

	/**
	 * 看看客户端是否存在出库流程
	 * @param context
	 * @return
	 */
	public static boolean hasOutboundShipmentProcess(Context context) {
		AppManager appManager = AppManager.getInstance(context);
		// The combined DataSourceType flags let the config come from memory or the database; when
		// none is found, there is no outbound process.
		SystemConfigVo systemConfig = appManager.getSystemConfig(DataSourceType.MEMORY | DataSourceType.DATABASE);
		return systemConfig == null?false:systemConfig.hasOutboundShipmentProcess();
	}

	public static String getCommodityCountInShoppingCartDesc(Context context, Long commodityId) {
		// Count of this commodity in the cached cart. No cart, or a count that renders as '0',
		// both give an empty string.
		ShoppingCartVo shoppingCartVo = CommodityManager.getInstance(context).getShoppingCartFromCache();
		if(shoppingCartVo == null){
			return "";
		}else{
			double countByCommodityId = shoppingCartVo.getCountByCommodityId(commodityId);
			String intString = NumberUtils.toIntString2(countByCommodityId);
			return "0".equals(intString)?"":intString;
		}
	}
	
	public static String getCommodityCountInShoppingCartDesc2(Context context, Long commodityId) {
		// Same as above, reading the cart from getOrderForAgentShoppingCartFromCache.
		ShoppingCartVo shoppingCartVo = CommodityManager.getInstance(context).getOrderForAgentShoppingCartFromCache();
		if(shoppingCartVo == null){
			return "";
		}else{
			double countByCommodityId = shoppingCartVo.getCountByCommodityId(commodityId);
			String intString = NumberUtils.toIntString2(countByCommodityId);
			return "0".equals(intString)?"":intString;
		}
	}
	
	public static CheckResult checkPurchaseNumber(Context context, Double purchaseNum) {
		CheckResult checkResult = new CheckResult();
		
		// Null and non-positive counts fail. The upper bound is inclusive: exactly 100000000
		// passes, and anything above fails with lc3.
		if(purchaseNum==null || purchaseNum<=0){
			String errorMessage = "数量必须大于0";
			checkResult.setErrorMessage(errorMessage);
		}else{
			if(purchaseNum>100000000){
				checkResult.setErrorMessage(context.getString(R.string.lc3));
			}else{
				checkResult.setSuccess(true);
			}
		} 
		return checkResult;
	}
	
	public static CharSequence getInventoryCountDesc(Context context, UserVo userVo, Double inventoryCount){
		CharSequence desc = null;
		
		// Returns null when there is no user, when inventory display is off, or when neither
		// display mode is set.
		if(userVo != null){
			boolean useInventory = userVo.isUseInventory();
			if(useInventory){ // 需要展示的话
				if(inventoryCount == null){ // 库存为空
					String inventoryCountDesc = "暂无信息";
					desc = context.getResources().getString(R.string.tpl_inventorycountdesc, inventoryCountDesc);
				}else{
					// Rounding to two decimals happens before the 有/无 test, so a stock of 0.001
					// rounds to 0 and shows 无.
					double inventoryCountDoubleValue = NumberUtils.getRoundValue(inventoryCount, 2);
					
					// Yes/no mode is checked first and wins if both modes are set.
					if(userVo.isInventoryShowYesOrNo()){ // 只需要显示有和无
						String inventoryCountDesc = "无";
						if(inventoryCountDoubleValue > 0)
						{
							inventoryCountDesc = "有";
						}
						desc = context.getResources().getString(R.string.tpl_inventorycountdesc, inventoryCountDesc);
					}else if(userVo.isInventoryShowCount()){ // 需要显示具体的值
						desc = context.getResources().getString(R.string.tpl_inventorycountdesc, NumberUtils.toIntString(inventoryCountDoubleValue));
					}
				}
			}
		}
		
		
		return desc;
	}
	
	/** 企业端获取显示库存 */
	public static CharSequence getInventoryCountDescForCorp(Context context, Double inventoryCount){
		CharSequence desc = null;
		
		// Missing stock shows '--' instead of returning null.
		String inventoryCountDesc = "--";
		if(inventoryCount != null) // 有库存数据
		{
			double inventoryCountDoubleValue = NumberUtils.getRoundValue(inventoryCount, 2);
			inventoryCountDesc = NumberUtils.toIntString(inventoryCountDoubleValue);
		}
		desc = context.getResources().getString(R.string.tpl_inventorycountdesc, inventoryCountDesc);
		
		return desc;
	}
	
	/**
	 * Like getPromotionTitle, only type 1 promotions produce text. Here the product name and unit
	 * come from the caller, the meet count is rendered through NumberUtils.toIntString, and the
	 * discount is rounded, so 0.29 gives 29.
	 */
	public static CharSequence getPromotionInfo(Context context, PromotionSo promotionSo, String promotionProductName , String promotionProductUnitName, Long promotionProductId){
		CharSequence title = null;
		try {
			int type = promotionSo.getType();
			switch (type) {
				case 1:
					int method = promotionSo.getMethod();
					switch (method) {
						case 1:// 不同品
							double promotionMeetCount = promotionSo.getMeetCount();
							String promotionMeetCountString = NumberUtils.toIntString(promotionMeetCount);
							
							List<GiftSo> gifts = promotionSo.getGifts();
							GiftSo giftSo = gifts.get(0);// 取第一款赠品
							
							Product giftProduct = giftSo.getProduct();
							int giftCount = giftSo.getCount().intValue();
							String giftProductUnitName = giftProduct.getProductUnitName();
							String giftProductName = giftProduct.getNameSpec(context);
							
							String strGiftDifferentProduct = context.getResources().getString(R.string.tpl_promotion_method_gift_different_product, promotionMeetCountString, promotionProductUnitName, giftCount, giftProductUnitName, giftProductName);
							title = Html.fromHtml(strGiftDifferentProduct);
							
							break;
						case 2:// 减现金
							double promotionMoney = promotionSo.getPromotionMoney();
							String strPromotionMoney = context.getResources().getString(R.string.tpl_promotion_method_price_reduce, NumberUtils.formatValueAccountant(promotionMoney, 2));
							title = Html.fromHtml(strPromotionMoney);
							break;
						case 3:// 打折
							double doubleValue = promotionSo.getPromotionDiscount();
							int discountInPersent = (int) Math.round(doubleValue * 100);
							
							String str = context.getResources().getString(R.string.tpl_promotion_method_discount, promotionProductName, discountInPersent);
							title = Html.fromHtml(str);
							
							break;
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return title;
	}
	
	/**
	 * Same text for the SDK promotion type. The gift name is built with getNameSpec from the
	 * gift's spec and name, and the discount is truncated, unlike the rounding in the overload
	 * above.
	 */
	public static CharSequence getPromotionInfo(Context context, com.elnora.sdk.o.so.product.PromotionSo promotionSo, String promotionProductName , String promotionProductUnitName, Long promotionProductId){
		CharSequence title = null;
		try {
			int type = promotionSo.getType();
			switch (type) {
				case 1:
					int method = promotionSo.getMethod();
					switch (method) {
						case 1:// 不同品
							double promotionMeetCount = promotionSo.getMeetCount();
							String promotionMeetCountString = NumberUtils.toIntString(promotionMeetCount);
							
							List<com.elnora.sdk.o.so.product.GiftSo> gifts = promotionSo.getGifts();
							com.elnora.sdk.o.so.product.GiftSo giftSo = gifts.get(0);// 取第一款赠品
							
							ProductSo giftProduct = giftSo.getProduct();
							giftProduct.getProductId();
							
							int giftCount = giftSo.getCount().intValue();
							String giftProductUnitName = giftProduct.getProductUnitName();
							String giftProductName = getNameSpec(context, giftProduct.getSpec(), giftProduct.getName());
							
							String strGiftDifferentProduct = context.getResources().getString(R.string.tpl_promotion_method_gift_different_product, promotionMeetCountString, promotionProductUnitName, giftCount, giftProductUnitName, giftProductName);
							title = Html.fromHtml(strGiftDifferentProduct);
							
							break;
						case 2:// 减现金
							double promotionMoney = promotionSo.getPromotionMoney();
							String strPromotionMoney = context.getResources().getString(R.string.tpl_promotion_method_price_reduce, NumberUtils.formatValueAccountant(promotionMoney, 2));
							title = Html.fromHtml(strPromotionMoney);
							break;
						case 3:// 打折
							double doubleValue = promotionSo.getPromotionDiscount();
							int discountInPersent = (int)(doubleValue * 100);
							
							String str = context.getResources().getString(R.string.tpl_promotion_method_discount, promotionProductName, discountInPersent);
							title = Html.fromHtml(str);
							
							break;
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return title;
	}
	
	/**
	 * Uses the tpl_commodity_name template only when a spec has text; otherwise it returns the
	 * bare name, which may itself be null.
	 */
	public static String getNameSpec(Context context, String spec, String name){
		String nameSpec = name; 
		if(StringUtils.hasText(spec)){
			nameSpec = context.getString(R.string.tpl_commodity_name, name, spec);
		}
		
		return nameSpec;
	}

	/**
	 * A valid promotion method wraps the name in the commodity_name HTML template; otherwise the
	 * plain text is returned.
	 */
	public static CharSequence getNameDesc(Context context, String nameSpec, int promotionStrategyMethod) {
		CharSequence nameDesc = null;
		if(PromotionStrategyMethodType.isValid(promotionStrategyMethod)){
			String str = context.getResources().getString(R.string.commodity_name, nameSpec);
			nameDesc = Html.fromHtml(str);
		}else{
			nameDesc = nameSpec;
		}
		
		return nameDesc;
	}
	
	/**
	 * Same as getNameDesc, using the corp_commodity_name template.
	 */
	public static CharSequence getCorpNameDesc(Context context, String nameSpec, int promotionStrategyMethod) {
		CharSequence nameDesc = null;
		if(PromotionStrategyMethodType.isValid(promotionStrategyMethod)){
			String str = context.getResources().getString(R.string.corp_commodity_name, nameSpec);
			nameDesc = Html.fromHtml(str);
		}else{
			nameDesc = nameSpec;
		}
		
		return nameDesc;
	}
	
	/**
	 * 看看key-value是否都是匹配的
	 * @param mapSpecificationKeyValue
	 * @param mapSpecificationKeyValueInThis
	 * @return
	 */
	public static boolean isMatchBySpecification(HashMap<String, String> mapSpecificationKeyValue, HashMap<String, String> mapSpecificationKeyValueInThis){
		// Every key of the first map must map to an equal value in the second; extra keys in the
		// second map are ignored. A null first map gives false, and an empty one gives true.
		// {color=red} matches {color=red, size=L} but not {color=blue}.
		boolean isMatch = false;
		
		if(mapSpecificationKeyValue != null){
			Set<java.util.Map.Entry<String,String>> entrySet = mapSpecificationKeyValue.entrySet();
			isMatch = true;
			for (java.util.Map.Entry<String, String> entry : entrySet) {
				String expectedValue = mapSpecificationKeyValueInThis.get(entry.getKey());
				// A key missing from the second map compares with null and fails.
				if(!entry.getValue().equals(expectedValue)){
					isMatch = false; // 出现一个不符便不符
					break;
				}
			}
		}
		
		return isMatch;
	}
	
	public static String getInventoryCountValueDesc(SystemConfigVo systemConfigVo, Double inventoryCount, double unactualPurchaseCount){
		// Display type 0 shows nothing, 1 the remaining count, 2 有 or 无, and any other value '暂无'.
		// The remainder subtracts the not-yet-purchased count from the rounded stock, so stock 10
		// with 3 pending gives 7, or 有 in mode 2.
		int inventoryAgentShowType = systemConfigVo.getInventoryAgentShowType();
		inventoryCount = NumberUtils.getRoundValue(inventoryCount, 2); // 四舍五入
		double inventorySubtractPrepareCount = inventoryCount - unactualPurchaseCount;
		
		String desc = null;
		switch (inventoryAgentShowType) {
		case 0:
			break;
		case 1:
			desc = NumberUtils.toIntString(inventorySubtractPrepareCount);
			break;
		case 2:
			desc = inventorySubtractPrepareCount>0?"有":"无";
			break;
		default:
			desc = "暂无";
			break;
		}
		
		return desc;
	}
	
	public static void initPullToRefreshHeader(IPullToRefresh pullToRefresh){
		// Uses the application context to read the label colour, then applies the default pull,
		// release and refreshing texts.
		Context context = pullToRefresh.getRefreshableView().getContext().getApplicationContext();
		int color = context.getResources().getColor(R.color.text_refresh_label);
		initPullToRefreshHeader(pullToRefresh, "下拉刷新", "释放刷新", "正在刷新", color);
	}
	
	public static void initPullToRefreshHeader(IPullToRefresh pullToRefresh, CharSequence pullLabelCharSequence, CharSequence releaseLabelCharSequence, CharSequence refreshingLabelCharSequence, int color){
		// All three labels get one colour span that covers their full length.
		ILoadingLayout loadingLayoutProxy = pullToRefresh.getLoadingLayoutProxy();
		loadingLayoutProxy.setPullLabel(getSpan(pullLabelCharSequence, color));
		loadingLayoutProxy.setReleaseLabel(getSpan(releaseLabelCharSequence, color));
		loadingLayoutProxy.setRefreshingLabel(getSpan(refreshingLabelCharSequence, color));
	}
	
	private static SpannableStringBuilder getSpan(CharSequence pullLabelCharSequence, int color){
		return AndroidUtils.buildStringSpannable(pullLabelCharSequence, 0, pullLabelCharSequence.length(), color);
	}

	/**
	 * Logger.debug输出，和并调IAnalytics.onEvent统计
	 * @param logger 
	 * @param IAnalytics
	 * @param event
	 */
	public static void logAndEvent(org.slf4j.Logger logger, IAnalytics IAnalytics,
			String event) {
		// Either sink may be null, and each non-null one receives the same event text.
		if (logger != null) {
			logger.debug(event);
		}
		if (IAnalytics != null) {
			IAnalytics.onEvent(event);
		}

	}
	
	/**
	 * 是否显示导航
	 * @param actionBar
	 * @param chileViews
	 */
	public static void showActionBar(View actionBar, View[] chileViews) {
		// Same rule as setVisiableIfExistVisiableView, applied to an array.
		boolean visible = false;
		for (View view : chileViews) {
			int visibility = view.getVisibility();
			if(visibility == View.VISIBLE){
				visible = true;
				break;
			}
		}
		
		if(visible)
			actionBar.setVisibility(View.VISIBLE);
		else
			actionBar.setVisibility(View.GONE);
	}
	
	/** 需要标为已读 */
	public static void toShowOrderDetailActivity(Context context, PushVo pushVo){
		// The message is marked read in the background before navigation, whatever the role. A
		// user who is neither agent nor corp gets only the mark-read. Agents go to the main screen
		// with the business id and push type; corp users open the order detail.
		String businessIdNotNull = pushVo.getCustomContentNotNull().getBusinessIdNotNull();
		long messageId = pushVo.getCustomContentNotNull().getMessageId();
		
		executeOnExecutor(new SendMessageMarkReadTask(context, messageId));
		
		if(isAgent(context)){
			CordovaPushVo cordovaPushVo = new CordovaPushVo();
			cordovaPushVo.setJid(businessIdNotNull);
			cordovaPushVo.setJtype(pushVo.getCustomContentNotNull().getType());
			Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
		}else if(isCorp(context)){
			CorpOrderDetailActivity.start(context, businessIdNotNull);
		}
	}
	
	public static void toshowFundAccountActivity(Context context, PushVo pushVo){
		// Agents land on the main screen with only the push type; corp users open the order
		// message list.
		long messageId = pushVo.getCustomContentNotNull().getMessageIdNotNull();
		executeOnExecutor(new SendMessageMarkReadTask(context, messageId));
		
		if(isAgent(context)){
			CordovaPushVo cordovaPushVo = new CordovaPushVo();
			cordovaPushVo.setJtype(pushVo.getCustomContentNotNull().getType());
			Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
		}else if(isCorp(context)){
			CorpOrderMessageListActivity.toHere(context);
		}
	}

	public static void viewVisible(Context context, NewFunctionItemSo so, ImageView ivNewMyAccout) {
		
		// Shows the indicator whenever an item is present.
		if(AppHelper.isNotNull(so)){
			ivNewMyAccout.setVisibility(View.VISIBLE);
		}else{
			ivNewMyAccout.setVisibility(View.GONE);
		}
	}

	public static boolean isNotNull(NewFunctionItemSo newFunctionSo) {
		
		return newFunctionSo!=null;
	}

	public static boolean isTrue(NewFunctionSo newFunctionSo,NewFunctionItemSo hideFunctionItem) {

		// True only when both objects are present.
		return newFunctionSo!=null&&hideFunctionItem!=null;
	}

	/**
	 * Background task that sends a function id and client code through
	 * AppManager.newFunctionUpdate and keeps the returned object in newFunctionSo.
	 */
	public static class NewFunctionUpdateTask extends BaseQuietTask{

		private Long functionId;
		private Integer toClient;
		private NewFunctionSo newFunctionSo;

		public NewFunctionUpdateTask(IrBaseActivity activity, Long functionId, Integer toClient) {
			super(activity);
			
			this.functionId = functionId;
			this.toClient =toClient;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			
			newFunctionSo = getAppManager().newFunctionUpdate(functionId, toClient);
			return true;
		}
		
		@Override
		protected void onSuccess() {
			
		}
		
	}
	public static NewFunctionUpdateTask getNewFunctionUpdateTask(IrBaseActivity activity,Long joinId,Integer toClient){
		// joinId becomes the task's functionId; the caller is responsible for executing the task.
		return new NewFunctionUpdateTask(activity, joinId, toClient);
	}
	
	public static void toshowOrderDetailActivity(Context context,PushVo pushVo){
		// Same flow as toShowOrderDetailActivity, but reads the message id through
		// getMessageIdNotNull.
		String businessIdNotNull = pushVo.getCustomContentNotNull().getBusinessIdNotNull();
		long messageId = pushVo.getCustomContentNotNull().getMessageIdNotNull();
		
		executeOnExecutor(new SendMessageMarkReadTask(context, messageId));
		
		if(isAgent(context)){
			CordovaPushVo cordovaPushVo = new CordovaPushVo();
			cordovaPushVo.setJid(businessIdNotNull);
			cordovaPushVo.setJtype(pushVo.getCustomContentNotNull().getType());
			Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
		}else if(isCorp(context)){
			CorpOrderDetailActivity.start(context, businessIdNotNull);
		}
	}
	
/**
 * Marks the message read, then sends agents to the main screen with the business id and push type,
 * and corp users to the sales return detail for that business id.
 */
public static void toshowSalesRetunOrderDetailActivity(Context context,PushVo pushVo){
		
		String businessIdNotNull = pushVo.getCustomContentNotNull().getBusinessIdNotNull();
		long messageId = pushVo.getCustomContentNotNull().getMessageIdNotNull();
		
		executeOnExecutor(new SendMessageMarkReadTask(context, messageId));
		
		if(isAgent(context)){
			CordovaPushVo cordovaPushVo = new CordovaPushVo();
			cordovaPushVo.setJid(businessIdNotNull);
			cordovaPushVo.setJtype(pushVo.getCustomContentNotNull().getType());
			Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
		}else if(isCorp(context)){
			CorpSalesReturnOrderDetailActivity.start(context, businessIdNotNull);
		}	
		
	}
	
}

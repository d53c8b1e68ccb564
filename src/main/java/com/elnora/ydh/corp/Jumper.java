/*
 * Opens the corp-side screens, mostly by handing the caller's context and a value object to the
 * target activity's own start method, and sometimes first giving a null argument an empty default.
 * Two entry points take a GoodsDetailVo and copy it into a new CorpAppendCommodityItemVo. They
 * store the calling activity in a static field, then run a GetCustmoerList task through
 * executeTask, which reads that field, so the copy must happen before the task is run. When that
 * task succeeds it attaches the matching product type and opens either the new-specification
 * screen or the modify screen. The code-and-barcode screen gets rows built by setVos for each
 * combination of property values, with codes carried over from rows saved earlier.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.ProductImgSo;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.sdk.o.so.product.CustomerPriceSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.activity.CorpAddProductPicActivity;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.convert.OrderDetailSoToCommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.so.OrderDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.so.product.ProductAlbumSo;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.agents.task.BaseActionTask2;
import com.elnora.ydh.corp.o.so.AppendNewProductTypeSo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeItemVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityPackingSpecifitionVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;
import com.elnora.ydh.corp.o.vo.CorpNoticeTypeListVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyValueItemVo;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaVo;
import com.elnora.ydh.corp.o.vo.ProductImgVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;
import com.elnora.ydh.corp.o.vo.RetailerOrderStatisticsDataItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Every member is static, so the irBaseActivity field is the only state, and it is shared by every
 * caller of the two GoodsDetailVo entry points.
 */
public class Jumper {
	/**
	 * Set in getCorpAppendCommodityItemVo, cleared once its task has started, and read by
	 * executeTask/getBaseActivity.
	 */
	private static IrBaseActivity irBaseActivity;

	public static void startRetailerFeedBackManagerActivity(Activity activity, NewFunctionItemSo newFunctionRetailerFeedSo) {
		Intent intent = new Intent();
		// setClass only needs a package context to name the component, so the application context
		// names the same activity; the start still goes through the activity, so no new-task flag
		// is needed.
		intent.setClass(activity.getApplicationContext(), RetailerFeedBackManagerActivity.class);
		// The item travels as a serializable or parcelable extra under the key
		// newFunctionRetailerFeedSo, and any screen reading it must use that exact key.
		intent.putExtra("newFunctionRetailerFeedSo", newFunctionRetailerFeedSo);
		activity.startActivity(intent);
	}

	public static void startOrderAttachmentActivity(Activity context, OrderDetailVo orderDetailVo) {
		// Hands off to the agents-package Jumper, so both sides open the same attachment screen.
		com.elnora.ydh.agents.Jumper.startOrderAttachmentActivity(context, orderDetailVo);
	}

	public static void startCommodityDetailActivity(Fragment fragment,String productBarCode) {
		CorpCommodityDetailActivity.start(fragment, productBarCode);
	}

	public static void startCorpOrderSearchResultListFromCustomerActivity(Activity activity, RetailerOrderStatisticsDataItemVo retailerOrderStatisticsDataItem, Date beginDate, Date endDate) {
		// The search is scoped to one customer: the row's name becomes the keyword and the two
		// dates bound the range, with a fixed order type of 1.
		OrderSearchCriteriaVo orderSearchCriteriaVo = new OrderSearchCriteriaVo();
		orderSearchCriteriaVo.setBeginDate(beginDate);
		orderSearchCriteriaVo.setEndDate(endDate);
		orderSearchCriteriaVo.setKeyword(retailerOrderStatisticsDataItem.getName());
		orderSearchCriteriaVo.setOrderType(1);
		
		CorpOrderSearchResultListFromCustomerActivity.start(activity, orderSearchCriteriaVo);
	}

	public static void startAgentMainActivity(Activity activity) {
		// NEW_TASK together with CLEAR_TASK ends the current task before the agent main screen
		// starts, so Back does not lead back to any corp screen.
		com.elnora.ydh.agents.Jumper.startMainActivity(activity,null, Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}

	public static void startCorpPriceSettingClientSettingActivity(Activity activity, CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo) {
		CorpPriceSettingClientSettingActivity.start(activity, corpPriceSettingClientSettingVo);
	}

	public static void startCorpPriceSettingClientSettingActivity(Fragment fragment, int requestCode,
			CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo, CorpCommodityPackingSpecifitionVo corpCommodityPackingSpecifitionVo) {
		// Started for a result, so whatever the settings screen returns arrives in the fragment's
		// onActivityResult under requestCode.
		CorpPriceSettingClientSettingActivity.startForResult(fragment, requestCode, corpPriceSettingClientSettingVo, corpCommodityPackingSpecifitionVo);
	}
	
	public static void startCorpPriceSettingActivity(Fragment fragment, int requestCode, CorpAppendCommodityVo corpAppendCommodityItemVo) {
		// Missing price or packing settings are replaced by empty objects, so the price screen
		// never gets null. These defaults are not stored back into the item.
		CorpPriceSettingVo corpPriceSettingVo = corpAppendCommodityItemVo.getCorpPriceSettingVo();
		CorpCommodityPackingSpecifitionVo corpCommodityPackingSpecifitionVo = corpAppendCommodityItemVo.getPackingSpecifitionVo();
		if (corpCommodityPackingSpecifitionVo == null) {
			corpCommodityPackingSpecifitionVo = new CorpCommodityPackingSpecifitionVo();
		}
		if (corpPriceSettingVo == null) {
			corpPriceSettingVo = new CorpPriceSettingVo();
		}
		CorpPriceSettingActivity.startForResult(fragment, requestCode, corpPriceSettingVo, corpCommodityPackingSpecifitionVo);
	}

	public static void startCorpProductStandardPropertyActivity(Activity activity, CorpAppendCommodityVo corpAppendCommodityItemVo) {
		CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo = corpAppendCommodityItemVo.getCorpProductStandardPropertySettingVo();
		// With no saved property setting, an empty setting with an empty item list is sent
		// instead; like the defaults above, it is not written back to the item.
		if (corpProductStandardPropertySettingVo == null) {
			ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos = new ArrayList<>();
			corpProductStandardPropertySettingVo = new CorpProductStandardPropertySettingVo();
			corpProductStandardPropertySettingVo.setCorpProductStandardPropertyItemVos(corpProductStandardPropertyItemVos);
		}
		CorpProductStandardPropertyActivity.start(activity, corpProductStandardPropertySettingVo);
	}

	public static void startCorpProductStandardPropertyActivity(Activity activity, GoodsDetailVo goodsDetailVo, LinkedHashMap<String, LinkedHashSet<String>> mapSpecification) {
		// The copy must run first: it is what stores the activity that executeTask reads on the
		// next line.
		CorpAppendCommodityItemVo corpAppendCommodityItemVo = getCorpAppendCommodityItemVo(activity,goodsDetailVo);
		// A non-null mapSpecification makes the task's onSuccess open the new-specification screen
		// rather than the modify screen.
		executeTask(new GetCustmoerList(activity, goodsDetailVo,corpAppendCommodityItemVo,mapSpecification,"跳转新增规格"));
		irBaseActivity = null;
	}

	public static void startModifyCorpCommodityActivity(Activity activity, GoodsDetailVo goodsDetailVo) {
		CorpAppendCommodityItemVo corpAppendCommodityItemVo = getCorpAppendCommodityItemVo(activity,goodsDetailVo);
		// Passing null for mapSpecification makes onSuccess open the modify screen.
		executeTask(new GetCustmoerList(activity, goodsDetailVo,corpAppendCommodityItemVo,null,"跳转修改商品"));
		irBaseActivity = null;
	}

	/**
	 * Copies a goods detail and its product into a new item, field by field. Missing lists (album,
	 * attachments, prices, tags, specification map) become empty ones, so later screens can
	 * iterate them without checks. getProduct(), getName(activity) and getDescription() must not
	 * return null, since each result is dereferenced at once.
	 */
	@NonNull
	private static CorpAppendCommodityItemVo getCorpAppendCommodityItemVo(Activity activity,GoodsDetailVo goodsDetailVo) {
		// The activity must be an IrBaseActivity, or this cast throws ClassCastException. It is
		// kept in the static field that executeTask runs tasks on, until that task has been
		// started. That field is only set once
		// this method has run.
		irBaseActivity = (IrBaseActivity) activity;
		CorpAppendCommodityItemVo corpAppendCommodityItemVo = new CorpAppendCommodityItemVo();
		corpAppendCommodityItemVo.setName(goodsDetailVo.getName(activity).toString());
		corpAppendCommodityItemVo.setProductBrand(goodsDetailVo.getProduct().getProductBrand());
		corpAppendCommodityItemVo.setId(goodsDetailVo.getId());
		// The album array is passed on as it is, while the album list is copied into new
		// ProductImgSo objects below.
		String[] album = goodsDetailVo.getProduct().getAlbum();
		List<ProductAlbumSo> getAlbumList = goodsDetailVo.getProduct().getAlbumList();
		ArrayList<ProductImgSo> albumImgSo = new ArrayList<>();
		if (!CollectionUtils.isEmpty(getAlbumList)){
			for (int i = 0;i<getAlbumList.size();i++){
				ProductImgSo productImgSo = new ProductImgSo();
				// String.valueOf turns the id into text; an id of 42, for example, becomes "42".
				productImgSo.setId(String.valueOf(getAlbumList.get(i).getId()));
				productImgSo.setAdvanceCutSize(getAlbumList.get(i).getAdvanceCutSize());
				productImgSo.setImgName(getAlbumList.get(i).getImgName());
				productImgSo.setImgUrl(getAlbumList.get(i).getImgUrl());
				productImgSo.setType(getAlbumList.get(i).getType());
				albumImgSo.add(productImgSo);
			}
		}
		corpAppendCommodityItemVo.setAlbum(album);
		corpAppendCommodityItemVo.setAlbumList(albumImgSo);
		ProductAlbumSo mainImg = goodsDetailVo.getProduct().getMainImg();
		// A product with no main image still gets a ProductImgVo; it is filled from an empty
		// ProductAlbumSo, so every copied field has its default value.
		if (mainImg == null) {
			mainImg = new ProductAlbumSo();
		}
		ProductImgVo productImgVo = new ProductImgVo();
		productImgVo.setId(String.valueOf(mainImg.getId()));
		productImgVo.setAdvanceCutSize(mainImg.getAdvanceCutSize());
		productImgVo.setImgName(mainImg.getImgName());
		productImgVo.setImgUrl(mainImg.getImgUrl());
		productImgVo.setImgUrl_200(mainImg.getImgUrl_200());
		productImgVo.setType(mainImg.getType());
		corpAppendCommodityItemVo.setMainImg(productImgVo);
		ArrayList<AccessoryVo> accessoryVoArrayList = new ArrayList<>();
		AccessoryVo[] attachmentList = goodsDetailVo.getProduct().getAttachmentList();
		// Each attachment is added to the list as the same object, so the item and the goods
		// detail share those AccessoryVo instances.
		if(!CollectionUtils.isEmpty(attachmentList)){
			for (AccessoryVo accessoryVo:attachmentList) {

				accessoryVoArrayList.add(accessoryVo);
			}
		}
		corpAppendCommodityItemVo.setAttachmentList(accessoryVoArrayList);
		
		corpAppendCommodityItemVo.setBarcode(goodsDetailVo.getBarcode());
		corpAppendCommodityItemVo.setCode(goodsDetailVo.getCode());
		// toString() is called on the description, so a null description throws here.
		corpAppendCommodityItemVo.setDesc(goodsDetailVo.getDescription().toString());
		corpAppendCommodityItemVo.setKeywords(goodsDetailVo.getProduct().getKeywords());
		corpAppendCommodityItemVo.setMarketPrice(goodsDetailVo.getProduct().getMarketPrice());
		// This single row mirrors the item's own code and barcode and carries the goods'
		// specification key-value map.
		CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo = new CorpCommodityCodeAndBarCodeItemVo();
		corpCommodityCodeAndBarCodeItemVo.setCode(goodsDetailVo.getCode());
		corpCommodityCodeAndBarCodeItemVo.setBarCode(goodsDetailVo.getBarcode());
		LinkedHashMap<String, String> mapSpecificationKeyValue = goodsDetailVo.getMapSpecificationKeyValue();
		// An empty map is swapped for a fresh LinkedHashMap, so the row never holds the map the
		// goods detail handed back.
		if (CollectionUtils.isEmpty(mapSpecificationKeyValue)) {
			mapSpecificationKeyValue = new LinkedHashMap<>();
		}
		corpCommodityCodeAndBarCodeItemVo.setSpecifications(mapSpecificationKeyValue );
		corpAppendCommodityItemVo.setCorpCommodityCodeAndBarCodeItemVo(corpCommodityCodeAndBarCodeItemVo );
		corpAppendCommodityItemVo.setMulspec1Name(goodsDetailVo.getProduct().getMulspec1Name());
		corpAppendCommodityItemVo.setMulspec1Value(goodsDetailVo.getProduct().getMulspec1Value());
		corpAppendCommodityItemVo.setMulspec2Name(goodsDetailVo.getProduct().getMulspec2Name());
		corpAppendCommodityItemVo.setMulspec2Value(goodsDetailVo.getProduct().getMulspec2Value());
		corpAppendCommodityItemVo.setMulspec3Name(goodsDetailVo.getProduct().getMulspec3Name());
		corpAppendCommodityItemVo.setMulspec3Value(goodsDetailVo.getProduct().getMulspec3Value());
		corpAppendCommodityItemVo.setMulspec4Name(goodsDetailVo.getProduct().getMulspec4Name());
		corpAppendCommodityItemVo.setMulspec4Value(goodsDetailVo.getProduct().getMulspec4Value());
		corpAppendCommodityItemVo.setMulspec5Name(goodsDetailVo.getProduct().getMulspec5Name());
		corpAppendCommodityItemVo.setMulspec5Value(goodsDetailVo.getProduct().getMulspec5Value());

		//设置包装规格
		corpAppendCommodityItemVo.setPackageSpec1Value(goodsDetailVo.getProduct().getPackageSpec1Value());
		corpAppendCommodityItemVo.setPackageSpec2Value(goodsDetailVo.getProduct().getPackageSpec2Value());
		corpAppendCommodityItemVo.setPackageSpec3Value(goodsDetailVo.getProduct().getPackageSpec3Value());
		corpAppendCommodityItemVo.setPackageSpec1Name(goodsDetailVo.getProduct().getPackageSpec1Name());
		corpAppendCommodityItemVo.setPackageSpec2Name(goodsDetailVo.getProduct().getPackageSpec2Name());
		corpAppendCommodityItemVo.setPackageSpec3Name(goodsDetailVo.getProduct().getPackageSpec3Name());

		// Copied along with the package spec names and values, so the edit screens see the same
		// packing setup.
		corpAppendCommodityItemVo.setPackagespecStatus(goodsDetailVo.getProduct().getPackagespecStatus());

		corpAppendCommodityItemVo.setProperty1(goodsDetailVo.getProperty1());
		corpAppendCommodityItemVo.setProperty2(goodsDetailVo.getProperty2());
		corpAppendCommodityItemVo.setProperty3(goodsDetailVo.getProperty3());
		corpAppendCommodityItemVo.setProperty4(goodsDetailVo.getProperty4());
		corpAppendCommodityItemVo.setProperty5(goodsDetailVo.getProperty5());
		corpAppendCommodityItemVo.setProperty6(goodsDetailVo.getProperty6());
		corpAppendCommodityItemVo.setProperty7(goodsDetailVo.getProperty7());
		corpAppendCommodityItemVo.setProperty8(goodsDetailVo.getProperty8());
		corpAppendCommodityItemVo.setProperty9(goodsDetailVo.getProperty9());
		corpAppendCommodityItemVo.setProperty10(goodsDetailVo.getProperty10());
		corpAppendCommodityItemVo.setWeight(goodsDetailVo.getWeight());
		List<CustomerPriceSo> priceCustomerList = goodsDetailVo.getProduct().getPriceCustomerList();
		if (CollectionUtils.isEmpty(priceCustomerList)){
			priceCustomerList = new ArrayList<>();
		}
		// The cast needs the product's list to be an ArrayList or the fresh one made above; any
		// other List class throws ClassCastException.
		corpAppendCommodityItemVo.setPriceCustomerList((ArrayList<CustomerPriceSo>) priceCustomerList);

		List<ProductPriceSo> priceList = goodsDetailVo.getProduct().getPriceList();
		if (CollectionUtils.isEmpty(priceList)){
			priceList = new ArrayList<>();
		}
		corpAppendCommodityItemVo.setPriceList((ArrayList<ProductPriceSo>) priceList);

		corpAppendCommodityItemVo.setWeight(goodsDetailVo.getWeight());
		corpAppendCommodityItemVo.setStatus(goodsDetailVo.getProduct().getStatus());
		corpAppendCommodityItemVo.setSortNum(goodsDetailVo.getProduct().getSortNum());
		corpAppendCommodityItemVo.setCustomAttributeStitch(goodsDetailVo.getProduct().getCustomAttributeStitch());
		// Inventory counts, modify time and version are copied as they are, so a later save can
		// send them back unchanged.
		corpAppendCommodityItemVo.setInventoryCount(goodsDetailVo.getProduct().getInventoryCount());
		corpAppendCommodityItemVo.setPrepareCount(goodsDetailVo.getProduct().getPrepareCount());
		corpAppendCommodityItemVo.setWarningCount(goodsDetailVo.getProduct().getWarningCount());
		corpAppendCommodityItemVo.setInventoryModifyTime(goodsDetailVo.getProduct().getInventoryModifyTime());
		corpAppendCommodityItemVo.setInventoryVersion(goodsDetailVo.getProduct().getInventoryVersion());
		corpAppendCommodityItemVo.setDbid(goodsDetailVo.getProduct().getDbid());
		corpAppendCommodityItemVo.setSpec(goodsDetailVo.getProduct().getSpec());
		corpAppendCommodityItemVo.setTagId(goodsDetailVo.getProduct().getTagId());
		corpAppendCommodityItemVo.setOpTime(goodsDetailVo.getProduct().getOpTime());
		corpAppendCommodityItemVo.setNum(goodsDetailVo.getProduct().getNum());
		corpAppendCommodityItemVo.setDescription(goodsDetailVo.getProduct().getDescription());
		corpAppendCommodityItemVo.setRemark(goodsDetailVo.getProduct().getRemark());
		corpAppendCommodityItemVo.setQueryStatus(goodsDetailVo.getProduct().getQueryStatus());
		corpAppendCommodityItemVo.setIsGroup(goodsDetailVo.getProduct().getIsGroup());
		// Tag ids may be null and are then replaced by an empty list before being set as tags.
		ArrayList<Integer> integers = goodsDetailVo.getProduct().getTagIds();
		if (integers == null) {
			integers = new ArrayList<>();
		}
		corpAppendCommodityItemVo.setTags(integers);
		corpAppendCommodityItemVo.setProductUnitId(goodsDetailVo.getProduct().getProductUnitId());
		corpAppendCommodityItemVo.setProductUnitName(goodsDetailVo.getProduct().getProductUnitName());
		// The product type id is what GetCustmoerList.onSuccess later matches against the loaded
		// commodity types.
		corpAppendCommodityItemVo.setProductTypeId(goodsDetailVo.getProduct().getProductTypeId());

		return corpAppendCommodityItemVo;
	}

	/**
	 * Runs the task on the activity stored by getCorpAppendCommodityItemVo. If that method has not
	 * run, or its task has already been started, getBaseActivity returns null and this call throws
	 * NullPointerException.
	 */
	public static <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
		// params is forwarded as the varargs array; a call with no params passes an empty array.
		Jumper.getBaseActivity().executeTask(newTask, params);
	}

	public static IrBaseActivity getBaseActivity() {
		// Only the two GoodsDetailVo entry points set this field, through
		// getCorpAppendCommodityItemVo, and each clears it again right after running its task, so
		// other callers get null outside those calls.
		return Jumper.irBaseActivity;
	}

	public static void toCommodityLabelSearch(Activity activity, ProductTagsVo item) {
		CorpCommodityTypeSubActivity.toLabelHere(activity, item);
	}

	public static void startPhotoActivity(FragmentActivity activity, YDHImageVo productImageVo) {
		// The picker is capped at 20 images in total; with 3 images already in the list, 17 more
		// may be picked.
		int totalCount = 20;
		ArrayList<YDHImageItemVo> list = productImageVo.getItemList();
		// The list must not be null. When it is empty the subtraction is skipped, which gives the
		// same 20.
		if (list.size() > 0) {
			totalCount -= list.size();
		}
		CorpAddProductPicActivity.start(activity, totalCount, productImageVo);
	}

	public static void startPhotoActivityFormActivity(Fragment activity, YDHImageVo yDHImageVo, int requestCode) {
		ArrayList<YDHImageItemVo> list = yDHImageVo.getItemList();
		// The limit here is 5 images; with 2 already present, max_select_count becomes 3.
		int totalCount = 5;
		if (list.size() > 0) {
			totalCount -= list.size();
		}
		// getActivity() serves as the context, so the fragment must be attached when this runs.
		Intent intent = new Intent(activity.getActivity(), MultiImageSelectorActivity.class);
		// 是否显示照相机
		intent.putExtra("show_camera", false);
		// 是否支持png格式文件
		intent.putExtra("support_png", false);
		// 是否支持jpeg格式文件
		intent.putExtra("support_jpeg", false);
		// 最大可选择图片数量
		intent.putExtra("max_select_count", totalCount);
		// 图片选择模式
		intent.putExtra("select_count_mode", 1);
		// Started from the fragment, so the picked images return to that fragment's
		// onActivityResult under requestCode.
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startCropAppendCommoditySpecificationActivity(FragmentActivity activity, CorpAppendCommodityVo corpAppendCommodityVo, CorpAppendCommodityItemVo corpAppendCommodityItemVo) {
		// The specification screen gets both the whole commodity and the one item being edited.
		CropAppendCommoditySpecificationActivity.toHere(activity, corpAppendCommodityVo, corpAppendCommodityItemVo);
	}

	public static void toStartCorpAddNoticeActivity(FragmentActivity activity, CorpNoticeTypeListVo corpNoticeTypeListVo) {
		// Opens the notice editor for the given notice type list.
		CorpAddNoticeActivity.start(activity,corpNoticeTypeListVo);
	}

	public static void toStartCorpAddNoticeTypeActivity(FragmentActivity activity, NewFunctionItemSo appmNotifyClassify) {
		CorpAddNoticeTypeActivity.start(activity, appmNotifyClassify);
	}

	public static void tostartCorpNoticeIsReadActivity(FragmentActivity activity, Long id) {
		// The notice id goes to the read-status screen as it is, so a null id is passed on
		// unchanged.
		CorpNoticeIsReadActivity.start(activity,id);
	}

	public static void startCorpReplyFeedBackActivity(FragmentActivity activity, RetailerFaqQuestionVo data) {
		CorpReplyCustomFeekBackActivity.start(activity,data);
	}

	public static void startCorpCommodityBrandActivity(Fragment fragment, int request_code) {
		// The chosen brand comes back to the fragment under request_code.
		CorpProductBrandActivity.startForResult(fragment,request_code);
	}

	public static void startCorpCommodityCodeAndBarCodeActivity(Fragment fragment, int request_code, CorpAppendCommodityVo corpAppendCommodityVo, boolean isModify) {
		// Builds the rows for the code-and-barcode screen. With no saved setting a new one is made
		// from generated rows; otherwise the saved rows are kept unless the property combinations
		// have changed.
		CorpCommodityCodeAndBarCodeVo corpCommodityCodeAndBarCodeVo = corpAppendCommodityVo.getCorpCommodityCodeAndBarCodeVo();
		if (corpCommodityCodeAndBarCodeVo == null) {
			corpCommodityCodeAndBarCodeVo = new CorpCommodityCodeAndBarCodeVo();
			ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemVos = getCorpCommodityCodeAndBarCodeItemVos(corpAppendCommodityVo);
			corpCommodityCodeAndBarCodeVo.setCorpCommodityCodeAndBarCodeItemVos(corpCommodityCodeAndBarCodeItemVos);
		} else {
			ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemVoList = corpCommodityCodeAndBarCodeVo.getCorpCommodityCodeAndBarCodeItemVos();
			// The new list must be built before the old one is cleared, because
			// getCorpCommodityCodeAndBarCodeItemVos copies codes from these same saved rows.
			ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemNewList = getCorpCommodityCodeAndBarCodeItemVos(corpAppendCommodityVo);
			// More combinations than saved rows means values were added. For example, two saved
			// rows for Red and Blue plus a new Green gives three new rows, which replace the old
			// ones; Red and Blue keep their codes.
			if (corpCommodityCodeAndBarCodeItemNewList.size()> corpCommodityCodeAndBarCodeItemVoList.size()) {
				// The old list is emptied in place, so its size is now 0 and the equal-size check
				// below cannot also match.
				corpCommodityCodeAndBarCodeItemVoList.clear();
				corpCommodityCodeAndBarCodeVo.setCorpCommodityCodeAndBarCodeItemVos(corpCommodityCodeAndBarCodeItemNewList);
			}
			// With equal counts, the rows are compared by the size of their specification maps.
			// Any mismatch, such as an old row with an empty map against a new row holding one
			// entry, replaces the whole list.
			if (corpCommodityCodeAndBarCodeItemNewList.size() == corpCommodityCodeAndBarCodeItemVoList.size()) {
				for (CorpCommodityCodeAndBarCodeItemVo codeAndBarCodeItemVo : corpCommodityCodeAndBarCodeItemNewList) {
					Map<String, String> specifications = codeAndBarCodeItemVo.getSpecifications();
					for (CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo : corpCommodityCodeAndBarCodeItemVoList) {
						if (corpCommodityCodeAndBarCodeItemVo != null) {
							Map<String, String> specificationsOld = corpCommodityCodeAndBarCodeItemVo.getSpecifications();
							if (specifications.size() != specificationsOld.size()) {
								corpCommodityCodeAndBarCodeItemVoList.clear();
								// After the replacement the old list is empty, so the remaining
								// passes of the outer loop find nothing to compare. A new list
								// shorter than the old one keeps the saved rows.
								corpCommodityCodeAndBarCodeVo.setCorpCommodityCodeAndBarCodeItemVos(corpCommodityCodeAndBarCodeItemNewList);
								break;
							}
						}
					}
				}
			}
		}
		// isModify is passed through unchanged to the screen.
		CorpCommodityCodeAndBarCodeActivity.startForResult(fragment,request_code,corpCommodityCodeAndBarCodeVo,isModify);
	}

	/**
	 * Produces the candidate rows. Placeholder rows come first when the commodity has no property
	 * setting; setVos then adds one row per value combination. Rows added by setVos take their
	 * codes from any saved row whose specification map is equal.
	 */
	@NonNull
	private static ArrayList<CorpCommodityCodeAndBarCodeItemVo> getCorpCommodityCodeAndBarCodeItemVos(CorpAppendCommodityVo corpAppendCommodityVo) {
		ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemVos = new ArrayList<>();
		CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo = corpAppendCommodityVo.getCorpProductStandardPropertySettingVo();
		// The saved rows are read from the same commodity, so a caller's new list can inherit the
		// codes of its old one.
		CorpCommodityCodeAndBarCodeVo corpCommodityCodeAndBarCodeVo2 = corpAppendCommodityVo.getCorpCommodityCodeAndBarCodeVo();
		ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemVos2 = null;
		if (corpCommodityCodeAndBarCodeVo2!=null) {
			corpCommodityCodeAndBarCodeItemVos2 = corpCommodityCodeAndBarCodeVo2.getCorpCommodityCodeAndBarCodeItemVos();
		}

		if (corpProductStandardPropertySettingVo == null) {
			// The new empty setting only stands in for the missing one; it is not stored on the
			// commodity.
			corpProductStandardPropertySettingVo = new CorpProductStandardPropertySettingVo();
			// When there is no property setting, a new object is added per saved entry, holding
			// the code and barCode of the latest non-null saved entry so far.
			CorpCommodityCodeAndBarCodeItemVo  corpCommodityCodeAndBarCodeItemVo = new CorpCommodityCodeAndBarCodeItemVo();
			// Saved entries that are null still produce a row. Such a row repeats the codes of the
			// latest non-null entry, or has null codes if none came before.
			if (corpCommodityCodeAndBarCodeItemVos2 != null){
				String barCode = null;
				String code = null;
				for (CorpCommodityCodeAndBarCodeItemVo CorpCommodityCodeAndBarCodeItem2 : corpCommodityCodeAndBarCodeItemVos2) {
					corpCommodityCodeAndBarCodeItemVo = new CorpCommodityCodeAndBarCodeItemVo();
					HashMap<String, String> specifications = new HashMap<>();
					corpCommodityCodeAndBarCodeItemVo.setSpecifications(specifications);
					if (CorpCommodityCodeAndBarCodeItem2!=null) {
						barCode = CorpCommodityCodeAndBarCodeItem2.getBarCode();
						code = CorpCommodityCodeAndBarCodeItem2.getCode();
					}
					corpCommodityCodeAndBarCodeItemVo.setBarCode(barCode);
					corpCommodityCodeAndBarCodeItemVo.setCode(code);
					corpCommodityCodeAndBarCodeItemVos.add(corpCommodityCodeAndBarCodeItemVo);
				}
			} else {
				HashMap<String, String> specifications = new HashMap<>();
				corpCommodityCodeAndBarCodeItemVo.setSpecifications(specifications);
				corpCommodityCodeAndBarCodeItemVos.add(corpCommodityCodeAndBarCodeItemVo);
			}
		}
		// When this list is null, setVos adds nothing, and only the placeholder rows are returned.
		ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos = corpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos();
		if (corpCommodityCodeAndBarCodeItemVos2!=null) {
			// start marks where setVos's rows begin, so the placeholder rows in front are not
			// matched against saved rows.
			int start = corpCommodityCodeAndBarCodeItemVos.size();
			setVos(corpCommodityCodeAndBarCodeItemVos, corpProductStandardPropertyItemVos, null, null);
			// Each combination takes the code and barCode of the saved row with the same specifications.
			for (int i = start; i < corpCommodityCodeAndBarCodeItemVos.size(); i++) {
				for (CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo : corpCommodityCodeAndBarCodeItemVos2) {
					// Map.equals compares entries, not map classes. A HashMap {Color=Red}
					// therefore matches a saved LinkedHashMap {Color=Red}, and the first such
					// saved row wins.
					if (corpCommodityCodeAndBarCodeItemVo!=null && corpCommodityCodeAndBarCodeItemVos.get(i).getSpecifications().equals(corpCommodityCodeAndBarCodeItemVo.getSpecifications())) {
						corpCommodityCodeAndBarCodeItemVos.get(i).setBarCode(corpCommodityCodeAndBarCodeItemVo.getBarCode());
						corpCommodityCodeAndBarCodeItemVos.get(i).setCode(corpCommodityCodeAndBarCodeItemVo.getCode());
						break;
					}
				}
			}
		} else {
			// With no saved rows there is nothing to copy, and the new rows keep the code and
			// barCode passed to setVos.
			setVos(corpCommodityCodeAndBarCodeItemVos, corpProductStandardPropertyItemVos, null, null);
		}
		return corpCommodityCodeAndBarCodeItemVos;
	}

	/**
	 * Appends one row per combination of property values and never removes rows. Both callers in
	 * this class pass null code and barCode, so the new rows start with no codes.
	 */
	private static void setVos(ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemVos, ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos, String code, String barCode) {
		if (corpProductStandardPropertyItemVos!=null) {
			// No properties gives a single row whose specification map is empty.
			if (corpProductStandardPropertyItemVos.size() == 0) {
				CorpCommodityCodeAndBarCodeItemVo  corpCommodityCodeAndBarCodeItemVo = new CorpCommodityCodeAndBarCodeItemVo();
				HashMap<String, String> specifications = new HashMap<>();
				corpCommodityCodeAndBarCodeItemVo.setSpecifications(specifications);
				corpCommodityCodeAndBarCodeItemVo.setCode(code);
				corpCommodityCodeAndBarCodeItemVo.setBarCode(barCode);
				corpCommodityCodeAndBarCodeItemVos.add(corpCommodityCodeAndBarCodeItemVo);
			} else if (corpProductStandardPropertyItemVos.size() == 1) {
				CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = corpProductStandardPropertyItemVos.get(0);
				String standardPropertyName1 = corpProductStandardPropertyItemVo1.getStandardPropertyName();
				List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
				// One property gives one row per value, keyed by the property name; for example,
				// Color [Red, Blue] gives {Color=Red} and {Color=Blue}.
				for (int j = 0; j < standardPropertyValues1.size(); j++) {
					CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
					String productStandardValue1 = corpProductStandardPropertyValueItemVo1.getProductStandardValue();
					CorpCommodityCodeAndBarCodeItemVo  corpCommodityCodeAndBarCodeItemVo = new CorpCommodityCodeAndBarCodeItemVo();
					HashMap<String, String> specifications = new HashMap<>();
					specifications.put(standardPropertyName1,productStandardValue1);
					corpCommodityCodeAndBarCodeItemVo.setSpecifications(specifications);
					corpCommodityCodeAndBarCodeItemVo.setCode(code);
					corpCommodityCodeAndBarCodeItemVo.setBarCode(barCode);
					corpCommodityCodeAndBarCodeItemVos.add(corpCommodityCodeAndBarCodeItemVo);
				}

			} else if (corpProductStandardPropertyItemVos.size() == 2) {
				CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = corpProductStandardPropertyItemVos.get(0);
				String standardPropertyName1 = corpProductStandardPropertyItemVo1.getStandardPropertyName();
				List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
				// The first property is the outer loop, so rows are ordered by its values first.
				for (int j = 0; j < standardPropertyValues1.size(); j++) {
					CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
					String productStandardValue1 = corpProductStandardPropertyValueItemVo1.getProductStandardValue();
					CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo2 = corpProductStandardPropertyItemVos.get(1);
					List<CorpProductStandardPropertyValueItemVo> standardPropertyValues2 = corpProductStandardPropertyItemVo2.getStandardPropertyValues();
					for (int i = 0; i < standardPropertyValues2.size(); i++) {
						CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo2 = standardPropertyValues2.get(i);
						String productStandardValue2 = corpProductStandardPropertyValueItemVo2.getProductStandardValue();
						CorpCommodityCodeAndBarCodeItemVo  corpCommodityCodeAndBarCodeItemVo = new CorpCommodityCodeAndBarCodeItemVo();
						HashMap<String, String> specifications = new HashMap<>();
						// Every value sits under the first property's name, joined by a space.
						// Color [Red, Blue] with Size [S, M] gives four rows: {Color=Red S},
						// {Color=Red M}, {Color=Blue S}, {Color=Blue M}.
						specifications.put(standardPropertyName1, productStandardValue1 +" "+ productStandardValue2);
						corpCommodityCodeAndBarCodeItemVo.setSpecifications(specifications);
						corpCommodityCodeAndBarCodeItemVo.setCode(code);
						corpCommodityCodeAndBarCodeItemVo.setBarCode(barCode);
						corpCommodityCodeAndBarCodeItemVos.add(corpCommodityCodeAndBarCodeItemVo);
					}
				}
			} else if (corpProductStandardPropertyItemVos.size() == 3) {
				CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = corpProductStandardPropertyItemVos.get(0);
				List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
				String standardPropertyName1 = corpProductStandardPropertyItemVo1.getStandardPropertyName();
				for (int j = 0; j < standardPropertyValues1.size(); j++) {
					CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
					String productStandardValue1 = corpProductStandardPropertyValueItemVo1.getProductStandardValue();
					CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo2 = corpProductStandardPropertyItemVos.get(1);
					List<CorpProductStandardPropertyValueItemVo> standardPropertyValues2 = corpProductStandardPropertyItemVo2.getStandardPropertyValues();
					for (int i = 0; i < standardPropertyValues2.size(); i++) {
						CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo2 = standardPropertyValues2.get(i);
						String productStandardValue2 = corpProductStandardPropertyValueItemVo2.getProductStandardValue();
						CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo3 = corpProductStandardPropertyItemVos.get(2);
						List<CorpProductStandardPropertyValueItemVo> standardPropertyValues3 = corpProductStandardPropertyItemVo3.getStandardPropertyValues();
						// Three properties give the product of their value counts in rows; for
						// example, 2 × 2 × 3 values give 12 rows, each like {Color=Red S Cotton}.
						for (int k = 0; k < standardPropertyValues3.size(); k++) {
							CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo3 = standardPropertyValues3.get(k);
							String productStandardValue3 = corpProductStandardPropertyValueItemVo3.getProductStandardValue();
							CorpCommodityCodeAndBarCodeItemVo  corpCommodityCodeAndBarCodeItemVo = new CorpCommodityCodeAndBarCodeItemVo();
							HashMap<String, String> specifications = new HashMap<>();
							specifications.put(standardPropertyName1, productStandardValue1 +" "+ productStandardValue2+" "+productStandardValue3);
							corpCommodityCodeAndBarCodeItemVo.setSpecifications(specifications);
							corpCommodityCodeAndBarCodeItemVo.setCode(code);
							corpCommodityCodeAndBarCodeItemVo.setBarCode(barCode);
							corpCommodityCodeAndBarCodeItemVos.add(corpCommodityCodeAndBarCodeItemVo);
						}
					}
				}
			}
		}
	}

	public static void startCorpRecommendShare(Activity activity) {
			// Opens the recommend-and-share screen with no arguments.
			CorpRecommendShareActivity.startCorpRecommendShareActivity(activity);
	}

	public static void startOrderForAgent(Activity activity, CorpCustomerVo corpCustomerVo) {
		// The customer goes to the product picker, which opens ordering on that customer's behalf.
		CorpCommodityPickActivity.start(activity,corpCustomerVo);
	}

	public static void startCorpCommodityListDetailVersionActivityForResult(Activity activity, int requestCode, OrderDetailVo orderDetailVo) {
		// This result is checked for null below. When it is null, the detail screen gets an empty
		// CommodityListDetailVersionVo.
		OrderDataSo orderDataSoNotNull = orderDetailVo.getOrderDataSoNotNull();
		CommodityListDetailVersionVo commodityListDetailVersionVo = new CommodityListDetailVersionVo();
		OrderDetailSoToCommodityListDetailVersionItemVo orderDetailSoToCommodityListDetailVersionItemVo = new OrderDetailSoToCommodityListDetailVersionItemVo();
		if (orderDataSoNotNull != null) {
			Order data = orderDataSoNotNull.getData();
			// getData() must not be null here. Each order detail becomes a list item through the
			// converter, and the order's discount, number, status and type are copied beside the
			// list.
			ArrayList<OrderDetail> details = data.getDetails();
			ArrayList<CommodityListDetailVersionItemVo> commodityListDetailVersionItemVos = orderDetailSoToCommodityListDetailVersionItemVo.convertToList(details);
			commodityListDetailVersionVo.setItemList(commodityListDetailVersionItemVos);
			commodityListDetailVersionVo.setPromotionStrategy(data.getPromotionStrategy());
			commodityListDetailVersionVo.setDiscountMoney(data.getDiscountMoney());
			commodityListDetailVersionVo.setOrderNum(data.getOrderNum());
			commodityListDetailVersionVo.setStatus(data.getStatus());
			commodityListDetailVersionVo.setIsDiscountOrder(data.getIsDiscountOrder());
			commodityListDetailVersionVo.setType(data.getType());
		}
		// Started for a result, so changes made on the detail screen come back to the activity
		// under requestCode.
		CorpCommodityListDetailVersionActivity.startForResult(activity, requestCode, commodityListDetailVersionVo);
	}
	
	public static void startScannerOrderOutListActivity(FragmentActivity activity){
		// The three scanner screens need only the caller as context.
		ScannerOrderOutListActivity.toHere(activity);
	}

	public static void startScannerOrderNotSureActivity(Activity activity) {
		ScannerOrderNotSureActivity.toHere(activity);
	}

	public static void startScannerOrderOutActivity(Activity activity){
		ScannerOrderOutActivity.toHere(activity);
	}

	/**
	 * Loads the commodity types, then adds the product type to the copied item and opens the next
	 * screen. It holds everything that screen needs, because the entry points clear the static
	 * activity once the task has been started.
	 */
	static class GetCustmoerList extends BaseActionTask2 {
		private CommodityTypeVo commodityTypeVo;
		private GoodsDetailVo goodsDetailVo;
		private CorpAppendCommodityItemVo corpAppendCommodityItemVo;
		private Activity activity;
		private LinkedHashMap<String, LinkedHashSet<String>> mapSpecification;
		private String actionDesc;
		public GetCustmoerList(IrBaseActivity context,long id) {
			super(context);
		}

		/**
		 * The cast needs the activity to be an IrBaseActivity, the same rule
		 * getCorpAppendCommodityItemVo keeps.
		 */
		public GetCustmoerList(Activity activity,GoodsDetailVo goodsDetailVo , CorpAppendCommodityItemVo corpAppendCommodityItemVo,LinkedHashMap<String,LinkedHashSet<String>> mapSpecification,String actionDesc) {
			super((IrBaseActivity) activity);
			this.goodsDetailVo = goodsDetailVo;
			this.corpAppendCommodityItemVo = corpAppendCommodityItemVo;
			this.activity = activity;
			this.mapSpecification = mapSpecification;
			this.actionDesc = actionDesc;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The loaded types are kept in a field so that onSuccess can search them; returning
			// true is what leads to onSuccess.
			this.commodityTypeVo = getCommodityManager().getCommodityTypeVo();
			return true;
		}
		@Override
		protected String getActionDesc() {
			// The text comes from the entry point that created the task.
			return actionDesc;
		}
		@Override
		protected void onSuccess() {
			// Looks up the product's type by id in the full type list; the first match is attached
			// as an AppendNewProductTypeSo and the search stops.
			ArrayList<ProductTypeVo> itemList = this.commodityTypeVo.getAllTypes();
			for (ProductTypeVo productTypeVo : itemList) {
				// productTypeId must not be null, since equals is called on it. If no type
				// matches, the item keeps no product type.
				if (goodsDetailVo.getProduct().getProductTypeId().equals(productTypeVo.getId())) {
					AppendNewProductTypeSo appendNewProductTypeSo = new AppendNewProductTypeSo();
					appendNewProductTypeSo.setId(productTypeVo.getId());
					appendNewProductTypeSo.setName(productTypeVo.getName());
					corpAppendCommodityItemVo.setProductTypeSo(appendNewProductTypeSo );
					break;
				}
			}

			// Turns the name-to-values map into property items. LinkedHashMap and LinkedHashSet
			// keep insertion order, so {Color=[Red, Blue]} gives one item named Color with the
			// values Red and Blue, in that order.
			if (mapSpecification != null){
				ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos = new ArrayList<>();
				CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo = new CorpProductStandardPropertySettingVo();
				Set<Map.Entry<String, LinkedHashSet<String>>> entries = mapSpecification.entrySet();
				for (Map.Entry<String, LinkedHashSet<String>> entry : entries) {
					CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = new CorpProductStandardPropertyItemVo();
					String key = entry.getKey();
					corpProductStandardPropertyItemVo.setStandardPropertyName(key);
					List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
					// A new item may hold no value list, so a fresh one is filled and set below.
					if (standardPropertyValues == null) {
						standardPropertyValues = new ArrayList<>();
					}
					LinkedHashSet<String> value = entry.getValue();
					for (String s : value) {
						CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = new CorpProductStandardPropertyValueItemVo();
						corpProductStandardPropertyValueItemVo.setProductStandardValue(s);
						standardPropertyValues.add(corpProductStandardPropertyValueItemVo );
					}
					corpProductStandardPropertyItemVo.setStandardPropertyValues(standardPropertyValues );
					corpProductStandardPropertyItemVos.add(corpProductStandardPropertyItemVo);
				}
				corpProductStandardPropertySettingVo.setCorpProductStandardPropertyItemVos(corpProductStandardPropertyItemVos);
				// The same item list is passed both inside the setting and on its own.
				CorpProductStandardPropertyForNewSpecificationActivity.startFormNewSpecification(activity, corpProductStandardPropertySettingVo,corpAppendCommodityItemVo,corpProductStandardPropertyItemVos);
			} else {
				// Without a specification map, the copied item goes straight to the modify screen.
				CropModityCommodityActivity.toHereFormGoodDetail(activity, corpAppendCommodityItemVo);
			}
		}

		/**
		 * Does nothing; all follow-up work is in onSuccess.
		 */
		@Override
		protected void onSuccessAction() {
		}
	}
}

/*
 * Saves edits to an existing product. modityProduct rebuilds productLabelList from the selected
 * label buttons and starts ModityProductTask. In the background the task first uploads new main
 * and album images and resolves the product unit by name, creating the unit if no match is found.
 * It then builds one item per code/barcode entry, attaches the items to corpAppendCommodityVo and
 * saves it. The item builders read state shared with the superclasses, and they read the upload
 * and unit results, so those results must be set first. On success the task posts
 * CorpCommodityModityUpDateEvent and finishes; on failure commodityItemVos is emptied.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.Button;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.sdk.o.so.ProductImgSo;
import com.elnora.sdk.o.so.product.CustomerPriceSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.ProductBrandSo;
import com.elnora.ydh.corp.event.CorpCommodityModityUpDateEvent;
import com.elnora.ydh.corp.o.so.AppendNewProductTypeSo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeItemVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyValueItemVo;
import com.elnora.ydh.corp.o.vo.GoodUnitVo;
import com.elnora.ydh.corp.o.vo.NewProductIamgeVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CropAppendCommodityFragment extends CropAppendCommodityFragmentWithSaveProduct{

	/**
	 * Holds the album images (any type other than 0) gathered in doInBackground. modityProduct
	 * recreates it on every run, so items from an earlier attempt are not uploaded again.
	 */
	protected YDHImageVo appendProductImageVo;
	/**
	 * Set only when doInBackground creates a new unit. When set, setProductUnitForModity uses its
	 * id ahead of goodUnitId.
	 */
	private GoodUnitVo goodUnitVo;
	/**
	 * Id of an existing unit whose name matched. It is a field, so it keeps its value across
	 * attempts unless a later match overwrites it.
	 */
	private Long goodUnitId;
	
	public void modityProduct(){
		// Fresh containers each time, so doInBackground starts from empty main and album image
		// lists.
		appendProductMainImageVo = new YDHImageVo();
		appendProductImageVo = new YDHImageVo();

		// The label list is cleared and rebuilt from the current button states, so deselected tags
		// drop out.
		if (productLabelList != null) {
			productLabelList.clear();
		}

		if (null != flproductLabel) {
			// Child index i is passed to getProductTagId as the index into productTags, so the
			// order of the buttons must match the order of productTags.
			for (int i = 0; i < flproductLabel.getChildCount(); i++) {
				View v = flproductLabel.getChildAt(i);
				Button btn = (Button) v.findViewById(R.id.btn_Commodity_Detail_Label);
				if (btn.isSelected()) {
					getProductTagId(productLabelList, productTags, i);
				}
			}
		}

		try {
			// Failures while starting the task are shown as a toast rather than thrown to the
			// caller.
			executeNetTask(new ModityProductTask(), new Void[0]);
		} catch (Exception e) {
			e.printStackTrace();
			toShowToast(e.getMessage());
		}
	}
	
	/**
	 * Appends one item per code/barcode entry to commodityItemVos and returns that same list. The
	 * list is not cleared here; onFailed clears it. For example, 2 code entries and 3
	 * customer-type price settings give 2 new items, each with 3 price entries.
	 */
	protected ArrayList<CorpAppendCommodityItemVo> getProductPropertyForModity() {
		corpCommodityCodeAndBarCodeItemVos = corpCommodityCodeAndBarCodeVo.getCorpCommodityCodeAndBarCodeItemVos();
		specificationDatas = corpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos();

		CorpPriceSettingVo corpPriceSettingVo = corpAppendCommodityVo.getCorpPriceSettingVo();
		// With no price setting, corpPriceSettingClientSettingVos and marketPrice keep their
		// earlier values.
		if (corpPriceSettingVo != null) {
			corpPriceSettingClientSettingVos = corpPriceSettingVo.getCorpPriceSettingClientSettingVos();
			marketPrice = corpPriceSettingVo.getMarketPrice();
		}

		for (int i = 0; i < corpCommodityCodeAndBarCodeItemVos.size(); i++) {

			ArrayList<ProductPriceSo> pstemVos = new ArrayList<ProductPriceSo>();

			CorpAppendCommodityItemVo newCorpAppendCommodityItemVo = new CorpAppendCommodityItemVo();
			CorpCommodityCodeAndBarCodeItemVo newCorpCommodityCodeAndBarCodeItemVo = corpCommodityCodeAndBarCodeItemVos.get(i);

			// 为当前商品设置编号/条码信息
			corpAppendCommodityVo.setCorpCommodityCodeAndBarCodeVo(corpCommodityCodeAndBarCodeVo);
			Map<String, String> specifications = newCorpCommodityCodeAndBarCodeItemVo.getSpecifications();
			if (specificationDatas != null) {
				// Spec fields are filled only when this entry has specifications, and each value
				// is the first value of its property. With 1 property, name1 is set, and value1 is
				// set if it has text. With 2, both names and value1 are set, and value2 is set if
				// it has text. With 3, all names and value1/value2 are set, and value3 is set if
				// it has text. With 4 or more properties, no spec field is set.
				if (specifications.size() > 0) {
					// 多规格时默认取每个规格的第一个值
					List<CorpProductStandardPropertyValueItemVo> pdss = specificationDatas.get(0).getStandardPropertyValues();
					if (!CollectionUtils.isEmpty(pdss)) {
						String mulspec1Value = pdss.get(0).getProductStandardValue();

						if (specificationDatas.size() == 1) {
							newCorpAppendCommodityItemVo.setMulspec1Name(specificationDatas.get(0).getStandardPropertyName());

							if (StringUtils.hasText(mulspec1Value)) {
								newCorpAppendCommodityItemVo.setMulspec1Value(mulspec1Value);
							}
						} else {
							// If the second property has no values, neither the 2-property nor the
							// 3-property case sets any spec field.
							List<CorpProductStandardPropertyValueItemVo> vlist = specificationDatas.get(1).getStandardPropertyValues();
							if (!CollectionUtils.isEmpty(vlist)) {
								String mulspec2Value = vlist.get(0).getProductStandardValue();

								if (specificationDatas.size() == 2) {
									newCorpAppendCommodityItemVo.setMulspec1Name(specificationDatas.get(0).getStandardPropertyName());
									newCorpAppendCommodityItemVo.setMulspec2Name(specificationDatas.get(1).getStandardPropertyName());

									newCorpAppendCommodityItemVo.setMulspec1Value(mulspec1Value);
									if (StringUtils.hasText(mulspec2Value)) {
										newCorpAppendCommodityItemVo.setMulspec2Value(mulspec2Value);
									}
								} else if (specificationDatas.size() == 3) {
									newCorpAppendCommodityItemVo.setMulspec1Name(specificationDatas.get(0).getStandardPropertyName());
									newCorpAppendCommodityItemVo.setMulspec2Name(specificationDatas.get(1).getStandardPropertyName());
									newCorpAppendCommodityItemVo.setMulspec3Name(specificationDatas.get(2).getStandardPropertyName());

									newCorpAppendCommodityItemVo.setMulspec1Value(mulspec1Value);
									newCorpAppendCommodityItemVo.setMulspec2Value(mulspec2Value);

									List<CorpProductStandardPropertyValueItemVo> pvlist = specificationDatas.get(2).getStandardPropertyValues();

									if (!CollectionUtils.isEmpty(pvlist)) {
										String mulspec3Value = pvlist.get(0).getProductStandardValue();
										if (StringUtils.hasText(mulspec3Value)) {
											newCorpAppendCommodityItemVo.setMulspec3Value(mulspec3Value);
										}
									}

								}

							}
						}

					}

				}

			}

			// The code is always copied; the barcode is set only when it is non-null.
			newCorpAppendCommodityItemVo.setCode(newCorpCommodityCodeAndBarCodeItemVo.getCode());
			String barcode = newCorpCommodityCodeAndBarCodeItemVo.getBarCode();

			if (barcode != null) {
				newCorpAppendCommodityItemVo.setBarcode(barcode);
			}

			// Shared attributes come from the single edited item, so every generated item carries
			// the same properties, attachments and remarks.
			newCorpAppendCommodityItemVo.setProperty1(corpAppendCommodityItemVo.getProperty1());
			newCorpAppendCommodityItemVo.setProperty2(corpAppendCommodityItemVo.getProperty2());
			newCorpAppendCommodityItemVo.setProperty3(corpAppendCommodityItemVo.getProperty3());
			newCorpAppendCommodityItemVo.setProperty4(corpAppendCommodityItemVo.getProperty4());
			newCorpAppendCommodityItemVo.setProperty5(corpAppendCommodityItemVo.getProperty5());
			newCorpAppendCommodityItemVo.setProperty6(corpAppendCommodityItemVo.getProperty6());
			newCorpAppendCommodityItemVo.setProperty7(corpAppendCommodityItemVo.getProperty7());
			newCorpAppendCommodityItemVo.setProperty8(corpAppendCommodityItemVo.getProperty8());
			newCorpAppendCommodityItemVo.setProperty9(corpAppendCommodityItemVo.getProperty9());
			newCorpAppendCommodityItemVo.setProperty10(corpAppendCommodityItemVo.getProperty10());
			newCorpAppendCommodityItemVo.setSortNum(corpAppendCommodityItemVo.getSortNum());
			newCorpAppendCommodityItemVo.setAttachmentList(corpAppendCommodityItemVo.getAttachmentList());
			newCorpAppendCommodityItemVo.setCustomAttributeStitch(corpAppendCommodityItemVo.getCustomAttributeStitch());
			newCorpAppendCommodityItemVo.setDescription(corpAppendCommodityItemVo.getDescription());
			newCorpAppendCommodityItemVo.setRemark(corpAppendCommodityItemVo.getRemark());

			ArrayList<ProductPriceSo> stemvos = newCorpAppendCommodityItemVo.getPriceList();
			if (stemvos == null) {
				stemvos = new ArrayList<ProductPriceSo>();
			}
			// 为当前商品设置价格信息(共同价格)
			CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo;
			// Adds one ProductPriceSo per customer type. allowOrder true gives isForbidden 0, and
			// false gives 1. For example, price 12.5 with allowOrder false yields order price 12.5
			// and forbidden 1. Every entry gets the same marketPrice.
			for (int k = 0; k < corpPriceSettingClientSettingVos.size(); k++) {
				corpPriceSettingClientSettingVo = corpPriceSettingClientSettingVos.get(k);
				ProductPriceSo productPriceSo = new ProductPriceSo();
				Long customerTypeId = corpPriceSettingClientSettingVo.getId();
				double agentPrice = corpPriceSettingClientSettingVo.getPrice();
				double choesPrice = corpPriceSettingClientSettingVo.getDiscount();
				double maxQuantity = corpPriceSettingClientSettingVo.getMaximumOrderQuantity();
				double minQuantity = corpPriceSettingClientSettingVo.getMinimumOrderQuantity();
				boolean allowOrder = corpPriceSettingClientSettingVo.isAllowOrder();
				double marketprice = marketPrice * choesPrice;

				productPriceSo.setCustomerTypeId(customerTypeId);
				productPriceSo.setOrderPrice(agentPrice);
				productPriceSo.setMinQuantity(minQuantity);
				productPriceSo.setMaxQuantity(maxQuantity);
				productPriceSo.setMarketPrice(marketPrice);

				if (allowOrder) {
					productPriceSo.setIsForbidden(0);
				} else {
					productPriceSo.setIsForbidden(1);
				}

				stemvos.add(productPriceSo);
			}
			newCorpAppendCommodityItemVo.setPriceList(stemvos);

			newCorpAppendCommodityItemVo.setMarketPrice(marketPrice);

			// Also fills weight, id, type, images, unit and tags. It needs the upload and unit
			// results from doInBackground.
			setProductNameAndDescForModity(newCorpAppendCommodityItemVo);

			// 把之前的其他包装信息 单独取出来进行设置
			newCorpAppendCommodityItemVo.setPackageSpec1Name(corpAppendCommodityItemVo.getPackageSpec1Name());
			newCorpAppendCommodityItemVo.setPackageSpec2Name(corpAppendCommodityItemVo.getPackageSpec2Name());
			newCorpAppendCommodityItemVo.setPackageSpec3Name(corpAppendCommodityItemVo.getPackageSpec3Name());
			newCorpAppendCommodityItemVo.setPackageSpec1Value(corpAppendCommodityItemVo.getPackageSpec1Value());
			newCorpAppendCommodityItemVo.setPackageSpec2Value(corpAppendCommodityItemVo.getPackageSpec2Value());
			newCorpAppendCommodityItemVo.setPackageSpec3Value(corpAppendCommodityItemVo.getPackageSpec3Value());
			newCorpAppendCommodityItemVo.setPackagespecStatus(corpAppendCommodityItemVo.getPackagespecStatus());

			// 商品制定客户进行设置
			List<CustomerPriceSo> customerPriceSoList = corpAppendCommodityItemVo.getPriceCustomerList();
			// A customer-specific price list is assigned only when the edited item has one.
			if (customerPriceSoList != null) {
				newCorpAppendCommodityItemVo.setPriceCustomerList(customerPriceSoList);
			}

			commodityItemVos.add(newCorpAppendCommodityItemVo);
		}

		return commodityItemVos;
	}
	
	/**
	 * 保存商品名称 描述
	 */
	protected void setProductNameAndDescForModity(CorpAppendCommodityItemVo newCorpAppendCommodityItemVo) {
		// Copies the name and description fields from the edited item. The brand is copied only
		// when present.
		newCorpAppendCommodityItemVo.setWeight(corpAppendCommodityItemVo.getWeight());
		newCorpAppendCommodityItemVo.setName(corpAppendCommodityItemVo.getName());
		newCorpAppendCommodityItemVo.setDesc(corpAppendCommodityItemVo.getDesc());
		newCorpAppendCommodityItemVo.setKeywords(corpAppendCommodityItemVo.getKeywords());
		newCorpAppendCommodityItemVo.setId(corpAppendCommodityItemVo.getId());
		ProductBrandSo productBrandSo = corpAppendCommodityItemVo.getProductBrand();
		if (productBrandSo != null) {
			newCorpAppendCommodityItemVo.setProductBrand(productBrandSo);
		}
		// 取商品分类ID
		AppendNewProductTypeSo so = corpAppendCommodityItemVo.getProductTypeSo();
		// getProductTypeSo() must be non-null here, because its id is read without a check.
		Long typeId = so.getId();

		newCorpAppendCommodityItemVo.setProductTypeId(typeId);
		newCorpAppendCommodityItemVo.setStatus(corpAppendCommodityItemVo.getStatus());

		setProductImageForModity(newCorpAppendCommodityItemVo);// 设置商品图片

		setProductUnitForModity(newCorpAppendCommodityItemVo);// 设置商品单位信息

		ArrayList<Integer> productTagsIds = corpAppendCommodityItemVo.getTags();
		newCorpAppendCommodityItemVo.setTags(productTagsIds);
	}

	/**
	 * 设置商品图片
	 */
	protected void setProductImageForModity(CorpAppendCommodityItemVo newCorpAppendCommodityItemVo) {

		// New album images are appended to whatever album list the new item already holds, or to
		// an empty list.
		ArrayList<ProductImgSo> productImgSoAlbumList = newCorpAppendCommodityItemVo.getAlbumList();

		if (productImgSoAlbumList == null) {
			productImgSoAlbumList = new ArrayList<ProductImgSo>();
		}

		// The main image stored in the model is kept when no new main image was uploaded.
		CorpAppendCommodityItemVo temp = model.getCorpAppendCommodityItemVo();

		ProductImgSo oldProductImgSo = temp.getMainImg();

		ProductImgSo mainProductImgSo = null;

		// Only the first uploaded main image is used, marked type 0. Album images are marked type
		// 1.
		if (newProductMainIamgeVos != null && newProductMainIamgeVos.size() > 0) {
			mainProductImgSo = new ProductImgSo();
			// 主图片
			NewProductIamgeVo newProductIamgeVo = newProductMainIamgeVos.get(0);
			String url = newProductIamgeVo.getImgUrl();
			String name = newProductIamgeVo.getImgName();
			mainProductImgSo.setImgName(name);
			mainProductImgSo.setImgUrl(url);
			mainProductImgSo.setType(0);
			newCorpAppendCommodityItemVo.setMainImg(mainProductImgSo);
		} else {
			newCorpAppendCommodityItemVo.setMainImg(oldProductImgSo);
		}

		// The album list is assigned only when new album images were uploaded in this run.
		if (newProductIamgeVos != null && newProductIamgeVos.size() > 0) {
			ProductImgSo others;
			for (int m = 0; m < newProductIamgeVos.size(); m++) {
				others = new ProductImgSo();
				NewProductIamgeVo newProductIamgeVo = newProductIamgeVos.get(m);
				String url = newProductIamgeVo.getImgUrl();
				String name = newProductIamgeVo.getImgName();
				others.setImgUrl(url);
				others.setImgName(name);
				others.setType(1);
				productImgSoAlbumList.add(others);
			}

			newCorpAppendCommodityItemVo.setAlbumList(productImgSoAlbumList);
		}
	}
	
	/**
	 * 设置商品单位信息
	 */
	protected void setProductUnitForModity(CorpAppendCommodityItemVo newCorpAppendCommodityItemVo) {
		// A newly created unit wins. Otherwise goodUnitId is used, which may still be null if no
		// unit name was given and no earlier match set it.
		if (goodUnitVo != null) {
			newCorpAppendCommodityItemVo.setProductUnitId(goodUnitVo.getId());
		} else {
			newCorpAppendCommodityItemVo.setProductUnitId(goodUnitId);
		}
	}
	
	/**
	 * Text for the progress dialog shown in onPreExecute. Subclasses can override it, and the
	 * success toast text below.
	 */
	protected String getPreSaveProductMsgForModity(){
		return "正在修改商品";
	}
	
	protected String getSaveProductSuccessMsgForModity(){
		return "修改商品成功";
	}
	
	
	/**
	 * Runs the save in order: validate and show progress, then upload, resolve the unit, build and
	 * save. Then comes the success or failure handler, and finally onFinished closes the dialog.
	 */
	private class ModityProductTask extends BaseAsyncTaskShowException {

		public ModityProductTask() {
			super(getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Both objects are validated on the calling thread before the progress dialog appears
			// and before any upload starts.
			corpAppendCommodityVo.validate();
			corpAppendCommodityItemVo.validate();
			toShowDialogProgress(getPreSaveProductMsgForModity());
		}

		@Override
		protected boolean doInBackground() throws Exception {

			// Images are split by type, with 0 for main and anything else for album. Each group is
			// uploaded only if it is non-empty. If yDHImageVo is null, newProductMainIamgeVos and
			// newProductIamgeVos keep their earlier values.
			if (yDHImageVo != null) {
				ArrayList<YDHImageItemVo> itemVos = yDHImageVo.getItemList();

				for (int i = 0; i < itemVos.size(); i++) {
					YDHImageItemVo itemVo = itemVos.get(i);
					int type = itemVo.getType();

					// 类型0为主图
					if (type == 0) {
						appendProductMainImageVo.addItem(itemVo);
					} else {
						appendProductImageVo.addItem(itemVo);
					}
				}

				if (appendProductMainImageVo.getItemList().size() > 0) {
					newProductMainIamgeVos = getAppManager().postUploadImg(appendProductMainImageVo);
				}
				if (appendProductImageVo.getItemList().size() > 0) {
					newProductIamgeVos = getAppManager().postUploadImg(appendProductImageVo);
				}
			}
			
			String productUnitName = corpAppendCommodityItemVo.getProductUnitName();
			boolean isSame = false;
			
			// The unit name is matched case-insensitively against the server list, and the first
			// match's id is used. For example, "Box" matches "box", which sets goodUnitId and
			// leaves goodUnitVo null. With no match, a unit with that name is created.
			if(productUnitName!=null){
				// Reset so that a unit created in an earlier attempt does not override this
				// attempt's match.
				goodUnitVo = null;
				ArrayList<GoodUnitVo> unitList  = getAppManager().getGoodsUnitList();
				
				for(int i=0;i<unitList.size();i++){
					GoodUnitVo gg = unitList.get(i);
					if(gg.getName().equalsIgnoreCase(productUnitName)){
						goodUnitId = gg.getId();
						isSame = true;
						break;
					}
				}
				
				if(!isSame){
					goodUnitVo = getAppManager().goodsUnitCreate(productUnitName);
				}
			}
			
			// Must follow the uploads and unit lookup above, since the item builders read their
			// results.
			ArrayList<CorpAppendCommodityItemVo> commodityItemVos = getProductPropertyForModity();

			corpAppendCommodityVo.setCommodityItemVos(commodityItemVos);
			
			getAppManager().goodsSaveProductData(corpAppendCommodityVo,0);

			return true;
		}

		@Override
		protected void onSuccess() {
			toShowToast(getSaveProductSuccessMsgForModity());
			
			// The event carries the saved corpAppendCommodityVo so listeners can refresh with the
			// edited data.
			CorpCommodityModityUpDateEvent event = new CorpCommodityModityUpDateEvent();
			event.setData(corpAppendCommodityVo);
			postEvent(event);
			
			finish();
		}

		@Override
		protected void onFailed() {
			// 保存失败时清空commodityItemVos，再次保存时不重复提交
			commodityItemVos.clear();
			super.onFailed();
		}

		@Override
		protected void onFinished() {
			super.onFinished();
			// Closes the progress dialog opened in onPreExecute.
			toDismissDialogProgress();
		}
	}
}

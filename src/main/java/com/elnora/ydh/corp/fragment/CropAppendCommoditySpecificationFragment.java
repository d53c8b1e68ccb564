/*
 * Builds and saves a new specification of an existing product. The inherited editor views are set
 * up with the unit, category and name rows locked, and the code and barcode start empty.
 * saveNewSpecification gathers the selected tag buttons and starts
 * SaveProductNewSpecificationTask, which splits pending images into main (type 0) and other
 * images, uploads each group, and resolves the unit name to an id. It then calls
 * getProductProperty to turn every code/barcode entry into one item with spec names and values,
 * prices, package specs, images and unit, and submits the whole commodity. Upload results and the
 * unit id live in fields, so they must be set before getProductProperty runs.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.sdk.o.so.ProductImgSo;
import com.elnora.sdk.o.so.product.CustomerPriceSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.ProductBrandSo;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.event.CorpCommodityModityUpDateEvent;
import com.elnora.ydh.corp.o.so.AppendNewProductTypeSo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeItemVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;
import com.elnora.ydh.corp.o.vo.GoodUnitVo;
import com.elnora.ydh.corp.o.vo.NewProductIamgeVo;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Overrides view setup and the item-building step of the save-product fragment; the fields it
 * reads, such as model, corpAppendCommodityVo, corpAppendCommodityItemVo and commodityItemVos, are
 * inherited.
 */
public class CropAppendCommoditySpecificationFragment extends
		CropAppendCommodityFragmentWithSaveProduct
{

	@Override
	protected void initViewProductStandardProperty()
	{
		// The parent setup runs first; the property items reach setProductSpecification only when
		// both the commodity and its property settings exist.
		super.initViewProductStandardProperty();
		CorpAppendCommodityVo corpAppendCommodityVo = model
				.getCorpAppendCommodityVo();
		if (corpAppendCommodityVo != null)
		{
			// 获取规格属性设置
			CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo = corpAppendCommodityVo
					.getCorpProductStandardPropertySettingVo();
			if (corpProductStandardPropertySettingVo != null)
			{
				ArrayList<CorpProductStandardPropertyItemVo> corpProductStandardPropertyItemVos = corpProductStandardPropertySettingVo
						.getCorpProductStandardPropertyItemVos();
				setProductSpecification(corpProductStandardPropertyItemVos);
			}
		}
	}
	
	@Override
	protected void initViewProductCode()
	{
		// Replaces the parent's code-row setup entirely, without calling super.
		productCode = (RelativeLayout) findViewByIdExist(R.id.rl_product_code);
		tvProductCode = (TextView) findViewById(R.id.tv_product_code);
		CorpAppendCommodityVo corpAppendCommodityVo = model.getCorpAppendCommodityVo();
		// 获取本次编辑的商品的条形码和商品编号设置
		CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo = model.getCorpAppendCommodityItemVo()
				.getCorpCommodityCodeAndBarCodeItemVo();
		// The edited item's barcode and code are blanked even when the commodity is null, so the
		// new specification never starts with a previously stored code or barcode.
		corpCommodityCodeAndBarCodeItemVo.setBarCode("");
		corpCommodityCodeAndBarCodeItemVo.setCode("");
		if (corpAppendCommodityVo != null)
		{
			tvProductCode.setText("");
			// flag is reset here and read inside the click listener, so the code screen receives
			// the value current at click time, not at setup time.
			flag = false;
			productCode.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					//新增传1，修改传2
					Jumper.startCorpCommodityCodeAndBarCodeActivity(getFragment(), 1,
							corpAppendCommodityVo, flag);
				}
			});
		}
	}
	//商品计量单位设置
	@Override
	protected void initViewProductUnitAndWeight()
	{
		super.initViewProductUnitAndWeight();
		// The unit row is shown read-only: clicks are disabled, its arrow is hidden and its text
		// is greyed.
		productUnit.setClickable(false);
		ivProductUnitArrow.setVisibility(View.GONE);
		tvProductUnit.setTextColor(getResources().getColor(com.elnora.umeng.R.color.ir_gray_4));
	}
	@Override
	protected void initViewAddProductPicAndName() {
		super.initViewAddProductPicAndName();
		// Category and name rows get the same read-only treatment; the price-setting icon is made
		// INVISIBLE, so it still keeps its layout space.
		rlProductClassify.setClickable(false);
		rlproductName.setClickable(false);
		ivProductArrow.setVisibility(View.GONE);
		productName.setTextColor(getResources().getColor(com.elnora.umeng.R.color.ir_gray_4));
		ivPriceSetting.setVisibility(View.INVISIBLE);
	}
	
	
	
	public void saveNewSpecification()
	{
		// Fresh image holders on every save, so images sorted into them by an earlier attempt are
		// not uploaded again.
		appendProductMainImageVo = new YDHImageVo();
		appendProductImageVo = new YDHImageVo();
		if (productLabelList != null)
		{
			// The tag list is rebuilt from scratch from the buttons selected right now; each
			// selected button's index is passed with productTags to getProductTagId.
			productLabelList.clear();
		}
		if (flproductLabel != null)
		{
			for (int i = 0; i < flproductLabel.getChildCount(); i++)
			{
				 Button btn = (Button) flproductLabel.getChildAt(i).findViewById(R.id.btn_Commodity_Detail_Label);
				// 获取所有产品标签，看那些被选中
				if (btn.isSelected())
				{
					// 往产品标签集合中添加选中的标签
					getProductTagId(productLabelList, productTags, i);
				}
			}
		}
		try
		{
			// Exceptions thrown while starting the task are shown as a toast instead of
			// propagating to the caller.
			executeNetTask(new SaveProductNewSpecificationTask());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			toShowToast(e.getMessage());
		}
	}
	
	
	/**
	 * 正在新增商品
	 */
	protected String getPreSaveProductMsgForModity()
	{
		// Shown in the progress dialog by the task's onPreExecute.
		return "正在新增商品";
	}

	/**
	 * 新增商品成功
	 */
	protected String getSaveProductSuccessMsgForModity()
	{
		// Shown as a toast by the task's onSuccess.
		return "新增商品成功";
	}
	
	@Override
	protected ArrayList<CorpAppendCommodityItemVo> getProductProperty()
	{
		// The code/barcode list decides how many items are produced: exactly one per entry.
		corpCommodityCodeAndBarCodeItemVos = corpCommodityCodeAndBarCodeVo
				.getCorpCommodityCodeAndBarCodeItemVos();
		specificationDatas = corpProductStandardPropertySettingVo
				.getCorpProductStandardPropertyItemVos();
		CorpPriceSettingVo corpPriceSettingVo = corpAppendCommodityVo.getCorpPriceSettingVo();
		// Without price settings, the client settings and market price keep whatever values the
		// fields already held.
		if (corpPriceSettingVo!=null)
		{
		corpPriceSettingClientSettingVos = corpPriceSettingVo
				.getCorpPriceSettingClientSettingVos();
		// 产品 市场价格
		marketPrice = corpPriceSettingVo
				.getMarketPrice();
		}
		for (int i = 0; i < corpCommodityCodeAndBarCodeItemVos.size(); i++)
		{
			List<String> productSpecificationValues = new ArrayList<String>();
			CorpAppendCommodityItemVo commodityVo = new CorpAppendCommodityItemVo();
			CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo = corpCommodityCodeAndBarCodeItemVos
					.get(i);
			// 获取商品编号和条形码组合实体类
			corpAppendCommodityVo
					.setCorpCommodityCodeAndBarCodeVo(corpCommodityCodeAndBarCodeVo);
			// 规格属性
			Map<String, String> specifications = corpCommodityCodeAndBarCodeItemVo
					.getSpecifications();
			// Spec names are taken by position from the property settings; only counts 1 to 3 are
			// handled, so with zero or more than three properties no names are set.
			if (specificationDatas != null)
			{
				// 判断规格属性有多少项
				if (specificationDatas.size() == 1)
				{
					commodityVo.setMulspec1Name(specificationDatas.get(0)
							.getStandardPropertyName());
				}
				else if (specificationDatas.size() == 2)
				{
					commodityVo.setMulspec1Name(specificationDatas.get(0)
							.getStandardPropertyName());
					commodityVo.setMulspec2Name(specificationDatas.get(1)
							.getStandardPropertyName());
				}
				else if (specificationDatas.size() == 3)
				{
					commodityVo.setMulspec1Name(specificationDatas.get(0)
							.getStandardPropertyName());
					commodityVo.setMulspec2Name(specificationDatas.get(1)
							.getStandardPropertyName());
					commodityVo.setMulspec3Name(specificationDatas.get(2)
							.getStandardPropertyName());
				}
				// 判断规格属性中，规格属性值有几项
				// 把map中的value全部放到集合中去
				Collection<String> values = specifications.values();
				// Every map value is split on single spaces and the pieces appended in iteration
				// order; e.g. the value "Red XL" gives [Red, XL], so mulspec1Value is Red and
				// mulspec2Value is XL. Value slots follow the number of pieces, independent of the
				// number of names.
				Iterator<String> it = values.iterator();
				while (it.hasNext())
				{
					String next = it.next();
					// 把字符串用空格截取开，放到一个字符串数组中去
					String[] split = next.split(" ");
					for (int h = 0; h < split.length; h++)
					{
						productSpecificationValues.add(split[h]);
					}
				}
				// With zero or more than three pieces no values are set.
				if (productSpecificationValues.size() == 1)
				{
					commodityVo.setMulspec1Value(productSpecificationValues
							.get(0));
				}
				else if (productSpecificationValues.size() == 2)
				{
					commodityVo.setMulspec1Value(productSpecificationValues
							.get(0));
					commodityVo.setMulspec2Value(productSpecificationValues
							.get(1));
				}
				else if (productSpecificationValues.size() == 3)
				{
					commodityVo.setMulspec1Value(productSpecificationValues
							.get(0));
					commodityVo.setMulspec2Value(productSpecificationValues
							.get(1));
					commodityVo.setMulspec3Value(productSpecificationValues
							.get(2));
				}
			}

			commodityVo.setCode(corpCommodityCodeAndBarCodeItemVo.getCode());
			String barCode = corpCommodityCodeAndBarCodeItemVo.getBarCode();
			// A null barcode leaves the item's barcode unset, while the code is copied as is.
			if (barCode != null)
			{
				commodityVo.setBarcode(barCode);
			}
			ArrayList<ProductPriceSo> priceList = commodityVo.getPriceList();
			if (priceList == null)
			{
				priceList = new ArrayList<ProductPriceSo>();
			}
			// 获取商品的价格设置
			for (int k = 0; k < corpPriceSettingClientSettingVos.size(); k++)
			{
				CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo = corpPriceSettingClientSettingVos
						.get(k);
				// One price entry per client setting, keyed by customer type id; every entry
				// carries the same market price.
				ProductPriceSo productPriceSo = new ProductPriceSo();
				// 客户类型id
				Long id = corpPriceSettingClientSettingVo
						.getId();
				// 产品价格
				double price = corpPriceSettingClientSettingVo
						.getPrice();
				// 产品 折扣
				double discount = corpPriceSettingClientSettingVo
						.getDiscount();
				// 产品 最大订货量
				double maximumOrderQuantity = corpPriceSettingClientSettingVo
						.getMaximumOrderQuantity();
				// 产品 起批量
				double minimumOrderQuantity = corpPriceSettingClientSettingVo
						.getMinimumOrderQuantity();
				// 产品 是否下单
				boolean allowOrder = corpPriceSettingClientSettingVo
						.isAllowOrder();
				// 折扣价
				double d = marketPrice
						* discount;
				
				productPriceSo.setCustomerTypeId(id);
				productPriceSo.setOrderPrice(price);
				productPriceSo.setMinQuantity(minimumOrderQuantity);
				productPriceSo.setMaxQuantity(maximumOrderQuantity);
				productPriceSo.setMarketPrice(marketPrice);
				// allowOrder true maps to isForbidden 0, false to 1.
				if (allowOrder)
				{
					productPriceSo.setIsForbidden(0);
				}
				else
				{
					productPriceSo.setIsForbidden(1);
				}
				priceList
						.add(productPriceSo);
			}
			commodityVo.setPriceList(priceList);
			//保存上面的信息
			commodityVo.setMarketPrice(marketPrice);
			// 包装单位规格
			commodityVo
					.setPackageSpec1Name(corpAppendCommodityItemVo
							.getPackageSpec1Name());
			commodityVo
					.setPackageSpec2Name(corpAppendCommodityItemVo
							.getPackageSpec2Name());
			commodityVo
					.setPackageSpec3Name(corpAppendCommodityItemVo
							.getPackageSpec3Name());
			// 包装单位规格
			commodityVo
					.setPackageSpec1Value(corpAppendCommodityItemVo
							.getPackageSpec1Value());
			commodityVo
					.setPackageSpec2Value(corpAppendCommodityItemVo
							.getPackageSpec2Value());
			commodityVo
					.setPackageSpec3Value(corpAppendCommodityItemVo
							.getPackageSpec3Value());
			// Package spec names, values and their status are copied unchanged from the edited
			// item to every generated item.
			commodityVo.setPackagespecStatus(corpAppendCommodityItemVo
					.getPackagespecStatus());
			// 设置新规格商品的名称和描述
			setProductNameAndDescForNewSpecification(commodityVo);
			List<CustomerPriceSo> priceCustomerList = corpAppendCommodityItemVo.getPriceCustomerList();
			// Only a non-null customer price list overwrites the item's default.
			if (priceCustomerList!=null)
			{
				commodityVo.setPriceCustomerList(priceCustomerList);
			}
			// Items are appended to the inherited commodityItemVos list, and that list itself is
			// returned.
			commodityItemVos.add(commodityVo);
		}
		return commodityItemVos;
	}
	
	
	
	/**
	 * 新规格商品的名称和描述
	 * 
	 * @param commodityVo
	 */
	private void setProductNameAndDescForNewSpecification(
			CorpAppendCommodityItemVo commodityVo)
	{
		// 商品的重量
		commodityVo.setWeight(corpAppendCommodityItemVo.getWeight());
		// 商品名称
		commodityVo.setName(corpAppendCommodityItemVo.getName());
		// 商品描述
		commodityVo.setDesc(corpAppendCommodityItemVo.getDesc());
		// 产品关键字
		commodityVo.setKeywords(corpAppendCommodityItemVo.getKeywords());
		// 产品品牌
		ProductBrandSo productBrand = corpAppendCommodityItemVo
				.getProductBrand();
		// Only a non-null brand is copied.
		if (productBrand != null)
		{
			commodityVo.setProductBrand(productBrand);
		}
		// 商品种类id
		AppendNewProductTypeSo productTypeSo = corpAppendCommodityItemVo
				.getProductTypeSo();
		// The product type is dereferenced without a null check, so the edited item must already
		// carry one.
		Long typeId = productTypeSo.getId();
		commodityVo.setProductTypeId(typeId);
		// 商品的状态
		commodityVo.setStatus(corpAppendCommodityItemVo.getStatus());
		// 设置新规格商品的图片
		setProductImageForNewSpecification(commodityVo);
		// 设置商品的计量单位
		setProductUnitForNewSpecification(commodityVo);
		// 产品标签id
		ArrayList<Integer> tags = corpAppendCommodityItemVo.getTags();
		commodityVo.setTags(tags);
	}
	
	/**
	 * 设置新规格商品的图片
	 */
	protected void setProductImageForNewSpecification(
			CorpAppendCommodityItemVo commodityVo)
	{
		// An existing album on the item is extended, not replaced.
		ArrayList<ProductImgSo> albumList = commodityVo.getAlbumList();
		if (albumList == null)
		{
			albumList = new ArrayList<ProductImgSo>();
		}
		// 获取本次编辑的商品
		CorpAppendCommodityItemVo corpAppendCommodityItemVo = model
				.getCorpAppendCommodityItemVo();
		ProductImgSo mainImg = corpAppendCommodityItemVo.getMainImg();
		// Only the first uploaded main image is used, marked type 0; with no upload result the
		// item keeps whatever main image it had.
		if (newProductMainIamgeVos != null && newProductMainIamgeVos.size()>0)
		{
			ProductImgSo productMainImgSo = new ProductImgSo();
			NewProductIamgeVo newProductIamgeVo = newProductMainIamgeVos.get(0);
			String imgUrl = newProductIamgeVo
					.getImgUrl();
			String imgName = newProductIamgeVo
					.getImgName();
			productMainImgSo.setImgName(imgName);
			productMainImgSo.setImgUrl(imgUrl);
			productMainImgSo.setType(0);
			// 保存新规格商品主图相关的信息
			commodityVo
					.setMainImg(productMainImgSo);
		}
		// Each uploaded non-main image becomes an album entry of type 1; the album is stored only
		// when at least one was uploaded.
		if (newProductIamgeVos != null && newProductIamgeVos.size()>0)
		{
			for (int m = 0; m < newProductIamgeVos.size(); m++)
			{
				// 商品图片的集合
				ProductImgSo productImgSo = new ProductImgSo();
				NewProductIamgeVo newProductIamgeVo = newProductIamgeVos.get(m);
				String imgUrl = newProductIamgeVo
						.getImgUrl();
				String imgName = newProductIamgeVo
						.getImgName();
				productImgSo.setImgUrl(imgUrl);
				productImgSo.setImgName(imgName);
				productImgSo.setType(1);
				albumList.add(productImgSo);
			}
			// 保存新规格商品非主图相关的信息
			commodityVo.setAlbumList(albumList);
		}
	}
	
	/**
	 * 设置新规格商品的"计量单位"
	 */
	protected void setProductUnitForNewSpecification(
			CorpAppendCommodityItemVo commodityVo)
	{
		// 计量单位id
		commodityVo.setProductUnitId(goodUnitId);
	}
	
	
	/**
	 * Network task bound to the fragment's activity; it shares all its state with the fragment's
	 * fields.
	 */
	private class SaveProductNewSpecificationTask extends
	BaseAsyncTaskShowException
	{
	
	public SaveProductNewSpecificationTask()
	{
	super(CropAppendCommoditySpecificationFragment.this.getActivity());
	}
	
	@Override
	protected void onPreExecute()
	{
	super.onPreExecute();
	// Both the commodity and the edited item are validated before the progress dialog appears.
	corpAppendCommodityVo.validate();
	corpAppendCommodityItemVo.validate();
	
	toShowDialogProgress(getPreSaveProductMsgForModity());
	}
	
	@Override
	protected boolean doInBackground() throws Exception
	{
	//上传图片
	if (yDHImageVo!=null)
	{
	// 所有商品记录图片
	ArrayList<YDHImageItemVo> itemList = yDHImageVo
	.getItemList();
	// 遍历所有商品记录图片的集合
	for (int i = 0; i < itemList.size(); i++)
	{
		// 每一张图片
		YDHImageItemVo YDHImageItemVo1 = itemList
				.get(i);
		// Type 0 images go to the main-image holder and every other type to the album holder; each
		// holder is uploaded in its own request only when it holds at least one image, and the
		// returned results are kept for the item-building step.
		int type = YDHImageItemVo1.getType();
		// type是0代表主图
		if (type == 0)
		{
			appendProductMainImageVo
					.addItem(YDHImageItemVo1);
		}
		else
		{
			appendProductImageVo
					.addItem(YDHImageItemVo1);
		}
	}
	// 如果商品记录主图集合里面的个数大于0
	if (appendProductMainImageVo.getItemList()
			.size() > 0)
	{
		// 上传商品记录主图
		newProductMainIamgeVos = getAppManager()
				.postUploadImg(
						appendProductMainImageVo);
	}
	if (appendProductImageVo.getItemList().size() > 0)
	{
		// 上传商品记录非主图
		newProductIamgeVos = getAppManager()
				.postUploadImg(appendProductImageVo);
	}
	}
	
	//给商品的计量单位进行赋值
	String productUnitName=corpAppendCommodityItemVo.getProductUnitName();
	// The name is matched case-insensitively against the list from getGoodsUnitList and the first
	// match sets goodUnitId; with no name or no match goodUnitId keeps its earlier value, which
	// setProductUnitForNewSpecification then writes into every item.
	if (productUnitName!=null)
	{
		ArrayList<GoodUnitVo> goodsUnitList = getAppManager().getGoodsUnitList();
		for (int i = 0; i < goodsUnitList.size(); i++)
		{
			GoodUnitVo goodUnitVo = goodsUnitList.get(i);
			//判断用户在计量单位中输入的单位和商城现有的单位相同时，就获取这个单位的id
			if (goodUnitVo.getName().equalsIgnoreCase(productUnitName))
			{
				goodUnitId = goodUnitVo.getId();
				break;
			}
		}
	}
	
	// 赋值商品规格属性， 商品规格属性值，商品编号,商品图片
	ArrayList<CorpAppendCommodityItemVo> productProperty = getProductProperty();
	// getProductProperty must run after the uploads and the unit lookup, because it reads
	// newProductMainIamgeVos, newProductIamgeVos and goodUnitId.
	corpAppendCommodityVo.setCommodityItemVos(productProperty);
	// 新增商品
	getAppManager().goodsSaveProductData(
	corpAppendCommodityVo);
	// Failures reach the task only as thrown exceptions; a normal return always reports success.
	return true;
	}
	
	@Override
	protected void onSuccess()
	{
		// 提示上传成功
		toShowToast(getSaveProductSuccessMsgForModity());
		// 刷新列表
		CorpCommodityModityUpDateEvent event = new CorpCommodityModityUpDateEvent(); // 发送一条消息通知其他处
		// The event carries the saved commodity so listeners can refresh from it.
		event.setData(corpAppendCommodityVo);
		postEvent(event);
		// The screen closes only after the event has been posted.
		CropAppendCommoditySpecificationFragment.this.finish();
		
	}
	
	@Override
	protected void onFailed()
	{
		// 保存失败时清空commodityItemVos，再次保存时不会重复提交本次的子商品
		ArrayList<CorpAppendCommodityItemVo> commodityItemVos = corpAppendCommodityVo.getCommodityItemVos();
		if (commodityItemVos != null)
		{
			commodityItemVos.clear();
		}
		super.onFailed();
	}
	
	@Override
	protected void onFinished()
	{
		super.onFinished();
		// Runs after both success and failure: only the progress dialog closes here, the screen
		// closes in onSuccess.
		toDismissDialogProgress();
	
	}
	}
}

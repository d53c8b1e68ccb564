/*
 * Saves a new product from the form. saveProduct collects the tag ids of the selected label
 * buttons and starts SaveProductTask. The task validates the value objects and shows a progress
 * dialog. In the background it splits images into a main group (type 0) and an album group,
 * uploads each non-empty group, and resolves the unit name to an existing server unit or creates
 * one. getProductProperty then builds the item list, either one item per spec combination or a
 * single item, copying prices, name, brand, type, status, images, unit, tags and packaging specs
 * from the shared form item. On success it posts an update event and finishes; on failure it
 * clears the built items.
 */
package com.elnora.ydh.corp.fragment;

import android.widget.Button;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.sdk.o.so.ProductImgSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.ProductBrandSo;
import com.elnora.ydh.agents.o.vo.ProductTagsVo;
import com.elnora.ydh.corp.event.CorpCommodityModityUpDateEvent;
import com.elnora.ydh.corp.o.so.AppendNewProductTypeSo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeItemVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyItemVo;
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
 * 1.保存商品<br/>
 * 2.商品规格<br/>
 * 上传图片，保存商品基本信息<br/>
 * ------------------------------------------------------------------
 * 将多个Vo（yDHImageVo、corpCommodityCodeAndBarCodeVo等）的值传到Vo（corpAppendCommodityVo）,<br/>
 * 然后将corpAppendCommodityVo传到后台<br/>
 * ------------------------------------------------------------------
 */
public class CropAppendCommodityFragmentWithSaveProduct extends CorpAppendCommdityFragmentWithPackingSpecifition {
    /**
     * Album images returned by the upload in doInBackground; setProductImage turns each one into a
     * type 1 album entry.
     */
    protected List<NewProductIamgeVo> newProductIamgeVos;
    /**
     * Unit created on the server when no existing unit name matched. It is reset to null whenever
     * a unit name is present, and it takes priority over goodUnitId in setProductUnit.
     */
    private GoodUnitVo goodUnitVo;
    /**
     * Main image upload result; only its first entry is used.
     */
    protected List<NewProductIamgeVo> newProductMainIamgeVos;
    protected List<CorpPriceSettingClientSettingVo> corpPriceSettingClientSettingVos;
    /**
     * Spec property definitions; their count, from 1 to 3, decides how many mulspec names each
     * item gets.
     */
    protected ArrayList<CorpProductStandardPropertyItemVo> specificationDatas;
    protected ArrayList<CorpCommodityCodeAndBarCodeItemVo> corpCommodityCodeAndBarCodeItemVos;
    /**
     * Market price copied from the price settings and applied to every item and to every price
     * entry.
     */
    protected double marketPrice;
    /**
     * Id of the existing server unit whose name matched; it is not cleared between saves.
     */
    protected Long goodUnitId;
    protected YDHImageVo appendProductMainImageVo;
    protected YDHImageVo appendProductImageVo;


    @Override
    public void saveProduct() {
        super.saveProduct();
        // Both image groups are recreated on each save, so items split on an earlier tap are not
        // uploaded again.
        appendProductMainImageVo = new YDHImageVo();
        appendProductImageVo = new YDHImageVo();
        if (productLabelList != null) {
            //           防止点多次提交按钮时，productLabelList重复累加
            productLabelList.clear();
        }
//      拿按钮存储label的值
        for (int i = 0; i < flproductLabel.getChildCount(); i++) {
            // Child i of the label layout is paired with productTags entry i, so the children must
            // stay in the same order as the tag list, and each child must contain this button.
            Button btn = (Button) flproductLabel.getChildAt(i).findViewById(R.id.btn_Commodity_Detail_Label);
            if (btn.isSelected()) {
                // Only selected buttons add a tag. For example, with children 0–3 and buttons 1
                // and 3 selected, the list ends as [tag 1 id, tag 3 id].
                getProductTagId(productLabelList, productTags, i);
            }
        }
        try {
            // The catch only covers starting the task; errors inside the task reach its onFailed
            // instead.
            executeNetTask(new SaveProductTask());
        } catch (Exception e) {
            e.printStackTrace();
            toShowToast(e.getMessage());
        }
    }

    /**
     * Appends the tag id at index i and sets the same list on the shared form item, so after the
     * loop the item's tags are all selected ids in child order.
     */
    protected void getProductTagId(ArrayList productLabelList, List<ProductTagsVo> productTags, int i) {
//         将tagID的值存储到productLabelList中
        productLabelList.add(productTags.get(i).getTagId());
        corpAppendCommodityItemVo.setTags(productLabelList);
    }

    /**
     * 获得商品上架信息
     *
     * @return ArrayList<CorpAppendCommodityItemVo>
     */
    protected ArrayList<CorpAppendCommodityItemVo> getProductProperty() {

        // The code rows are read only when the code vo exists; otherwise the field keeps its
        // earlier value or stays null.
        if (corpCommodityCodeAndBarCodeVo != null) {
            corpCommodityCodeAndBarCodeItemVos = corpCommodityCodeAndBarCodeVo.getCorpCommodityCodeAndBarCodeItemVos();
        }
        // Client price settings are read unconditionally; setProductPrice loops over this list.
        corpPriceSettingClientSettingVos = corpPriceSettingVo.getCorpPriceSettingClientSettingVos();

        marketPrice = corpPriceSettingVo.getMarketPrice();

        // With spec settings, one item is built per combination; without them, a single item is
        // built.
        if (corpProductStandardPropertySettingVo != null) {
            //获取时可以得到多个组合规格值和对应的商品编码和条码目前采用遍历所有规格的方式
            ArrayList<CorpCommodityCodeAndBarCodeItemVo> vos = corpAppendCommodityVo.getItemVo();
            specificationDatas = corpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos();
            if (corpCommodityCodeAndBarCodeItemVos != null) {
                int size = corpCommodityCodeAndBarCodeItemVos.size();
                // When the number of code rows differs from the number of combinations, items are
                // built from the combinations instead and get no code or barcode. For example, 4
                // combinations and 2 code rows give 4 items built through corpSpecifications.
                if (vos.size() != size) {
                    corpSpecifications(vos);
                } else {
                    // One item per code row: its spec values come from that row, along with its
                    // code and, if not null, its barcode.
                    for (int i = 0; i < corpCommodityCodeAndBarCodeItemVos.size(); i++) {
//                        获得商品编码和商品条码
                        CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo = corpCommodityCodeAndBarCodeItemVos.get(i);
                        corpAppendCommodityVo.setCorpCommodityCodeAndBarCodeVo(corpCommodityCodeAndBarCodeVo);

                        List<String> productSpecificationValues = new ArrayList<String>();
                        CorpAppendCommodityItemVo commodityVo = new CorpAppendCommodityItemVo();
//                          设置商品的组合规格
                        getSpecifications(productSpecificationValues, commodityVo, corpCommodityCodeAndBarCodeItemVo);

                        commodityVo.setCode(corpCommodityCodeAndBarCodeItemVo.getCode());

//                          设置产品条码
                        String barCode = corpCommodityCodeAndBarCodeItemVo.getBarCode();
                        if (barCode != null) {
                            commodityVo.setBarcode(barCode);
                        }
//                        设置商品售价相关属性
                        setProductPrice(commodityVo);
//                        设置商品市场价
                        commodityVo.setMarketPrice(marketPrice);

//                        设置商品描述
                        setProductNameAndDesc(commodityVo);

//                        设置包装规格名称和对应的值
                        commodityVo.setPackageSpec1Name(corpAppendCommodityItemVo.getPackageSpec1Name());
                        commodityVo.setPackageSpec2Name(corpAppendCommodityItemVo.getPackageSpec2Name());
                        commodityVo.setPackageSpec3Name(corpAppendCommodityItemVo.getPackageSpec3Name());
                        commodityVo.setPackageSpec1Value(corpAppendCommodityItemVo.getPackageSpec1Value());
                        commodityVo.setPackageSpec2Value(corpAppendCommodityItemVo.getPackageSpec2Value());
                        commodityVo.setPackageSpec3Value(corpAppendCommodityItemVo.getPackageSpec3Value());
                        commodityVo.setPackagespecStatus(corpAppendCommodityItemVo.getPackagespecStatus());
                        // Items are appended to the inherited commodityItemVos list, which this
                        // method never clears.
                        commodityItemVos.add(commodityVo);
                    }
                }
            } else {
                corpSpecifications(vos);
            }
        } else {
            // Single-item case: no spec names or values are set on it.
            CorpAppendCommodityItemVo commodityVo = new CorpAppendCommodityItemVo();
            if (corpCommodityCodeAndBarCodeItemVos != null) {
                // Each pass overwrites code and barcode, so the last row's values remain. For
                // example, rows (A, a) then (B, b) leave code B and barcode b.
                for (int i = 0; i < corpCommodityCodeAndBarCodeItemVos.size(); i++) {
//                        获得商品编码和商品条码
                    CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo = corpCommodityCodeAndBarCodeItemVos.get(i);
                    String barCode = corpCommodityCodeAndBarCodeItemVo.getBarCode();
                    String code = corpCommodityCodeAndBarCodeItemVo.getCode();
                    commodityVo.setBarcode(barCode);
                    commodityVo.setCode(code);
                }
            }
//                        设置商品售价相关属性
            setProductPrice(commodityVo);
//                        设置商品市场价
            commodityVo.setMarketPrice(marketPrice);
//                        设置商品重量
            commodityVo.setWeight(corpAppendCommodityItemVo.getWeight());
//                        设置商品描述
            setProductNameAndDesc(commodityVo);

//                        设置包装规格名称和对应的值
            commodityVo.setPackageSpec1Name(corpAppendCommodityItemVo.getPackageSpec1Name());
            commodityVo.setPackageSpec2Name(corpAppendCommodityItemVo.getPackageSpec2Name());
            commodityVo.setPackageSpec3Name(corpAppendCommodityItemVo.getPackageSpec3Name());
            commodityVo.setPackageSpec1Value(corpAppendCommodityItemVo.getPackageSpec1Value());
            commodityVo.setPackageSpec2Value(corpAppendCommodityItemVo.getPackageSpec2Value());
            commodityVo.setPackageSpec3Value(corpAppendCommodityItemVo.getPackageSpec3Value());
            commodityVo.setPackagespecStatus(corpAppendCommodityItemVo.getPackagespecStatus());
            commodityItemVos.add(commodityVo);
        }
        // Returns the same inherited list the items were added to.
        return commodityItemVos;
    }

    /**
     * 组合商品规格
     */
    private void corpSpecifications(ArrayList<CorpCommodityCodeAndBarCodeItemVo> vos) {
        // One item per combination. No code, barcode or weight is set here.
        for (CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo : vos) {
            List<String> productSpecificationValues = new ArrayList<String>();
            CorpAppendCommodityItemVo commodityVo = new CorpAppendCommodityItemVo();
            getSpecifications(productSpecificationValues, commodityVo, corpCommodityCodeAndBarCodeItemVo);

//                        设置商品售价相关属性
            setProductPrice(commodityVo);
//                        设置商品市场价
            commodityVo.setMarketPrice(marketPrice);
//                        设置商品描述
            setProductNameAndDesc(commodityVo);

            // The item is added before its packaging fields are set; the list holds the same
            // object, so it still sees the values set below.
            commodityItemVos.add(commodityVo);
//                        设置包装规格名称和对应的值
            commodityVo.setPackageSpec1Name(corpAppendCommodityItemVo.getPackageSpec1Name());
            commodityVo.setPackageSpec2Name(corpAppendCommodityItemVo.getPackageSpec2Name());
            commodityVo.setPackageSpec3Name(corpAppendCommodityItemVo.getPackageSpec3Name());
            commodityVo.setPackageSpec1Value(corpAppendCommodityItemVo.getPackageSpec1Value());
            commodityVo.setPackageSpec2Value(corpAppendCommodityItemVo.getPackageSpec2Value());
            commodityVo.setPackageSpec3Value(corpAppendCommodityItemVo.getPackageSpec3Value());
            commodityVo.setPackagespecStatus(corpAppendCommodityItemVo.getPackagespecStatus());
        }
    }

    /**
     * 获得商品组合规格值
     */
    private void getSpecifications(List<String> productSpecificationValues, CorpAppendCommodityItemVo corpAppendCommodityItemVo, CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo) {
        // The row's spec map supplies the values; when specificationDatas is null, nothing at all
        // is set.
        Map<String, String> specifications = corpCommodityCodeAndBarCodeItemVo.getSpecifications();
        if (specificationDatas != null) {
            // Names come from the first one, two or three property definitions; any other count
            // leaves all names unset.
            if (specificationDatas.size() == 1) {
                corpAppendCommodityItemVo.setMulspec1Name(specificationDatas.get(0).getStandardPropertyName());
            } else if (specificationDatas.size() == 2) {
                corpAppendCommodityItemVo.setMulspec1Name(specificationDatas.get(0).getStandardPropertyName());
                corpAppendCommodityItemVo.setMulspec2Name(specificationDatas.get(1).getStandardPropertyName());
            } else if (specificationDatas.size() == 3) {
                corpAppendCommodityItemVo.setMulspec1Name(specificationDatas.get(0).getStandardPropertyName());
                corpAppendCommodityItemVo.setMulspec2Name(specificationDatas.get(1).getStandardPropertyName());
                corpAppendCommodityItemVo.setMulspec3Name(specificationDatas.get(2).getStandardPropertyName());
            }
            // Every map value is split on single spaces and the pieces are flattened in the order
            // values() yields them. For example, values "Red" and "L" give ["Red", "L"], so
            // mulspec1Value is Red and mulspec2Value is L.
            Collection<String> values = specifications.values();
            Iterator<String> iterator = values.iterator();
            while (iterator.hasNext()) {
                String[] split = iterator.next().split(" ");
                for (int i = 0; i < split.length; i++) {
                    productSpecificationValues.add(split[i]);
                }
            }
            // Only 1 to 3 pieces fill value slots. A count of 0 or 4 or more, for example one
            // value containing a space among three specs, leaves every value unset.
            if (productSpecificationValues.size() == 1) {
                corpAppendCommodityItemVo.setMulspec1Value(productSpecificationValues.get(0));
            } else if (productSpecificationValues.size() == 2) {
                corpAppendCommodityItemVo.setMulspec1Value(productSpecificationValues.get(0));
                corpAppendCommodityItemVo.setMulspec2Value(productSpecificationValues.get(1));
            } else if (productSpecificationValues.size() == 3) {
                corpAppendCommodityItemVo.setMulspec1Value(productSpecificationValues.get(0));
                corpAppendCommodityItemVo.setMulspec2Value(productSpecificationValues.get(1));
                corpAppendCommodityItemVo.setMulspec3Value(productSpecificationValues.get(2));
            }
        }
    }

    /**
     * 设置产品售价相关属性
     */
    private void setProductPrice(CorpAppendCommodityItemVo corpAppendCommodityItemVo) {
        // An existing price list is extended rather than replaced; otherwise a new one is started.
        ArrayList<ProductPriceSo> priceList = corpAppendCommodityItemVo.getPriceList();
        if (priceList == null) {
            priceList = new ArrayList<ProductPriceSo>();
        }
        // One price entry per client setting: its id becomes the customer type id, and it carries
        // price, min and max quantity, and market price.
        for (int k = 0; k < corpPriceSettingClientSettingVos.size(); k++) {
            CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo = corpPriceSettingClientSettingVos.get(k);
            ProductPriceSo productPriceSo = new ProductPriceSo();
            Long id = corpPriceSettingClientSettingVo.getId();
            double price = corpPriceSettingClientSettingVo.getPrice();
            double maximumOrderQuantity = corpPriceSettingClientSettingVo.getMaximumOrderQuantity();
            double minimumOrderQuantity = corpPriceSettingClientSettingVo.getMinimumOrderQuantity();
            boolean allowOrder = corpPriceSettingClientSettingVo.isAllowOrder();

            productPriceSo.setCustomerTypeId(id);
            productPriceSo.setOrderPrice(price);
            productPriceSo.setMinQuantity(minimumOrderQuantity);
            productPriceSo.setMaxQuantity(maximumOrderQuantity);
            productPriceSo.setMarketPrice(marketPrice);
            // An allowed order maps to isForbidden 0; a disallowed one maps to 1.
            if (allowOrder) {
                productPriceSo.setIsForbidden(0);
            } else {
                productPriceSo.setIsForbidden(1);
            }
            priceList.add(productPriceSo);
        }
        corpAppendCommodityItemVo.setPriceList(priceList);
        corpAppendCommodityItemVo.setMarketPrice(marketPrice);
    }

    /**
     * 设置商品名称、描述、关键字、品牌、类别、状态、图片、单位和标签
     */
    protected void setProductNameAndDesc(CorpAppendCommodityItemVo corpAppendCommodityItemVo) {
//        商品详情
        corpAppendCommodityItemVo.setName(this.corpAppendCommodityItemVo.getName());
        // The parameter shadows the field; "this." reads from the shared form item, and the
        // unqualified name writes to the item being built.
        corpAppendCommodityItemVo.setDesc(this.corpAppendCommodityItemVo.getDesc());
        corpAppendCommodityItemVo.setKeywords(this.corpAppendCommodityItemVo.getKeywords());

        // The brand is copied only when one was chosen.
        ProductBrandSo productBrand = this.corpAppendCommodityItemVo.getProductBrand();
        if (productBrand != null) {
            corpAppendCommodityItemVo.setProductBrand(productBrand);
        }
//        商品类别
        AppendNewProductTypeSo productTypeSo = this.corpAppendCommodityItemVo.getProductTypeSo();
        // The form item must have a product type, since its id is read without a null check.
        Long typeId = productTypeSo.getId();
        corpAppendCommodityItemVo.setProductTypeId(typeId);

//        商品状态
        corpAppendCommodityItemVo.setStatus(this.corpAppendCommodityItemVo.getStatus());

//        商品图片
        setProductImage(corpAppendCommodityItemVo);
// 设置商品单位
        setProductUnit(corpAppendCommodityItemVo);

        // Tags were set on the form item by getProductTagId during saveProduct.
        ArrayList<Integer> tags = this.corpAppendCommodityItemVo.getTags();
        corpAppendCommodityItemVo.setTags(tags);

    }

    /**
     * 把商品图片填入到corpAppendCommodityItemVo中
     */
    protected void setProductImage(CorpAppendCommodityItemVo corpAppendCommodityItemVo) {
        // An existing album list is extended rather than replaced.
        ArrayList<ProductImgSo> albumList = corpAppendCommodityItemVo.getAlbumList();
        if (albumList == null) {
            albumList = new ArrayList<ProductImgSo>();
        }
        // Only the first uploaded main image is used, with type 0.
        if (newProductMainIamgeVos != null && newProductMainIamgeVos.size() > 0) {
            ProductImgSo productImgSo = new ProductImgSo();
            productImgSo.setImgName(newProductMainIamgeVos.get(0).getImgName());
            productImgSo.setImgUrl(newProductMainIamgeVos.get(0).getImgUrl());
            productImgSo.setType(0);
            corpAppendCommodityItemVo.setMainImg(productImgSo);
        }
        // Each uploaded album image is appended with type 1.
        if (newProductIamgeVos != null && newProductIamgeVos.size() > 0) {
            for (int m = 0; m < newProductIamgeVos.size(); m++) {
                ProductImgSo productImgSo1 = new ProductImgSo();
                NewProductIamgeVo newProductIamgeVo = newProductIamgeVos.get(m);
                String imgUrl = newProductIamgeVo.getImgUrl();
                String imgName = newProductIamgeVo.getImgName();
                productImgSo1.setImgUrl(imgUrl);
                productImgSo1.setImgName(imgName);
                productImgSo1.setType(1);
                albumList.add(productImgSo1);
            }
        }
        // The album list is set even when empty.
        corpAppendCommodityItemVo.setAlbumList(albumList);
    }

    /**
     * 设置商品单位
     */
    protected void setProductUnit(CorpAppendCommodityItemVo corpAppendCommodityItemVo) {
        // A newly created unit wins; otherwise goodUnitId is used, which is either the matched id
        // or whatever an earlier save left.
        if (goodUnitVo != null) {
            corpAppendCommodityItemVo.setProductUnitId(goodUnitVo.getId());
        } else {
            corpAppendCommodityItemVo.setProductUnitId(goodUnitId);
        }
    }

    /**
     * Created fresh for each save and bound to the host activity.
     */
    private class SaveProductTask extends BaseAsyncTaskShowException {

        public SaveProductTask() {
            super(getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both value objects are validated before the progress dialog shows.
            corpAppendCommodityVo.validate();
            corpAppendCommodityItemVo.validate();
            toShowDialogProgress(getPreSaveProductMsg());
        }


        @Override
        protected boolean doInBackground() throws Exception {
            // With no image vo, uploading is skipped and the upload result fields keep their
            // earlier values.
            if (yDHImageVo != null) {
                ArrayList<YDHImageItemVo> itemList = yDHImageVo.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    YDHImageItemVo itemVo = itemList.get(i);
                    int type = itemVo.getType();
                    // Type 0 goes to the main image group; any other type goes to the album group.
                    if (type == 0) {
//mainImage的type=0
                        appendProductMainImageVo.addItem(itemVo);
                    } else {
//                        其余type为商品图片
                        appendProductImageVo.addItem(itemVo);
                    }
                }

                // Each group is uploaded only when it has items; otherwise its result field keeps
                // its earlier value.
                if (appendProductMainImageVo.getItemList().size() > 0) {
                    newProductMainIamgeVos = getAppManager().postUploadImg(appendProductMainImageVo);
                }
                if (appendProductImageVo.getItemList().size() > 0) {
                    newProductIamgeVos = getAppManager().postUploadImg(appendProductImageVo);
                }
            }
//            判断服务器是否能找到该单位，若能将id传给商品 否则直接创建一个单位
            String productUnitName = corpAppendCommodityItemVo.getProductUnitName();
            boolean havaSameUnit = false;
            if (productUnitName != null) {
                // Reset so that a unit created on an earlier attempt is not reused for this name.
                goodUnitVo = null;
                ArrayList<GoodUnitVo> goodsUnitList = getAppManager().getGoodsUnitList();
                // Matching ignores case and stops at the first hit; for example, "Box" matches a
                // server unit named "box".
                for (int i = 0; i < goodsUnitList.size(); i++) {
                    GoodUnitVo goodUnitVo2 = goodsUnitList.get(i);
                    String name = goodUnitVo2.getName();
                    if (name.equalsIgnoreCase(productUnitName)) {
                        goodUnitId = goodUnitVo2.getId();
                        havaSameUnit = true;
                        break;
                    }
                }
                // A unit is created only when nothing matched.
                if (!havaSameUnit) {
                    goodUnitVo = getAppManager().goodsUnitCreate(productUnitName);
                }
            }

            // Items are built after the uploads and the unit lookup, because setProductNameAndDesc
            // reads the uploaded image fields and the unit ids.
            ArrayList<CorpAppendCommodityItemVo> productProperty = getProductProperty();
            corpAppendCommodityVo.setCommodityItemVos(productProperty);
            // The whole commodity vo, now holding the built items, is sent.
            getAppManager().goodsSaveProductData(corpAppendCommodityVo);
            return true;
        }

        @Override
        protected void onSuccess() {
            // On success: a toast, an update event carrying the saved vo, then the screen closes.
            toShowToast(getSaveProductSuccessMsg());
            CorpCommodityModityUpDateEvent corpCommodityModityUpDateEvent = new CorpCommodityModityUpDateEvent();
            corpCommodityModityUpDateEvent.setData(corpAppendCommodityVo);
            postEvent(corpCommodityModityUpDateEvent);
            finish();
        }

        @Override
        protected void onFailed() {
//            保存失败时清空commodityItemVos
            ArrayList<CorpAppendCommodityItemVo> commodityItemVos = corpAppendCommodityVo.getCommodityItemVos();
            if (commodityItemVos != null && commodityItemVos.size() > 0) {
                commodityItemVos.clear();
            }
            String message = exception.getMessage();
            // A message ending with the spec name/value count mismatch text gets a prompt to set
            // the product codes again; any other failure falls back to the default handling.
            if (message != null && message.endsWith("商品规格名称与规格值数量不统一")) {
                toShowToast("请重新设置商品编码！");
            } else {
                super.onFailed();
            }
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            // Runs after both success and failure, so the progress dialog is always dismissed.
            toDismissDialogProgress();
        }
    }
}

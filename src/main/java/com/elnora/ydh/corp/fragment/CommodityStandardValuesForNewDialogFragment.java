/*
 * Shows, as a dialog, the spec-value combinations that a product's new spec settings add over its
 * existing specs, and saves one child commodity per added combination. show() stores the template
 * item and the existing specs before the dialog is built. initViews counts the existing
 * combinations and wires the OK button. showProductStandard, called from the base dialog, renders
 * the added combinations. OK runs SaveProductNewSpecificationTask. The task recomputes the same
 * combinations, asks AppManager for that many codes, copies the template into each child and saves
 * them together. On success it posts an update event.
 */
package com.elnora.ydh.corp.fragment;

import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.sdk.o.so.ProductImgSo;
import com.elnora.sdk.o.so.product.CustomerPriceSo;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.util.ObjectUtils;
import com.elnora.ydh.corp.event.CorpCommodityModityUpDateEvent;
import com.elnora.ydh.corp.o.so.AppendNewProductTypeSo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityVo;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyValueItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装商品规格排列组合的规格值
 */
public class CommodityStandardValuesForNewDialogFragment extends NewCommodityStandardValuesDialogFragment {
    /**
     * Children built by getProductProperty, which appends to this list and returns it. initViews
     * creates it fresh each time the view is built.
     */
    protected ArrayList<CorpAppendCommodityItemVo> commodityItemVos;
    /**
     * Request sent to goodsSaveProductData; its item list is replaced with the built children. The
     * same object is the payload of the update event posted on success.
     */
    protected CorpAppendCommodityVo corpAppendCommodityVo;
    /**
     * Template item set by show(). Every child copies its spec names, prices, packaging, name,
     * description, images and tags from it. onPreExecute validates it before saving.
     */
    protected CorpAppendCommodityItemVo corpAppendCommodityItemVo;
    /**
     * Existing spec properties set by show(). setProductValues enumerates their value combinations
     * to subtract them. It must hold at least as many entries as the new setting, or get(1)/get(2)
     * throws.
     */
    protected ArrayList<CorpProductStandardPropertyItemVo> productSpecification;
    /**
     * Product of the existing value counts. It starts at 1 because it is built by multiplication;
     * for example, existing specs with 2 and 2 values give 4.
     */
    protected int specificationCount = 1;

    @Override
    protected void initViews() {
        super.initViews();
        corpAppendCommodityVo = new CorpAppendCommodityVo();
        commodityItemVos = new ArrayList<CorpAppendCommodityItemVo>();
        // Multiplies the value count of each existing spec into specificationCount. An empty value
        // list makes the count 0, and an empty productSpecification leaves it at 1.
        for (int i = 0; i < this.productSpecification.size(); i++) {
            CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = this.productSpecification.get(i);
            List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
            specificationCount *= standardPropertyValues.size();
        }

        // The heading number is productCount from the base dialog minus the existing combination
        // count.
        tvStandardTitle.setText("根据规格值的设置，生成了" + (productCount - specificationCount) + "个子商品");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new task and hands it to the host activity under the key from
                // getTaskKey.
                executeTask(new SaveProductNewSpecificationTask());
            }
        });
    }

    protected String getPreSaveProductMsgForModity() {
        return "正在新增规格";
    }

    protected String getSaveProductSuccessMsgForModity() {
        return "新增规格成功";
    }

    private AppManager getAppManager() {
        return getAppContext().getAppManager();
    }

    protected AppContext getAppContext() {
        return (AppContext) getActivity().getApplicationContext();
    }


    /**
     * Builds one child per entry in commodityCodeList. Child i takes code i and the spec values in
     * arrayLists.get(i), so arrayLists needs at least as many entries as there are codes, or
     * get(i) throws. All other fields come from the template item.
     */
    protected  ArrayList<CorpAppendCommodityItemVo> getProductProperty(Long productUnitId,ArrayList<String> commodityCodeList, List<ArrayList<String>> arrayLists) {
        for (int i = 0; i < commodityCodeList.size(); i++) {
            CorpAppendCommodityItemVo commodityVo = new CorpAppendCommodityItemVo();
            String commodityCode = commodityCodeList.get(i);
            CorpCommodityCodeAndBarCodeItemVo corpCommodityCodeAndBarCodeItemVo = new CorpCommodityCodeAndBarCodeItemVo();
            corpCommodityCodeAndBarCodeItemVo.setCode(commodityCode);
            // 多属性的第一个名称
            String mulspec1Name = corpAppendCommodityItemVo.getMulspec1Name();
            // Each spec name is copied only when it has text, so blank names leave the child's own
            // value untouched.
            if (StringUtils.hasText(mulspec1Name)) {
                commodityVo.setMulspec1Name(mulspec1Name);
            }
            // 多属性的第二个名称
            String mulspec2Name = corpAppendCommodityItemVo.getMulspec2Name();
            if (StringUtils.hasText(mulspec2Name)) {
                commodityVo.setMulspec2Name(mulspec2Name);
            }
            // 多属性的第三个名称
            String mulspec3Name = corpAppendCommodityItemVo.getMulspec3Name();
            if (StringUtils.hasText(mulspec3Name)) {
                commodityVo.setMulspec3Name(mulspec3Name);
            }
            // 多属性的第四个名称
            String mulspec4Name = corpAppendCommodityItemVo.getMulspec4Name();
            if (StringUtils.hasText(mulspec4Name)) {
                commodityVo.setMulspec4Name(mulspec4Name);
            }
            // 多属性的第五个名称
            String mulspec5Name = corpAppendCommodityItemVo.getMulspec5Name();
            if (StringUtils.hasText(mulspec5Name)) {
                commodityVo.setMulspec5Name(mulspec5Name);
            }

            // Values are assigned by position to slots 1–3. A combination of any other size leaves
            // every value slot unset, and slots 4 and 5 never receive values even when their names
            // were copied.
            ArrayList<String> strings = arrayLists.get(i);
            if (strings.size() == 1) {
                commodityVo.setMulspec1Value(strings.get(0));
            } else if (strings.size() == 2) {
                commodityVo.setMulspec1Value(strings.get(0));
                commodityVo.setMulspec2Value(strings.get(1));
            } else if (strings.size() == 3) {
                commodityVo.setMulspec1Value(strings.get(0));
                commodityVo.setMulspec2Value(strings.get(1));
                commodityVo.setMulspec3Value(strings.get(2));
            }

            // The code travels through the code/barcode item and is read back here.
            commodityVo.setCode(corpCommodityCodeAndBarCodeItemVo.getCode());//商品编码
            Double marketPrice = corpAppendCommodityItemVo.getMarketPrice();
            ArrayList<ProductPriceSo> priceList = corpAppendCommodityItemVo.getPriceList();
            if (priceList != null) {
                commodityVo.setPriceList(priceList);
            }
            commodityVo.setMarketPrice(marketPrice);
            commodityVo.setPackageSpec1Name(corpAppendCommodityItemVo.getPackageSpec1Name());
            commodityVo.setPackageSpec2Name(corpAppendCommodityItemVo.getPackageSpec2Name());
            commodityVo.setPackageSpec3Name(corpAppendCommodityItemVo.getPackageSpec3Name());
            commodityVo.setPackageSpec1Value(corpAppendCommodityItemVo.getPackageSpec1Value());
            commodityVo.setPackageSpec2Value(corpAppendCommodityItemVo.getPackageSpec2Value());
            commodityVo.setPackageSpec3Value(corpAppendCommodityItemVo.getPackageSpec3Value());
            //商品多规格包装的状态值
            commodityVo.setPackagespecStatus(corpAppendCommodityItemVo.getPackagespecStatus());
            // productUnitId comes from the template and ties every child to the same standard
            // product.
            commodityVo.setProductUnitId(productUnitId); //标准商品id
            setProductNameAndDescForNewSpecification(commodityVo);
            List<CustomerPriceSo> priceCustomerList = corpAppendCommodityItemVo.getPriceCustomerList();
            if (priceCustomerList != null) {
                commodityVo.setPriceCustomerList(priceCustomerList);
            }
            // Appends to the shared field rather than a local list, so a repeat call in the same
            // view keeps the children from earlier calls.
            commodityItemVos.add(commodityVo);
        }
        return commodityItemVos;
    }


    /**
     * Copies the template's name, description, keywords, weight and status unconditionally.
     * Product type, type id, main image, album and tags are copied only when non-null, so a null
     * there leaves the child's default.
     */
    private void setProductNameAndDescForNewSpecification(CorpAppendCommodityItemVo commodityVo) {
        //重量
        Double weight = corpAppendCommodityItemVo.getWeight();
        commodityVo.setWeight(weight);
        String name = corpAppendCommodityItemVo.getName();
        commodityVo.setName(name);
        String desc = corpAppendCommodityItemVo.getDesc();
        commodityVo.setDesc(desc);
        String keywords = corpAppendCommodityItemVo.getKeywords();
        commodityVo.setKeywords(keywords);
        AppendNewProductTypeSo productTypeSo = corpAppendCommodityItemVo.getProductTypeSo();
        if (productTypeSo != null) {
            commodityVo.setProductTypeSo(productTypeSo);
        }
        Long productTypeId = corpAppendCommodityItemVo.getProductTypeId();
        if (productTypeId != null) {
            commodityVo.setProductTypeId(productTypeId);
        }
        commodityVo.setStatus(corpAppendCommodityItemVo.getStatus());
        ProductImgSo mainImg = corpAppendCommodityItemVo.getMainImg();
        if (mainImg != null) {
            commodityVo.setMainImg(mainImg);
        }
        ArrayList<ProductImgSo> albumList = corpAppendCommodityItemVo.getAlbumList();
        if (albumList != null) {
            commodityVo.setAlbumList(albumList);
        }

        ArrayList<Integer> tags = corpAppendCommodityItemVo.getTags();
        if (tags != null) {
            commodityVo.setTags(tags);
        }
    }


    /**
     * Runs the task through the host activity, which receives a key, the task and its parameters.
     * Requires the fragment to be attached, since getBaseActivity casts getActivity().
     */
    protected <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
        getBaseActivity().executeTask(getTaskKey(newTask), newTask, params);
    }

    /**
     * The key is built only from this fragment's class name and the task's class name. Every
     * launch of the same task class from this fragment class therefore gets the same key.
     */
    public <Params, Progress, Result> String getTaskKey(AsyncTask<Params, Progress, Result> newTask) {
        return ObjectUtils.getClass(this).getName() + newTask.getClass().getName();
    }

    public IrBaseActivity getBaseActivity() {
        return (IrBaseActivity) getActivity();
    }

    public void toShowDialogProgress(String msg) {
        debug("toShowDialogProgress");
        IrBaseActivity fragmentActivity = (IrBaseActivity) getActivity();
        // getActivity() is null once the fragment is detached, so the progress call is skipped
        // then.
        if (fragmentActivity != null) {
            fragmentActivity.toShowDialogProgress(msg);
        }

        getActivity();
    }

    public void toDismissDialogProgress() {
        debug("toDismissDialogProgress");
        IrBaseActivity fragmentActivity = (IrBaseActivity) getActivity();
        // Same null check as toShowDialogProgress, so a detached fragment skips the call.
        if (fragmentActivity != null) {
            fragmentActivity.toDismissDialogProgress();
        }
    }

    /**
     * Builds the cartesian product of the new spec values in property order, with the first
     * property varying slowest. It builds the same product for the existing specs over the same
     * number of properties and subtracts it. Example: new Color {Red, Blue, Green} × Size {S, M}
     * gives 6 rows. Existing Color {Red, Blue} × Size {S, M} gives 4 rows, all contained, leaving
     * [Green, S] and [Green, M].
     */
    private List<ArrayList<String>> setProductValues(List<CorpProductStandardPropertyItemVo> specificationDatas) {
        List<ArrayList<String>> productStandardPropertyValues = new ArrayList<ArrayList<String>>();
        List<ArrayList<String>> specificationValues = new ArrayList<ArrayList<String>>();
        // Indexed before the size check, so an empty specificationDatas throws here.
        CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo = specificationDatas.get(0);
        List<CorpProductStandardPropertyValueItemVo> standardPropertyValues = corpProductStandardPropertyItemVo.getStandardPropertyValues();
        CorpProductStandardPropertyItemVo itemVo = this.productSpecification.get(0);
        List<CorpProductStandardPropertyValueItemVo> values = itemVo.getStandardPropertyValues();
        // Only 1, 2 or 3 properties are handled. Any other count skips every branch and returns an
        // empty list, so nothing is shown and no codes are requested beyond zero.
        if (specificationDatas.size() == 1) {
            for (int i = 0; i < standardPropertyValues.size(); i++) {
                ArrayList<String> listDataProducts = new ArrayList<String>();
                CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = standardPropertyValues.get(i);
                listDataProducts.add(corpProductStandardPropertyValueItemVo.getProductStandardValue());
                productStandardPropertyValues.add(listDataProducts);
            }

            for (CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 : values) {
                ArrayList<String> valuesProducts = new ArrayList();
                valuesProducts.add(corpProductStandardPropertyValueItemVo1.getProductStandardValue());
                specificationValues.add(valuesProducts);
            }

            traverseDelete(productStandardPropertyValues, specificationValues);

        } else if (specificationDatas.size() == 2) {
            // The second property's values are re-read for each outer value. The list built is the
            // same on every pass, so row order is first value, then second value.
            for (int i = 0; i < standardPropertyValues.size(); i++) {
                CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = standardPropertyValues.get(i);
                CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = specificationDatas.get(1);
                List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
                for (int j = 0; j < standardPropertyValues1.size(); j++) {
                    ArrayList<String> listDataProducts = new ArrayList<String>();
                    CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
                    listDataProducts.add(corpProductStandardPropertyValueItemVo.getProductStandardValue());
                    listDataProducts.add(corpProductStandardPropertyValueItemVo1.getProductStandardValue());
                    productStandardPropertyValues.add(listDataProducts);
                }
            }

            // Enumerates existing combinations with the same nesting as the new ones. Rows are
            // ArrayLists of strings, so equality is element by element on the values, which lets
            // containsAll and removeAll match rows.
            for (int i = 0; i < values.size(); i++) {
                CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = values.get(i);
                String productStandardValue = corpProductStandardPropertyValueItemVo.getProductStandardValue();
                CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = this.productSpecification.get(1);
                List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
                for (int j = 0; j < standardPropertyValues1.size(); j++) {
                    ArrayList<String> valuesProducts = new ArrayList();
                    CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
                    valuesProducts.add(productStandardValue);
                    valuesProducts.add(corpProductStandardPropertyValueItemVo1.getProductStandardValue());
                    specificationValues.add(valuesProducts);
                }
            }

            traverseDelete(productStandardPropertyValues, specificationValues);
        } else if (specificationDatas.size() == 3) {
            for (int i = 0; i < standardPropertyValues.size(); i++) {
                CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = standardPropertyValues.get(i);
                CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = specificationDatas.get(1);
                List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
                for (int j = 0; j < standardPropertyValues1.size(); j++) {
                    CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
                    CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo2 = specificationDatas.get(2);
                    List<CorpProductStandardPropertyValueItemVo> standardPropertyValues2 = corpProductStandardPropertyItemVo2.getStandardPropertyValues();
                    for (int k = 0; k < standardPropertyValues2.size(); k++) {
                        ArrayList<String> listDataProducts = new ArrayList<String>();
                        CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo2 = standardPropertyValues2.get(k);
                        listDataProducts.add(corpProductStandardPropertyValueItemVo.getProductStandardValue());
                        listDataProducts.add(corpProductStandardPropertyValueItemVo1.getProductStandardValue());
                        listDataProducts.add(corpProductStandardPropertyValueItemVo2.getProductStandardValue());
                        productStandardPropertyValues.add(listDataProducts);
                    }
                }
            }

            // Three-level version of the existing-combination enumeration. It uses
            // productSpecification entries 1 and 2, which must exist.
            for (int i = 0; i < values.size(); i++) {
                CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo = values.get(i);
                CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo1 = this.productSpecification.get(1);
                List<CorpProductStandardPropertyValueItemVo> standardPropertyValues1 = corpProductStandardPropertyItemVo1.getStandardPropertyValues();
                for (int j = 0; j < standardPropertyValues1.size(); j++) {
                    CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo1 = standardPropertyValues1.get(j);
                    CorpProductStandardPropertyItemVo corpProductStandardPropertyItemVo2 = this.productSpecification.get(2);
                    List<CorpProductStandardPropertyValueItemVo> standardPropertyValues2 = corpProductStandardPropertyItemVo2.getStandardPropertyValues();
                    for (int k = 0; k < standardPropertyValues2.size(); k++) {
                        ArrayList<String> valuesProducts = new ArrayList();
                        CorpProductStandardPropertyValueItemVo corpProductStandardPropertyValueItemVo2 = standardPropertyValues2.get(k);
                        valuesProducts.add(corpProductStandardPropertyValueItemVo.getProductStandardValue());
                        valuesProducts.add(corpProductStandardPropertyValueItemVo1.getProductStandardValue());
                        valuesProducts.add(corpProductStandardPropertyValueItemVo2.getProductStandardValue());
                        specificationValues.add(valuesProducts);
                    }
                }

            }

            traverseDelete(productStandardPropertyValues, specificationValues);
        }


        // Only the combinations not already covered remain, unless traverseDelete removed nothing.
        return productStandardPropertyValues;
    }

    @Override
    protected void showProductStandard(List<CorpProductStandardPropertyItemVo> ListData) {
        List<ArrayList<String>> arrayLists = setProductValues(ListData);
        fillProductStandardValuesView(arrayLists);
    }

    /**
     * All or nothing: existing rows are removed only when every one of them appears among the new
     * rows. If any existing value was dropped from the setting, containsAll fails and all new rows
     * are kept, including ones that already exist.
     */
    private void traverseDelete(List<ArrayList<String>> productStandardPropertyValues, List<ArrayList<String>> specificationValues) {
        if (productStandardPropertyValues.containsAll(specificationValues)) {
            productStandardPropertyValues.removeAll(specificationValues);
        }

    }

    /**
     * Inflates one row per combination. The first value always goes into tv1; tv2 and tv3 are made
     * visible and filled only for 2- or 3-value rows.
     */
    private void fillProductStandardValuesView(List<ArrayList<String>> productStandardPropertyValues) {
        for (ArrayList<String> productStandardPropertyValue : productStandardPropertyValues) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.show_corp_product_standard_perperty_item, null);
            TextView tv1 = (TextView) inflate.findViewById(R.id.tv_product_standard_value1);
            TextView tv2 = (TextView) inflate.findViewById(R.id.tv_product_standard_value2);
            TextView tv3 = (TextView) inflate.findViewById(R.id.tv_product_standard_value3);
            tv1.setText(productStandardPropertyValue.get(0));
            if (productStandardPropertyValue.size() == 2) {
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(productStandardPropertyValue.get(1));
            } else if (productStandardPropertyValue.size() == 3) {
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv2.setText(productStandardPropertyValue.get(1));
                tv3.setText(productStandardPropertyValue.get(2));
            }
            // Inserting at index 0 puts each row above the previous one, so rows appear in reverse
            // generation order. For example, [Green, M] is shown above [Green, S].
            llStandardValuesContain.addView(inflate, 0);
        }
    }



    /**
     * Creates the dialog and stores its inputs. The tag is the base class name, so this dialog
     * shares its tag with the base dialog type.
     */
    public static CommodityStandardValuesForNewDialogFragment show(FragmentManager fragmentManager, CorpProductStandardPropertySettingVo corpProductNewSpecificationVo, OnOKListener onOKListener, CorpAppendCommodityItemVo corpAppendCommodityItemVo, ArrayList<CorpProductStandardPropertyItemVo> productSpecification) {
        CommodityStandardValuesForNewDialogFragment fragment = new CommodityStandardValuesForNewDialogFragment();
        // Fields are assigned after show(). This relies on the fragment transaction from show()
        // running later, before initViews reads productSpecification.
        fragment.show(fragmentManager, NewCommodityStandardValuesDialogFragment.class.getName());
        fragment.mCorpProductStandardPropertySettingVo = corpProductNewSpecificationVo;
        fragment.onOKListener = onOKListener;
        fragment.corpAppendCommodityItemVo = corpAppendCommodityItemVo;
        fragment.productSpecification = productSpecification;
        return fragment;
    }



    /**
     * Saves the added combinations as child commodities. Progress is shown before the work, and on
     * success a toast and an update event follow.
     */
    private class SaveProductNewSpecificationTask extends BaseAsyncTaskShowException {

        public SaveProductNewSpecificationTask() {
            super(CommodityStandardValuesForNewDialogFragment.this.getActivity());

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Validates the template before the progress dialog opens; what validate() checks is
            // defined on the item class.
            corpAppendCommodityItemVo.validate();
            toShowDialogProgress(getPreSaveProductMsgForModity());

        }

        @Override
        protected boolean doInBackground() throws Exception {
            ArrayList<CorpProductStandardPropertyItemVo> specificationDatas = new ArrayList<>();
            // Recomputes the combinations from the base dialog's setting, so the saved children
            // match the rows displayed by showProductStandard.
            specificationDatas = mCorpProductStandardPropertySettingVo.getCorpProductStandardPropertyItemVos();
            List<ArrayList<String>> arrayLists = setProductValues(specificationDatas);
            //调用接口生成多个子商品的Code编码
            ArrayList<String> commodityCode = getAppManager().getCommodityCode((long) arrayLists.size());
            Long productUnitId = corpAppendCommodityItemVo.getProductUnitId();
            // Children reuse the template's productUnitId. They are stored in
            // corpAppendCommodityVo, which is then sent in a single save call.
            ArrayList<CorpAppendCommodityItemVo> productProperty = getProductProperty(productUnitId,commodityCode, arrayLists);
            corpAppendCommodityVo.setCommodityItemVos(productProperty);
            getAppManager().goodsSaveProductData(corpAppendCommodityVo);
            return true;
        }

        @Override
        protected void onSuccess() {
            // Posts corpAppendCommodityVo, which now holds the saved children, so listeners can
            // refresh the product.
            toShowToast(getSaveProductSuccessMsgForModity());
            CorpCommodityModityUpDateEvent event=new CorpCommodityModityUpDateEvent();
            event.setData(corpAppendCommodityVo);
            postEvent(event);
            dismiss();
        }

        @Override
        protected void onFinished() {
            super.onFinished();
            toDismissDialogProgress();
            dismiss();
        }
    }

}

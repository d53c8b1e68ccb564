/*
 * Loads a commodity's details from the barcode held by the hosting CommodityDetailBarCodeActivity
 * and shows either the content page or an empty page. toRefreshView runs LoadDataByBarCodeTask,
 * which fetches the property data and the multi-spec detail wrap on the background thread. When a
 * wrap comes back, onSuccess stores both models and hands the variant matching the barcode, or
 * else the first variant, to onLoadDataSuccess. When nothing comes back, it switches to the empty
 * page and writes a message with the barcode highlighted.
 */
package com.elnora.ydh.corp.fragment;

import android.text.SpannableStringBuilder;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityDetailBarCodeActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.elnora.ydh.agents.o.vo.GoodsPropertyVo;

/***
 * @desc 根据条码查询商品详情
 */
public class CorpCommodityDetailBarCodeFragment1 extends CorpCommodityDetailFragment1 {

    @Override
    public int getLayoutId() {
        return R.layout.commodity_detail_bar_code_fragment;
    }

    @Override
    protected int[] getPages() {
        // The empty page is listed with the other pages so that showNoData can switch to it.
        return new int[]{R.id.content, R.id.loadFailed, R.id.loading, android.R.id.empty};
    }

    public void showNoData() {
        pageHelper.showOnlyPage(android.R.id.empty);
    }

    //修改更新无数据的描述
    private void toUpdateViewNoDataDesc() {
        // Any exception here is printed and logged with debug, and the previous description text
        // stays in place.
        try {
            String part1 = "无此条码[";
            String part3 = "]商品";

            String format = part1 + getBarcode() + part3;

            // The span covers only the barcode. For barcode "123", part1 is 5 characters and part3
            // is 3, so format has 11 characters and the colored range is 5 to 8.
            SpannableStringBuilder sp = AndroidUtils.buildStringSpannable(
                    format,
                    part1.length(), format.length() - part3.length(), getResources().getColor(com.elnora.umeng.R.color.ir_red));
            ViewUtils.setText(findViewByIdExist(R.id.tvNoDataDesc), sp);
        } catch (Exception e) {
            e.printStackTrace();
            debug("更新无数据描述异常");
        }
    }

    @Override
    public void toRefreshView() {
        executeTask(new LoadDataByBarCodeTask(), new Void[0]);
    }

    protected class LoadDataByBarCodeTask extends CommodityDetailFragment2.LoadDataCustomFieldsTask {

        private GoodsPropertyVo goodsPropertyVo;
        private GoodsDetailWrapVo goodsDetailWrapVo;

        /**
         * Both lookups use the barcode-activity state. The method returns true whatever was found,
         * so a missing product is handled in onSuccess rather than as a task failure.
         */
        @Override
        protected boolean doInBackground() throws Exception {
            goodsPropertyVo = getCommodityManager().findGoodsPropertyVo();
            goodsDetailWrapVo = getCommodityManager().getCommodityDetailVoMuchSpecificationByBarCode(getBarcode());

            return true;
        }

        @Override
        protected void onSuccess() {
            if (goodsDetailWrapVo != null) {
                showContent();
                setModel2(goodsDetailWrapVo);
                setModel3(goodsPropertyVo);
                onLoadDataSuccess(getGoodsDetailVoFirst());
            } else {
                showNoData();

                toUpdateViewNoDataDesc();
            }
        }
    }

    //查找条码为 barcode 的 vo，找不到时取第一个
    @Override
    protected GoodsDetailVo getGoodsDetailVoFirst() {

        // One wrap can hold several specifications, so the variant whose barcode matches is
        // preferred over the first entry.
        GoodsDetailVo _goodsDetailVo = this.getGoodsDetailWrapVoNotNull().getGoodsDetailVoByBarCode(getBarcode());
        if (_goodsDetailVo == null) {
            return this.getGoodsDetailWrapVoNotNull().getGoodsDetailVoFirst();
        } else {
            return _goodsDetailVo;
        }
    }

    protected String getBarcode() {
        // This cast needs the fragment to be hosted by CommodityDetailBarCodeActivity; any other
        // host throws ClassCastException.
        return ((CommodityDetailBarCodeActivity) getActivity()).getBarcode();
    }

}

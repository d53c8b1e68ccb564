/*
 * Shows a commodity's code and barcode in CorpCommodityCodeAndBarCodeFragment. The fragment reads
 * its data and a boolean flag through IModel, and reports completion through OnOKListener. start
 * opens the screen without a result and with the flag off. startForResult, called from a fragment,
 * sets the flag and has the result delivered back there. onOK sends back the cached vo under its
 * class-name key with RESULT_OK.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpCommodityCodeAndBarCodeFragment;
import com.elnora.ydh.corp.o.vo.CorpCommodityCodeAndBarCodeVo;

public class CorpCommodityCodeAndBarCodeActivity extends BaseNotMainActivity implements CorpCommodityCodeAndBarCodeFragment.IModel, CorpCommodityCodeAndBarCodeFragment.OnOKListener {
    /**
     * Extra key for the boolean passed to startForResult; getFlag reads it back.
     */
    public static final String START_FORM_MODITY = "falg";

    /**
     * Does not put the START_FORM_MODITY extra, so getFlag reads the missing value as false.
     */
    public static void start(Activity activity, CorpCommodityCodeAndBarCodeVo corpCommodityCodeAndBarCodeVo) {
        Intent intent = new Intent();
        intent.setClass(activity, CorpCommodityCodeAndBarCodeActivity.class);
        intent.putExtra(CorpCommodityCodeAndBarCodeVo.class.getSimpleName(), corpCommodityCodeAndBarCodeVo);
        activity.startActivity(intent);
    }

    /**
     * The result arrives in the given fragment's onActivityResult with requestCode, and flag is
     * stored under START_FORM_MODITY.
     */
    public static void startForResult(Fragment fragment, int requestCode, CorpCommodityCodeAndBarCodeVo corpCommodityCodeAndBarCodeVo, boolean flag) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CorpCommodityCodeAndBarCodeActivity.class);
        intent.putExtra(CorpCommodityCodeAndBarCodeVo.class.getSimpleName(), corpCommodityCodeAndBarCodeVo);
        intent.putExtra(START_FORM_MODITY, flag);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_commodity_code_and_bar_code_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "编码/条形码";
    }

    @Override
    public CorpCommodityCodeAndBarCodeVo getCorpCommodityCodeAndBarCodeVo() {
        return (CorpCommodityCodeAndBarCodeVo) getCache(CorpCommodityCodeAndBarCodeVo.class.getSimpleName());
    }

    @Override
    public boolean getFlag() {
        // Boolean.TRUE.equals yields false for null as well as for false, so a launch without the
        // extra reads as false.
        return Boolean.TRUE.equals(getCache(START_FORM_MODITY));
    }

    @Override
    public void onOK(CorpCommodityCodeAndBarCodeFragment corpCommodityCodeAndBarCodeFragment) {
        Intent data = new Intent();
        data.putExtra(CorpCommodityCodeAndBarCodeVo.class.getSimpleName(), getCorpCommodityCodeAndBarCodeVo());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}

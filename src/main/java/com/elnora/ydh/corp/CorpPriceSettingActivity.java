/*
 * Hosts a price setting screen whose fragment reads its data through the IModel methods and
 * signals completion through onOK. A caller starts it with a price setting VO, plus a packing spec
 * when started for a result, and gets the price setting VO back as the result extra.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpPriceSettingFragment;
import com.elnora.ydh.corp.o.vo.CorpCommodityPackingSpecifitionVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingVo;

public class CorpPriceSettingActivity extends BaseNotMainActivity implements CorpPriceSettingFragment.IModel, CorpPriceSettingFragment.OnOKListener {
    /**
     * Both keys are class simple names, so the start methods, getCache lookups and the result must
     * all use these same constants.
     */
    public static final String CORP_PRICE_SETTING_VO = CorpPriceSettingVo.class.getSimpleName();
    public static final String CORP_PACKING_SPEC_VO = CorpCommodityPackingSpecifitionVo.class.getSimpleName();

    /**
     * Passes no packing spec, so getPackingSpec has nothing stored under its key on this path.
     */
    public static void start(Activity activity, CorpPriceSettingVo corpPriceSettingVo) {
        Intent intent = new Intent();
        intent.setClass(activity, CorpPriceSettingActivity.class);
        intent.putExtra(CORP_PRICE_SETTING_VO, corpPriceSettingVo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_price_setting_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "价格设置";
    }

    @Override
    public CorpPriceSettingVo getCorpPriceSettingVo() {
        return (CorpPriceSettingVo)getCache(CORP_PRICE_SETTING_VO);
    }

    @Override
    public CorpCommodityPackingSpecifitionVo getPackingSpec() {
        return (CorpCommodityPackingSpecifitionVo)getCache(CORP_PACKING_SPEC_VO);
    }

    /**
     * Returns whatever getCorpPriceSettingVo gives at this moment under CORP_PRICE_SETTING_VO, so
     * the caller's onActivityResult reads that key.
     */
    @Override
    public void onOK(CorpPriceSettingFragment fragment) {
        Intent data = new Intent();
        data.putExtra(CORP_PRICE_SETTING_VO, getCorpPriceSettingVo());
        setResult(Activity.RESULT_OK,data);
        finish();
    }

    /**
     * The result goes to the fragment's onActivityResult with requstCode.
     */
    public static void startForResult(Fragment fragment, int requstCode, CorpPriceSettingVo corpPriceSettingVo, CorpCommodityPackingSpecifitionVo corpCommodityPackingSpecifitionVo) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CorpPriceSettingActivity.class);
        intent.putExtra(CORP_PRICE_SETTING_VO, corpPriceSettingVo);
        intent.putExtra(CORP_PACKING_SPEC_VO, corpCommodityPackingSpecifitionVo);
        fragment.startActivityForResult(intent, requstCode);
    }

}

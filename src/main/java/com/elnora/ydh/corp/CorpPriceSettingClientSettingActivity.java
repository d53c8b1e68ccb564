/*
 * Hosts a client setting screen for pricing, where the fragment pulls its client setting VO and
 * packing spec through the IModel methods and calls onOK when done. Callers either just open it
 * with the client setting VO, or start it from a fragment for a result that also carries a packing
 * spec. On OK the client setting VO is sent back as the result extra and the screen closes.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpPriceSettingClientSettingFragment;
import com.elnora.ydh.corp.o.vo.CorpCommodityPackingSpecifitionVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;

public class CorpPriceSettingClientSettingActivity extends BaseNotMainActivity implements CorpPriceSettingClientSettingFragment.IModel, CorpPriceSettingClientSettingFragment.OnOKListener {
    /**
     * Keys are class simple names, shared by the start methods, the getCache lookups and the
     * result intent.
     */
    public static final String CORP_PRICE_SETTING_CLIENT_SETTING_VO = CorpPriceSettingClientSettingVo.class.getSimpleName();
    public static final String CORP_PACKING_SPEC_VO = CorpCommodityPackingSpecifitionVo.class.getSimpleName();;

    /**
     * Passes no packing spec, so getPackingSpecVo has nothing stored under its key on this path.
     */
    public static void start(Activity activity, CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo) {
        Intent intent = new Intent();
        intent.setClass(activity, CorpPriceSettingClientSettingActivity.class);
        intent.putExtra(CORP_PRICE_SETTING_CLIENT_SETTING_VO, corpPriceSettingClientSettingVo);
        activity.startActivity(intent);
    }

    public static void startForResult(Fragment fragment, int requstCode, CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo,CorpCommodityPackingSpecifitionVo corpCommodityPackingSpecifitionVo) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CorpPriceSettingClientSettingActivity.class);
        intent.putExtra(CORP_PRICE_SETTING_CLIENT_SETTING_VO, corpPriceSettingClientSettingVo);
        intent.putExtra(CORP_PACKING_SPEC_VO, corpCommodityPackingSpecifitionVo);
        fragment.startActivityForResult(intent, requstCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_price_setting_client_setting_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "客户设置";
    }

    @Override
    public CorpPriceSettingClientSettingVo getCorpPriceSettingClientSettingVo() {
        // Looks up the same key that both start methods use for the client setting VO.
        return (CorpPriceSettingClientSettingVo)getCache(CORP_PRICE_SETTING_CLIENT_SETTING_VO);
    }

    @Override
    public CorpCommodityPackingSpecifitionVo getPackingSpecVo() {
        return (CorpCommodityPackingSpecifitionVo)getCache(CORP_PACKING_SPEC_VO);
    }

    @Override
    public void onOK(CorpPriceSettingClientSettingFragment fragment) {
        Intent data = new Intent();
        data.putExtra(CORP_PRICE_SETTING_CLIENT_SETTING_VO, getCorpPriceSettingClientSettingVo());
        setResult(Activity.RESULT_OK,data);
        finish();
    }
}

/*
 * Edits the regional sales board settings through CorpAreaSellBoardSettingFragment and returns
 * them to the caller. toHereFromActivity starts the screen for a result, with the current settings
 * as an extra. onResultOk sends the edited settings back under the same key and closes. The
 * current province, city and district, and the area dialog's OK, are all passed to the fragment.
 * An area click opens either the region dialog or the attribution area dialog, depending on the
 * fragment's label.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.type.RequestCodeType;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;
import com.elnora.ydh.agents.widget.ChooseAreaDialogWithAll;
import com.elnora.ydh.corp.android.dialog.CorpAreaStatisticalDialog;
import com.elnora.ydh.corp.android.dialog.CorpAttributionAreaStatisticalDialog;
import com.elnora.ydh.corp.fragment.CorpAreaSellBoardSettingFragment;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;

public class CorpAreaSellBoardSettingActivity extends BaseNotMainActivity {
    /**
     * One key serves the incoming extra, the cache lookup and the returned result, so all three
     * must match.
     */
    public final static String CORP_AREA_SELL_BOARD_SETTING_VO = "corpAreaSellBoardSettingVo";
    private CorpAreaSellBoardSettingFragment fragment;

    public int getLayoutId() {
        return R.layout.corp_areasellboardsetting_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Taken from the layout here, so every method below that uses fragment needs initViews to
        // have run.
        fragment = (CorpAreaSellBoardSettingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "地区销售看板设置";
    }

    /**
     * The choice labels come from a string array resource and are passed to
     * CorpAreaStatisticalDialog.
     */
    public String[] getCitys() {
        return getResources().getStringArray(R.array.DistrictCategoryChooseDialogFragment_districtCategory);
    }

    /**
     * When the fragment's label is true, the region dialog opens. Otherwise the attribution area
     * dialog opens, but only if custom regions are enabled in the system settings; if not, a toast
     * is shown.
     */
    @Override
    public void onClickArea(View v) {
        if (fragment.getLabel()) {
            CorpAreaStatisticalDialog.show(getSupportFragmentManager(), getCitys(), getBaseActivity());
        } else {
            if (getAppManager().getSystemConfig().getSettings().isEnabledCustomRegion()) {
                CorpAttributionAreaStatisticalDialog.show(getSupportFragmentManager(), getBaseActivity());
            } else {
                toShowToast("没有启用客户归属区域功能");
            }
        }
    }

    @Override
    protected City getCurrentCity() {
        return fragment.getCurrentCity();
    }

    @Override
    protected Province getCurrentProvince() {
        return fragment.getCurrentProvince();
    }

    @Override
    protected District getCurrentDistrict() {
        return fragment.getCurrentDistrict();
    }

    /**
     * The dialog's OK is forwarded to the fragment, which owns the chosen area.
     */
    public void onClickOK(ChooseAreaDialogWithAll chooseAreaDialog) {
        debug("onClickOK");
        fragment.onClickOK(chooseAreaDialog);
    }

    @Override
    protected ChooseAreaDialog newChooseAreaDialog() {
        return new ChooseAreaDialogWithAll(this);
    }

    /**
     * The caller gets the edited settings back in onActivityResult with request code
     * SET_AREA_SELL_BOARD.
     */
    public static void toHereFromActivity(Activity activity, CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
        Intent intent = new Intent();
        intent.setClass(activity, CorpAreaSellBoardSettingActivity.class);
        intent.putExtra(CORP_AREA_SELL_BOARD_SETTING_VO, corpAreaSellBoardSettingVo);
        activity.startActivityForResult(intent, RequestCodeType.SET_AREA_SELL_BOARD);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // getCorpAreaSellBoardSettingVo reads the incoming settings from the cache under this same
        // key.
        setExtrasCache(CORP_AREA_SELL_BOARD_SETTING_VO);

    }

    public CorpAreaSellBoardSettingVo getCorpAreaSellBoardSettingVo() {
        return (CorpAreaSellBoardSettingVo) getCache(CORP_AREA_SELL_BOARD_SETTING_VO);
    }

    /**
     * Returns the given settings with RESULT_OK, then closes.
     */
    public void onResultOk(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
        Intent intent = new Intent();
        intent.putExtra(CORP_AREA_SELL_BOARD_SETTING_VO, corpAreaSellBoardSettingVo);
        setResult(RESULT_OK, intent);
        finish();
    }
}

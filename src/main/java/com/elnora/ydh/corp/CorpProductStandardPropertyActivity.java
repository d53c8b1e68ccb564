/*
 * Hosts the spec property setting fragment, enables the confirm action and forwards a confirm tap
 * to the fragment. The fragment reads the setting VO through
 * getCorpProductStandardPropertySettingVo and reports completion through onOK, which returns that
 * VO as the result and finishes. The VO travels under the simple name of
 * CorpProductStandardPropertySettingVo.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpProductStandardPropertySettingFragment;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;

/**
 * 规格属性设置页面
 *
 */
public class CorpProductStandardPropertyActivity extends BaseNotMainActivity implements CorpProductStandardPropertySettingFragment.IModel,CorpProductStandardPropertySettingFragment.OnOKListener{

    /**
     * Bound in initViews from the layout. onSelectedMarkSure needs it to be non-null.
     */
    private CorpProductStandardPropertySettingFragment fragment;

    public static void start(Activity activity, CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo) {
        Intent intent = new Intent();
        intent.setClass(activity, CorpProductStandardPropertyActivity.class);
        intent.putExtra(CorpProductStandardPropertySettingVo.class.getSimpleName(), corpProductStandardPropertySettingVo);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();

        initViewFragments();
    }

    private void initViewFragments() {
        // Looked up by id in the inflated layout, so the layout must declare this fragment.
        fragment = (CorpProductStandardPropertySettingFragment) getSupportFragmentManager().findFragmentById(R.id.corpProductStandardPropertySettingFragment);

    }
    @Override
    protected void onSelectedMarkSure() {
        super.onSelectedMarkSure();
        // The base handling runs first, then the fragment does its own confirm work.
        fragment.markSure();
    }
    @Override
    public int getLayoutId() {
        return R.layout.corp_standard_property_setting_activity;
    }
    @Override
    protected CharSequence getTitleDesc() {
        return "规格属性";
    }

    @Override
    protected boolean isMakeSureEnable() {
        return true;
    }

    @Override
    public CorpProductStandardPropertySettingVo getCorpProductStandardPropertySettingVo() {
        return (CorpProductStandardPropertySettingVo)getCache(CorpProductStandardPropertySettingVo.class.getSimpleName());
    }

    @Override
    public void onOK(CorpProductStandardPropertySettingFragment fragment) {
        Intent data = new Intent();
        // The result extra is keyed by the simple name of CorpProductStandardPropertyItemVo, so
        // the caller must read that key and not the key used for the input.
        data.putExtra(CorpProductStandardPropertyItemVo.class.getSimpleName(), getCorpProductStandardPropertySettingVo());
        setResult(Activity.RESULT_OK,data);
        finish();
    }



}

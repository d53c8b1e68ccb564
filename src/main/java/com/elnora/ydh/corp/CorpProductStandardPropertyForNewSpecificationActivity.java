/*
 * Hosts the fragment for adding a new spec property, enables the confirm action and forwards a
 * confirm tap to the fragment. startFormNewSpecification packs a setting VO, an append-commodity
 * VO and the current spec list into the intent. The fragment reads them back through the getters,
 * each keyed as the start method wrote it. onOK returns the setting VO with RESULT_OK and
 * finishes.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpProductStandardPropertyForNewSpecificationSettingFragment;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertyItemVo;
import com.elnora.ydh.corp.o.vo.CorpProductStandardPropertySettingVo;

import java.util.ArrayList;

/**
 * 新增规格属性页面　
 *
 */
public class CorpProductStandardPropertyForNewSpecificationActivity extends BaseNotMainActivity implements CorpProductStandardPropertyForNewSpecificationSettingFragment.IModel, CorpProductStandardPropertyForNewSpecificationSettingFragment.OnOKListener {
    /**
     * Extra key for the spec list. The other two extras are keyed by class simple names.
     */
    public static final String PRODUCT_SPECIFICATION = "productSpecification";
    private CorpProductStandardPropertyForNewSpecificationSettingFragment fragment;

    @Override
    public void initViews() {
        super.initViews();

        initViewFragments();
    }

    private void initViewFragments() {
        // The fragment id here starts with a capital letter and must match the id declared in the
        // layout.
        fragment = (CorpProductStandardPropertyForNewSpecificationSettingFragment) getSupportFragmentManager().findFragmentById(R.id.CorpProductStandardPropertyForNewSpecificationSettingFragment);

    }

    @Override
    protected void onSelectedMarkSure() {
        super.onSelectedMarkSure();
        // Base handling runs first. The fragment is bound in initViews, so that must have happened
        // before a confirm tap.
        fragment.markSure();
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_standard_property_for_new_specificationsetting_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "新增规格属性";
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
    public  CorpAppendCommodityItemVo getCorpAppendCommodityItemVo(){
        return (CorpAppendCommodityItemVo)getCache(CorpAppendCommodityItemVo.class.getSimpleName());
    }

    /**
     * The unchecked cast expects the ArrayList that startFormNewSpecification stored under
     * PRODUCT_SPECIFICATION.
     */
    public ArrayList<CorpProductStandardPropertyItemVo> getProductSpecification() {
        return (ArrayList<CorpProductStandardPropertyItemVo> )getCache(PRODUCT_SPECIFICATION);
    }

    @Override
    public void onOK(CorpProductStandardPropertyForNewSpecificationSettingFragment fragment) {
        Intent data = new Intent();
        // The result is keyed by the simple name of CorpProductStandardPropertyItemVo while
        // holding the setting VO, so readers must use that key.
        data.putExtra(CorpProductStandardPropertyItemVo.class.getSimpleName(), getCorpProductStandardPropertySettingVo());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Starts the screen with startActivity, not for a result.
     */
    public static void startFormNewSpecification(Activity activity, CorpProductStandardPropertySettingVo corpProductStandardPropertySettingVo, CorpAppendCommodityItemVo corpAppendCommodityItemVo, ArrayList<CorpProductStandardPropertyItemVo> productSpecification) {
        Intent intent = new Intent();
        intent.setClass(activity, CorpProductStandardPropertyForNewSpecificationActivity.class);
        intent.putExtra(CorpProductStandardPropertySettingVo.class.getSimpleName(), corpProductStandardPropertySettingVo);
        intent.putExtra(CorpAppendCommodityItemVo.class.getSimpleName(), corpAppendCommodityItemVo);
        intent.putExtra(PRODUCT_SPECIFICATION,productSpecification);
        activity.startActivity(intent);
    }
}

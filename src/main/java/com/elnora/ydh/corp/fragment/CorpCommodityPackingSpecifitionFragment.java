/*
 * Edits a commodity's packaging spec. It starts from the vo held by the host
 * CorpCommodityPackingSpecifitionActivity, or a new empty one, and fills the unit label, the
 * toggle and the two input fields. The toggle writes its state into the vo at once. The spec name
 * and value are stored only after the OK checks pass, and then the host is notified. The host must
 * implement OnOKListener and be a CorpCommodityPackingSpecifitionActivity, since both casts are
 * unchecked.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.corp.CorpCommodityPackingSpecifitionActivity;
import com.elnora.ydh.corp.o.vo.CorpCommodityPackingSpecifitionVo;
import com.zcw.togglebutton.ToggleButton;

public class CorpCommodityPackingSpecifitionFragment extends BaseFragment {


    private TextView tvPackingCount;
    private TextView etPackingUnit;
    private TextView etSpecifitionCount;
    private ToggleButton cbProductRacking;
    private TextView tvSpecifitionUnit;
    private Button btnOk;
    /**
     * Taken from the host in onAttach; a host that does not implement the interface throws
     * ClassCastException there.
     */
    OnOKListener onOKListener;
    /**
     * Not copied here: the toggle listener and the OK handler change it in place.
     */
    protected CorpCommodityPackingSpecifitionVo packingSpecifitionVo;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onOKListener = (OnOKListener) activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvPackingCount = (TextView) findViewByIdExist(R.id.tv_packing_count);
        etPackingUnit = (TextView) findViewByIdExist(R.id.et_packing_unit);
        etSpecifitionCount = (TextView) findViewByIdExist(R.id.et_specifition_count);

        cbProductRacking = (ToggleButton) findViewByIdExist(R.id.cb_product_racking);
        tvSpecifitionUnit = (TextView) findViewByIdExist(R.id.tv_specifition_unit);
        btnOk = (Button) findViewByIdExist(R.id.btnOK);

        packingSpecifitionVo = getCorpCommodityPackingSpecifitionVo();
        // With no existing spec, a fresh vo is used and the views keep their layout defaults.
        if (packingSpecifitionVo == null) {
            packingSpecifitionVo = new CorpCommodityPackingSpecifitionVo();
        }else {
            String packingUint = packingSpecifitionVo.getPackingUint();
            boolean packagespecStatus = packingSpecifitionVo.isPackagespecStatus();
            ViewUtils.setText(tvSpecifitionUnit,packingUint);
            if (packagespecStatus){
                cbProductRacking.setToggleOn();
            }else {
                cbProductRacking.setToggleOff();
            }
            ViewUtils.setText(etPackingUnit,packingSpecifitionVo.getPackageSpecName());
            ViewUtils.setText(etSpecifitionCount,packingSpecifitionVo.getPackageSpecValue());
        }
        cbProductRacking.setOnToggleChanged(new ToggleButton.OnToggleChanged() {


            @Override
            public void onToggle(boolean on) {
                packingSpecifitionVo.setPackagespecStatus(on);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure shows a toast and stops. The name must
                // be non-empty and at most 2 characters. The value must be non-empty, a positive
                // number and at most 9999.
                String packageSpecName = ViewUtils.getTextTrim(etPackingUnit);
                String packageSpecValue = ViewUtils.getTextTrim(etSpecifitionCount);

                if (!StringUtils.hasText(packageSpecName)) {
                    toShowToast("包装规格单位不能为空");
                } else if (packageSpecName.length() > 2) {
                    toShowToast("包装规格单位最长不能超过2个字符");
                }else if (!StringUtils.hasText(packageSpecValue)) {
                    toShowToast("包装规格数量不能为空或小于0");
                }else if (!packageSpecValue.matches("^(([1-9]\\d*)|(0\\.\\d+)|([1-9]\\d*\\." +
                        "\\d+))$")||(Double.valueOf(packageSpecValue)>9999)){
                    // The pattern allows integers without a leading zero, "0." plus digits, or
                    // such an integer with a decimal part. So "12" and "0.5" pass, while "0",
                    // "012", "1." and "-3" fail. Double.valueOf runs only after a match, because
                    // the first condition short-circuits, so it never sees unparsable text.
                    // "10000" and "9999.5" fail the upper bound.
                    toShowToast("包装规格数量不能超过9999且为正数");
                }else {
                    // The trimmed values are stored only here, and validate() runs on the vo
                    // before the host receives onOK.
                    packingSpecifitionVo.setPackageSpecValue(packageSpecValue);
                    packingSpecifitionVo.setPackageSpecName(packageSpecName);
                    packingSpecifitionVo.validate();

                    onOKListener.onOK(CorpCommodityPackingSpecifitionFragment.this);
                }
            }
        });
    }

    public CorpCommodityPackingSpecifitionVo getCorpCommodityPackingSpecifitionVo() {
        // Must be called while attached to a CorpCommodityPackingSpecifitionActivity; otherwise
        // the cast fails, and with no activity the call dereferences null.
        CorpCommodityPackingSpecifitionActivity activity = (CorpCommodityPackingSpecifitionActivity) getActivity();
        return activity.getCorpCommodityPackingSpecifitionVo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.packing_specifition_layout;
    }

    /**
     * Implemented by the host activity to receive the fragment once its input has passed the
     * checks.
     */
    public  interface OnOKListener {
        void onOK(CorpCommodityPackingSpecifitionFragment fragment);
    }

}

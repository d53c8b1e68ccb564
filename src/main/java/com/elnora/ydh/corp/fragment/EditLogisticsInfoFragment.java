/*
 * Collects an order's delivery details (date, logistics company, tracking number and remark) into
 * one LogisticsInfosVo and submits it. initViews creates that object and seeds it with the hosting
 * activity's bill number and today's date. Each click handler either starts an editor, picker or
 * scanner activity, whose result comes back through onActivityResult, or opens a date or text
 * dialog whose callback writes straight into the object. Every update is mirrored to the matching
 * TextView. The user's setting decides whether the company is picked from a list or typed freely.
 * Confirm runs ConfirmOutStorageTask, which sends the object and opens the success screen.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elnora.ydh.agents.type.RequestCodeType;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.EditTextActivity;
import com.elnora.ydh.agents.EditTextActivityForNumber;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragmentForEmpty;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.LogisticsQueryLogisticsCompanyListVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.corp.CorpLogisticsCompanyActivity;
import com.elnora.ydh.corp.EditLogisticsInfoActivity;
import com.elnora.ydh.corp.OrderOutBundSuccessActivity;
import com.elnora.ydh.corp.ScannerLogisticsNumberActivity;
import com.elnora.ydh.corp.o.vo.LogisticsInfosVo;

import java.util.Date;

public class EditLogisticsInfoFragment extends BaseFragment {

    /**
     * These keys serve both as the editor's title key and as the argument to getHint.
     */
    private static final String SEND_COMPANY_KEY = "物流公司";
    private static final String SEND_NUMBER_KEY = "物流单号";

    @InjectView(R.id.tvDeliveryDate) TextView tvDeliveryDate;
    @InjectView(R.id.tvLogisticsCompany) TextView tvLogisticsCompany;
    @InjectView(R.id.tvLogisticsNumber) TextView tvLogisticsNumber;


    /**
     * Created only in initViews; every handler and result case dereferences it, so they rely on
     * initViews having run first.
     */
    private LogisticsInfosVo mLogisticsInfosVo;
    @InjectView(R.id.tvLogisticsRemark) TextView tvLogisticsRemark;


    /**
     * 扫描物流编号
     */
    public static final int LOGISTICS_NUMBER = 1;
    public static final int CODE = 0;



    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, because it needs the returned root view to
        // find the ids.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override public void initViews() {
        super.initViews();
        mLogisticsInfosVo = new LogisticsInfosVo();
        ViewUtils.setText(tvDeliveryDate, AppHelper.getDateFormatString(DateUtils.getToday()));
        ViewUtils.setText(tvLogisticsCompany, getSendCompanyHint());
        // The cast requires the host to be EditLogisticsInfoActivity; any other host throws
        // ClassCastException here.
        EditLogisticsInfoActivity activity = (EditLogisticsInfoActivity) getActivity();
        String orderNum = activity.getBillNum();
        mLogisticsInfosVo.setBillNum(orderNum);
        // The date is stored as the same formatted string shown in tvDeliveryDate, so the default
        // value and the label agree.
        mLogisticsInfosVo.setDeliveryDate(AppHelper.getDateFormatString(DateUtils.getToday()));
    }


    @OnClick(R.id.llDeliveryData) public void onClickDeliveryData(View view) {
        // The picker opens on today if no date is stored; otherwise the stored string is parsed
        // back with converToDate2.
        getBaseActivity().showChooseDateDialog(
            mLogisticsInfosVo.getDeliveryDate() == null ? DateUtils.getToday() : DateUtils.converToDate2(mLogisticsInfosVo.getDeliveryDate()),
            new ChooseDateDialog.OnSelectedDateListener() {
                @Override public void onSelected(Date date) {
                    Date now = new Date();
                    // If DateUtils.isBeforeInThisDay reports the picked date before now, a toast
                    // is shown and the stored date stays as it was.
                    if (DateUtils.isBeforeInThisDay(date, now)) {
                        toShowToast("发货日期不能在今天之前");
                        return;
                    }
                    mLogisticsInfosVo.setDeliveryDate(AppHelper.getDateFormatString(date));
                    toUpdateViewDeliveryData();
                }
            });
    }

    private void toUpdateViewDeliveryData() {
        // Guards against a call made before initViews has created the model.
        if (mLogisticsInfosVo != null) {
            String deliveryDate = mLogisticsInfosVo.getDeliveryDate();
            ViewUtils.setText(tvDeliveryDate, deliveryDate);
        }
    }


    @OnClick(R.id.llLogisticsCompany) public void onClickLogisticsCompany(View view) {
        // List mode returns through SELECT_SEND_COMPANY and also records a company code; free-text
        // mode returns through EDIT_SEND_COMPANY with just the name.
        if(isUseLogisticCompanyBoolean()){
            CorpLogisticsCompanyActivity.toHere(getActivity(), getFragment(), RequestCodeType.SELECT_SEND_COMPANY);
        }else {
            EditTextActivity.toHere(getActivity(), getFragment(), RequestCodeType.EDIT_SEND_COMPANY, new EditTextVo(SEND_COMPANY_KEY, getHint(SEND_COMPANY_KEY), mLogisticsInfosVo.getLogisticsCompany()));
        }
    }

    /**
     * The row and the number label open the same editor, with the same request code and the
     * current number prefilled, so both paths end in the EDIT_SEND_NUMBER case.
     */
    @OnClick(R.id.llLogisticsNumber) public void onClickLogisticsNumber(View view) {
        EditTextActivityForNumber
            .toHere(getActivity(), RequestCodeType.EDIT_SEND_NUMBER, new EditTextVo(SEND_NUMBER_KEY, getHint(SEND_NUMBER_KEY), mLogisticsInfosVo.getLogisticsNumber()),
                getFragment());
    }

    @OnClick(R.id.tvLogisticsNumber) public void onClickTvLogisticsNumber(View view) {
        EditTextActivityForNumber.toHere(getActivity(), RequestCodeType.EDIT_SEND_NUMBER,
            new EditTextVo(SEND_NUMBER_KEY, getHint(SEND_NUMBER_KEY), mLogisticsInfosVo.getLogisticsNumber()), getFragment());
    }


    /**
     * Returns null outside list mode, even when a company name was typed in free-text mode.
     */
    public String getSendCompany() {
        return isUseLogisticCompanyBoolean() && mLogisticsInfosVo != null ? mLogisticsInfosVo.getLogisticsCompany() : null;
    }


    @OnClick(R.id.ivScanner) public void onClickLogisticsScanner(View view) {
        // LOGISTICS_NUMBER is the request code, so the scanner's answer lands in the
        // LOGISTICS_NUMBER case of onActivityResult.
        ScannerLogisticsNumberActivity.start(getActivity(), LOGISTICS_NUMBER,getFragment());
    }



    @OnClick(R.id.llLogisticsRemark) public void onClickLogisticsRemark(View view) {
        // The OK callback copies the edited text to both the model and the label, then closes the
        // dialog itself.
        FormEditDialogFragmentForEmpty.showForValidity(getChildFragmentManager(),true, 1, "物流备注",
            10, null, null, mLogisticsInfosVo.getLogisticsRemark(),
            new FormEditDialogFragmentForEmpty.OnClickOKListener() {
                @Override public void onClickOK(FormEditDialogFragmentForEmpty formEditDialogFragment) {
                    String contentEditing = formEditDialogFragment.getContentEditing();
                    mLogisticsInfosVo.setLogisticsRemark(contentEditing);
                    ViewUtils.setText(tvLogisticsRemark, contentEditing);
                    formEditDialogFragment.dismiss();
                }
            }, null);
    }

    //是否使用物流公司的模式
    private boolean isUseLogisticCompanyBoolean() {
        // With no user, the method falls back to free-text mode.
        UserVo userVo = getUserVo();
        return (userVo!=null)? userVo.isUseLogisticCompanyBoolean(): false;
    }

    private String getSendCompanyHint() {
        return isUseLogisticCompanyBoolean() ? "点击选择物流公司" : "点击编辑物流公司";
    }


    /**
     * Each case acts only on RESULT_OK, so a cancelled editor or scanner leaves the model
     * unchanged. Request codes not listed here are ignored without calling super.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodeType.EDIT_SEND_NUMBER:
                if (resultCode == Activity.RESULT_OK) {
                    EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
                    debug("editTextVo=" + editTextVo);
                    // The model is updated first and the label is read back from it, so the two
                    // cannot differ.
                    mLogisticsInfosVo.setLogisticsNumber(editTextVo.getContent());
                    ViewUtils.setText(tvLogisticsNumber, mLogisticsInfosVo.getLogisticsNumber());
                }
                break;
            case RequestCodeType.SELECT_SEND_COMPANY:
                if (resultCode == Activity.RESULT_OK) {
                    LogisticsQueryLogisticsCompanyListVo logisticsQueryLogisticsCompanyListVo = (LogisticsQueryLogisticsCompanyListVo) AndroidUtils
                            .getExtrasFromIntent(data, "logisticsQueryLogisticsCompanyListVo");
                    debug("logisticsQueryLogisticsCompanyListVo=" + logisticsQueryLogisticsCompanyListVo);
                    mLogisticsInfosVo.setLogisticsCompany(logisticsQueryLogisticsCompanyListVo.getName());
                    // The code is stored only on this list path; a later free-text edit replaces
                    // the name but leaves any earlier code in place.
                    mLogisticsInfosVo.setLogisticsCompanyCode(logisticsQueryLogisticsCompanyListVo.getCode());
                    ViewUtils.setText(tvLogisticsCompany, logisticsQueryLogisticsCompanyListVo.getName());
                }
                break;
            case RequestCodeType.EDIT_SEND_COMPANY:
                if (resultCode == Activity.RESULT_OK) {
                    EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
                    debug("editTextVo=" + editTextVo);
                    mLogisticsInfosVo.setLogisticsCompany(editTextVo.getContent());
                    ViewUtils.setText(tvLogisticsCompany, mLogisticsInfosVo.getLogisticsCompany());
                }
                break;
            case LOGISTICS_NUMBER:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String barCode = bundle.getString("code");
                    // A null or empty scan result is ignored, which keeps any number already
                    // entered.
                    if (StringUtils.hasText(barCode)) {
                        ViewUtils.setText(tvLogisticsNumber, barCode);
                        mLogisticsInfosVo.setLogisticsNumber(barCode);
                    }
                }
                break;
        }
    }




    @OnClick(R.id.btnConfirmDeliver) public void onClickConfirmDeliver(View view) {
        // No fields are checked here; whatever the model holds at this moment is what gets sent.
        executeTask(new ConfirmOutStorageTask());
    }



    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view is gone, so the fields do not refer to a dead
        // hierarchy.
        ButterKnife.reset(this);
    }

    /**
     * doInBackground returns true only after logisticsOutStorage has returned without throwing,
     * and then onSuccess opens the success screen.
     */
    private class ConfirmOutStorageTask extends BaseAsyncTaskShowException {

        public ConfirmOutStorageTask() {
            super(EditLogisticsInfoFragment.this.getActivity());
        }

        @Override protected boolean doInBackground() throws Exception {
            EditLogisticsInfoFragment.this.getAppManager().logisticsOutStorage(mLogisticsInfosVo);
            return true;
        }

        @Override protected void onSuccess() {

            // Passes the submitted model and this class's simple name, which tells the success
            // screen which flow it came from.
            OrderOutBundSuccessActivity.toHere(EditLogisticsInfoFragment.this.getActivity(), mLogisticsInfosVo, EditLogisticsInfoFragment.class.getSimpleName());

        }
    }

    @Override public int getLayoutId() {
        return R.layout.edit_logistics_info_fragment_layout;
    }
}

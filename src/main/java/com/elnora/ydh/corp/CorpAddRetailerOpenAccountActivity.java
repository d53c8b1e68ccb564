/*
 * Edits the login-account part of a retailer record, either for an existing retailer or while a
 * new one is being added. initViews injects the views and chooses modify mode when the
 * "modifyRetailerAccout" extra is present, add mode otherwise. It then sets the starting toggles
 * and visible rows from the passed AddRetailerAccout and from the customer object held statically
 * by CorpAddRetailerActivity. The click listeners only flip boolean flags and show or hide rows;
 * nothing is stored until save runs updateRetailerInfo or openNewAccount. Those validate the
 * fields, write the shared customer object, post an AddRetailerOpenAccountEvent carrying a status
 * label and finish. The listeners and save read views and flags that initViews fills, so initViews
 * must run first.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.event.AddRetailerOpenAccountEvent;
import com.elnora.ydh.corp.o.vo.AddRetailerAccout;

public class CorpAddRetailerOpenAccountActivity extends BaseNotMainActivity {

    @InjectView(R.id.ivOpenAccount)
    ImageView ivOpenAccount;
    @InjectView(R.id.ivSendEmail)
    ImageView ivSendEmail;
    @InjectView(R.id.viewline)
    View viewline;
    @InjectView(R.id.viewline2)
    View viewline2;
    @InjectView(R.id.ivResetPassword)
    ImageView ivResetPassword;
    @InjectView(R.id.llAccount)

    LinearLayout llAccount;
    @InjectView(R.id.llPassword)
    LinearLayout llPassword;
    @InjectView(R.id.llResetPassWord)
    LinearLayout llResetPassWord;
    @InjectView(R.id.llIsSendEmail)
    LinearLayout llIsSendEmail;
    @InjectView(R.id.llPasswordEnsure)
    LinearLayout llPasswordEnsure;
    @InjectView(R.id.etOpenAccount)
    EditText etOpenAccount;
    @InjectView(R.id.etOpenPassword)
    EditText etOpenPassword;
    @InjectView(R.id.etOpenPasswordEnsure)
    EditText etOpenPasswordEnsure;

    /**
     * Add-mode switch state: true while the account section is shown. openNewAccount reads it to
     * choose between creating credentials and marking the account as not opened.
     */
    private Boolean isOpenAccount = false;
    private Boolean isSendEmail = false;
    /**
     * True in modify mode; updateRetailerInfo uses it to pick the status switch instead of
     * openNewAccount.
     */
    private Boolean isModifyOrAdd = false;//添加或修改是判断标志
    /**
     * Reset-password switch, changed only by the listener registered in modify mode.
     * updateRetailerInfo reads it for statuses "0" and "1" to decide whether a new password must
     * be validated.
     */
    private Boolean isResetPassword = false;

    /**
     * The three modify-mode toggles each belong to one original status and do not share a meaning.
     * modifyClickNoOpen true means the creation fields are shown, modifyClickOpen true means an
     * opened account was switched off, and modifyClickForbidden true means a disabled account was
     * switched on.
     */
    private Boolean modifyClickNoOpen = false;
    private Boolean modifyClickOpen = false;
    private Boolean modifyClickForbidden = false;

    // 传过来的零售商客户号信息
    private AddRetailerAccout addRetailerAccout = null;

    protected boolean isSaveEnable() {
        return true;
    }

    /**
     * Save hook; all checks and the result event live in updateRetailerInfo.
     */
    protected void onSelectedSave() {
        updateRetailerInfo();
    }

    public void initViews() {
        super.initViews();
        // Injection has to come before everything below, since every branch and listener touches
        // the bound views.
        ButterKnife.inject(this, getActivity());
        Intent intent = getIntent();
        // The presence of this extra alone selects modify mode; the add-mode extra is not
        // consulted then.
        if (intent.getSerializableExtra("modifyRetailerAccout") != null) {
            isModifyOrAdd = true;
            // The branches below call equals on getCustomerStatus(), so the passed account must
            // carry a non-null status. A status other than "-1", "0" or "1" sets no toggle and no
            // visibility here.
            addRetailerAccout = (AddRetailerAccout) intent.getSerializableExtra("modifyRetailerAccout");
            // 修改零售商
            if (addRetailerAccout.getCustomerStatus().equals("-1")) {
                // For status "-1", the creation section is shown and pre-filled only when the
                // passed account already has both a user name and a password. The confirm field
                // gets the same password, so the match check on save passes. Otherwise the section
                // starts collapsed.
                if (StringUtils.hasText(addRetailerAccout.getUserName()) && StringUtils.hasText(addRetailerAccout.getPassWord())) {
                    setViewVisible();
                    etOpenAccount.setText(addRetailerAccout.getUserName());
                    etOpenPassword.setText(addRetailerAccout.getPassWord());
                    etOpenPasswordEnsure.setText(addRetailerAccout.getPassWord());
                    // The send-email switch starts from the shared customer object's flag, not
                    // from the passed account.
                    if (CorpAddRetailerActivity.getCreateCorpCustomerVo().isSendEmail()) {
                        ivSendEmail.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
                        isSendEmail = true;
                    }
                    modifyClickNoOpen = true;
                } else {
                    setViewGone();
                }
            } else if (addRetailerAccout.getCustomerStatus().equals("0")) {
                // The shared object's status takes precedence over the passed one. If it already
                // reads "1" in this flow, the opened account is shown as switched off. Otherwise
                // it is shown as opened, with a read-only user name and the reset-password row.
                if (CorpAddRetailerActivity.getCreateCorpCustomerVo().getCustomerStatus().equals("1")) {
                    ivOpenAccount.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                    modifyClickOpen = true;
                } else {
                    ivOpenAccount.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
                    llAccount.setVisibility(View.VISIBLE);
                    // An existing account's user name cannot be edited here, only its password
                    // reset.
                    etOpenAccount.setFocusable(false);
                    llResetPassWord.setVisibility(View.VISIBLE);
                    viewline.setVisibility(View.VISIBLE);
                    etOpenAccount.setText(addRetailerAccout.getUserName());
                    modifyClickOpen = false;
                }
            } else if (addRetailerAccout.getCustomerStatus().equals("1")) {
                // Mirror of the "0" case: a shared status of "0" means this disabled account was
                // already switched on, so the opened layout is shown and modifyClickForbidden
                // starts true.
                if (CorpAddRetailerActivity.getCreateCorpCustomerVo().getCustomerStatus().equals("0")) {
                    ivOpenAccount.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
                    llAccount.setVisibility(View.VISIBLE);
                    etOpenAccount.setFocusable(false);
                    llResetPassWord.setVisibility(View.VISIBLE);
                    viewline.setVisibility(View.VISIBLE);
                    etOpenAccount.setText(addRetailerAccout.getUserName());
                    modifyClickForbidden = true;
                } else {
                    setViewGone();
                    // setViewGone leaves the reset-password row alone, so it is hidden separately
                    // here and in the listeners below.
                    llResetPassWord.setVisibility(View.GONE);
                    modifyClickForbidden = false;
                }
            }
            ivOpenAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatches on the status the retailer had when the screen opened, which this
                    // class does not modify, rather than on the shared object's current status.
                    switch (addRetailerAccout.getCustomerStatus()) {
                        case "-1":
                            // A plain show/hide of the whole creation section; text already typed
                            // into the fields stays in place across toggles.
                            if (modifyClickNoOpen) {
                                setViewGone();
                                modifyClickNoOpen = false;
                            } else {
                                setViewVisible();
                                modifyClickNoOpen = true;
                            }
                            break;
                        case "0":
                            // modifyClickOpen is inverted relative to the icon: true means the
                            // account is currently switched off, so a click turns it back on.
                            if (modifyClickOpen) {
                                // 关闭状态改为开通状态
                                ivOpenAccount.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
                                llAccount.setVisibility(View.VISIBLE);
                                etOpenAccount.setFocusable(false);
                                llResetPassWord.setVisibility(View.VISIBLE);
                                viewline.setVisibility(View.VISIBLE);
                                etOpenAccount.setText(addRetailerAccout.getUserName());
                                // setViewGone hid the password rows, so they come back only if
                                // reset-password is still switched on, keeping the rows in step
                                // with isResetPassword.
                                if (isResetPassword) {
                                    llPassword.setVisibility(View.VISIBLE);
                                    llPasswordEnsure.setVisibility(View.VISIBLE);
                                }
                                modifyClickOpen = false;
                            } else {
                                // 开通状态改为关闭状态
                                ivOpenAccount.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                                setViewGone();
                                llResetPassWord.setVisibility(View.GONE);
                                modifyClickOpen = true;
                            }
                            break;
                        case "1":
                            // modifyClickForbidden true means the disabled account is currently
                            // switched on, so a click returns it to the disabled layout.
                            if (modifyClickForbidden) {
                                setViewGone();
                                llResetPassWord.setVisibility(View.GONE);
                                modifyClickForbidden = false;
                            } else {
                                ivOpenAccount.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
                                llAccount.setVisibility(View.VISIBLE);
                                etOpenAccount.setFocusable(false);
                                llResetPassWord.setVisibility(View.VISIBLE);
                                viewline.setVisibility(View.VISIBLE);
                                etOpenAccount.setText(addRetailerAccout.getUserName());
                                if (isResetPassword) {
                                    llPassword.setVisibility(View.VISIBLE);
                                    llPasswordEnsure.setVisibility(View.VISIBLE);
                                }
                                modifyClickForbidden = true;
                            }
                            break;
                    }
                }
            });
            // Registered only in modify mode; switching on shows the new-password rows. Switching
            // off hides the rows but keeps their text, and save then ignores that text.
            ivResetPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isResetPassword) {
                        ivResetPassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                        llPassword.setVisibility(View.GONE);
                        llPasswordEnsure.setVisibility(View.GONE);
                        isResetPassword = false;
                    } else {
                        ivResetPassword.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
                        llPassword.setVisibility(View.VISIBLE);
                        llPasswordEnsure.setVisibility(View.VISIBLE);
                        isResetPassword = true;
                    }
                }
            });
        } else {
            isModifyOrAdd = false;
            // 添加零售商
            if (intent.getSerializableExtra("addRetailerAccout") != null) {
                // Add mode with pre-filled data: when the shared customer object reads "-1", the
                // section starts collapsed and addRetailerAccout stays null. Otherwise the passed
                // credentials fill all three fields. Without this extra no branch runs and
                // isOpenAccount stays false.
                if (CorpAddRetailerActivity.getCreateCorpCustomerVo().getCustomerStatus().equals("-1")) {
                    setViewGone();
                    isOpenAccount = false;
                } else {
                    addRetailerAccout = (AddRetailerAccout) intent.getSerializableExtra("addRetailerAccout");
                    setViewVisible();
                    etOpenAccount.setText(addRetailerAccout.getUserName());
                    etOpenPassword.setText(addRetailerAccout.getPassWord());
                    etOpenPasswordEnsure.setText(addRetailerAccout.getPassWord());
                    if (CorpAddRetailerActivity.getCreateCorpCustomerVo().isSendEmail()) {
                        ivSendEmail.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
                        isSendEmail = true;
                    }
                    isOpenAccount = true;
                }
            }
            ivOpenAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOpenAccount) {
                        setViewGone();
                        isOpenAccount = false;
                    } else {
                        setViewVisible();
                        // addRetailerAccout is null when the section started collapsed, so in that
                        // case the fields are left as they are.
                        if (addRetailerAccout != null) {
                            etOpenAccount.setText(addRetailerAccout.getUserName());
                            etOpenPassword.setText(addRetailerAccout.getPassWord());
                            etOpenPasswordEnsure.setText(addRetailerAccout.getPassWord());
                        }
                        isOpenAccount = true;
                    }
                }
            });
        }
        // Shared by both modes; isSendEmail is copied into the shared customer object only on the
        // save paths that create credentials.
        ivSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendEmail) {
                    ivSendEmail.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                    isSendEmail = false;
                } else {
                    ivSendEmail.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
                    isSendEmail = true;
                }
            }
        });
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "开通账号";
    }

    /**
     * Shows the creation rows and sets the switch icon to on. It does not touch viewline or the
     * reset-password row; the modify branches show those themselves.
     */
    public void setViewVisible() {
        ivOpenAccount.setImageDrawable(getResources().getDrawable(R.drawable.ic_open));
        llAccount.setVisibility(View.VISIBLE);
        llPassword.setVisibility(View.VISIBLE);
        llPasswordEnsure.setVisibility(View.VISIBLE);
        llIsSendEmail.setVisibility(View.VISIBLE);
        viewline2.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every row that setViewVisible shows, plus viewline, and leaves the reset-password row
     * to the caller.
     */
    public void setViewGone() {
        ivOpenAccount.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        llAccount.setVisibility(View.GONE);
        llPassword.setVisibility(View.GONE);
        llPasswordEnsure.setVisibility(View.GONE);
        llIsSendEmail.setVisibility(View.GONE);
        viewline.setVisibility(View.GONE);
        viewline2.setVisibility(View.GONE);
    }

    /**
     * In modify mode, the switch on the original status picks one save path. Each valid path
     * writes the shared customer object, posts an AddRetailerOpenAccountEvent whose
     * AddRetailerAccout carries the label "已开通", "未开通" or "禁用", and finishes. A failed check only
     * shows a toast and keeps the screen open. A status outside the three cases makes save do
     * nothing.
     */
    private void updateRetailerInfo() {
        if (isModifyOrAdd) {
            switch (addRetailerAccout.getCustomerStatus()) {
                case "-1":
                    AddRetailerOpenAccountEvent addRetailerOpenAccountEvent = new AddRetailerOpenAccountEvent();
                    AddRetailerAccout modifyAccountNoOpen = new AddRetailerAccout();
                    if (modifyClickNoOpen) {
                        // This calls the isOpenAccount() method, not the add-mode field: both user
                        // name and password must have text. After that the phone-number,
                        // user-name, password and match checks run in that order, and only the
                        // first failure is reported.
                        if (isOpenAccount()) {
                            if (RegexUtils.isCellPhone(etOpenAccount.getText().toString().trim())) {
                                toShowToast("不能以手机号为账号");
                            } else if (!RegexUtils.isUserName(etOpenAccount.getText().toString().trim())) {
                                toShowToast("用户名为4至20位的字母及数字");
                            } else if (!RegexUtils.isPassword(etOpenPassword.getText().toString().trim())) {
                                toShowToast("密码为6至20位的字母及数字");
                            } else if (!etOpenPassword.getText().toString().trim().equals(etOpenPasswordEnsure.getText().toString().trim())) {
                                toShowToast("两次输入的密码不一致");
                                // Only the confirm field is cleared on a mismatch, so the user
                                // retypes just that field.
                                etOpenPasswordEnsure.setText("");
                            } else {
                                // 原先为未开通状态
                                CorpAddRetailerActivity.getCreateCorpCustomerVo().setActiveCustomer(1);
                                // Creating credentials for a not-yet-opened retailer marks it
                                // active and moves the shared status to "0"; the event gets the
                                // same trimmed values.
                                CorpAddRetailerActivity.getCreateCorpCustomerVo().setUserName(etOpenAccount.getText().toString().trim());
                                CorpAddRetailerActivity.getCreateCorpCustomerVo().setPassword(etOpenPassword.getText().toString().trim());
                                CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomerStatus("0");
                                if (isSendEmail) {
                                    CorpAddRetailerActivity.getCreateCorpCustomerVo().setSendEmail(true);
                                } else {
                                    CorpAddRetailerActivity.getCreateCorpCustomerVo().setSendEmail(false);
                                }
                                modifyAccountNoOpen.setUserName(etOpenAccount.getText().toString().trim());
                                modifyAccountNoOpen.setPassWord(etOpenPassword.getText().toString().trim());
                                modifyAccountNoOpen.setStatus("已开通");
                                addRetailerOpenAccountEvent.setData(modifyAccountNoOpen);
                                postEvent(addRetailerOpenAccountEvent);
                                finish();
                            }
                        } else {
                            toShowToast("请输入完整的用户名和密码");
                        }
                    } else {
                        // With the switch left off, the event carries no credentials and the
                        // shared object goes back to inactive, no email and status "-1". Any user
                        // name or password already on that object is not cleared.
                        modifyAccountNoOpen.setStatus("未开通");
                        addRetailerOpenAccountEvent.setData(modifyAccountNoOpen);
                        // 恢复初始状态
                        CorpAddRetailerActivity.getCreateCorpCustomerVo().setActiveCustomer(0);
                        CorpAddRetailerActivity.getCreateCorpCustomerVo().setSendEmail(false);
                        CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomerStatus("-1");
                        postEvent(addRetailerOpenAccountEvent);
                        finish();
                    }
                    break;
                case "0":
                    AddRetailerOpenAccountEvent addRetailerOpenAccountEventOpen = new AddRetailerOpenAccountEvent();
                    AddRetailerAccout modifyAccountOpen = new AddRetailerAccout();
                    if (!modifyClickOpen) {
                        // The account is kept opened: with reset switched on, only the new
                        // password is validated, since the user name is read-only. In this case
                        // the text is trimmed before checking.
                        if (isResetPassword) {
                            if (!RegexUtils.isPassword(etOpenPassword.getText().toString().trim())) {
                                toShowToast("密码为6至20位的字母及数字");
                            } else if (!etOpenPassword.getText().toString().trim().equals(etOpenPasswordEnsure.getText().toString().trim())) {
                                toShowToast("两次输入的密码不一致");
                                etOpenPasswordEnsure.setText("");
                            } else {
                                CorpAddRetailerActivity.getCreateCorpCustomerVo().setPassword(etOpenPassword.getText().toString().trim());
                                CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomerStatus("0");
                                modifyAccountOpen.setUserName(etOpenAccount.getText().toString());
                                modifyAccountOpen.setPassWord(etOpenPassword.getText().toString());
                                modifyAccountOpen.setStatus("已开通");
                                addRetailerOpenAccountEventOpen.setData(modifyAccountOpen);
                                postEvent(addRetailerOpenAccountEventOpen);
                                finish();
                            }
                        } else {
                            // Without a reset nothing is validated, and the event carries only the
                            // label, with no user name or password.
                            modifyAccountOpen.setStatus("已开通");
                            CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomerStatus("0");
                            addRetailerOpenAccountEventOpen.setData(modifyAccountOpen);
                            postEvent(addRetailerOpenAccountEventOpen);
                            finish();
                        }
                    } else {
                        // Switched off on this screen: the shared status becomes "1" and the label
                        // "禁用".
                        CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomerStatus("1");
                        modifyAccountOpen.setStatus("禁用");
                        addRetailerOpenAccountEventOpen.setData(modifyAccountOpen);
                        postEvent(addRetailerOpenAccountEventOpen);
                        finish();
                    }
                    break;
                case "1":
                    AddRetailerOpenAccountEvent addRetailerOpenAccountEventForbbiden = new AddRetailerOpenAccountEvent();
                    AddRetailerAccout modifyAccountForbbiden = new AddRetailerAccout();
                    // Switched back on: with reset on, the new password is checked on the
                    // untrimmed text; otherwise the account simply returns to status "0".
                    if (modifyClickForbidden) {
                        if (isResetPassword) {
                            if (!RegexUtils.isPassword(etOpenPassword.getText().toString())) {
                                toShowToast("密码为6至20位的字母及数字");
                            } else if (!etOpenPassword.getText().toString().equals(etOpenPasswordEnsure.getText().toString())) {
                                toShowToast("两次输入的密码不一致");
                                etOpenPasswordEnsure.setText("");
                            } else {
                                CorpAddRetailerActivity.getCreateCorpCustomerVo().setPassword(etOpenPassword.getText().toString());
                                CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomerStatus("0");
                                modifyAccountForbbiden.setUserName(etOpenAccount.getText().toString());
                                modifyAccountForbbiden.setPassWord(etOpenPassword.getText().toString());
                                modifyAccountForbbiden.setStatus("已开通");
                                addRetailerOpenAccountEventForbbiden.setData(modifyAccountForbbiden);
                                postEvent(addRetailerOpenAccountEventForbbiden);
                                finish();
                            }
                        } else {
                            //解禁（未开通）--->已开通
                            CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomerStatus("0");
                            modifyAccountForbbiden.setStatus("已开通");
                            addRetailerOpenAccountEventForbbiden.setData(modifyAccountForbbiden);
                            postEvent(addRetailerOpenAccountEventForbbiden);
                            finish();
                        }
                    } else {
                        // 保持禁用
                        CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomerStatus("1");
                        modifyAccountForbbiden.setStatus("禁用");
                        addRetailerOpenAccountEventForbbiden.setData(modifyAccountForbbiden);
                        postEvent(addRetailerOpenAccountEventForbbiden);
                        finish();
                    }
                    break;

            }
        } else {
            openNewAccount();
        }
    }

    /**
     * Add-mode save, with the same outcomes as the "-1" modify case. With the switch on, it checks
     * phone number, user name, password pattern and then the match, stopping at the first failure.
     * Only the phone-number check trims the text, and the stored credentials are untrimmed.
     */
    public void openNewAccount() {
        AddRetailerOpenAccountEvent addRetailerOpenAccountEvent = new AddRetailerOpenAccountEvent();
        AddRetailerAccout newRetailerAccout = new AddRetailerAccout();
        if (isOpenAccount) {
            if (isOpenAccount()) {
                if (RegexUtils.isCellPhone(etOpenAccount.getText().toString().trim())) {
                    toShowToast("不能以手机号为账号");
                } else if (!RegexUtils.isUserName(etOpenAccount.getText().toString())) {
                    toShowToast("用户名为4至20位的字母及数字");
                } else if (!RegexUtils.isPassword(etOpenPassword.getText().toString())) {
                    toShowToast("密码为6至20位的字母及数字");
                } else if (!etOpenPassword.getText().toString().equals(etOpenPasswordEnsure.getText().toString())) {
                    toShowToast("两次输入的密码不一致");
                    etOpenPasswordEnsure.setText("");
                } else {
                    CorpAddRetailerActivity.getCreateCorpCustomerVo().setActiveCustomer(1);
                    CorpAddRetailerActivity.getCreateCorpCustomerVo().setUserName(etOpenAccount.getText().toString());
                    CorpAddRetailerActivity.getCreateCorpCustomerVo().setPassword(etOpenPassword.getText().toString());
                    CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomerStatus("0");
                    if (isSendEmail) {
                        CorpAddRetailerActivity.getCreateCorpCustomerVo().setSendEmail(true);
                    } else {
                        CorpAddRetailerActivity.getCreateCorpCustomerVo().setSendEmail(false);
                    }
                    newRetailerAccout.setUserName(etOpenAccount.getText().toString());
                    newRetailerAccout.setPassWord(etOpenPassword.getText().toString());
                    newRetailerAccout.setStatus("已开通");
                    addRetailerOpenAccountEvent.setData(newRetailerAccout);
                    postEvent(addRetailerOpenAccountEvent);
                    finish();
                }
            } else {
                toShowToast("请输入完整的用户名和密码");
            }
        } else {
            // Switch off: the event carries only the "未开通" label, and the shared object is reset
            // to inactive, no email and status "-1".
            newRetailerAccout.setStatus("未开通");
            addRetailerOpenAccountEvent.setData(newRetailerAccout);
            CorpAddRetailerActivity.getCreateCorpCustomerVo().setActiveCustomer(0);
            CorpAddRetailerActivity.getCreateCorpCustomerVo().setSendEmail(false);
            CorpAddRetailerActivity.getCreateCorpCustomerVo().setCustomerStatus("-1");
            postEvent(addRetailerOpenAccountEvent);
            finish();
        }
    }

    public void afterViews() {
        super.afterViews();
    }

    /**
     * This layout has to contain every id the view injector requires, or injection fails in
     * initViews.
     */
    public int getLayoutId() {
        return R.layout.corp_retailer_account_information_activity;
    }

    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the injected view fields through the generated
        // reset.
        ButterKnife.reset(this);
    }

    //判断账号和密码是否都已填写
    public Boolean isOpenAccount() {
        // True only when user name and password both pass StringUtils.hasText. The confirm field
        // is not checked here but by the equality test on save.
        return (StringUtils.hasText(etOpenAccount.getText().toString()) && StringUtils.hasText(etOpenPassword.getText().toString()) ? true : false);
    }
}

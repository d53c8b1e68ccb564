/*
 * Runs the production login screen. It wires the username, password, clear, login, register,
 * find-password and experience controls, applies the configured register switch, background colour
 * and optional logo file, and hides the logo and footer text when the container gets shorter.
 * Tapping login stores production mode, checks that both fields have text and runs LoginTask
 * through the user manager. A single-account result leads to phone binding, the agent main screen
 * or a toast, while a multi-account result starts GetMoreAccountList, which offers the remaining
 * accounts in a dialog. A MoreAccountLoginEvent from EventBus carries a user name, which
 * LoginSecondTask logs in with the typed password.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.user.AccessTokenSo;
import com.elnora.sdk.o.so.user.UserAccountSo;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.RegisterActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.LoginResult;
import com.elnora.ydh.agents.widget.MyRelativeLayout;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.android.dialog.MulAccountLoginDialogFragment;
import com.elnora.ydh.corp.event.MoreAccountLoginEvent;

import java.io.File;
import java.util.ArrayList;

/**
 * Most views are looked up in initViews with findViewByIdExist. The register and find-password
 * buttons are instead injected by ButterKnife in onCreateView.
 */
public class LoginFragment extends BaseFragment {
    protected EditText etUsername;
    private EditText etPassword;
    private Button btnLogin;
    private ImageView logo;
    private MyRelativeLayout container;
    private View bottomDesc;
    private ImageButton ibClear;

    /**
     * These fields are package-private so the generated injector can assign them, and its reset
     * sets them back to null.
     */
    @InjectView(R.id.btnRegister)
    Button btnRegister;
    @InjectView(R.id.btnFindPassword)
    Button btnFindPassword;
    protected Button experience;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to follow this call, because the buttons are looked up inside the returned
        // root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // View injection
        ButterKnife.inject(this, rootView);
        AppManager appManager = getAppManager();
        // A disabled register button is GONE rather than INVISIBLE, so it takes up no space in the
        // layout.
        boolean enableRegister = appManager.isEnableRegister();
        logger.debug("enableRegister=" + enableRegister);
        if (enableRegister) {
            btnRegister.setVisibility(View.VISIBLE);
        } else {
            btnRegister.setVisibility(View.GONE);
        }

        // 背景色
        int loginBgColor = appManager.getLoginBgColor();
        rootView.setBackgroundColor(loginBgColor);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls the injected buttons, so they do not outlive the
        // view hierarchy.
        ButterKnife.reset(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewUsername();
        etPassword = (EditText) findViewByIdExist(R.id.etPassword);
        // The password is cleared each time the views are set up, while the username is refilled
        // with the last name used.
        etPassword.setText("");
        btnLogin = (Button) findViewByIdExist(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLogin(v);
            }
        });
        // experience
        initViewExperience();

        bottomDesc = findViewByIdExist(R.id.bottomDesc);
        logo = (ImageView) findViewByIdExist(R.id.logo);
        AppManager appManager = getAppManager();
        File file = appManager.getLoginPageLogoFile();
        boolean loginPageLogoFileExist = file != null && file.exists();
        logger.debug("loginPageLogoFileExist=" + loginPageLogoFileExist);
        if (loginPageLogoFileExist) {
            boolean loginPageLogoFileCanRead = file.canRead();
            logger.debug("loginPageLogoFileCanRead=" + loginPageLogoFileCanRead);
            if (loginPageLogoFileCanRead) {
                long loginPageLogoFileLength = file.length();
                logger.debug("loginPageLogoFileLength=" + loginPageLogoFileLength);
                // The custom logo is used only when the file exists, is readable and is smaller
                // than 128 * 1024 * 1024 = 134,217,728 bytes. Otherwise the layout's own image
                // stays.
                if (loginPageLogoFileLength < 128 * 1024 * 1024) {
                    logo.setImageURI(Uri.fromFile(file));
                }
            }
        }

        container = (MyRelativeLayout) findViewByIdExist(R.id.container);
        // INVISIBLE keeps the space of the logo and footer reserved. onSizeToInit does nothing, so
        // returning to the initial size leaves both in whatever state the last change set.
        container.setOnSizeChangedListener(new MyRelativeLayout.OnSizeChangedListener() {
            @Override
            public void onSizeToShorter() {
                logo.setVisibility(View.INVISIBLE);
                bottomDesc.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSizeToInit() {
            }

            @Override
            public void onSizeToHigher() {
                logo.setVisibility(View.VISIBLE);
                bottomDesc.setVisibility(View.VISIBLE);
            }
        });
        // Runs last, and it calls toUpdateViewClear itself once ibClear exists, so the clear
        // button starts in the state that matches the refilled name.
        initViewClearButton();
    }

    protected void initViewUsername() {
        etUsername = (EditText) findViewByIdExist(R.id.etUsername);
        String username = getNearestUsernameProduction();
        debug("最近使用的用户名是：" + username);
        // Only a non-empty saved name is appended. This happens before the watcher is attached, so
        // the append does not trigger toUpdateViewClear.
        if (!TextUtils.isEmpty(username)) {
            etUsername.getEditableText().append(username);
        }

        // Both text edits and focus changes re-evaluate the clear button.
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                toUpdateViewClear();
            }
        });
        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                toUpdateViewClear();
            }
        });
    }

    /**
     * The clear button is visible only while the field has focus and StringUtils.hasText accepts
     * the username. Losing focus hides it even when text is present.
     */
    protected void toUpdateViewClear() {
        boolean hasFocus = etUsername.hasFocus();
        if (hasFocus) {
            String username = getUsername();
            if (StringUtils.hasText(username)) {
                ibClear.setVisibility(View.VISIBLE);
            } else {
                ibClear.setVisibility(View.GONE);
            }
        } else {
            ibClear.setVisibility(View.GONE);
        }
    }

    // region 按钮 ibClear 清除用户名输入框
    private void initViewClearButton() {
        ibClear = (ImageButton) findViewByIdExist(R.id.ibClear);

        toUpdateViewClear();

        // The click handler is passed to AppHelper by name, as a string, together with the
        // analytics object, rather than as a listener object.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibClear, "onClickClearLoginUsername");
    }

    public void onClickClearLoginUsername(View view) {
        // Setting empty text fires the watcher, which hides ibClear again while the field has
        // focus.
        etUsername.setText("");
    }

    // endregion

    /**
     * 跳转到登录后的主界面
     */
    protected void jumpToCorpMainActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpMainActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment;
    }

    @OnClick(R.id.btnFindPassword)
    public void onClickFindPassword(View view) {
        Jumper.toStartPhoneVerficationActivity(getActivity());
    }

    @OnClick(R.id.btnRegister)
    public void onClickRegister(View view) {
        RegisterActivity.start(this);
    }

    protected void initViewExperience() {
        experience = (Button) findViewByIdExist(R.id.experience);

        experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickExperience(v);
            }
        });
    }

    protected void onClickExperience(View v) {
        Jumper.toStartManyIndustryExperienceActivity(getActivity());
    }

    /**
     * Production mode is stored before validation, so it is saved even when the input is rejected.
     */
    protected void onClickLogin(View v) {
        setModeProduction();
        onEvent(new Runnable() {
            @Override
            public void run() {
                // LoginTask runs only when validation passes; otherwise isDataValid has already
                // shown a toast.
                if (isDataValid()) {
                    executeNetTask(new LoginTask());
                }
            }
        }, "onClickLogin");
    }

    private void setModeProduction() {
        // 1 = production mode
        getAppSpManager().setMode(1);
    }

    /**
     * 验证功能
     */
    private boolean isDataValid() {
        // The username is checked before the password. With both empty, only the username message
        // appears, so at most one toast is shown per tap.
        boolean result = false;
        String username = getUsername();
        if (TextUtils.isEmpty(username)) {
            toShowToast(getLocalMessage(1));
        } else {
            String password = getPassword();
            if (TextUtils.isEmpty(password)) {
                toShowToast(getLocalMessage(2));
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Finishing the hosting activity after starting the main one means Back does not return to
     * this screen.
     */
    protected void toMain() {
        Jumper.startMainActivity(getActivity(), null);
        getActivity().finish();
    }

    public String getUsername() {
        return ViewUtils.getTextTrim(etUsername);
    }

    public String getPassword() {
        return ViewUtils.getTextTrim(etPassword);
    }

    /**
     * 需要EventBus
     */
    @Override
    protected boolean isWithEventBus() {
        // onEventMainThread below depends on this fragment taking part in EventBus.
        return true;
    }

    /**
     * The event's data must be a String, or the cast throws ClassCastException. That name is then
     * logged in with the password currently in the field.
     */
    public void onEventMainThread(MoreAccountLoginEvent accountLoginEvent) {
        String userName = (String) accountLoginEvent.getData();
        executeTask(new LoginSecondTask(userName));
    }

    /**
     * Second-stage login for an account chosen by name. Unlike LoginTask, it skips the
     * multi-account and passport checks.
     */
    class LoginSecondTask extends BaseFragmentWithTaskCache.BaseActionTask {

        private LoginResult loginResult;

        private String userName;

        public LoginSecondTask(String userName) {
            super();
            this.userName = userName;
        }

        @Override
        protected int getActionRes() {
            return R.string.login;
        }

        @Override
        protected void onSuccessAction() {
            LoginFragment.this.debug("登录成功");
            // Only an agent result gets the jump, but the fragment is finished in both cases.
            if (loginResult.isAgent()) {
                LoginFragment.this.debug("跳转到代理商主界面");
                Jumper.startCordovaAgentMainActivity(LoginFragment.this.getActivity(), null);
            }
            LoginFragment.this.finish();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The name comes from the event, while the password is read again from etPassword when
            // the task runs.
            loginResult = LoginFragment.this.getUserManager().loginProduction(userName, LoginFragment.this.getPassword());
            return true;
        }
    }

    /**
     * Fetches the other accounts tied to the first login's access token and offers them in a
     * dialog.
     */
    class GetMoreAccountList extends BaseFragmentWithTaskCache.BaseQuietTask {

        private ArrayList<UserAccountSo> moreAccountList;

        private final AccessTokenSo accessToken;

        public GetMoreAccountList(AccessTokenSo accessToken) {
            super();
            this.accessToken = accessToken;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            moreAccountList = LoginFragment.this.getUserManager().getMoreAccountList(accessToken.getAccess_token());

            return true;
        }

        @Override
        protected void onSuccess() {

            // When CollectionUtils.isEmpty judges the result empty, nothing is shown and the user
            // stays on this screen.
            if (!CollectionUtils.isEmpty(moreAccountList)) {

                // accounts of service type 7 are left out of the choice
                ArrayList<UserAccountSo> list = new ArrayList<UserAccountSo>();
                for (UserAccountSo userAccountSo : moreAccountList) {
                    if (userAccountSo.getServiceInstance().getServiceTypeId().equals(7)) {
                        list.add(userAccountSo);
                    }
                }
                // Matches are collected first and removed after the loop, because removing inside
                // the for-each would throw ConcurrentModificationException. For example, accounts
                // with types 7, 3 and 7 leave just the type-3 account.
                moreAccountList.removeAll(list);

                // If every account had type 7, no dialog is shown.
                if (!moreAccountList.isEmpty()) {
                    // The dialog receives the filtered list together with the password currently
                    // typed.
                    MulAccountLoginDialogFragment.show(LoginFragment.this.getFragmentManager(), moreAccountList,
                            LoginFragment.this.getPassword());
                }
            }
        }
    }

    /**
     * First-stage login with the typed name and password. Its result decides between direct entry
     * and choosing an account.
     */
    private class LoginTask extends BaseFragmentWithTaskCache.BaseActionTask {
        private LoginResult loginResult;

        @Override
        protected boolean doInBackground() throws Exception {
            loginResult = LoginFragment.this.getUserManager()
                    .loginProduction(LoginFragment.this.getUsername(), LoginFragment.this.getPassword());
            return true;
        }

        @Override
        protected void onSuccess() {
            // Success and the action hook share the same branching.
            onSuccessAction();
        }

        @Override
        protected void onSuccessAction() {
            // With a single account: a disabled passport opens phone binding without finishing; an
            // agent with passport enabled opens the agent screen, finishes and toasts success; any
            // other account only toasts and stays here. With several accounts, the list is fetched
            // instead.
            if (!loginResult.isHasMoreAccount()) {
                if (!LoginFragment.this.getUserManager().getEnabledPassPort()) {
                    Jumper.startUserLoginBindPhoneActivity(LoginFragment.this.getActivity());
                } else if (loginResult.isAgent()) {
                    LoginFragment.this.debug("跳转到代理商主界面");
                    Jumper.startCordovaAgentMainActivity(LoginFragment.this.getActivity(), null);
                    LoginFragment.this.finish();
                    toShowToast("登录成功");
                } else {
                    toShowToast("非法登录");
                }
            } else {
                // The access token from this first login authenticates the account-list request.
                LoginFragment.this.executeTask(new GetMoreAccountList(loginResult.getAccessToken()));
            }
        }

        @Override
        protected int getActionRes() {
            return R.string.login;
        }
    }

}

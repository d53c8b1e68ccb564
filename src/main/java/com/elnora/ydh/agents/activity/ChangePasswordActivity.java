/*
 * Lets the user change the password. Three text fields are checked in a fixed order, and only when
 * all checks pass does a background task send the old and new passwords to the user manager. On
 * success a dialog is shown, and confirming it dismisses the dialog and closes the screen. The
 * views are bound in initViews and unbound in onDestroy.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.android.dialog.AccountSafeDialogFragment;

public class ChangePasswordActivity extends BaseNotMainActivity {


    /**
     * Package-private rather than private because ChangePasswordActivity$$ViewInjector assigns
     * these fields directly.
     */
    @InjectView(R.id.etOldPassword)
    EditText etOldPassword;
    @InjectView(R.id.etNewPassword)
    EditText etNewPassword;
    @InjectView(R.id.etNewPasswordAgain)
    EditText etNewPasswordAgain;
    @InjectView(R.id.btnSure)
    Button btnSure;

    @Override
    protected CharSequence getTitleDesc() {
        return "修改密码";
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_password_activity_layout;
    }

    @OnClick(R.id.btnSure)
    public void onClickSure(View v) {
        toChangePassword();
    }


    private void toChangePassword() {
        // The checks run in order and stop at the first failure with one toast. Example: an empty
        // old password gives only "请输入原始密码!", even if both new fields are empty too.
        if (!StringUtils.hasText(getOldPasswrd())) {
            toShowToast("请输入原始密码!");
        } else if (!RegexUtils.isPassword(getOldPasswrd())) {
            toShowToast("密码的长度必须为6-20位!");
        } else if (!StringUtils.hasText(getNewPassword())) {
            toShowToast("请输入新密码!");
        } else if (!RegexUtils.isPassword(getNewPassword())) {
            toShowToast("密码的长度必须为6-20位!");
        } else if (getOldPasswrd().equals(getNewPassword())) {
            // Values are trimmed before comparison, so "abc123" and " abc123 " count as equal and
            // land here.
            toShowToast("新密码不能与原密码相同，请重新输入!");
        } else if (!StringUtils.hasText(getNewPasswordAgain())) {
            toShowToast("请再次输入!");
        } else if (!RegexUtils.isPassword(getNewPasswordAgain())) {
            toShowToast("密码的长度必须为6-20位!");
        } else if (!getNewPassword().equals(getNewPasswordAgain())) {
            toShowToast("密码不一致，请重新输入!");
        } else {
            // All checks passed; the task reads the fields again when it runs rather than using
            // copies taken here.
            executeTask(new SaveDataTask());
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binds the annotated fields; the getters below dereference them, so they must run after
        // this.
        ButterKnife.inject(this, getActivity());

    }

    public String getOldPasswrd() {
        return etOldPassword.getText().toString().trim();
    }

    public String getNewPassword() {
        return etNewPassword.getText().toString().trim();
    }

    public String getNewPasswordAgain() {
        return etNewPasswordAgain.getText().toString().trim();
    }


    /********************************
     * 后台任务类
     ******************************************/
    private class SaveDataTask extends BaseActivityWithTaskCache.BaseActionTask {

        private SaveDataTask() {
            super();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Sends the trimmed old and new passwords; returning true reports success to the task
            // base class.
            getUserManager().updatePassword(getOldPasswrd(), getNewPassword());
            return true;
        }

        @Override
        protected int getActionRes() {
            return R.string.action_amendPassword;
        }

        @Override
        protected void onSuccess() {
            onSuccessAction();
        }

        @Override
        protected void onSuccessAction() {
            // The screen closes only after the user confirms this dialog, through
            // MyOnContentConfirmListener.
            AccountSafeDialogFragment.show(getSupportFragmentManager(), "修改密码成功!", new MyOnContentConfirmListener());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }


    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
    }


    class MyOnContentConfirmListener implements AccountSafeDialogFragment.OnContentConfirmListener {
        @Override
        public void onContentConfirm(AccountSafeDialogFragment accountSafeDialogFragment) {
            accountSafeDialogFragment.dismiss();
            ChangePasswordActivity.this.finish();
        }
    }
}

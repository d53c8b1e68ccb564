/*
 * Shows a bottom dialog that lists the user's other accounts and switches to the one tapped. The
 * static show method stores the list in a static field before it creates the dialog, and initViews
 * later reads that field to build one row per account with getItemView. Tapping a row runs
 * CheckMoreAccountLoginTask through the host activity. The task's background step changes the
 * account, and its success step finishes the host, posts FinishMainActivityEvent and opens the
 * main screen for the account's user type. onResume stretches the dialog to the screen height
 * below the visible frame's top offset.
 */
package com.elnora.ydh.corp.android.dialog;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.user.UserAccountSo;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.task.BaseActionTask2;
import com.elnora.ydh.agents.util.ObjectUtils;
import com.elnora.ydh.agents.widget.BaseDialogFragmentBottom;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.event.FinishMainActivityEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ChangeMoreAccountDialogFragment extends BaseDialogFragmentBottom {

    private static String password1;

    /**
     * Every instance shares this field and only show sets it, so a second call to show replaces
     * the list that any later initViews reads.
     */
    private static ArrayList<UserAccountSo> moreAccountList1;

    @InjectView(R.id.btn_mulaccount)
    Button btnMulaccount;
    @InjectView(R.id.llMulAccountContainer)
    LinearLayout llMulAccountContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.mulaccount_login_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the returned root fills btnMulaccount and llMulAccountContainer through the
        // generated injector.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // When the list is empty, no rows are built and the container keeps the state its layout
        // gives it.
        if (!CollectionUtils.isEmpty(moreAccountList1))
            toUpdateViewPriceList();
    }

    @OnClick(R.id.btn_mulaccount)
    public void onClickMulaccount() {
        // The button only closes the dialog; no account is switched.
        dismiss();
    }

    private void toUpdateViewPriceList() {
        llMulAccountContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps rows from piling up if this runs again on the same container.
        llMulAccountContainer.removeAllViews();
        for(final UserAccountSo userAccountSo : moreAccountList1){
            // Each row fills the width, wraps its height and gets ir_gap_medium as its top margin,
            // so even the first row sits below the container's top edge.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = getResources().getDimensionPixelSize(com.elnora.umeng.R.dimen.ir_gap_medium);
            View itemView = getItemView(userAccountSo);
            llMulAccountContainer.addView(itemView, layoutParams);
            // Each listener captures its own loop variable, so a tap switches to the account shown
            // in that row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeTask(new CheckMoreAccountLoginTask(getBaseActivity(), userAccountSo));
                }
            });
        }
    }

    /**
     * Inflates one account row with no parent, so the LayoutParams passed to addView decide its
     * size, then fills in the service name, account type label and user name.
     */
    public View getItemView(UserAccountSo userAccountSo) {
        View vAccountLayout = getLayoutInflater(null).inflate(R.layout.ic_mulaccount_layout, null);

        LinearLayout llMoreAccountBg = (LinearLayout)vAccountLayout.findViewById(R.id.llMoreAccountBg);
        TextView tvServiceName = (TextView)vAccountLayout.findViewById(R.id.tvServiceName);
        TextView tvServiceType = (TextView)vAccountLayout.findViewById(R.id.tvServiceType);
        TextView tvServiceId = (TextView)vAccountLayout.findViewById(R.id.tvServiceId);
        TextView tvServiceVersionType = (TextView)vAccountLayout.findViewById(R.id.tvServiceVersionType);

        // Only service type ids 1, 2 and 6 get a background colour and a version label. A null
        // service instance or any other id leaves both as the row layout defines them.
        if(userAccountSo.getServiceInstance()!=null){
            if(userAccountSo.getServiceInstance().getServiceTypeId()==1){
                llMoreAccountBg.setBackgroundColor(getResources().getColor(com.elnora.umeng.R.color.ir_green));
                ViewUtils.setText(tvServiceVersionType, ViewUtils.showServiceType(userAccountSo.getServiceInstance().getServiceTypeId()));
            }else if(userAccountSo.getServiceInstance().getServiceTypeId()==2){
                llMoreAccountBg.setBackgroundColor(getResources().getColor(com.elnora.umeng.R.color.ir_blue));
                ViewUtils.setText(tvServiceVersionType, ViewUtils.showServiceType(userAccountSo.getServiceInstance().getServiceTypeId()));
            }else if(userAccountSo.getServiceInstance().getServiceTypeId()==6){
                llMoreAccountBg.setBackgroundColor(getResources().getColor(com.elnora.umeng.R.color.ir_red));
                ViewUtils.setText(tvServiceVersionType, ViewUtils.showServiceType(userAccountSo.getServiceInstance().getServiceTypeId()));
            }
        }

        ViewUtils.setText(tvServiceName, userAccountSo.getServiceName());
        ViewUtils.setText(tvServiceType, ViewUtils.showAccountType(userAccountSo.getServiceUserType()));
        ViewUtils.setText(tvServiceId, userAccountSo.getUserName());

        return vAccountLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizing here reapplies the height each time the dialog comes back to the foreground.
        setDialogHeight();
    }

    public IrBaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host is not an IrBaseActivity.
        return (IrBaseActivity) getActivity();
    }

    /**
     * Stores the list in the static field first, because initViews reads it from there, then
     * creates and shows a fresh instance tagged with MulAccountLoginDialogFragment's class name.
     */
    public static ChangeMoreAccountDialogFragment show(FragmentManager fragmentManager, ArrayList<UserAccountSo> moreAccountList) {
        moreAccountList1 = moreAccountList;
        ChangeMoreAccountDialogFragment changeMoreAccountDialogFragment = new ChangeMoreAccountDialogFragment();
        changeMoreAccountDialogFragment.show(fragmentManager, MulAccountLoginDialogFragment.class.getName());
        return changeMoreAccountDialogFragment;
    }

    protected void setDialogHeight() {
        try {
            Window window = getDialog().getWindow();
            int windowWidth = window.getAttributes().width;
            // Height is the display height minus the visible frame's top offset, and the width
            // keeps the window's current attribute value. For example, a 1920 px display with a 72
            // px offset gives a 1848 px tall window.
            int windowHeight = AndroidUtils.getDisplayHeight(getActivity()) - getDecorViewHeight();
            window.setLayout(windowWidth, windowHeight);
        } catch (Exception e) {
            e.printStackTrace();
            debug("设置对话框高度失败");
        }
    }

    /**
     * 获得可见区域顶部的偏移（状态栏高度）
     */
    protected int getDecorViewHeight() {
        Rect frame = new Rect();
        getBaseActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both injected view fields through the generated reset.
        ButterKnife.reset(this);
    }

    protected <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
        // Hands the task to the host activity together with the key from getTaskKey; the host must
        // be attached, because getBaseActivity goes through getActivity.
        getBaseActivity().executeTask(getTaskKey(newTask), newTask, params);
    }

    public <Params, Progress, Result> String getTaskKey(AsyncTask<Params, Progress, Result> newTask) {
        // The key joins two class names with no separator: the class ObjectUtils reports for this
        // fragment, followed by the task's class. Neither name depends on the tapped row, so every
        // account's task gets the same key.
        return ObjectUtils.getClass(this).getName() + newTask.getClass().getName();
    }

    /**
     * Being an inner class lets the task call debug and dismiss on the enclosing fragment.
     */
    class CheckMoreAccountLoginTask extends BaseActionTask2 {
        private UserAccountSo userAccountSo;
        private String serviceUserType;

        public CheckMoreAccountLoginTask(IrBaseActivity context, final UserAccountSo userAccountSo) {
            super(context);
            this.userAccountSo = userAccountSo;
            // The user type is read once, when the row is tapped, and onSuccessAction routes by
            // that copy.
            this.serviceUserType = userAccountSo.getServiceUserType();
        }

        @Override
        protected String getActionDesc() {
            return "登录账号";
        }

        @Override
        protected void onSuccessAction() {
            // The host is finished and FinishMainActivityEvent is posted before the next main
            // screen is started.
            getActivity().finish();
            FinishMainActivityEvent finishMainActivityEvent = new FinishMainActivityEvent();
            EventBus.getDefault().post(finishMainActivityEvent);

            // Types "1" and "2" both open CorpMainActivity, and "3" opens the agent main screen
            // through Jumper. Any other value starts no screen, but the dialog is still dismissed
            // below.
            if (serviceUserType.equals("1")) {
                ChangeMoreAccountDialogFragment.this.debug("跳转到厂商端主界面");
                CorpMainActivity.toHereFromContext(getActivity());
            } else if (serviceUserType.equals("2")) {
                ChangeMoreAccountDialogFragment.this.debug("跳转到厂商端主界面");
                CorpMainActivity.toHereFromContext(getActivity());
            } else if (serviceUserType.equals("3")) {
                ChangeMoreAccountDialogFragment.this.debug("跳转到代理商主界面");
                Jumper.startCordovaAgentMainActivity(getActivity(), null);
            }

            ChangeMoreAccountDialogFragment.this.dismiss();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            ChangeMoreAccountDialogFragment.this.debug("切换账号");
            // Returns true whenever changeAccount completes without throwing; if it throws,
            // BaseActionTask2 decides the outcome.
            getAppContext().getUserManager().changeAccount(userAccountSo);
            return true;
        }
    }
}

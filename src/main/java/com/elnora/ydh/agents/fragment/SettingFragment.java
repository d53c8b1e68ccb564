/*
 * Builds a settings screen and keeps it up to date. initViews wires each row to a click handler,
 * and afterViews loads the cached user into a SettingVo model and fills the labels. Rows that open
 * another screen pass the matching NewFunctionItemSo from the NewFunctionItemUtils singleton, then
 * clear that item in newFunctionSo and redraw the badges. Background work runs in inner task
 * classes whose success callbacks update views, show dialogs or relaunch login. Fund account data,
 * payment activation and badge updates also arrive as event bus events handled on the main thread.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.YJFUserInfoStatusSo;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.sdk.o.so.user.UserAccountSo;
import com.elnora.ydh.agents.AboutYDHActivity;
import com.elnora.ydh.agents.AgentFeedBackActivity;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.CompanyInfoActivity;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.FaseterPaySettingActivity;
import com.elnora.ydh.agents.FeedbackActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.MainActivity;
import com.elnora.ydh.agents.MyAccountActivity;
import com.elnora.ydh.agents.PasswordLockSetActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ReceiptInfoActivity;
import com.elnora.ydh.agents.ShareSettingActivity;
import com.elnora.ydh.agents.activity.DownloadManagerActivity;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.event.AddMoneyAccountEvent;
import com.elnora.ydh.agents.event.AgentYJFActivateAccountEvent;
import com.elnora.ydh.agents.event.UpdateNewFunctionEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTask;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.so.company.CompanyVo;
import com.elnora.ydh.agents.o.vo.FundMoneyAccountVo1;
import com.elnora.ydh.agents.o.vo.SettingVo;
import com.elnora.ydh.agents.o.vo.UserInfoStatusVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.util.NewFunctionItemUtils;
import com.elnora.ydh.corp.android.dialog.ChangeMoreAccountDialogFragment;
import com.umeng.analytics.util.UmengUtils;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;

import org.springframework.util.StringUtils;

/**
 * Extends BaseFragment, whose inherited helpers (view lookup, managers, dialogs, toasts, task
 * runners) are used throughout. Most fields hold views found once during initViews and reused by
 * later updates.
 */
public class SettingFragment extends BaseFragment {

    /**
     * Anchor for the switch-account row. initViewChangeAccount and viewChangeAccount both use its
     * parent and its index there, so initViewMyAccount must assign it before either of them runs.
     */
    protected View myAccount;
    /**
     * Holds the SettingVo built in toLoadData. getUserVo, getName and getModelUsername cast and
     * read it, so calling them before the first setModel throws NullPointerException.
     */
    private Object model;
    private TextView username;
    private TextView name;
    private View settingShowphotoLayout;
    private View feedback;
    private View rlSystemNotice;
    private View rlServiceHotLine;
    /**
     * Filled from the user's company in toUpdateViewSyncServiceHotLine. It stays null when there
     * is no user or no company, and the dial confirmation then shows the no-hot-line toast.
     */
    private String servicePhone;
    private TextView tvServiceHotLine;
    private TextView tvSettingDownManager;
    private LinearLayout llDownloadManager;
    private LinearLayout llPasswordLock;
    private RelativeLayout agentFeedbackSetting;
    private LinearLayout rlMoneyAccountDetail;
    private LinearLayout isRightsSettingMoneyAccount;
    private TextView tvSyncCommodity;
    /**
     * Written by GetFundAccountTask in the background and read in that task's onSuccess.
     */
    private FundMoneyAccountVo1 fundAccountList1;
    private TextView tvMoneyAccountTotal;
    private TextView tvYjfAccountMoney;
    private TextView tvYjfAccountName;
    private TextView tvYjfAccountMoney2;
    private TextView tvYjfAccountName2;
    private RelativeLayout rlMoneyAccount;
    private RelativeLayout rlFasterPaySetting;
    private RelativeLayout rlMoneyAccountLayout;
    /**
     * Divider that is shown and hidden together with the payment setup row. It is assigned first
     * in initViews because initViewsFasterPaySetting toggles it.
     */
    private View view;
    private ImageView ivSettingMyaddress;
    private ImageView ivSettingCompanyInfo;
    private ImageView ivSettingShare;
    private ImageView ivSettingMoneyAccount;
    private ImageView ivSettingCommodity;
    private ImageView ivSettingPassWordLock;
    private ImageView ivSettingDownManager;
    private ImageView ivSettingYdh;
    private ImageView ivSettingService;
    private ImageView ivSystemFeedBack;
    private ImageView ivRecommended;
    private ImageView ivNewMyAccout;
    private ImageView ivSettingChangeAccount;
    private TextView tvLockState;
    /**
     * Latest badge data from UpdateNewFunctionEvent, null until the first event arrives. Each
     * click handler checks it before removing its own item and redrawing the badges.
     */
    private NewFunctionSo newFunctionSo;
    private ImageView ivAccountSafe;

    @Override
    public void initViews() {
        super.initViews();
        view = findViewById(R.id.driver);
        initViewUserInfo();
        initViewMyAccount();
        initViewReceiptInfo();
        initViewCompanyInfo();
        initViewShareSetting();
        initViewAccountSafe();
        // 初始化 支付设置
        initViewsFasterPaySetting();
        initViewNotifysound();
        initViewShowPhoto();
        initViewDownloadPath();
        initViewCheckUpdate();
        initViewSystemNotice();
        initViewAboutYDH();
        initViewFeedback();
        initViewShareToFriend();
        // Must follow initViewMyAccount. It inserts a divider and the switch-account row directly
        // after myAccount in the same parent layout.
        initViewChangeAccount();
        initViewPasswordLock();

        initViewServiceHotLine(); // 加载服务热线

        initViewDownloadManager();
        initViewAgentFeedback();// 代理商反馈

        // 增加资金账户
        initViewMoneyAccountLayout();

        // 增加 同步商品按钮
        View rlSyncCommodity = findViewById(R.id.rlSyncCommodity);
        // The sync row and its divider are made visible here with no condition attached.
        View vhoriz = findViewById(R.id.vhoriz);
        vhoriz.setVisibility(View.VISIBLE);
        rlSyncCommodity.setVisibility(View.VISIBLE);
        // Click flow: when the sync item has guide images, show them and report the view; then
        // clear the sync badge; then, in every case, ask for confirmation before running
        // SyncCommodityTask.
        rlSyncCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示引导图片
                if (NewFunctionItemUtils.getInstract().getAppoMySyncProduct() != null && !CollectionUtils.isEmpty(NewFunctionItemUtils.getInstract().getAppoMySyncProduct().getGuideImgs())) {
                    NewFunctionDialogFragment.show(getFragmentManager(), NewFunctionItemUtils.getInstract().getAppoMySyncProduct().getGuideImgs());
                    // 访问引导图片接口
                    executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), NewFunctionItemUtils.getInstract().getAppoMySyncProduct().getId(), 4), new Void[0]);
                }

                // header new图片 隐藏
                if (newFunctionSo != null) {
                    // The header badge is hidden directly, the sync item is removed from
                    // newFunctionSo, and all badges are redrawn from what remains. Every other
                    // click handler in this class follows the same pattern.
                    ivNewMyAccout.setVisibility(View.GONE);
                    newFunctionSo.setAppoMySyncProduct(null);
                    updateNewFunctionView(newFunctionSo);
                }
                // The confirmation dialog appears whether or not guide images were shown, so
                // guides never replace the sync action.
                toShowConfirmMsgDialogByAction(R.string.action_sync_commodity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        executeNetTask(new SyncCommodityTask(), new Void[0]);
                    }
                });
            }
        });
        // Found last in initViews. toUpdateViewSyncCommodity in afterViews writes the synced count
        // into it.
        tvSyncCommodity = (TextView) findViewById(R.id.tvSyncCommodity);

    }

    private void initViewAgentFeedback() {
        agentFeedbackSetting = (RelativeLayout) findViewById(R.id.agentFeedbackSetting);
        agentFeedbackSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentFeedBackActivity.toHere(getActivity());
            }
        });
    }

    private void initViewAccountSafe() {
        View accountSafe = findViewByIdExist(R.id.rlAccountSafe);
        accountSafe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickAccountSafe(v);
            }
        });
    }

    /**
     * Launches account security with the matching item, which may be null, and the constant 4 that
     * the other launches and guide reports also pass. It then clears the security badge if badge
     * data exists.
     */
    private void onClickAccountSafe(View v) {
        // 进入账户安全界面
        Jumper.startAccountSafeActivity(getActivity(), NewFunctionItemUtils.getInstract().getAppoMyAccountSecurity(), 4);
        if (newFunctionSo != null) {
            ivAccountSafe.setVisibility(View.GONE);
            newFunctionSo.setAppoMyAccountSecurity(null);
            updateNewFunctionView(newFunctionSo);
        }
    }

    /**
     * Returns false only when the stored mode equals 1; any other mode returns true.
     * initViewsFasterPaySetting uses the result both to show the payment row up front and to skip
     * the background sync.
     */
    public Boolean isExperience() {
        if (AppSpDao.getInstance(getActivity()).getMode() == 1) {
            return false;
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 资金账户
     */
    public void initViewMoneyAccountLayout() {
        rlMoneyAccountLayout = (RelativeLayout) findViewByIdExist(R.id.rlMoneyAccountLayout);
        // Without fund account rights the whole block is hidden and nothing is fetched. With
        // rights, the views are bound before GetFundAccountTask starts, because its onSuccess
        // writes into them.
        if (isRightsFundAccount()) {
            initViewMoneyAccount();
            executeTask(new GetFundAccountTask(), new Void[0]);

        } else {
            rlMoneyAccountLayout.setVisibility(View.GONE);
        }
    }

    private void initViewMoneyAccount() {

        rlMoneyAccount = (RelativeLayout) findViewByIdExist(R.id.rlMoneyAccount);
        tvMoneyAccountTotal = (TextView) findViewById(R.id.tvMoneyAccountTotal);
        rlMoneyAccountDetail = (LinearLayout) findViewById(R.id.rlMoneyAccountDetail);
        isRightsSettingMoneyAccount = (LinearLayout) findViewById(R.id.isRightsSettingMoneyAccount);
        // The second-account line and the detail block start hidden. GetFundAccountTask.onSuccess
        // and updateDataView reveal them only once data arrives.
        isRightsSettingMoneyAccount.setVisibility(View.GONE);
        rlMoneyAccountDetail.setVisibility(View.GONE);
        tvYjfAccountMoney = (TextView) findViewById(R.id.tvYjfAccountMoney);
        tvYjfAccountName = (TextView) findViewById(R.id.tvYjfAccountName);
        tvYjfAccountMoney2 = (TextView) findViewById(R.id.tvYjfAccountMoney2);
        tvYjfAccountName2 = (TextView) findViewById(R.id.tvYjfAccountName2);
        rlMoneyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping fetches the accounts again with GetFundAccountTask2 instead of reusing
                // fundAccountList1, and that task then opens the detail screen.
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        executeTask(new GetFundAccountTask2(), new Void[0]);
                    }
                });
            }
        });
    }

    /**
     * 判断资金账户的权限
     *
     * @return
     */
    public boolean isRightsFundAccount() {
        // Any exception while reading the system config, and a null flag, both yield false, so
        // callers get a plain boolean.
        boolean isRights = false;
        try {
            Boolean flag = getAppManager().getSystemConfig().hasFundAccountRights();
            if (flag != null)
                isRights = flag;
        } catch (Exception e) {
            isRights = false;
        }
        return isRights;
    }

    /**
     * 初始化资金账户的界面
     */
    public void updateDataView(FundMoneyAccountVo1 fundAccountList) {
        // Requires a non-empty account list and the views bound by initViewMoneyAccount. Account 0
        // fills the first line and the total fills the header. A second line appears only when the
        // size exceeds 1, and accounts past index 1 are not displayed. Example: two accounts with
        // balances 10 and 5 and a total of 15 show both lines, plus 账户总计： followed by the
        // formatted 15.
        tvYjfAccountName.setText(fundAccountList.getFundAccounts().get(0).getAccountAttribute().getName());
        tvYjfAccountMoney.setText("￥" + AppHelper.getPriceString(fundAccountList.getFundAccounts().get(0).getBalance().doubleValue()));
        tvMoneyAccountTotal.setText("账户总计：" + AppHelper.getPriceString(fundAccountList.getTotalBalance().doubleValue()));
        if (fundAccountList.getFundAccounts().size() > 1) {
            isRightsSettingMoneyAccount.setVisibility(View.VISIBLE);
            tvYjfAccountMoney2.setText("￥" + AppHelper.getPriceString(fundAccountList.getFundAccounts().get(1).getBalance().doubleValue()));
            tvYjfAccountName2.setText(fundAccountList.getFundAccounts().get(1).getAccountAttribute().getName());
        } else {
            isRightsSettingMoneyAccount.setVisibility(View.GONE);
        }
    }

    /**
     * 快速设置
     */
    private void initViewsFasterPaySetting() {
        rlFasterPaySetting = (RelativeLayout) findViewByIdExist(R.id.rl_FasterPaySetting);
        ArrayList<PayAccountSo> payAccountListFromCache = getOrderManager().findPayAccountListFromCache();

        YJFUserInfoStatusSo yjfPayStatusFromCache = getOrderManager().findYJFPayStatusFromCache();

        // In experience mode the row and divider become visible before any check.
        // setFasterPaySetting can still hide them when both cached values exist.
        if (isExperience()) {
            rlFasterPaySetting.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        // When both cached values exist, the row is decided right away. Otherwise a non-experience
        // user syncs the missing parts and setFasterPaySetting runs on success. An experience user
        // keeps the row as set above, with no sync.
        if (payAccountListFromCache != null && yjfPayStatusFromCache != null) {

            setFasterPaySetting();
        } else {
            if (!isExperience())
                executeTask(new SyncPayAccountListTask(payAccountListFromCache, yjfPayStatusFromCache), new Void[]
                        {});
        }
        rlFasterPaySetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickFasterPaySetting(v);
            }
        });
    }

    /**
     * 设置快速设置的界面显示
     */
    private void setFasterPaySetting() {
        // The row and divider stay visible only when both the corp and agent flags are true; every
        // other combination hides them. Example: corp true and agent false hides the row.
        boolean isYJFAgentEnable = getOrderManager().isPaymentYJFAgentEnable();
        boolean isYJFCropEnable = getOrderManager().isPaymentYJFCropEnable();
        if (isYJFCropEnable) {
            if (isYJFAgentEnable) {
                rlFasterPaySetting.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            } else {
                rlFasterPaySetting.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        } else {
            rlFasterPaySetting.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

        }
    }

    @Override
    protected boolean isWithEventBus() {
        // Returning true opts this fragment into the event bus, so the onEventMainThread handlers
        // below receive events.
        return true;
    }

    public void onEventMainThread(AddMoneyAccountEvent event) {
        // Refreshes the fund account lines straight from the event data, with the same
        // preconditions as updateDataView.
        final FundMoneyAccountVo1 data = event.getData();
        updateDataView(data);
    }

    // 接收到 设置界面显示的 数据更新事件
    public void onEventMainThread(AgentYJFActivateAccountEvent event) {
        debug("setting : 接受到更新界面的事件！");
        // After activation the payment setup row and divider are hidden. When a return URL is
        // present, it is posted back in the background, and the toast appears either way.
        rlFasterPaySetting.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        // 获取返回url 地址
        UserInfoStatusVo data = event.getData();
        if (data.getReturnUrl() != null) {
            executeNetTask(new SendYJFRegistResult(data.getReturnUrl()), new Void[0]);
        }
        toShowToast("您的支付账号已开通");
    }

    private void onClickFasterPaySetting(View v) {
        jumpToFasterPaySettingActivity();
    }

    /**
     * 跳转到快速设置的 Activity
     */
    private void jumpToFasterPaySettingActivity() {
        // Creates an activity instance only to call its start helper with this fragment's host
        // activity.
        FaseterPaySettingActivity activity = new FaseterPaySettingActivity();
        activity.start(getActivity());
    }

    /**
     * 转发设置
     */
    private void initViewShareSetting() {
        View shareSetting = findViewByIdExist(R.id.shareSetting);
        View shareDriver = findViewByIdExist(R.id.horizontal_driver);
        // Both the share setting row and its divider are made visible with no condition attached.
        shareDriver.setVisibility(View.VISIBLE);
        shareSetting.setVisibility(View.VISIBLE);
        shareSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickShareSetting(v);
            }
        });

    }

    private void onClickShareSetting(View v) {
        jumpToShareSettingActivity();
    }

    /**
     * 跳转到转发设置页面
     */
    private void jumpToShareSettingActivity() {
        ShareSettingActivity activity = new ShareSettingActivity();
        activity.start(getActivity(), NewFunctionItemUtils.getInstract().getAppoMyShareSetting());
        if (newFunctionSo != null) {
            ivNewMyAccout.setVisibility(View.GONE);
            newFunctionSo.setAppoMyShareSetting(null);
            updateNewFunctionView(newFunctionSo);
        }
    }

    private void initViewDownloadManager() {

        llDownloadManager = (LinearLayout) findViewById(R.id.llDownloadManager);

        View settingDownManagerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.setting_download_manager_layout, null);

        tvSettingDownManager = (TextView) settingDownManagerLayout.findViewById(R.id.tvSettingDownManager);

        // The item layout must be added first. viewSettingDownManager reads child 0 of
        // llDownloadManager to find the badge, and the divider is appended after it.
        llDownloadManager.addView(settingDownManagerLayout);

        // The click target is given as a method-name string, so onClickIrClickableItemLayout must
        // keep that exact name.
        llDownloadManager.setOnClickListener(new BaseOnClickListener(getActivity(), this, "onClickIrClickableItemLayout"));

        View irHorizontaldriverLayout = LayoutInflater.from(getActivity()).inflate(R.layout.ir_horizontaldriver_layout, null);

        llDownloadManager.addView(irHorizontaldriverLayout);

    }

    public void onClickIrClickableItemLayout(View view) {
        DownloadManagerActivity.start(getActivity(), NewFunctionItemUtils.getInstract().getAppoMyDownload());
        if (newFunctionSo != null) {
            ivNewMyAccout.setVisibility(View.GONE);
            newFunctionSo.setAppoMyDownload(null);
            updateNewFunctionView(newFunctionSo);
        }
    }

    /**
     * Protected hooks that a subclass can override to show or hide the system notice and feedback
     * rows. Here notice is off and feedback is on.
     */
    protected boolean isWithSystemNotice() {
        return false;
    }

    protected boolean isWithFeedback() {
        return true;
    }

    private void initViewServiceHotLine() {
        rlServiceHotLine = findViewByIdExist(R.id.rlServiceHotLine);
        tvServiceHotLine = (TextView) findViewByIdExist(R.id.tvServiceHotLine);
        // onClickServicePhone is wired by name through AppHelper, together with the analytics
        // object, so the method name must keep matching this string.
        addClickEventToView(rlServiceHotLine, "onClickServicePhone");
    }

    private void addClickEventToView(View view, String event) {
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), view, event);
    }

    @Override
    public void afterViews() {
        // getUserVo reads the model that toLoadData sets, and the hot line update depends on
        // getUserVo. The synced-count label is refreshed between the two.
        super.afterViews();
        toLoadData();
        toUpdateViewSyncCommodity();
        toUpdateViewSyncServiceHotLine();
    }

    private void toUpdateViewSyncServiceHotLine() {
        // Leaves servicePhone and its label unchanged when there is no user or no company.
        if (getUserVo() != null) {
            CompanyVo company = getUserVo().getCompany();
            if (company != null) {
                servicePhone = company.getServicePhone();
                ViewUtils.setText(tvServiceHotLine, servicePhone);
            }
        }

    }

    void toUpdateViewSyncCommodity() {
        // The label is 已同步, then the count, then 个商品. For 120 synced items it reads 已同步120个商品.
        ViewUtils.setText(tvSyncCommodity, "已同步" + String.valueOf(getCommodityManager().getCountOfSyncCommodity() + "个商品"));
    }

    /**
     * Deletes all synced commodities and then syncs all again, in that order, in the background.
     * The success toast and the label refresh happen in onSuccess.
     */
    class SyncCommodityTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

        @Override
        protected boolean doInBackground() throws Exception {
            SettingFragment.this.getCommodityManager().deleteSyncAll();
            SettingFragment.this.getCommodityManager().syncAll();
            return true;
        }

        @Override
        protected void onSuccessAction() {
        }

        @Override
        protected String getActionDesc() {
            return "同步商品";
        }

        @Override
        protected String getProgressMsg() {
            return super.getProgressMsg();
        }

        @Override
        protected void onSuccess() {
            toShowToast("同步完成，欢迎继续使用易订货！");
            SettingFragment.this.toUpdateViewSyncCommodity();
        }
    }

    /**
     * The guide images do not replace the action here. The badge is cleared and the dial
     * confirmation follows whether or not guides were shown.
     */
    public void onClickServicePhone(View view) {
        // 弹dialog 页面 显示引导页
        if (NewFunctionItemUtils.getInstract().getAppoMyCs() != null && !CollectionUtils.isEmpty(NewFunctionItemUtils.getInstract().getAppoMyCs().getGuideImgs())) {
            NewFunctionDialogFragment.show(getFragmentManager(), NewFunctionItemUtils.getInstract().getAppoMyCs().getGuideImgs());

            executeNetTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), NewFunctionItemUtils.getInstract().getAppoMyCs().getId(), 4), new Void[0]);
        }
        // headview new图片 隐藏
        if (newFunctionSo != null) {
            ivNewMyAccout.setVisibility(View.GONE);
            newFunctionSo.setAppoMyCs(null);
            updateNewFunctionView(newFunctionSo);
        }

        toShowConfirmMsgDialog("您确定拨打？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when servicePhone has text. A null or blank number shows 暂无服务热线
                // instead.
                if (null != servicePhone && StringUtils.hasText(servicePhone)) {
                    AndroidUtils.call(getActivity(), servicePhone);
                } else {
                    toShowToast("暂无服务热线");
                }
            }
        });

    }

    void onClickShareToFriend(View v) {
        // 如果当前已经定义了引导图片，显示引导图片，点击后，不进行分享
        if (NewFunctionItemUtils.getInstract().getAppoMyShare() != null && !CollectionUtils.isEmpty(NewFunctionItemUtils.getInstract().getAppoMyShare().getGuideImgs())) {
            NewFunctionDialogFragment.show(getFragmentManager(), NewFunctionItemUtils.getInstract().getAppoMyShare().getGuideImgs());
            executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), NewFunctionItemUtils.getInstract().getAppoMyShare().getId(), 4), new Void[0]);
            // The badge is cleared only on the guide path; the share path leaves newFunctionSo
            // untouched.
            if (newFunctionSo != null) {
                ivNewMyAccout.setVisibility(View.GONE);
                newFunctionSo.setAppoMyShare(null);
                updateNewFunctionView(newFunctionSo);
            }
        } else {
            onEvent(new Runnable() {
                @Override
                public void run() {
                    // The shared text is the tpl_share_to_friends template filled with the app
                    // manager's share URL. The same title is used for both the chooser and the
                    // subject arguments.
                    IntentUtils.sendText(getActivity(), "推荐给好友", "推荐给好友", getString(R.string.tpl_share_to_friends, getAppManager().getShareToFriendsUrl()));
                }
            }, "onClickShareToFriend");
        }

    }

    private void initViewPasswordLock() {
        llPasswordLock = (LinearLayout) findViewByIdExist(R.id.llPasswordLock);

        View settingPasswordlockLayout = LayoutInflater.from(getActivity()).inflate(R.layout.setting_passwordlock_layout, null);

        tvLockState = (TextView) settingPasswordlockLayout.findViewById(R.id.tvLockState);

        // The inflated item goes in as child 0, which viewSettingPassWordLock relies on to find
        // the badge. The divider is appended after it.
        llPasswordLock.addView(settingPasswordlockLayout);

        // 加点击事件
        settingPasswordlockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The launch and the badge clear both run inside the onEvent runnable, under the
                // event name given below.
                onEvent(new Runnable() {
                    @Override
                    public void run() {
                        PasswordLockSetActivity.toHereClient(getActivity(), NewFunctionItemUtils.getInstract().getAppoMyPassword());
                        if (newFunctionSo != null) {
                            ivNewMyAccout.setVisibility(View.GONE);
                            newFunctionSo.setAppoMyPassword(null);
                            updateNewFunctionView(newFunctionSo);
                        }
                    }
                }, "onClickSettingPasswordlockLayout");
            }

        });

        View irHorizontaldriverLayout = LayoutInflater.from(getActivity()).inflate(R.layout.ir_horizontaldriver_layout, null);
        llPasswordLock.addView(irHorizontaldriverLayout);
    }

    /**
     * 1 userName+name 2 showphoto 3 passwordlock
     */
    protected void toUpdateView() {
        ViewUtils.setText(username, getModelUsername());
        ViewUtils.setText(name, getName());
        toUpdateViewShowphoto();
        toUpdateViewPasswordlock();
    }

    /**
     * isSetupLockpassword isEnableLockpassword
     */
    private void toUpdateViewPasswordlock() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Three states. With no lock password text, 未设置 is shown regardless of the enable
                // flag. With a password, the enable flag picks 已启用 or 未启用.
                if (StringUtils.hasText(getUserManager().getLockPassword())) {
                    boolean lockEnable = getUserManager().isLockEnable();
                    if (lockEnable) {
                        debug("已启用密码锁，则显示已启用");
                        tvLockState.setText("已启用");
                    } else {
                        debug("未启用密码锁，则显示未启用");
                        tvLockState.setText("未启用");
                    }
                } else {
                    debug("未设置密码锁密码，显示未设置");
                    tvLockState.setText("未设置");
                }
            }
        });
    }

    /**
     * Re-reads the lock password and the enable flag and redraws the state label.
     */
    public void onReceiveLockpasswordUpdated(Intent intent) {
        toUpdateViewPasswordlock();
    }

    private void initViewChangeAccount() {
        //取到 myAccount 所在布局
        LinearLayout llAccount = (LinearLayout) myAccount.getParent();
        // The code treats -1 as not found, and in that case inserts nothing.
        int childIndex = ViewUtils.getChildIndex(llAccount, myAccount);
        if (childIndex != -1) {
            View irHorizontaldriverLayout = getLayoutInflater().inflate(R.layout.ir_horizontaldriver_layout, null);
            // Example: if myAccount sits at index 3, the divider goes to 4 and the switch-account
            // row to 5. viewChangeAccount later reads that position as childIndex + 2.
            llAccount.addView(irHorizontaldriverLayout, childIndex + 1);
            View settingChangeaccountLayout = getLayoutInflater().inflate(R.layout.setting_changeaccount_layout, null);
            settingChangeaccountLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 如果有引导图片
                    if (NewFunctionItemUtils.getInstract().getAppoMySwitchAccount() != null && !CollectionUtils.isEmpty(NewFunctionItemUtils.getInstract().getAppoMySwitchAccount().getGuideImgs())) {
                        // 弹出dialog
                        NewFunctionDialogFragment.show(getFragmentManager(), NewFunctionItemUtils.getInstract().getAppoMySwitchAccount().getGuideImgs());
                        // 访问图片引导接口
                        executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), NewFunctionItemUtils.getInstract().getAppoMySwitchAccount().getId(), 4), new Void[0]);
                    }
                    // headview new 图片 隐藏
                    if (newFunctionSo != null) {
                        ivNewMyAccout.setVisibility(View.GONE);
                        newFunctionSo.setAppoMySwitchAccount(null);
                        updateNewFunctionView(newFunctionSo);
                    }
                    toShowConfirmMsgDialogByAction(R.string.action_changeaccount, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onEvent(new Runnable() {
                                @Override
                                public void run() {
                                    // The task type comes from getChangeAccountTask and depends on
                                    // whether the current user is in experience mode.
                                    executeNetTask(getChangeAccountTask(), new Void[0]);
                                }
                            }, "onClickSettingChangeaccountLayout");
                        }
                    });
                }
            });
            llAccount.addView(settingChangeaccountLayout, childIndex + 2);
        }
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getActivity());
    }

    /**
     * Removes, in place, every account whose service type id equals 7 or whose status is "0", and
     * returns the same list it was given. When CollectionUtils reports the argument empty, a new
     * empty list is returned instead. An account matching both tests is collected twice, but
     * removeAll still drops it. Example: A (type 7), B (status "1") and C (status "0") leave only
     * B.
     */
    public ArrayList<UserAccountSo> getUserAccountSoList(ArrayList<UserAccountSo> moreAccountList) {
        ArrayList<UserAccountSo> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(moreAccountList)) {
            for (UserAccountSo userAccountSo : moreAccountList) {

                // 过滤 ServiceTypeId 为 7 的账号
                if (userAccountSo.getServiceInstance().getServiceTypeId().equals(7)) {
                    list.add(userAccountSo);
                }

                // 过滤状态为 "0" 的账号
                if (userAccountSo.getStatus().equals("0")) {
                    list.add(userAccountSo);
                }
            }
            moreAccountList.removeAll(list);
        } else {
            moreAccountList = new ArrayList<>();
        }
        return moreAccountList;
    }

    /**
     * Filters the given list in place, then returns true only when at least two accounts remain.
     * The returned list is the argument itself, so filtering an already filtered list changes
     * nothing. Example: if only B survives, size 1 gives false.
     */
    public boolean isHasMoreAccount(ArrayList<UserAccountSo> moreAccountList) {
        ArrayList<UserAccountSo> userAccountSoList = getUserAccountSoList(moreAccountList);
        if (CollectionUtils.isEmpty(moreAccountList) || userAccountSoList.size() <= 1) {
            return false;
        }
        return true;
    }

    protected ChangeMoreAccoutTask getChangeAccountTask() {
        // Experience users get ExperienceChangeAccountTask, which skips the server call. Everyone
        // else gets ChangeAccountTask.
        return isCurrentUserExperience() ? new ExperienceChangeAccountTask() : new ChangeAccountTask();
    }

    protected void toReLogin() {
        AppHelper.toReLogin(getBaseActivity());
    }

    /**
     * Starts clazz with an explicit intent from the host activity. When finishThis is true, it
     * then calls the inherited finish.
     */
    public void toJumpToActivity(Class<? extends Activity> clazz, boolean finishThis) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        startActivity(intent);
        if (finishThis) {
            finish();
        }
    }

    /**
     * Downloads area data in the background and opens company info on success. onClickCompanyInfo
     * uses this task only when area data is missing locally.
     */
    private class InitCompanyInfoTask extends BaseFragmentWithTaskCache.BaseActionTask {

        @Override
        protected int getActionRes() {
            return R.string.action_init_company_info;
        }

        @Override
        protected void onSuccessAction() {
            SettingFragment.this.jumpToCompanyInfoActivity();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            SettingFragment.this.getCommonManager().syncAreaData();
            return true;
        }
    }

    /**
     * Skips the account list fetch and the background logout, leaving moreAccountList unset. It
     * then finishes through ChangeAccountTask's success path.
     */
    private class ExperienceChangeAccountTask extends ChangeAccountTask {

        @Override
        protected boolean doInBackground() throws Exception {
            return true;
        }
    }

    protected void onClickCompanyInfo(View v) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                if (getCommonManager().isExistAreaData()) {
                    jumpToCompanyInfoActivity();
                } else {
                    executeNetTask(new InitCompanyInfoTask(), new Void[]{});
                }
            }
        }, "onClickCompanyInfo");
    }

    protected void initViewShowPhoto() {
        // The toggle starts from the stored photo preference.
        ToggleButton showPhoto = (ToggleButton) findViewByIdExist(R.id.showPhoto);
        boolean isShowPhoto = getAppManager().isShowPhoto();
        if (isShowPhoto) {
            showPhoto.setToggleOn();
        } else {
            showPhoto.setToggleOff();
        }
        showPhoto.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The new value is saved before the photo-mode broadcast is sent.
                getAppManager().setShowPhoto(on);
                // 显示商品图片设置修改事件 转发应用
                sendLocalBroadcastPhotoModeUpdated();
            }
        });
        // Bound here and shown or hidden later by toUpdateViewShowphoto.
        settingShowphotoLayout = findViewByIdExist(R.id.settingShowphotoLayout);
    }

    /**
     * showphotoLayout
     */
    private void toUpdateViewShowphoto() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // The row is visible only when the user's account uses product images. It reads
                // the model, so it needs toLoadData to have set it.
                if (getUserVo().isUseProductImage()) {
                    settingShowphotoLayout.setVisibility(View.VISIBLE);
                } else {
                    settingShowphotoLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_fragment;
    }

    /**
     * 系统公告
     */
    protected void initViewSystemNotice() {
        rlSystemNotice = findViewByIdExist(R.id.llSystemNotice);
        // When the notice row is enabled, a click fetches notices through the inherited
        // GetSystemNoticeTask.
        if (isWithSystemNotice()) {
            rlSystemNotice.setVisibility(View.VISIBLE);
            rlSystemNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEvent(new Runnable() {
                        @Override
                        public void run() {
                            onClickSystemNotice();
                        }
                    }, "onClickSystemNotice");
                }
            });
        } else {
            rlSystemNotice.setVisibility(View.GONE);
        }
    }

    protected void onClickSystemNotice() {
        // Runs the base class's notice task with no extra parameters.
        BaseFragmentWithTask.GetSystemNoticeTask task = new BaseFragmentWithTask.GetSystemNoticeTask();
        executeNetTask(task, new Void[0]);
    }

    /**
     * username name
     */
    private void initViewUserInfo() {
        username = (TextView) findViewByIdExist(R.id.username);
        name = (TextView) findViewByIdExist(R.id.name);
    }

    private void toLoadData() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Builds a fresh SettingVo from the cached UserVo and the current username, stores
                // it as the model, then redraws. The model must be set before toUpdateView,
                // because its getters read it.
                SettingVo settingVo = new SettingVo();
                UserVo userVo = getUserManager().getUserVoFromCache();
                settingVo.setUserVo(userVo);
                settingVo.setUsername(getCurrentUsername());
                setModel(settingVo);
                toUpdateView();
            }
        });
    }

    protected String getName() {
        return getUserVo().getName();
    }

    /**
     * Experience users see a fixed welcome text instead of a username.
     */
    private String getModelUsername() {
        return isCurrentUserExperience() ? "欢迎体验易订货" : getSettingVo().getUsername();
    }

    public boolean isCurrentUserExperience() {
        return getBaseActivity().isCurrentUserExperience();
    }

    @Override
    public UserVo getUserVo() {
        // Overrides the base getter to return the UserVo held in this fragment's model rather than
        // reading a manager.
        return getSettingVo().getUserVo();
    }

    private SettingVo getSettingVo() {
        return (SettingVo) getModel();
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    protected void sendLocalBroadcastPhotoModeUpdated() {
        getBaseActivity().sendLocalBroadcastPhotoModeUpdated();
    }

    /**
     * 返回程序Android上下文<br>
     * 
     * @return Context ApplicationContext
     */
    @Override
    public AppContext getAppContext() {
        // Requires the application object to be an AppContext; any other type makes the cast
        // throw.
        return (AppContext) getActivity().getApplicationContext();
    }

    private void initViewAboutYDH() {
        View aboutYDH = findViewByIdExist(R.id.aboutYDH);
        aboutYDH.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickAboutYDH(v);
            }
        });
    }

    protected void onClickAboutYDH(View v) {
        debug("onClickAboutYDH");
        AboutYDHActivity.toHereClient(getActivity(), NewFunctionItemUtils.getInstract().getAppoMyYdh());
        if (newFunctionSo != null) {
            ivNewMyAccout.setVisibility(View.GONE);
            newFunctionSo.setAppoMyYdh(null);
            updateNewFunctionView(newFunctionSo);

        }
    }

    protected void sendLocalBroadcastLogout() {
        getBaseActivity().sendLocalBroadcastLogout();
    }

    private void initViewShareToFriend() {
        View shareToFriend = findViewByIdExist(R.id.shareToFriend);
        shareToFriend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickShareToFriend(v);
            }
        });
    }

    private void initViewFeedback() {
        feedback = findViewByIdExist(R.id.feedback);
        if (isWithFeedback()) {
            feedback.setVisibility(View.VISIBLE);
            feedback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickFeedback(v);
                }
            });
        } else {
            feedback.setVisibility(View.GONE);
        }
    }

    /**
     * 意见反馈按钮
     * 
     * @param v
     */
    protected void onClickFeedback(View v) {
        debug("onClickFeedback");
        FeedbackActivity.startClient(getActivity(), NewFunctionItemUtils.getInstract().getAppoMySystemFeedback());
        if (newFunctionSo != null) {
            ivNewMyAccout.setVisibility(View.GONE);
            newFunctionSo.setAppoMySystemFeedback(null);
            updateNewFunctionView(newFunctionSo);

        }
    }

    private void initViewCheckUpdate() {
        View checkUpdate = findViewByIdExist(R.id.checkUpdate);
        View tvYdhVersion = findViewByIdExist(R.id.tv_ydh_version);
        checkUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toShowDialogProgress("正在检查更新");
                UmengUtils.forceUpdate(getActivity(), new UmengUpdateListener() {

                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        debug("onUpdateReturned");
                        // The progress dialog is dismissed for every status. Only the no-update
                        // and timeout statuses show a toast; the others only log.
                        toDismissDialogProgress();
                        switch (updateStatus) {
                        case 0: // has update
                            debug("Yes");
                            break;
                        case 1: // has no update

                            toShowToast("已是最新版本");
                            debug("No");
                            break;
                        case 2: // none wifi
                            debug("NoneWifi");
                            break;
                        case 3: // time out
                            debug("Timeout");
                            toShowToast("连接超时，请稍后再试");
                            break;
                        default:
                            break;
                        }
                    }
                });
            }
        });
        // The version label shows the installed app's version name.
        String currentAppVersionName = AndroidUtils.getCurrentAppVersionName(getActivity());

        ViewUtils.setText(tvYdhVersion, currentAppVersionName);
    }

    private void initViewDownloadPath() {
        TextView downloadPath = (TextView) findViewByIdExist(R.id.downloadPath);
        ViewUtils.setText(downloadPath, Constants.getDownloadPath(getActivity()));
    }

    private void initViewNotifysound() {
        ToggleButton notifysound = (ToggleButton) findViewByIdExist(R.id.notifysound);
        // Same pattern as the photo toggle, but changes are only saved and no broadcast is sent.
        boolean isNotifysound = getAppSpManager().isNotifysound();
        if (isNotifysound) {
            notifysound.setToggleOn();
        } else {
            notifysound.setToggleOff();
        }
        notifysound.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                getAppSpManager().setNotifysound(on);
            }
        });

    }

    private void initViewCompanyInfo() {
        View companyInfo = findViewByIdExist(R.id.companyInfo);
        companyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCompanyInfo(v);
            }
        });

    }

    protected void jumpToCompanyInfoActivity() {
        CompanyInfoActivity.toHere(getActivity(), NewFunctionItemUtils.getInstract().getAppoMyCompany());
        if (newFunctionSo != null) {
            ivNewMyAccout.setVisibility(View.GONE);
            newFunctionSo.setAppoMyCompany(null);
            updateNewFunctionView(newFunctionSo);

        }

    }

    protected void initViewReceiptInfo() {
        View receiptInfo = findViewByIdExist(R.id.receiptInfo);
        receiptInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickReceiptInfo(v);
            }
        });

    }

    protected void onClickReceiptInfo(View v) {
        debug("onClickReceiptInfo");
        ReceiptInfoActivity.toHereNewFunction(getActivity(), 0, NewFunctionItemUtils.getInstract().getAppoMyReceipt());
        if (newFunctionSo != null) {
            ivNewMyAccout.setVisibility(View.GONE);
            newFunctionSo.setAppoMyReceipt(null);
            updateNewFunctionView(newFunctionSo);

        }

    }

    /**
     * 我的账号 －
     */
    private void initViewMyAccount() {
        myAccount = findViewByIdExist(R.id.myAccount);
        myAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the singleton at click time, so it reflects the latest
                // badge update.
                onClickMyAccount(v,NewFunctionItemUtils.getInstract().getAppoMyAccount());
            }
        });

    }

    /**
     * 跳转到我的账号界面
     * 
     * @param v
     */
    protected void onClickMyAccount(View v,NewFunctionItemSo newFunctionMyAccount) {
        debug("onClickMyAccount");
        MyAccountActivity.toHere(getActivity(),newFunctionMyAccount, Integer.valueOf(4));
        if (newFunctionSo != null) {
            ivNewMyAccout.setVisibility(View.GONE);
            newFunctionSo.setAppoMyAccount(null);
            updateNewFunctionView(newFunctionSo);

        }

    }

    public void onEventMainThread(final UpdateNewFunctionEvent event) {
        final NewFunctionSo data = event.getData();
        // Keeps the event data so that later clicks can clear items from it, then redraws every
        // badge. A null payload still reaches isVisibleSetting, which then reports no new
        // function.
        newFunctionSo = data;

        updateNewFunctionView(data);

    }

    private void updateNewFunctionView(NewFunctionSo data) {
        // Looks up every badge view on each call, so it works whether it runs from the event
        // handler or from a click handler.
        ivNewMyAccout = (ImageView) findViewByIdExist(R.id.ivNewMyAccout);// 账户设置
        ivSettingMyaddress = (ImageView) findViewById(R.id.ivSettingMyaddress); // 收货地址
        ivSettingCompanyInfo = (ImageView) findViewById(R.id.ivSettingCompanyInfo); // 客户信息
        ivSettingShare = (ImageView) findViewById(R.id.ivSettingShare); // 转发设置
        ivSettingMoneyAccount = (ImageView) findViewById(R.id.ivSettingMoneyAccount); // 资金账户
        ivSettingCommodity = (ImageView) findViewById(R.id.ivSettingCommodity);// 同步商品
        ivSettingYdh = (ImageView) findViewById(R.id.ivSettingYdh);// 关于易订货
        ivSettingService = (ImageView) findViewById(R.id.ivSettingService);// 联系客服
        ivSystemFeedBack = (ImageView) findViewById(R.id.ivSystemFeedBack);// 系统反馈
        ivRecommended = (ImageView) findViewById(R.id.ivRecommended);// 推荐给好友

        ivAccountSafe = (ImageView) findViewById(R.id.ivAccountSafe);// 安全设置
        // 设置新功能 新添加的图片
        if (data != null) {
            // For each item, AppHelper.viewVisible receives the item and its badge view. The same
            // item is copied into the NewFunctionItemUtils singleton, which the click handlers
            // read when launching screens.
            AppHelper.viewVisible(getActivity(), data.getAppoMyAccount(), ivNewMyAccout);
            NewFunctionItemUtils.getInstract().setAppoMyAccount(data.getAppoMyAccount());
            AppHelper.viewVisible(getActivity(), data.getAppoMyReceipt(), ivSettingMyaddress);
            NewFunctionItemUtils.getInstract().setAppoMyReceipt(data.getAppoMyReceipt());
            AppHelper.viewVisible(getActivity(), data.getAppoMyCompany(), ivSettingCompanyInfo);
            NewFunctionItemUtils.getInstract().setAppoMyCompany(data.getAppoMyCompany());
            AppHelper.viewVisible(getActivity(), data.getAppoMyShareSetting(), ivSettingShare);
            NewFunctionItemUtils.getInstract().setAppoMyShareSetting(data.getAppoMyShareSetting());

            viewChangeAccount(data);

            AppHelper.viewVisible(getActivity(), data.getAppoMyFundAccount(), ivSettingMoneyAccount);
            NewFunctionItemUtils.getInstract().setAppoMyFundAccount(data.getAppoMyFundAccount());
            AppHelper.viewVisible(getActivity(), data.getAppoMySyncProduct(), ivSettingCommodity);
            NewFunctionItemUtils.getInstract().setAppoMySyncProduct(data.getAppoMySyncProduct());

            viewSettingPassWordLock(data);

            viewSettingDownManager(data);

            AppHelper.viewVisible(getActivity(), data.getAppoMyYdh(), ivSettingYdh);
            NewFunctionItemUtils.getInstract().setAppoMyYdh(data.getAppoMyYdh());
            AppHelper.viewVisible(getActivity(), data.getAppoMyCs(), ivSettingService);
            NewFunctionItemUtils.getInstract().setAppoMyCs(data.getAppoMyCs());

            AppHelper.viewVisible(getActivity(), data.getAppoMySystemFeedback(), ivSystemFeedBack);
            NewFunctionItemUtils.getInstract().setAppoMySystemFeedback(data.getAppoMySystemFeedback());
            AppHelper.viewVisible(getActivity(), data.getAppoMyShare(), ivRecommended);
            NewFunctionItemUtils.getInstract().setAppoMyShare(data.getAppoMyShare());

            AppHelper.viewVisible(getActivity(), data.getAppoMyAccountSecurity(), ivAccountSafe);
            NewFunctionItemUtils.getInstract().setAppoMyAccountSecurity(data.getAppoMyAccountSecurity());

        }

        // Runs even when data is null, so a MainActivity host receives false for its dot.
        isVisibleSetting(data);

    }

    /**
     * 获取Act MainActivity
     */
    public MainActivity getMainActivity() {
        // This cast requires the fragment to be hosted by MainActivity. isVisibleSetting calls it
        // only then (SettingActivity hosts it now).
        return (MainActivity) getActivity();
    }

    /**
     * 判断设置的new图标是否显示
     * 
     * @param newFunctionListVo
     */
    protected void isVisibleSetting(NewFunctionSo newFunctionListVo) {
        // Under SettingActivity the "more" menu dot is left to MainActivity's NewFunctionListTask.
        if (!(getActivity() instanceof MainActivity)) {
            return;
        }
        // Passes the current fund account rights, so a fund account item alone raises the dot only
        // for users who have those rights.
        if (hasNewFunctionMine(newFunctionListVo, isRightsFundAccount())) {
            getMainActivity().updateViewNewFunctionMine(true);
        } else {
            getMainActivity().updateViewNewFunctionMine(false);
        }

    }

    /**
     * 设置页各项有没有新功能（"更多"菜单上的小圆点），MainActivity 取到列表时也用它
     */
    public static boolean hasNewFunctionMine(NewFunctionSo newFunctionListVo, boolean isRightsFundAccount) {
        // && binds tighter than ||, so the fund account item counts only together with fund
        // account rights, while each other item counts on its own. Example: with only the fund
        // account item set and no rights, the result is false; adding the receipt item makes it
        // true. A null list gives false.
        return newFunctionListVo != null && (newFunctionListVo.getAppoMyAccount() != null || newFunctionListVo.getAppoMySwitchAccount() != null || newFunctionListVo.getAppoMyReceipt() != null || newFunctionListVo.getAppoMyCompany() != null || newFunctionListVo.getAppoMyShareSetting() != null || newFunctionListVo.getAppoMyFundAccount() != null && isRightsFundAccount || newFunctionListVo.getAppoMySyncProduct() != null || newFunctionListVo.getAppoMyPassword() != null
                || newFunctionListVo.getAppoMyDownload() != null || newFunctionListVo.getAppoMyYdh() != null || newFunctionListVo.getAppoMyCs() != null
                || newFunctionListVo.getAppoMySystemFeedback() != null || newFunctionListVo.getAppoMyShare() != null
                || newFunctionListVo.getAppoMyAccountSecurity() != null);
    }

    /**
     * 设置 账户下载管理
     */
    public void viewSettingDownManager(NewFunctionSo data) {
        // Child 0 is the item layout added in initViewDownloadManager. data must be non-null,
        // which updateNewFunctionView ensures before calling.
        ivSettingDownManager = (ImageView) llDownloadManager.getChildAt(0).findViewById(R.id.ivSettingDownManager);
        AppHelper.viewVisible(getActivity(), data.getAppoMyDownload(), ivSettingDownManager);
        NewFunctionItemUtils.getInstract().setAppoMyDownload(data.getAppoMyDownload());
    }

    /**
     * 设置 密码锁
     */
    public void viewSettingPassWordLock(NewFunctionSo data) {
        // Child 0 is the item layout added in initViewPasswordLock. data must be non-null, as in
        // viewSettingDownManager.
        ivSettingPassWordLock = (ImageView) llPasswordLock.getChildAt(0).findViewById(R.id.ivSettingPassWordLock);
        AppHelper.viewVisible(getActivity(), data.getAppoMyPassword(), ivSettingPassWordLock);
        NewFunctionItemUtils.getInstract().setAppoMyPassword(data.getAppoMyPassword());
    }

    /**
     * 设置 切换账号
     */
    public void viewChangeAccount(NewFunctionSo data) {
        //取到 myAccount 所在布局
        LinearLayout llAccount = (LinearLayout) myAccount.getParent();
        int childIndex = ViewUtils.getChildIndex(llAccount, myAccount);
        // childIndex + 2 is where initViewChangeAccount placed the switch-account row. The row
        // must exist before badge data arrives.
        ivSettingChangeAccount = (ImageView) llAccount.getChildAt(childIndex + 2).findViewById(R.id.ivSettingChangeAccount);
        AppHelper.viewVisible(getActivity(), data.getAppoMySwitchAccount(), ivSettingChangeAccount);
        NewFunctionItemUtils.getInstract().setAppoMySwitchAccount(data.getAppoMySwitchAccount());
    }

    /**
     * Syncs only what the cache lacked when the screen opened, then reapplies the visibility rule
     * on success.
     */
    class SyncPayAccountListTask extends BaseAsyncTaskShowException {
        private ArrayList<PayAccountSo> payAccountListFromCache;
        private YJFUserInfoStatusSo yjfPayStatusFromCache;

        public SyncPayAccountListTask(ArrayList<PayAccountSo> payAccountListFromCache, YJFUserInfoStatusSo yjfPayStatusFromCache) {
            super(SettingFragment.this.getActivity());
            this.payAccountListFromCache = payAccountListFromCache;
            this.yjfPayStatusFromCache = yjfPayStatusFromCache;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Each null cache value triggers its own sync, so one missing value does not refetch
            // the other.
            if (payAccountListFromCache == null) {
                SettingFragment.this.getOrderManager().syncPayAccountList();
            }
            if (yjfPayStatusFromCache == null) {
                SettingFragment.this.getOrderManager().syncPayYJFStatus();
            }
            return true;
        }

        @Override
        protected void onSuccess() {
            SettingFragment.this.setFasterPaySetting();
        }
    }

    class GetFundAccountTask extends BaseFragmentWithTaskCache.BaseQuietTask {

        @Override
        protected boolean doInBackground() throws Exception {
            // Checks rights again in the background. Without them, nothing is fetched and
            // fundAccountList1 keeps its previous value.
            boolean isRights = false;
            if (SettingFragment.this.isRightsFundAccount()) {
                isRights = true;
                fundAccountList1 = SettingFragment.this.getAppManager().getFundAccountList();
            }
            return isRights;
        }

        @Override
        protected void onSuccess() {
            // Null or empty data leaves the block as it was. Otherwise the whole block and its
            // detail are shown before updateDataView fills them.
            if (fundAccountList1 == null || CollectionUtils.isEmpty(fundAccountList1.getFundAccounts())) {
                return;
            }
            rlMoneyAccountLayout.setVisibility(View.VISIBLE);
            rlMoneyAccountDetail.setVisibility(View.VISIBLE);

            SettingFragment.this.updateDataView(fundAccountList1);

        }
    }

    class GetFundAccountTask2 extends BaseFragmentWithTaskCache.BaseActionTask2 {
        /**
         * A separate field, so this fetch never overwrites fundAccountList1.
         */
        private FundMoneyAccountVo1 fundAccountList2;

        @Override
        protected String getActionDesc() {
            return "获取资金账户信息";
        }

        @Override
        protected void onSuccessAction() {
            // Empty data only shows a toast. Otherwise the lines are refreshed, the detail screen
            // opens with the data and the fund account item, and the fund account badge is
            // cleared.
            if (fundAccountList2 == null || CollectionUtils.isEmpty(fundAccountList2.getFundAccounts())) {
                toShowToast("资金账户列表为空");
            } else {
                SettingFragment.this.updateDataView(fundAccountList2);
                Jumper.startMoneyAccountDetailActivity(SettingFragment.this.getActivity(), fundAccountList2, NewFunctionItemUtils.getInstract().getAppoMyFundAccount());
                if (newFunctionSo != null) {
                    ivNewMyAccout.setVisibility(View.GONE);
                    newFunctionSo.setAppoMyFundAccount(null);
                    SettingFragment.this.updateNewFunctionView(newFunctionSo);
                }
            }
        }

        @Override
        protected void onSuccess() {
            onSuccessAction();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            fundAccountList2 = SettingFragment.this.getAppManager().getFundAccountList();
            return true;
        }
    }

    /**
     * 回传支付账号开通结果
     */
    private class SendYJFRegistResult extends BaseAsyncTaskShowException {
        private String yJFReturnUrl;

        public SendYJFRegistResult(String returnUrl) {
            super(SettingFragment.this.getActivity());

            yJFReturnUrl = returnUrl;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Sends the return URL through getUserInfoStatus. The result is discarded, and success
            // does nothing further.
            SettingFragment.this.getAppManager().getUserInfoStatus(yJFReturnUrl);
            return true;
        }

        @Override
        protected void onSuccess() {
        }
    }

    /**
     * Logs out in the background. On success it broadcasts the logout first and then sends the
     * user to login.
     */
    public class LogoutTask extends BaseFragmentWithTaskCache.BaseActionTask {

        public LogoutTask() {
            super();
        }

        @Override
        protected int getActionRes() {
            return R.string.action_logout;
        }

        @Override
        protected void onSuccessAction() {
            SettingFragment.this.sendLocalBroadcastLogout();
            SettingFragment.this.toReLogin();

        }

        @Override
        protected boolean doInBackground() throws Exception {
            SettingFragment.this.getUserManager().logout();
            return true;
        }

    }

    /**
     * Adds the action label and routes onSuccess to the inherited onSuccessAction.
     */
    private class ChangeAccountTask extends ChangeMoreAccoutTask {

        @Override
        protected int getActionRes() {
            return R.string.action_changeaccount;
        }

        @Override
        protected void onSuccess() {
            onSuccessAction();
        }

    }

    /**
     * Fetches the user's other accounts with the current access token. If fewer than two remain
     * after filtering, it logs out in the background, and onSuccessAction then broadcasts the
     * logout and relaunches login. Otherwise it shows the account picker.
     */
    public class ChangeMoreAccoutTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private ArrayList<UserAccountSo> moreAccountList;

        @Override
        protected boolean doInBackground() throws Exception {
            // moreAccountList is filtered in place here, so onSuccessAction's repeat of the same
            // filter leaves it unchanged and reaches the same answer.
            moreAccountList = SettingFragment.this.getUserManager().getMoreAccountList(SettingFragment.this.getAppManager().getCurrentUser().getAccessToken());
            if (!SettingFragment.this.isHasMoreAccount(SettingFragment.this.getUserAccountSoList(moreAccountList))) {
                SettingFragment.this.getUserManager().logout();
            }
            return true;
        }

        @Override
        protected String getActionDesc() {
            return "切换账号";
        }

        @Override
        protected void onSuccessAction() {

            if (SettingFragment.this.isHasMoreAccount(SettingFragment.this.getUserAccountSoList(moreAccountList))) {
                // The picker receives the filtered list, so accounts removed by
                // getUserAccountSoList never appear as choices.
                ChangeMoreAccountDialogFragment.show(SettingFragment.this.getFragmentManager(), SettingFragment.this.getUserAccountSoList(moreAccountList));
            } else {
                SettingFragment.this.sendLocalBroadcastLogout();
                SettingFragment.this.toReLogin();
            }
        }
    }
}

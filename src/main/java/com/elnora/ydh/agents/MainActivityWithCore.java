/*
 * Hosts the main tabbed screen, in which a TabHost and a paging view are bound through TabsAdapter
 * to order, commodity and notice fragments. Each tab indicator carries a ViewHolder whose badge
 * dot is toggled by the count updates. On create it initialises the push SDK. After the views
 * exist it runs background tasks that load the user (refreshing the action-bar title), sync the
 * shopping cart and sync message counts. Push and local broadcasts arrive through overridden
 * base-class callbacks, which open a detail screen or forward to a live fragment found by scanning
 * the support fragment manager, and many of them abort the ordered broadcast. The selected tab
 * survives recreation through the state bundle and can be set from a new intent's extra.
 */
package com.elnora.ydh.agents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.igexin.sdk.PushManager;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.adapter.TabsAdapter;
import com.elnora.ydh.agents.fragment.CommodityFragment;
import com.elnora.ydh.agents.fragment.MessageFragment;
import com.elnora.ydh.agents.fragment.NoticeFragment;
import com.elnora.ydh.agents.fragment.OrderFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.CommonCountV2Vo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.task.LoadMessageMechanismCountTask;
import com.elnora.ydh.agents.widget.MyViewPager;
import com.elnora.ydh.corp.RetailerFeedBackManagerActivity;

import java.util.List;

public class MainActivityWithCore extends IrBaseActivity {
    /**
     * Key used both in the saved-state bundle and in intent extras to carry a tab index.
     */
    public static final String TAB = "tab";

    /**
     * Tab tags that also become the indicator labels; the order of the addTab calls in
     * linkTabsAndPages, not these constants, decides each tab's position.
     */
    public static final String ORDER = "订单";
    public static final String COMMODITY = "商品";
    public static final String NOTICE = "通知";

    /**
     * Child position in the tab widget whose badge setOrderCount updates; also passed as the
     * position argument when an added order reaches the order fragment.
     */
    public static final int ORDER_INDEX = 0;
    /**
     * Child position in the tab widget that the notice badge methods read and write.
     */
    public static final int NOTICE_INDEX = 4;

    /**
     * Created and set up in initViewTabs; setCurrentTab skips its call while this is still null.
     */
    protected TabHost mTabHost;
    protected MyViewPager mViewPager;
    protected TabsAdapter mTabsAdapter;

    @Override
    public void initInject() {
        super.initInject();
    }

    @Override
    public void initViews() {
        super.initViews();

        // Order matters: the tab host must be set up and the pager found before linkTabsAndPages
        // passes both to the adapter.
        initViewTitleBar();
        initViewTabs();
        initViewPager();

        linkTabsAndPages();

        // The limit equals the tab count (3 tabs here), so every page is kept rather than
        // destroyed as the user swipes away from it.
        mViewPager.setOffscreenPageLimit(mTabsAdapter.getCount());
    }

    /**
     * Counts illegal-token broadcasts; only the call that sees 0 shows the toast and triggers
     * re-login.
     */
    private Integer onReceiveIllegalAccessTokenCount = 0;

    protected void syncShoppingCart() {
        executeTask(new SyncShoppingCartTask(), new Void[]{});
    }

    /**
     * 创建每个tabIndicator项
     *
     * @param tag String
     * @return View
     */
    protected View createIndicatorItem(String tag) {
        ViewHolder viewHolder = new ViewHolder();
        // The view is inflated without a parent, and its ViewHolder is stored as its tag so that
        // toUpdateViewCountByIndex can reach the badge views later.
        View view = getLayoutInflater().inflate(R.layout.main_activity_tab_indicator, null);

        viewHolder.tvTag = (TextView) view.findViewById(R.id.tvTag);
        viewHolder.tvTag.setText(tag);

        viewHolder.tvNum = (TextView) view.findViewById(R.id.tvNum);
        // The number view gets a placeholder and stays hidden; counts show up only as the ivCircle
        // dot.
        viewHolder.tvNum.setText("99");
        viewHolder.tvNum.setVisibility(View.GONE);

        viewHolder.ivCircle = (ImageView) view.findViewById(R.id.ivCircle);
        viewHolder.ivCircle.setVisibility(View.GONE);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the tab saved by onSaveInstanceState; setCurrentTab ignores the value if the
        // TabHost does not exist yet.
        if (savedInstanceState != null) {
            this.setCurrentTab((Integer) savedInstanceState.getInt(TAB));
        }
    }

    @Override
    protected void onCreateAction() {
        super.onCreateAction();
        // init push
        initPush();
    }

    /**
     * 通知栏更新通知，弹出窗点击时的后续处理 异步
     *
     * @param localReceiver
     * @param context       Context
     * @param intent        Intent
     */
    @Override
    public void onShowAppMain(BroadcastReceiver localReceiver,
                              final Context context, Intent intent) {
        super.onShowAppMain(localReceiver, context, intent);
        // The tab extra may be missing (null); AppHelper receives it as is, and aborting the
        // ordered broadcast stops lower-priority receivers from handling it too.
        Integer tab = (Integer) AndroidUtils.getExtrasFromIntent(intent, TAB);

        AppHelper.toShowAppMain(context, tab);
        localReceiver.abortBroadcast();
    }

    /**
     * 全局通知
     *
     * @param localReceiver
     * @param context       Context
     * @param intent        Intent
     */
    @Override
    public void onShowAppSystemNoticeDetail(BroadcastReceiver localReceiver,
                                            final Context context, Intent intent) {
        super.onShowAppSystemNoticeDetail(localReceiver, context, intent);
        Long systemNoticeId = (Long) AndroidUtils.getExtrasFromIntent(intent,
                "SystemNoticeId");
        Integer systemNotifyType = (Integer) AndroidUtils.getExtrasFromIntent(intent,
                "SYSTEM_NOTIFY_TYPE");
        // Type 1 opens the notice detail with false as the last argument, and any other type with
        // true; a missing type extra throws on unboxing here, before the abort.
        if (systemNotifyType.intValue() == 1) {
            SystemNoticeDetailActivity.toHereFromUpDateNotice(getActivity(),
                    systemNoticeId, false);
        } else {
            SystemNoticeDetailActivity.toHereFromUpDateNotice(getActivity(),
                    systemNoticeId, true);
        }
        localReceiver.abortBroadcast();
    }

    @Override
    public void onShowAppFeedbackDetail(BroadcastReceiver localReceiver, final Context context, Intent intent) {
        super.onShowAppFeedbackDetail(localReceiver, context, intent);

        FeedbackActivity.start(getActivity());
        localReceiver.abortBroadcast();
    }

    @Override
    public void onShowAppRetailerFeedbackDetail(BroadcastReceiver localReceiver, final Context context, Intent intent) {
        super.onShowAppRetailerFeedbackDetail(localReceiver, context, intent);
        RetailerFeedBackManagerActivity.toHere(getActivity());
        localReceiver.abortBroadcast();
    }

    @Override
    public void onShowCrop2AgentFeedbackDetail(BroadcastReceiver localReceiver, Context context, Intent intent) {
        super.onShowCrop2AgentFeedbackDetail(localReceiver, context, intent);
        // 刷新消息中其他项的未操作数量
        AppHelper.executeOnExecutor(new LoadMessageMechanismCountTask(getBaseActivity()), new Void[]{});
        // Opens the factory feedback screen after starting a background refresh of the message
        // counts.
        AgentFeedBackActivity.toHere(getActivity());// 跳转到工厂反馈处理

        localReceiver.abortBroadcast();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so these receivers only act while the
        // screen is visible.
        registerRemoteReceiver();
        registerRemoteShowReceiver();
    }

    @Override
    protected void onStop() {
        unregisterRemoteReceiver();
        unregisterRemoteShowReceiver();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the message counts each time the screen comes back to the foreground.
        executeTask(new LoadMessageMechanismCountTask(getBaseActivity()), new Void[]{});
    }

    @Override
    protected void onReceiveNotice(BroadcastReceiver localReceiver, Context context,
                                   PushVo message) {
        // Any exception, including a null NoticeFragment, is printed and swallowed, and the
        // broadcast is then not aborted because the abort comes after the fragment call.
        try {
            super.onReceiveNotice(localReceiver, context, message);
            getNoticeFragment().onReceiveNotice();
            localReceiver.abortBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onReceiveOrderMessage(BroadcastReceiver abortBroadcast,
                                         Context context, PushVo message) {
        // Same pattern as onReceiveNotice: the order fragment reloads its count, and a failure
        // skips the abort.
        try {
            super.onReceiveOrderMessage(abortBroadcast, context, message);
            getOrderFragment().toLoadDataOrderCount();
            abortBroadcast.abortBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return OrderFragment or null
     */
    private OrderFragment getOrderFragment() {
        // Linear scan of the fragments in the support manager, returning the first OrderFragment,
        // or null when none is attached.
        List<Fragment> fragments = this.getSupportFragmentManager()
                .getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof OrderFragment) {

                return (OrderFragment) fragment;

            }
        }

        return null;
    }

    /**
     * Same scan by type as getOrderFragment, for the commodity page.
     */
    protected CommodityFragment getCommodityFragment() {
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof CommodityFragment) {
                return (CommodityFragment) fragment;
            }
        }
        return null;
    }

    /**
     * @return NoticeFragment or null
     */
    private NoticeFragment getNoticeFragment() {
        List<Fragment> fragments = this.getSupportFragmentManager()
                .getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof NoticeFragment) {

                return (NoticeFragment) fragment;

            }
        }

        return null;
    }

    /**
     * Same scan by type; no tab in linkTabsAndPages adds a MessageFragment.
     */
    protected MessageFragment getMessageFragment() {
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof MessageFragment) {
                return (MessageFragment) fragment;
            }
        }
        return null;
    }

    protected void initPush() {
        // The enable check is fixed to true, so the SDK is always initialised with the application
        // context, and push is switched on if the SDK reports it as off.
        if (isGetuiPushEnable()) {

            PushManager pushManager = PushManager.getInstance();
            Context context = getApplicationContext();

            pushManager.initialize(context);

            if (!pushManager.isPushTurnedOn(context)) {
                pushManager.turnOnPush(context);
            }

        }
    }

    private boolean isGetuiPushEnable() {
        return true;
    }

    private boolean isBaiduPushEnable() {
        return false;
    }

    private String getApiKeyKey() {
        // Picks the resource key name from the development-mode flag.
        return Constants.isDevelopmentMode() ? "api_key_test" : "api_key";
    }

    @Override
    public void onReceiveShoppingCartUpdated(Intent intent) {
        super.onReceiveShoppingCartUpdated(intent);
        // Forwards the cart update to the first CommodityFragment and stops scanning; no broadcast
        // is aborted here, and errors are printed and swallowed.
        try {
            List<Fragment> fragments = this.getSupportFragmentManager()
                    .getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CommodityFragment) {
                    ((CommodityFragment) fragment)
                            .onShoppingCartUpdated(intent);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so the bundle carries the current tab, which onCreate reads back.
        outState.putInt(TAB, mTabHost.getCurrentTab());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initViewTitleBar() {
        // Hides the home icon so the action bar shows only the title taken from the user's company
        // name.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    /**
     * 加载用户详情
     */
    private class LoadUserDetailTask extends BaseAsyncTaskShowException {

        /**
         * Filled from the local store in onPreExecute, refilled after the sync in doInBackground,
         * and read in onSuccess.
         */
        private UserVo userVo;

        public LoadUserDetailTask() {
            super(MainActivityWithCore.this.getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the cached company name at once, so the title is set before the network sync
            // finishes.
            userVo = getUserManager().findUser();
            toUpdateViewCompanyName(userVo);
        }

        @Override
        protected void onFailed() {
        }

        @Override
        protected boolean doInBackground() throws Exception {
            UserManager userManager = getUserManager();
            // The sync runs before findUser, so the re-read sees the refreshed user.
            userManager.syncUser();
            userVo = userManager.findUser();
            return true;
        }

        @Override
        protected void onSuccess() {
            toUpdateViewCompanyName(userVo);
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Runs after the views exist because the user task writes the action-bar title.
        executeTask(new LoadUserDetailTask(), new Void[]{});
        syncShoppingCart();
        syncMessageMechanism();
    }

    protected void syncMessageMechanism() {
        executeTask(new syncMessageMechanismTask(), new Void[]{});
    }

    /**
     * 登录后更新title
     *
     */
    private void toUpdateViewCompanyName(UserVo userVo) {
        try {
            // A null user or a missing action bar is caught and printed rather than stopping the
            // task callback.
            getSupportActionBar().setTitle(userVo.getCompanyName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * tabHost与pager绑定 fragment加入pager中 设置标签 标签内容点击跳转
     */
    protected void linkTabsAndPages() {
        // Each addTab appends a tab and its fragment class, so the call order gives positions 0
        // order, 1 commodity and 2 notice.
        mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);
        mTabsAdapter
                .addTab(mTabHost.newTabSpec(ORDER).setIndicator(createIndicatorItem(ORDER)),
                        OrderFragment.class, null);
        mTabsAdapter
                .addTab(mTabHost.newTabSpec(COMMODITY).setIndicator(
                        createIndicatorItem(COMMODITY)), CommodityFragment.class, null);
        mTabsAdapter
                .addTab(mTabHost.newTabSpec(NOTICE).setIndicator(
                        createIndicatorItem(NOTICE)), NoticeFragment.class, null);
    }

    /**
     * 设置pager
     */
    private void initViewPager() {
        // Must run before linkTabsAndPages, which hands this pager to the adapter.
        this.mViewPager = (MyViewPager) findViewById(R.id.pager);
    }

    /**
     * 设置tabHost
     */
    private void initViewTabs() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found by id must have setup called before tabs can be added to it.
        mTabHost.setup();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected boolean isShoppingCartEnable() {
        return true;
    }

    @Override
    protected boolean isSearchEnable() {
        return true;
    }

    @Override
    protected boolean isMoreEnable() {
        return true;
    }

    @Override
    protected boolean isMeesageMechanism() {
        return true;
    }

    public void setOrderCount(int count) {
        toUpdateViewCountByIndex(ORDER_INDEX, count);
    }

    /**
     * 更新通知数量 不是异步
     */
    public void toUpdateViewCountByIndex(final int index, final long count) {
        // Posts to the UI thread so background tasks can call this method.
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                ViewHolder viewHolder = (ViewHolder) mTabHost.getTabWidget()
                        .getChildTabViewAt(index).getTag();
                // The count is kept as the tag of tvNum; for example, a count of 3 stores 3L and
                // shows the dot, while 0 or less resets the tag to 0 and hides the dot.
                if (count > 0) {
                    viewHolder.tvNum.setTag(Long.valueOf(count));
                    // 只显示小圆点，不显示具体数量
                    debug("更新标签视图中的订单数量：" + count);
                    viewHolder.ivCircle.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvNum.setTag(Integer.valueOf(0));
                    viewHolder.ivCircle.setVisibility(View.GONE);
                }

            }
        });
    }

    public void setNoticeCount(long count) {
        toUpdateViewCountByIndex(NOTICE_INDEX, count);
    }

    /**
     * Writes back the stored count plus num; for example, stored 2 with num -1 gives 1 and the dot
     * stays, while stored 1 with num -1 gives 0 and the dot is hidden.
     */
    public void addNoticeCount(long num) {
        setNoticeCount(getNoticeCount() + num);
    }

    private long getNoticeCount() {
        long num = 0L;
        // Any failure reading the tag, such as a missing tab or a tag of another type, leaves the
        // result at 0.
        try {
            ViewHolder viewHolder = (ViewHolder) mTabHost.getTabWidget()
                    .getChildTabViewAt(NOTICE_INDEX).getTag();
            num = (Long) viewHolder.tvNum.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return num;
    }

    /**
     * 只在第一次收到时提示并重新登录
     */
    @Override
    public synchronized void onReceiveIllegalAccessToken(Intent intent) {
        // The post-increment compares the old value, so only the first call acts, and synchronized
        // stops two concurrent calls from both seeing 0.
        if (onReceiveIllegalAccessTokenCount++ == 0) {
            toShowToast(getString(R.string.c165));
            toReLogin();
        }
    }

    @Override
    protected void onReceiveReadNotice(Long noticeId) {
        super.onReceiveReadNotice(noticeId);
        // A read notice lowers the badge count by one before the notice fragment marks it as read.
        addNoticeCount(-1);
        getNoticeFragment().onReceiveReadNotice(noticeId);
    }

    @Override
    protected void onReceiveReadOrderMessage(Intent intent) {
        super.onReceiveReadOrderMessage(intent);
        // Reading the order messages clears the order badge.
        setOrderCount(0);
    }

    @Override
    protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
        super.onReceiveOrderUpdated(orderDetailVo);
        // Passes the updated order item to the fragments under the method name toUpdateViewItem.
        invokeFragmentsMethod("toUpdateViewItem", orderDetailVo.getOrderItemVo());
    }

    @Override
    protected void onReceiveOrderAdded(final OrderDetailVo orderDetailVo) {
        super.onReceiveOrderAdded(orderDetailVo);

        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread and passes ORDER_INDEX (0) as the position argument; a
                // missing order fragment throws here.
                getOrderFragment().toUpdateViewAddItem(ORDER_INDEX, orderDetailVo.getOrderItemVo());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; only the confirm click reaches the real
        // super.onBackPressed, and otherwise the activity stays open.
        toShowConfirmMsgDialogByAction(R.string.exit, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MainActivityWithCore.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra yields null, which setCurrentTab ignores, so the current tab is kept.
        final Integer tab = (Integer) AndroidUtils.getExtrasFromIntent(intent, TAB);
        this.setCurrentTab(tab);
    }

    private void setCurrentTab(Integer currentTab) {
        debug("setCurrentTab=" + currentTab);
        // Both checks matter: intents without a tab extra, and calls made before initViews, leave
        // the tab unchanged.
        if (currentTab != null && mTabHost != null) {
            mTabHost.setCurrentTab(currentTab);
        }
    }

    @Override
    protected boolean isRecommendedGift() {
        return false;
    }

    /**
     * 同步消息数量
     */
    protected class syncMessageMechanismTask extends BaseAsyncTaskShowException {

        public syncMessageMechanismTask() {
            super(MainActivityWithCore.this.getActivity());
        }

        @Override
        protected boolean doInBackground() throws Exception {

            // The sync refreshes the manager's cache, which onSuccess then reads on the UI thread.
            getMessageMechanismManager().syncMessageCount();

            return true;
        }

        @Override
        protected void onSuccess() {
            runOnUiThreadSafety(new Runnable() {
                @Override
                public void run() {
                    CommonCountV2Vo messageCountFromCache = getMessageMechanismManager().getMessageCountFromCache();
                    toUpdateViewMeesageMechanismCount(messageCountFromCache.getCount());
                }
            });
        }
    }


    @Override
    protected void onSelectedHomeRecommended() {
        com.elnora.ydh.corp.Jumper.startCorpRecommendShare(getActivity());
    }

    /**
     * Background cart sync with no UI follow-up, since onSuccess does nothing.
     */
    private class SyncShoppingCartTask extends BaseAsyncTaskShowException {

        public SyncShoppingCartTask() {
            super(MainActivityWithCore.this.getActivity());
        }

        @Override
        protected boolean doInBackground() throws Exception {
            getCommodityManager().syncShoppingCart();
            return true;
        }

        @Override
        protected void onSuccess() {
        }
    }
}

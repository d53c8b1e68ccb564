/*
 * Runs the splash screen. It records an entry into the app, applies the login background colour
 * and an optional custom welcome image, and fades in the welcome view. While the view fades in, a
 * background task loads bundled JSON configs and, for a logged-in user, syncs area, system config,
 * online service and goods property data. When the 2-second fade ends, the screen jumps to the
 * guide screen or runs the login check, and jumpToMainActivityAndFinish sends users with a
 * password lock to the unlock screen first. The jumpCount counter used by toJumpToActivity lets
 * only the first jump through.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.common.sdk.SDKUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.IOUtils;
import com.elnora.json.JsonEngine;
import com.elnora.sdk.o.so.user.AccessTokenDataSo;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.so.CountDataSo;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.MsgVo;
import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.elnora.ydh.agents.o.so.OrderListDataSo;
import com.elnora.ydh.agents.o.so.SystemConfigDataSo;
import com.elnora.ydh.agents.o.so.UserDataSo;
import com.elnora.ydh.agents.service.BrandAppUpdateService;
import com.elnora.ydh.corp.o.so.CorpCustomerListDataSo;
import com.elnora.ydh.corp.o.so.CorpHomePageDataSo;
import com.umeng.analytics.util.UmengUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * 功能：显示欢迎界面
 * 
 */
public class WelcomeActivity extends IrBaseActivity {

    private View welcome;

    private View llRoot;

    /**
     * Set in onCreate before super.onCreate; initViews reads it to get the login background
     * colour.
     */
    private AppManager appManager;

    /**
     * Left empty so the splash screen itself never runs the lock check; the lock is handled in
     * jumpToMainActivityAndFinish instead.
     */
    @Override
    protected void toCheckAndLock() {
        // 空实现，不检测是否需要锁定
    };

    /**
     * 如果启用了密码锁，则跳转到输入解锁密码界面。
     * 如果没有则直接跳转到应用主界面。
     */
    @Override
    protected void jumpToMainActivityAndFinish() {
        if (isLockEnable()) {
            debug("已启用密码锁，跳转到解锁界面");
            PasswordLockUnlockForStartActivity.toHereFromActivity(getActivity());
            // finish() drops the splash screen from the back stack, so pressing back on the unlock
            // screen does not return here.
            finish();
        } else {
            debug("未启用密码锁，直接跳转到主界面");
            super.jumpToMainActivityAndFinish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, because Android applies a theme only to views
        // inflated after it is set.
        setTheme(R.style.AppTheme);

        // Assigned ahead of super.onCreate so the field is already set when initViews reads it.
        this.appManager = getAppManager();
        super.onCreate(savedInstanceState);
        getAppManager().enterSystem();// 标记已有进入过系统

        // Turns off HTTP keep-alive for java.net connections, so each request opens a new
        // connection instead of reusing a pooled one.
        System.setProperty("http.keepAlive", "false");

        // 设置友盟为调试模式
        setUmengDebugMode();

        // 开启在线参数更新
        updateOnlineConfig();

        // 获取设备号
        String deviceInfo = UmengUtils.getDeviceInfo(getActivity());
        debug("deviceInfo=" + deviceInfo);

        // 检查是不是更新
        SDKUtils.checkUpgradeAuto();

        // 设置SDK的User
        getUserManager().initSDKUser();
    }

    @Override
    public void onReceiveIllegalAccessToken(Intent intent) {
        // An illegal access token sends the user to login. This goes through toJumpToActivity, so
        // it uses up the single allowed jump and any later jump is ignored.
        toJumpToActivity(LoginActivity.class, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Hides the action bar so the splash layout fills the screen.
        getSupportActionBar().hide();
        llRoot = findViewByIdExist(R.id.llRoot);
        int loginBgColor = appManager.getLoginBgColor();
        llRoot.setBackgroundColor(loginBgColor);

        welcome = findViewByIdExist(R.id.welcome);
        ImageView ivImage = (ImageView) welcome.findViewById(R.id.ivImage);

        // 判断是否已经设置了自定义图片
        AppManager appManager = getAppManager();
        File welcomeImageFile = appManager.getWelcomeImageFile();
        // A null file, or one that does not exist, leaves the image from the layout in place; the
        // same holds when the file can't be read or is too large.
        boolean welcomeImageFileExist = welcomeImageFile != null && welcomeImageFile.exists();
        logger.debug("welcomeImageFileExist=" + welcomeImageFileExist);
        if (welcomeImageFileExist) {
            boolean welcomeImageFileCanRead = welcomeImageFile.canRead();// 可能没读取权限
            logger.debug("welcomeImageFileCanRead=" + welcomeImageFileCanRead);
            if (welcomeImageFileCanRead) {
                long welcomeImageFileLength = welcomeImageFile.length();
                logger.debug("welcomeImageFileLength=" + welcomeImageFileLength);
                // 512 * 1024 * 1024 is 536,870,912 bytes, which still fits in an int before it is
                // widened to long; files of that size or larger are skipped.
                long MAX_SIZE = 512 * 1024 * 1024;// 512M
                if (welcomeImageFileLength < MAX_SIZE) {
                    ivImage.setImageURI(Uri.fromFile(welcomeImageFile));
                }
            }
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();

        debug("开始初始化app环境");
        // Loading and syncing run off the main thread while the animation plays. Navigation waits
        // only for the animation end, not for this task to finish.
        AppHelper.executeOnExecutor(new InitAppEnvironmentTask());

        onStartBootAnimation();

        // 启动品牌包升级检测
        logger.debug("Start brand app update service.");
        Intent serviceIntent = new Intent();
        // The update check runs in BrandAppUpdateService, which is started with an explicit intent
        // on the application context.
        serviceIntent.setClass(getApplicationContext(), BrandAppUpdateService.class);
        startService(serviceIntent);

    }

    /**
     * 初始化Json配置
     * 
     * @param fileInAsset
     * @param cls
     */
    private <T> void initJsonConfig(String fileInAsset, Class<T> cls) {
        // Reads an asset as UTF-8 text and passes it to JsonEngine.fromJson with the given class;
        // the object it returns is not kept.
        InputStream in = null;
        // Only an IOException, such as a missing asset, is caught here, and it skips just this
        // file; other exceptions reach the caller's catch block.
        try {
            debug("initJsonConfig=" + cls.getSimpleName());
            in = getAssets().open(fileInAsset);
            String json = IOUtils.toString(in, Charset.forName("UTF-8"));
            debug("JSON=" + json);
            JsonEngine.getInstance().fromJson(json, cls);
            debug("fromJson=成功");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // in stays null if getAssets().open threw, so close is called only on a stream that
            // was actually opened.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public synchronized void toJumpToActivity(Class<? extends Activity> activity, boolean paramBoolean) {
        // Only the first call passes: jumpCount goes from 0 to 1 and every later call is ignored.
        // synchronized stops two threads from both seeing 0.
        if (jumpCount == 0) {
            super.toJumpToActivity(activity, paramBoolean);
            jumpCount++;
        }
    }

    /**
     * Never reset in this class, so the activity makes at most one jump through toJumpToActivity.
     */
    private int jumpCount = 0;

    private void onStartBootAnimation() {
        debug("onStartBootAnimation");
        // Fades from 30% to full opacity over 2000 ms; onAnimationEnd below then decides where to
        // go.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        int animFillAfter = 2000;
        aa.setDuration(animFillAfter);
        welcome.startAnimation(aa);

        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                debug("onStopBootAnimation");

                // enterSystem() has already run in onCreate before this check. When
                // isAppointEnterTimes(1) holds, the guide screen opens; otherwise toCheckLogin
                // runs.
                if (getAppManager().isAppointEnterTimes(1)) {
                    toJumpToActivity(GuideActivity.class, true);
                } else {
                    toCheckLogin();
                }
            }
        });

    }

    class InitAppEnvironmentTask extends BaseAsyncTaskShowException {

        public InitAppEnvironmentTask() {
            super(WelcomeActivity.this.getActivity());
        }

        @Override
        protected void onFailed() {

        }

        @Override
        protected boolean doInBackground() throws Exception {
            // Every exception below is caught and printed, so doInBackground returns true even
            // when it stops partway. A failure in one step skips all the steps after it.
            try {
                long start = System.currentTimeMillis();

                // 初始化JSON缓存配置
                initJsonConfig("jsoncache/access_token_data_so.json", AccessTokenDataSo.class);
                initJsonConfig("jsoncache/user_data_so.json", UserDataSo.class);
                initJsonConfig("jsoncache/order_list_data_so.json", OrderListDataSo.class);
                initJsonConfig("jsoncache/good_list_data_so.json", GoodListDataSo.class);
                initJsonConfig("jsoncache/notification_list_data_so.json", NoticeListDataSo.class);
                initJsonConfig("jsoncache/count_data_so.json", CountDataSo.class);
                initJsonConfig("jsoncache/system_config.json", SystemConfigDataSo.class);
                initJsonConfig("jsoncache/system_version.json", MsgVo.class);
                initJsonConfig("jsoncache/statistics_summary.json", CorpHomePageDataSo.class);
                initJsonConfig("jsoncache/customer_customer_list.json", CorpCustomerListDataSo.class);

                long end = System.currentTimeMillis();
                debug("初始化JsonHelper耗时=" + (end - start));

                AppManager appManager = getAppManager();
                // 同步登录页背景参数和全局登录背景相关文件数据
                appManager.syncLoginPageSettingAndRelatedFile();

                boolean logined = isLogined();
                debug("logined={}", logined);
                if (logined) {
                    // 同步地区数据
                    debug("同步地区数据");
                    // Area data is fetched only when none exists yet, while the three syncs after
                    // it run on every launch by a logged-in user.
                    if (!getCommonManager().isExistAreaData()) {
                        getCommonManager().syncAreaData();
                    }

                    // 同步系统配置数据
                    debug("同步系统配置数据");
                    appManager.syncSystemConfig();

                    // 同步在线服务数据
                    debug("同步在线服务数据");
                    appManager.syncOnlineService();

                    // 同步自定义字段数据
                    debug("同步自定义字段数据");
                    getCommodityManager().syncGoodsPropertyVo();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        @Override
        protected void onSuccess() {
            debug("初始化app环境成功");
        }
    }

}

/*
 * Drives the login-related screens end to end against the StubServer set up by
 * LoginJobsTestSupport. Each test resets the session with loggedOut or loggedInAgent, opens a
 * screen with Robolectric, types into and clicks its views, and follows each Intent it starts with
 * nextScreen and open. Tests that change a seeded account work on the store's live row from
 * account(id) and restore the changed fields in finally, because every test in the run shares that
 * store. Server-side results, such as sent codes or a stored binding, are read back from the
 * store.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.PhoneVerificationActivity;
import com.elnora.ydh.agents.activity.RegisterActivity;
import com.elnora.ydh.agents.activity.SettingNewPasswordActivity;
import com.elnora.ydh.agents.activity.SettingPasswordSuccessOrFailActivity;
import com.elnora.ydh.agents.activity.UserLoginBindPhoneActivity;
import com.elnora.ydh.agents.activity.UserLoginBindPhoneSuccessActivity;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.po.User;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.CorpSettingActivity;
import com.elnora.ydh.corp.android.dialog.MulAccountLoginDialogFragment;
import com.elnora.ydh.hybrid.util.activity.CordovaMulAccountActivity;
import com.quavanor.mobile.util.DateUtils;

import java.lang.reflect.Field;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaFragment;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in, bind a phone at the first login, register, reset a password, the trial, log out and the forced
 * re-login, each from the screen the app opens it from, on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends LoginJobsTestSupport {

    /**
     * Returns the store's row for that id itself, so a put on it changes what the server answers
     * next; the callers restore whatever they change.
     */
    private static Map<String, Object> account(long id) {
        return server.store().get("accounts", id);
    }

    /** The code the server "sent" to the phone or mailbox for that purpose. */
    private static String codeSentTo(String target, String purpose) {
        // Scans every code row for the target and returns the first whose purpose matches. It
        // returns null while none exists yet, which lets waitUntil poll on it until the app's
        // request has reached the server.
        for (Map<String, Object> c : server.store().where("codes", "target", target)) {
            if (purpose.equals(c.get("purpose"))) {
                return (String) c.get("code");
            }
        }
        return null;
    }

    /**
     * Only fills the two fields and clicks without waiting, so callers follow it with
     * waitForToast, nextScreen or waitUntil.
     */
    private static void logIn(LoginActivity login, String name, String password) {
        type(login, R.id.etUsername, name);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
    }

    /**
     * waitUntil returns without failing when time runs out and the condition is merely false. The
     * latest toast is therefore handed to the caller's assertEquals, which then reports the text
     * that did show.
     */
    private static String waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginShowsTheServersErrorLetsAnAgentInAndRefusesACorpAccount() throws Exception {
        loggedOut();
        Map<String, Object> zhaoming = account(3);
        // "1" is the value the bind-phone test expects after a binding; it is set here so the
        // correct login lands on the agent home, and put back to "0" in finally.
        zhaoming.put("mobileCheckFlag", "1");
        try {
            LoginActivity login = open(LoginActivity.class);
            // Cleared so that a toast from an earlier test cannot satisfy waitForToast.
            ShadowToast.reset();
            logIn(login, "zhaoming", "wrong-password");
            assertEquals("用户名或密码错误", waitForToast("用户名或密码错误"));
            // The refused login must not have started any screen.
            assertNull(shadowOf(login).getNextStartedActivity());

            logIn(login, "zhaoming", "agent456");
            assertEquals(CordovaAgentMainActivity.class.getName(), screenName(nextScreen(login)));

            // Each loggedOut clears the user the previous step logged in, so the next login starts
            // as on a fresh install.
            loggedOut();
            LoginActivity corpLogin = open(LoginActivity.class);
            ShadowToast.reset();
            logIn(corpLogin, "admin", "corp123");
            assertEquals("非法登录", waitForToast("非法登录"));

            // several accounts: the chooser lists them, and the one picked is logged in
            loggedOut();
            LoginActivity zhangLogin = open(LoginActivity.class);
            logIn(zhangLogin, "zhang", "both123");
            String tag = MulAccountLoginDialogFragment.class.getName();
            // The chooser is a dialog fragment added with its class name as tag; polling for it
            // waits for the login answer.
            waitUntil(() -> zhangLogin.getSupportFragmentManager().findFragmentByTag(tag) != null);
            View chooser = ((DialogFragment) zhangLogin.getSupportFragmentManager().findFragmentByTag(tag)).getView();
            accountRow(chooser, "shop_zhang").performClick();
            assertEquals(CordovaAgentMainActivity.class.getName(), screenName(nextScreen(zhangLogin)));
            // The account picked in the chooser, not simply the first one offered, becomes the
            // current user.
            assertEquals("shop_zhang", users().getCurrentUsername());
        } finally {
            zhaoming.put("mobileCheckFlag", "0");
        }
    }

    @Test
    public void anAgentWithoutABoundPhoneBindsItAtTheFirstLogin() throws Exception {
        loggedOut();
        // lihua keeps her seeded mobileCheckFlag here, so her login goes to the bind-phone screen
        // instead of the home.
        Map<String, Object> lihua = account(2);
        try {
            LoginActivity login = open(LoginActivity.class);
            logIn(login, "lihua", "agent123");
            Intent next = nextScreen(login);
            assertEquals(UserLoginBindPhoneActivity.class.getName(), screenName(next));

            UserLoginBindPhoneActivity bind = open(UserLoginBindPhoneActivity.class, next);
            type(bind, R.id.etPhone, "13900000002");
            click(bind, R.id.btnPhoneVerification);
            // The code request is asynchronous; the code is read under purpose "bind2" only once
            // it exists in the store.
            waitUntil(() -> codeSentTo("13900000002", "bind2") != null);
            type(bind, R.id.etPhoneVerificationCode, codeSentTo("13900000002", "bind2"));
            click(bind, R.id.btnSure);
            next = nextScreen(bind);
            assertEquals(UserLoginBindPhoneSuccessActivity.class.getName(), screenName(next));

            UserLoginBindPhoneSuccessActivity password = open(UserLoginBindPhoneSuccessActivity.class, next);
            type(password, R.id.etPhonePassword, "agent789");
            // Ticks the sync-password box, so the binding also stores the typed password, which
            // the assertion on "password" checks.
            click(password, R.id.cbSyncPassword);
            click(password, R.id.btnSure);
            // the app's answer: once it shows, the server has stored the binding (read under the server's lock)
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvChangePassword) != null);
            TextView said = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvChangePassword);
            assertEquals("绑定手机号成功!", said.getText().toString());
            // Pressing the success dialog's button is what starts the agent home.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnChangePassword).performClick();
            assertEquals(CordovaAgentMainActivity.class.getName(), screenName(nextScreen(password)));
            synchronized (server.store()) {
                assertEquals("1", lihua.get("mobileCheckFlag"));
                assertEquals("agent789", lihua.get("password"));
            }
        } finally {
            // Restores the seeded values, so loggedInAgent and the other tests that log in as
            // lihua with agent123 still work.
            lihua.put("mobileCheckFlag", "0");
            lihua.put("password", "agent123");
        }
    }

    @Test
    public void registerOpensTheRegistrationPageWhichCanLeadToTheTrial() throws Exception {
        loggedOut();
        // Runs before the login screen is created, since the register button is expected to show
        // right after setup.
        AppManager.getInstance(app()).syncLoginPageSettingAndRelatedFile();
        LoginActivity login = open(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnRegister).getVisibility());
        click(login, R.id.btnRegister);
        Intent next = nextScreen(login);
        assertEquals(RegisterActivity.class.getName(), screenName(next));

        RegisterActivity register = open(RegisterActivity.class, next);
        WebView webView = (WebView) register.findViewById(R.id.webView);
        // The register screen's WebView shadow records the last URL it was asked to load.
        String page = shadowOf(webView).getLastLoadedUrl();
        assertEquals("https://sso.shop.example/mobile/register.jsp", page);

        // Reports a finished load of the same page with the "#goToTrial" fragment, as if the page
        // had navigated, which drives the screen's WebViewClient.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page + "#goToTrial");
        next = nextScreen(register);
        assertEquals(ManyIndustryExperienceActivity.class.getName(), screenName(next));
        // The default 0 makes a missing ACCOUNT_TYPE extra fail the assertion.
        assertEquals(1, next.getIntExtra(ManyIndustryExperienceActivity.ACCOUNT_TYPE, 0));
    }

    @Test
    public void aForgottenPasswordIsResetWithACodeSentToThePhone() throws Exception {
        loggedOut();
        Map<String, Object> zhaoming = account(3);
        try {
            PhoneVerificationActivity phone = open(PhoneVerificationActivity.class);
            type(phone, R.id.etPhone, "13900000003");
            click(phone, R.id.btnPhoneVerification);
            // The code is read from the store under purpose "retrieve" for the phone number typed
            // above.
            waitUntil(() -> codeSentTo("13900000003", "retrieve") != null);
            type(phone, R.id.etPhoneVerificationCode, codeSentTo("13900000003", "retrieve"));
            click(phone, R.id.btnSure);
            Intent next = nextScreen(phone);
            assertEquals(SettingNewPasswordActivity.class.getName(), screenName(next));

            SettingNewPasswordActivity newPassword = open(SettingNewPasswordActivity.class, next);
            type(newPassword, R.id.etNewPassword, "agent654");
            type(newPassword, R.id.etPasswordAgain, "agent654");
            click(newPassword, R.id.btnSure);
            next = nextScreen(newPassword);
            assertEquals(SettingPasswordSuccessOrFailActivity.class.getName(), screenName(next));

            SettingPasswordSuccessOrFailActivity result = open(SettingPasswordSuccessOrFailActivity.class, next);
            assertEquals("密码重置成功!", ((TextView) result.findViewById(R.id.tvSuccessOrFail)).getText().toString());
            // The new password is checked on the server's live row for account 3, not on the
            // screen.
            assertEquals("agent654", zhaoming.get("password"));
        } finally {
            // Restores agent456, the password the login test uses to sign zhaoming in.
            zhaoming.put("password", "agent456");
        }
    }

    @Test
    public void theTrialByIndustryAndRoleOpensADemoAgentHomeUntilMidnight() throws Exception {
        loggedOut();
        ManyIndustryExperienceActivity industries = open(ManyIndustryExperienceActivity.class);
        ListView list = (ListView) industries.findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        Intent next = nextScreen(industries);
        assertEquals(ChooseRoleActivity.class.getName(), screenName(next));

        ChooseRoleActivity roles = open(ChooseRoleActivity.class, next);
        ((LinearLayout) roles.findViewById(R.id.container)).getChildAt(0).performClick();
        next = nextScreen(roles);
        assertEquals(ExperienceExplainActivity.class.getName(), screenName(next));
        // The default 0 makes a missing "type" extra fail the assertion.
        assertEquals(2, next.getIntExtra("type", 0));

        ExperienceExplainActivity explain = open(ExperienceExplainActivity.class, next);
        click(explain, R.id.experience);
        assertEquals(CordovaAgentMainActivity.class.getName(), screenName(nextScreen(explain)));

        // After the trial the stored mode is 2, not the 1 that loggedOut set.
        assertEquals(2, AppSpDao.getInstance(app()).getMode());
        User demo = users().getCurrentUser();
        // The time remaining today is divided by 1000 and given one unit of slack for rounding and
        // elapsed time. For example, 3600500 remaining gives 3600 + 1 = 3601, so an expiresIn of
        // 3601 still passes.
        assertTrue(demo.getExpiresIn() <= DateUtils.getTimeRemainToday() / 1000 + 1);
    }

    /** The account chooser's row of that account. */
    private static View accountRow(View chooser, String userName) {
        // The rows are the direct children of llMulAccountContainer, and each is matched on the
        // text of its tvServiceId.
        ViewGroup rows = (ViewGroup) chooser.findViewById(R.id.llMulAccountContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (userName.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tvServiceId)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        // Never returns null: an account that is not listed fails the test with its name.
        throw new AssertionError(userName + " is not offered");
    }

    @Test
    public void zhangSwitchesFromTheAgentHomeToHisCorpAccountAndBackFromCorpSettings() throws Exception {
        loggedOut();
        // Logs in straight through UserManager instead of the login screen.
        users().loginProduction("shop_zhang", "both123"); // as the chooser at login does
        CordovaAgentMainActivity home = open(CordovaAgentMainActivity.class);
        // appView is a non-public field of CordovaFragment; reflection reaches the home fragment's
        // CordovaWebView so the test can call the plugin the way the page's script does.
        Field appView = CordovaFragment.class.getDeclaredField("appView");
        appView.setAccessible(true);
        CordovaWebView web = (CordovaWebView) appView.get(home.getCordovaAgentMainFragment());
        // Calls the plugin's "changeAccount" action with no arguments; the callback id only labels
        // the reply.
        web.getPluginManager().getPlugin("BizPlugin").execute("changeAccount", new JSONArray(), new CallbackContext("BizPlugin1", web));
        // The typed lookup skips any other screens the home starts first.
        Intent next = nextScreen(home, CordovaMulAccountActivity.class);
        CordovaMulAccountActivity accounts = open(CordovaMulAccountActivity.class, next);
        // Rows are searched from the window's decor view, so accountRow finds the container
        // wherever the layout places it.
        accountRow(accounts.getWindow().getDecorView(), "zhang@chenguang").performClick();
        assertEquals(CorpMainActivity.class.getName(), screenName(nextScreen(accounts)));
        assertEquals("zhang@chenguang", users().getCurrentUsername());

        CorpSettingActivity setting = open(CorpSettingActivity.class);
        View myAccount = setting.findViewById(R.id.myAccount);
        ViewGroup rows = (ViewGroup) myAccount.getParent();
        // Relies on the settings layout order: the row two places after myAccount under the same
        // parent.
        rows.getChildAt(rows.indexOfChild(myAccount) + 2).performClick(); // 切换账户
        // The switch asks for confirmation first, and OK leads to the chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        String tag = MulAccountLoginDialogFragment.class.getName();
        waitUntil(() -> setting.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View chooser = ((DialogFragment) setting.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        accountRow(chooser, "shop_zhang").performClick();
        // The typed lookup skips any other screen started before the agent home.
        assertEquals(CordovaAgentMainActivity.class.getName(), screenName(nextScreen(setting, CordovaAgentMainActivity.class)));
        assertEquals("shop_zhang", users().getCurrentUsername());
    }

    @Test
    public void loggingOutFromMyAccountReturnsToLogin() throws Exception {
        loggedInAgent();
        MyAccountActivity myAccount = open(MyAccountActivity.class);
        click(myAccount, R.id.btnLogout);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // OK on the confirm dialog carries out the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();

        Intent next = nextScreen(myAccount);
        assertEquals(LoginActivity.class.getName(), screenName(next));
        assertNull(users().getCurrentUser());
    }

    @Test
    public void anAnswerWithCode165SendsTheAgentBackToLogin() throws Exception {
        loggedInAgent();
        CordovaAgentMainActivity home = open(CordovaAgentMainActivity.class);
        users().logout(); // the server no longer knows the token the app still holds
        ShadowToast.reset();
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent()); // the home page's 系统反馈 loads its list

        // The login screen is looked for among the screens started by the home activity opened
        // above, not by the feedback screen.
        assertEquals(LoginActivity.class.getName(), screenName(nextScreen(home, LoginActivity.class)));
        // The toast must show the app's c165 string resource.
        assertEquals(app().getString(R.string.c165), ShadowToast.getTextOfLatestToast());
        // The screen whose request got that answer must be closing as well.
        assertTrue(feedback.isFinishing());
    }
}

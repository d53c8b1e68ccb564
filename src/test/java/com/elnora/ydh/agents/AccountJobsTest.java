/*
 * Robolectric UI tests that drive the logged-in agent's settings screens and check both what the
 * screens show and what the StubServer's store holds afterwards. Small helpers find a TextView by
 * exact text, wait for such text, press OK on the binding screens' success dialog and read a sent
 * verification code from the store's codes table. Tests that change account 2 copy its map first
 * and restore it in finally. This is because lihua() returns the store's own entry, which later
 * tests read again.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.AccountBindPhoneActivity;
import com.elnora.ydh.agents.activity.AccountSafeActivity;
import com.elnora.ydh.agents.activity.ChangePasswordActivity;
import com.elnora.ydh.agents.activity.EmailBindActivity;
import com.elnora.ydh.agents.activity.PhoneLoginActivity;
import com.elnora.ydh.agents.android.dialog.AccountSafeDialogFragment;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The logged-in agent's own account, security, delivery addresses and company information, each opened
 * from the agent's settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends LoginJobsTestSupport {

    private static final Map<String, Object> lihua() {
        // The store's own map for account 2, not a copy: changes the app makes on the server show
        // up in it, and the tests read them directly.
        return server.store().get("accounts", 2L);
    }

    /** The first TextView under the view showing exactly that text, or null. */
    private static TextView showing(View view, String text) {
        // Depth-first: the view itself is checked before its children, and the text must match
        // exactly, not just contain.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in index order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = showing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView waitForText(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> showing(root, text) != null);
        // The search runs again after the wait to hand back the view it found.
        return showing(root, text);
    }

    /** Presses OK on the success dialog that the binding screens show. */
    private static void confirmSuccess(FragmentActivity screen) throws Exception {
        String tag = AccountSafeDialogFragment.class.getName();
        // The dialog fragment is looked up with its class name as tag, after waiting until it has
        // been added.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(tag);
        // The dialog's btnChangePassword button is the one pressed to accept.
        dialog.getView().findViewById(R.id.btnChangePassword).performClick();
    }

    /** The code the stand-in server sent to the mobile or e-mail. */
    private static String sentCode(String target) throws Exception {
        waitUntil(() -> server.store().first("codes", "target", target) != null);
        // If several codes share the target, the first row found is used.
        return (String) server.store().first("codes", "target", target).get("code");
    }

    @Test
    public void myAccountEditsEmailMobileAndQQShowsThemAgainAndLogsOut() throws Exception {
        loggedInAgent();
        // before is a shallow copy taken before any edit; finally clears and refills the same map
        // rather than replacing it, so the store keeps the entry that other tests get from
        // lihua().
        Map<String, Object> lihua = lihua(), before = new HashMap<>(lihua);
        try {
            SettingActivity setting = agentSettings();
            tap(setting, R.id.myAccount);
            MyAccountActivity myAccount = follow(setting, MyAccountActivity.class);
            assertNotNull(waitForText(myAccount, "shop_lihua"));
            LinearLayout rows = (LinearLayout) myAccount.findViewById(R.id.container);
            // title, name, position, mobile, e-mail, QQ
            edit(myAccount, rows.getChildAt(3), EditTextActivityForMobile.class, "13911112222");
            edit(myAccount, rows.getChildAt(4), EditTextActivityForEmail.class, "lihua@shop.example");
            edit(myAccount, rows.getChildAt(5), EditTextActivityForQQ.class, "10001");
            // Waits on the QQ field, the last edit, before checking mobile and e-mail.
            waitUntil(() -> "10001".equals(lihua.get("qq")));
            assertEquals("13911112222", lihua.get("mobile"));
            assertEquals("lihua@shop.example", lihua.get("email"));

            // A freshly opened account screen, so the values shown come from a new load rather
            // than from the edited screen.
            MyAccountActivity again = open(MyAccountActivity.class);
            assertNotNull(waitForText(again, "lihua@shop.example"));
            assertNotNull(waitForText(again, "13911112222"));
            assertNotNull(waitForText(again, "10001"));

            click(again, R.id.btnLogout);
            confirm();
            assertNotNull(nextScreen(again, LoginActivity.class));
            // After logout the current username is the empty string.
            assertEquals("", users().getCurrentUsername());
        } finally {
            lihua.clear();
            lihua.putAll(before);
        }
    }

    @Test
    public void accountSecurityChangesThePasswordAndBindsPhoneAndEmail() throws Exception {
        loggedInAgent();
        Map<String, Object> lihua = lihua(), before = new HashMap<>(lihua);
        try {
            SettingActivity setting = agentSettings();
            tap(setting, R.id.rlAccountSafe);
            AccountSafeActivity safe = follow(setting, AccountSafeActivity.class);
            TextView phone = (TextView) safe.findViewById(R.id.tvBindPhone);
            // Account 2 starts with no bound mobile, so the row must read 未绑定 before anything
            // changes.
            waitUntil(() -> "未绑定".equals(phone.getText().toString()));
            assertEquals("未绑定", phone.getText().toString());

            click(safe, R.id.rlChangePassword);
            ChangePasswordActivity change = follow(safe, ChangePasswordActivity.class);
            type(change, R.id.etOldPassword, "agent123");
            type(change, R.id.etNewPassword, "agent999");
            type(change, R.id.etNewPasswordAgain, "agent999");
            click(change, R.id.btnSure);
            // The store's password field changes to the new password once the change request is
            // handled.
            waitUntil(() -> "agent999".equals(lihua.get("password")));
            assertEquals("agent999", lihua.get("password"));

            // the corp administrator's bound mobile is a login of its own: binding it asks for that login's password
            click(safe, R.id.rlBindPhone);
            AccountBindPhoneActivity bindPhone = follow(safe, AccountBindPhoneActivity.class);
            type(bindPhone, R.id.etPhone, "13800000001");
            click(bindPhone, R.id.btnPhoneBindCode);
            // The code is read back from the store for the number just typed, after
            // btnPhoneBindCode asked for it.
            type(bindPhone, R.id.etPhoneBindCode, sentCode("13800000001"));
            click(bindPhone, R.id.btnSure);
            PhoneLoginActivity phoneLogin = follow(bindPhone, PhoneLoginActivity.class);
            type(phoneLogin, R.id.etPhonePassword, "corp123");
            click(phoneLogin, R.id.cbSyncPassword);
            click(phoneLogin, R.id.btnSure);
            // The success dialog is on the login screen, not on the bind screen that started it.
            confirmSuccess(phoneLogin);
            assertEquals("13800000001", lihua.get("mobile"));
            assertEquals("1", lihua.get("mobileCheckFlag"));
            // The bound mobile shows masked: 13800000001 keeps its first three and last four
            // digits, giving 138****0001.
            waitUntil(() -> "138****0001".equals(phone.getText().toString()));
            assertEquals("138****0001", phone.getText().toString());

            click(safe, R.id.rlBindEmail);
            EmailBindActivity bindEmail = follow(safe, EmailBindActivity.class);
            type(bindEmail, R.id.etEmail, "lihua@shop.example");
            click(bindEmail, R.id.btnEmailBindCode);
            type(bindEmail, R.id.etEmailBindCode, sentCode("lihua@shop.example"));
            click(bindEmail, R.id.btnSure);
            confirmSuccess(bindEmail);
            assertEquals("1", lihua.get("emailCheckFlag"));
            // Unlike the mobile, the bound e-mail shows in full on the security screen.
            TextView email = (TextView) safe.findViewById(R.id.tvBindEmail);
            waitUntil(() -> "lihua@shop.example".equals(email.getText().toString()));
            assertEquals("lihua@shop.example", email.getText().toString());
        } finally {
            lihua.clear();
            lihua.putAll(before);
        }
    }

    @Test
    public void changePasswordRefusesANewPasswordOfMoreThan20Characters() throws Exception {
        loggedInAgent();
        Map<String, Object> lihua = lihua(), before = new HashMap<>(lihua);
        try {
            SettingActivity setting = agentSettings();
            tap(setting, R.id.rlAccountSafe);
            AccountSafeActivity safe = follow(setting, AccountSafeActivity.class);
            click(safe, R.id.rlChangePassword);
            ChangePasswordActivity change = follow(safe, ChangePasswordActivity.class);
            type(change, R.id.etOldPassword, "agent123");
            // agent1234567890123456 is 5 letters and 16 digits, 21 characters, one over the limit
            // of 20.
            type(change, R.id.etNewPassword, "agent1234567890123456");
            type(change, R.id.etNewPasswordAgain, "agent1234567890123456");
            // Clears earlier toasts, so the latest toast checked below comes from this click.
            ShadowToast.reset();
            click(change, R.id.btnSure);
            // Read straight after the click without waiting, and the stored password is still the
            // old one.
            assertEquals("密码的长度必须为6-20位!", ShadowToast.getTextOfLatestToast());
            assertEquals("agent123", lihua.get("password"));
        } finally {
            lihua.clear();
            lihua.putAll(before);
        }
    }

    @Test
    public void aNewDeliveryAddressIsSavedEditedAndDeleted() throws Exception {
        loggedInAgent();
        CommonManager.getInstance(app()).syncAreaData(); // as the app's start (WelcomeActivity) does
        SettingActivity setting = agentSettings();
        tap(setting, R.id.receiptInfo);
        ReceiptInfoActivity list = follow(setting, ReceiptInfoActivity.class);
        // An address already stored for the customer must be listed before a new one is added.
        assertNotNull(waitForText(list, "上海市黄浦区淮海路20号"));

        click(list, R.id.btn_add_receipt);
        // The starting Intent is kept so the add screen's result can later be handed back to the
        // list with it.
        Intent toAdd = nextScreen(list, AddAddressActivity.class);
        AddAddressActivity add = open(AddAddressActivity.class, toAdd);
        LinearLayout rows = (LinearLayout) add.findViewById(R.id.container);
        // label, contact, mobile, phone, area, address
        edit(add, rows.getChildAt(0), EditTextActivity.class, "门店");
        edit(add, rows.getChildAt(1), EditTextActivity.class, "王五");
        edit(add, rows.getChildAt(2), EditTextActivityForMobile.class, "13912345678");
        // Row 4, the area row, opens the ChooseAreaDialog.
        rows.getChildAt(4).performClick();
        // Waits until the area dialog is the latest dialog and its content is visible, then OK
        // accepts the area it shows.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChooseAreaDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        edit(add, rows.getChildAt(5), EditTextActivityForAddress.class, "上海市黄浦区人民路8号");
        menu(add, R.id.action_save);

        // Saving finishes the add screen; the new row is then found in the store by its address.
        waitUntil(add::isFinishing);
        Map<String, Object> saved = server.store().first("receives", "address", "上海市黄浦区人民路8号");
        try {
            assertNotNull(saved);
            assertEquals("王五", saved.get("contact"));
            // Compared through Number, so the stored id may be any numeric type.
            assertEquals(1L, ((Number) saved.get("customerId")).longValue());
            // The result is delivered to the list by hand, which makes it show the new address.
            shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
            // The parent of the matching TextView is the row that holds the edit and delete
            // buttons.
            View row = (View) waitForText(list, "上海市黄浦区人民路8号").getParent();

            row.findViewById(R.id.tvEdit).performClick();
            Intent toEdit = nextScreen(list, EditAddressActivity.class);
            EditAddressActivity editing = open(EditAddressActivity.class, parcelled(toEdit));
            LinearLayout fields = (LinearLayout) editing.findViewById(R.id.container);
            edit(editing, fields.getChildAt(5), EditTextActivityForAddress.class, "上海市黄浦区人民路9号");
            menu(editing, R.id.action_save);
            waitUntil(editing::isFinishing);
            assertEquals("修改收货信息成功", ShadowToast.getTextOfLatestToast());
            // The same store id now holds the new address, so editing updated the row rather than
            // adding one.
            assertEquals("上海市黄浦区人民路9号", server.store().get("receives", saved.get("id")).get("address"));

            // the list reloads on the edit's result while 删除 is being confirmed: the tapped item is an old copy
            shadowOf(list).receiveResult(toEdit, shadowOf(editing).getResultCode(), null);
            // Delete is tapped on the row view found before the reload.
            row.findViewById(R.id.tvDelete).performClick();
            assertNotNull(waitForText(list, "上海市黄浦区人民路9号"));
            // Confirmed only after the reloaded list shows the edited address.
            confirm();
            View shown = list.getWindow().getDecorView();
            // Waits until the row is gone from the screen, then checks the store and that both
            // other addresses remain.
            waitUntil(() -> showing(shown, "上海市黄浦区人民路9号") == null);
            assertNull(showing(shown, "上海市黄浦区人民路9号"));
            assertNull(server.store().get("receives", saved.get("id")));
            assertNotNull(showing(shown, "上海市浦东新区世纪大道1号"));
            assertNotNull(showing(shown, "上海市黄浦区淮海路20号"));
        } finally {
            // saved is null if the add never reached the store; otherwise the row is removed even
            // when an assertion failed.
            if (saved != null) {
                server.store().remove("receives", saved.get("id"));
            }
        }
    }

    @Test
    public void companyInformationShowsTheRetailersOwnCompany() throws Exception {
        loggedInAgent();
        SettingActivity setting = agentSettings();
        tap(setting, R.id.companyInfo);
        CompanyInfoActivity company = follow(setting, CompanyInfoActivity.class);
        // Each value is awaited rather than read once.
        assertNotNull(waitForText(company, "上海市浦东新区世纪大道1号"));
        assertNotNull(waitForText(company, "普通客户"));
        assertNotNull(waitForText(company, "华联超市"));
        // the 名称 row (after the block title) holds the company, not the person; 李华 shows as the contact
        ViewGroup rows = (ViewGroup) company.findViewById(R.id.container);
        // Row 1's value view is read directly, so the name must sit in that row, not just anywhere
        // on the screen.
        assertEquals("华联超市", ((TextView) rows.getChildAt(1).findViewById(R.id.value)).getText().toString());
        // the contact block shows the retailer's contact
        assertNotNull(waitForText(company, "联系人"));
        assertNotNull(waitForText(company, "李华"));
    }
}

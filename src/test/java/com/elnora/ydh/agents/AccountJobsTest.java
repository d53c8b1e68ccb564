package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.ChangePasswordActivity;
import com.elnora.ydh.agents.fragment.AddAddressFragment;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.EditTextVo;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J12-J15: the logged-in agent's own account, security, delivery addresses and company information.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends LoginJobsTestSupport {

    private static final Map<String, Object> lihua() {
        return server.store().get("accounts", 2L);
    }

    /** The first TextView under the view showing exactly that text, or null. */
    private static TextView showing(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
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
        return showing(root, text);
    }

    @Test
    public void j12MyAccountShowsTheUserAndSavesAnEditedQQ() throws Exception {
        loggedInAgent();
        Object qq = lihua().get("qq");
        try {
            MyAccountActivity myAccount = open(MyAccountActivity.class);
            assertNotNull(waitForText(myAccount, "shop_lihua"));

            LinearLayout rows = (LinearLayout) myAccount.findViewById(R.id.container);
            rows.getChildAt(5).performClick(); // title, name, position, mobile, e-mail, QQ
            Intent edit = nextScreen(myAccount);
            assertEquals(EditTextActivityForQQ.class.getName(), screenName(edit));

            shadowOf(myAccount).receiveResult(edit, Activity.RESULT_OK,
                    new Intent().putExtra(EditTextActivity.EDIT_TEXT_VO, new EditTextVo("QQ", null, "10001")));
            waitUntil(() -> "10001".equals(lihua().get("qq")));
            assertEquals("10001", lihua().get("qq"));
        } finally {
            lihua().put("qq", qq);
        }
    }

    @Test
    public void j13ChangingThePasswordReachesTheServer() throws Exception {
        loggedInAgent();
        try {
            ChangePasswordActivity change = open(ChangePasswordActivity.class);
            type(change, R.id.etOldPassword, "agent123");
            type(change, R.id.etNewPassword, "agent999");
            type(change, R.id.etNewPasswordAgain, "agent999");
            click(change, R.id.btnSure);
            waitUntil(() -> "agent999".equals(lihua().get("password")));
            assertEquals("agent999", lihua().get("password"));
        } finally {
            lihua().put("password", "agent123");
        }
    }

    @Test
    public void j14ANewDeliveryAddressIsSavedForTheRetailer() throws Exception {
        loggedInAgent();
        AddAddressActivity add = open(AddAddressActivity.class);
        AddAddressFragment form = (AddAddressFragment) add.getSupportFragmentManager().findFragmentById(R.id.fragment);
        Province province = new Province();
        province.setProvinceId(1L);
        City city = new City();
        city.setCityId(11L);
        District district = new District();
        district.setDistrictId(112L);
        // what the edit screens and the area dialog hand back to the form
        form.setModelLabelAndView("门店");
        form.setModelContactAndView("王五");
        form.setModelMobileAndView("13912345678");
        form.setCurrentArea(province, city, district);
        form.setModelAddressAndView("上海市黄浦区人民路8号");

        add.onSelectedSave();

        @SuppressWarnings("unchecked")
        Map<String, Object>[] saved = new Map[1];
        waitUntil(() -> {
            saved[0] = server.store().first("receives", "address", "上海市黄浦区人民路8号");
            return saved[0] != null;
        });
        try {
            assertEquals("王五", saved[0].get("contact"));
            assertEquals(1L, ((Number) saved[0].get("customerId")).longValue());
        } finally {
            if (saved[0] != null) {
                server.store().remove("receives", saved[0].get("id"));
            }
        }
    }

    @Test
    public void j15CompanyInformationShowsTheRetailersCompany() throws Exception {
        loggedInAgent();
        CompanyInfoActivity company = open(CompanyInfoActivity.class);
        assertNotNull(waitForText(company, "上海市浦东新区世纪大道1号"));
    }
}

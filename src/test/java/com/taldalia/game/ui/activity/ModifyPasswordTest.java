/*
 * Robolectric tests for ModifyPasswordActivity. openModify logs a phone account in by SMS and
 * gives it a known password on the server. It then builds the activity directly, fills in phone,
 * old and new password, and submits. logins counts the host's login results: the SMS login is the
 * first, so a successful change shows as a second one, while a wrong old password must leave the
 * count at one.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.TaldaLiaSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.AccountRoutes;

/** ModifyPasswordActivity (nothing in the SDK starts it) changes the password and logs in again with it. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    private static final String PHONE = "13700137000";

    private final HostHarness host = new HostHarness();
    private AccountRoutes.Account account;

    @After
    public void stopServer() {
        host.server.stop();
    }

    private ModifyPasswordActivity openModify(String oldPassword) throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        SharedPreferencesUtils.putSelectBean(RuntimeEnvironment.getApplication(), new ArrayList<>(), "selectphone"); // the last test's saved accounts
        host.loginBySms(PHONE);
        // This is the server record created by the SMS login, and its password field shows whether
        // the change reached the server.
        account = AccountRoutes.of(host.server).account(PHONE);
        account.password = "oldpass1"; // a password the account set earlier
        // setup() runs create, start and resume, so the activity's views exist to be typed into.
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class,
                new Intent(host.game.get(), ModifyPasswordActivity.class)).setup().get();
        HostHarness.type(modify, "phone_ed", PHONE);
        HostHarness.type(modify, "oldpsw_ed", oldPassword);
        HostHarness.type(modify, "newpsw_ed", "newpass2");
        HostHarness.click(modify, "account_password_findbtn");
        return modify;
    }

    /**
     * Counts every onLoginResult the host received, including the one from the SMS login in
     * openModify.
     */
    private long logins() {
        return TaldaLiaSDK.getInstance().results.stream().filter(r -> r.startsWith("onLoginResult")).count();
    }

    @Test
    public void changedPasswordLogsInAgain() throws Exception {
        ModifyPasswordActivity modify = openModify("oldpass1");
        // The count reaches two: the SMS login and the login again with the new password.
        assertTrue(TaldaLiaSDK.getInstance().results.toString(), HostHarness.await(() -> logins() == 2));
        assertTrue(modify.isFinishing());
        assertEquals("newpass2", account.password);
        // The server received the typed old password.
        assertEquals("oldpass1", host.server.lastParams("account/changePwd").get("old_password"));
        assertEquals("newpass2", host.server.lastRequest("account/login").param("password"));
    }

    @Test
    public void wrongOldPasswordChangesNothing() throws Exception {
        ModifyPasswordActivity modify = openModify("badpass1");
        // The server's refusal reaches the user as this toast.
        assertTrue(HostHarness.await(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("oldpass1", account.password);
        assertNull(host.server.lastRequest("account/login"));
        // Only the SMS login happened, so no login again followed.
        assertEquals(1, logins());
        assertFalse(modify.isFinishing());
    }
}

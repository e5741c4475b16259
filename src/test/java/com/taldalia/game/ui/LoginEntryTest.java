/*
 * Robolectric tests that check which first screen LeLanUser.login opens. With no saved user it
 * goes straight to SMS login. With a saved user and AUTO_FLAG off it opens the account chooser.
 * With init's first_page set to "phone_login" it shows a phone-only layout. The static login flags
 * are reset before each test because they outlive the activities that change them.
 */
package com.taldalia.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first login screen LeLanUser.login opens, by saved users, the auto flag and init's first_page. */
@RunWith(RobolectricTestRunner.class)
public class LoginEntryTest {

    private final HostHarness host = new HostHarness();

    @Before
    public void defaults() {
        // AUTO_FLAG on is the default. The second half of the first test turns it off to get the
        // chooser instead of auto login.
        LeLanConfig.AUTO_FLAG = true;
        LeLanConfig.SWITCH_ACCOUNT = false;
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void noSavedUserGoesToSmsThenSavedUserGetsTheChooser() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        // no saved user: MainLoginActivity hands on to SMSRegister (inside loginBySms)
        host.loginBySms("13800138001");

        // With AUTO_FLAG off, a saved user gets the chooser; with it on, AutoLogin would open
        // instead.
        LeLanConfig.AUTO_FLAG = false;
        host.game.get().user.login();
        MainLoginActivity main = HostHarness.nextScreen(MainLoginActivity.class);
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.chooseAccountLayout.getVisibility());
        assertEquals(View.GONE, main.phoneLoginPanel.getVisibility());
        // The saved phone is shown masked: for 13800138001 that is the first three digits, four
        // stars and the last four, "138****8001".
        assertEquals("138****8001", main.dropDownListView.nameText.getText().toString());
    }

    @Test
    public void phoneLoginFirstPageUsesPhoneOnlyLayout() throws Exception {
        // This override changes init's answer so the first page is the phone-login one.
        host.server.initOverrides.put("first_page", "phone_login");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.game.get().user.login();
        MainLoginActivity main = HostHarness.nextScreen(MainLoginActivity.class);
        assertTrue(hasText(main.getWindow().getDecorView(), "手机号登录"));
        // The entry screen still hands on to SMSRegister; nextScreen fails the test if that screen
        // never starts.
        HostHarness.nextScreen(SMSRegister.class);
    }

    /**
     * Searches the view tree depth first and stops at the first match. contentEquals lets the
     * TextView's CharSequence match even when it is not a plain String.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Robolectric tests for the account centre web page and its JavaScript bridge. Each test logs in
 * by SMS with its own phone number, opens AccountCenter on page "my" through
 * FloatingMagnetView.startPage, and then imitates the page. It does this by calling the JsBridge
 * registered as "android" with an action/message JSON string and advancing the main looper. The
 * assertions check the loaded URL, the stored login data and account cache, the LeLanConfig flags,
 * and the callbacks the host received. A last test covers LoginManagerActivity and its own bridge,
 * registered as "androidjs".
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.api.JsBridge;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.UserUtils;
import com.taldalia.game.view.floatview.FloatingMagnetView;
import com.taldalia.sdk.HostHarness;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.AccountRoutes;

/** The account centre H5 page opened from the float menu, and the page actions it sends to JsBridge. */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {

    /**
     * A fresh harness per test instance; its server is stopped after each test.
     */
    private final HostHarness host = new HostHarness();

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void pageLoadsForTheUserAndItsRealNameCloseAndSwitchActionsWork() throws Exception {
        AccountCenter centre = loginAndOpenCentre("13800138030");
        Uri url = Uri.parse(shadowOf(page(centre)).getLastLoadedUrl());
        // The URL must point at the server's account page and carry the page name, the current
        // login token and a 40-character sign, but no secret parameter.
        assertTrue(url.toString().startsWith(host.server.getBaseUrl() + "h5/account?"));
        assertEquals("my", url.getQueryParameter("page"));
        assertEquals(LeLanConfig.login_token, url.getQueryParameter("token"));
        assertEquals(40, url.getQueryParameter("sign").length());
        assertEquals(null, url.getQueryParameter("secret"));

        // An age of 16 must mark the user as verified with age 16 and clear IS_GROW_UP; a second
        // reply with 20 sets IS_GROW_UP again.
        send(centre, "RealNameBack", "16");
        LoginData.DataBean user = LeLanSDK.getInstance().getLoginData().getData();
        assertTrue(user.isIs_real() && LeLanConfig.is_real);
        assertEquals(16, user.getAge());
        assertFalse(LeLanConfig.IS_GROW_UP);
        send(centre, "RealNameBack", "20");
        assertTrue(LeLanConfig.IS_GROW_UP);

        String accountId = user.getAccount_id();
        // Closing the account removes this user from the local user cache.
        send(centre, "CloseAccount", "");
        assertEquals(null, UserUtils.getInstance().getThisUser(centre, accountId));
        send(centre, "SwitchAccount", "");
        // Switching must finish the centre, notify the host and bring up the login screen.
        assertTrue(centre.isFinishing());
        assertTrue(host.hostGot("onSwitchAccount"));
        HostHarness.nextScreen(MainLoginActivity.class);
    }

    @Test
    public void bindPhoneBackStoresAFirstPhoneAndAChangedPhoneEndsTheSession() throws Exception {
        // Logs in with an empty phone number, so the first bind counts as adding a phone rather
        // than changing one.
        AccountRoutes.of(host.server).loginOverrides.put("phone_number", "");
        AccountCenter centre = loginAndOpenCentre("13800138031");
        send(centre, "BindPhoneBack", "13900000001");
        assertEquals("13900000001", LeLanSDK.getInstance().getLoginData().getData().getPhone_number());
        assertFalse(host.hostGot("onSwitchAccount"));

        // A different number counts as a change and ends the session through onSwitchAccount.
        send(centre, "BindPhoneBack", "13900000002");
        assertTrue(host.hostGot("onSwitchAccount"));
    }

    @Test
    public void changePasswordBackSavesTheNewPasswordAndEndsTheSession() throws Exception {
        AccountCenter centre = loginAndOpenCentre("13800138032");
        String accountId = LeLanSDK.getInstance().getLoginData().getData().getAccount_id();
        send(centre, "ChangePasswordBack", "newPass123");
        // The just-logged-in account is expected as the first cache entry, now holding the new
        // password.
        assertEquals(accountId, UserUtils.getInstance().getAppAccountInfoCache(centre).get(0).getAccount_id());
        assertEquals("newPass123", UserUtils.getInstance().getAppAccountInfoCache(centre).get(0).getPassword());
        assertTrue(centre.isFinishing());
        assertTrue(host.hostGot("onSwitchAccount"));
    }

    @Test
    public void loginManagerPageCarriesTheTokenAndGoesBack() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms("13800138033");
        host.game.get().startActivity(new android.content.Intent(host.game.get(), LoginManagerActivity.class));
        LoginManagerActivity manager = HostHarness.nextScreen(LoginManagerActivity.class);
        Uri url = Uri.parse(shadowOf(manager.webView).getLastLoadedUrl());
        assertEquals(LeLanConfig.login_token, url.getQueryParameter("token"));
        ((LoginManagerActivity.LoginJsBridge) shadowOf(manager.webView).getJavascriptInterface("androidjs"))
                .messages("{\"action\":\"GoBack\",\"message\":\"\"}");
        assertTrue(manager.isFinishing());
    }

    private AccountCenter loginAndOpenCentre(String phone) throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms(phone);
        // Opens the centre the same way the float menu does, with page "my".
        FloatingMagnetView.startPage(null, null, AccountCenter.class, "my");
        return HostHarness.nextScreen(AccountCenter.class);
    }

    private static WebView page(Activity centre) {
        // The WebView is expected as the first child of the account_center container.
        return (WebView) ((ViewGroup) HostHarness.view(centre, "account_center")).getChildAt(0);
    }

    /** What the page's send(action, message) does: android.getParamsFromInterface(JSON). */
    private static void send(Activity centre, String action, String message) throws Exception {
        JsBridge bridge = (JsBridge) shadowOf(page(centre)).getJavascriptInterface("android");
        bridge.getParamsFromInterface(new JSONObject().put("action", action).put("message", message).toString());
        // Advances the main looper by 600 ms, so work the bridge posts, including short delays,
        // runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}

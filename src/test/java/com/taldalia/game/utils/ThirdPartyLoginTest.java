/*
 * Checks third-party login and bind in the SDK. The first test reuses
 * OneKeyLoginTest.openOneKeyPage to reach the carrier page, with QQ and WeChat buttons switched on
 * by init overrides. There WeChat reports that it is not installed, and QQ passes through
 * MiddleActivity to a host login result for a QQ-type account. The second test logs in by SMS,
 * builds the account centre page directly and calls its JsBridge as the page's script would. Each
 * bind action must be answered by script evaluated in the same WebView.
 */
package com.taldalia.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.taldalia.game.api.JsBridge;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.ui.activity.AccountCenter;
import com.taldalia.game.ui.activity.MiddleActivity;
import com.taldalia.sdk.HostHarness;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.AccountRoutes;

/**
 * QQ login from the login page's buttons ends with the host's login result, WeChat says it is not installed;
 * QQ and Alipay bind (Alipay has no login path in the SDK) answer the account centre page.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    private final HostHarness host = new HostHarness();

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void qqLogsInAndWeChatIsNotInstalled() throws Exception {
        host.server.initOverrides.put("qq_auth", "display");
        host.server.initOverrides.put("wechat_auth", "display");
        // Saves the agreement as given, so the button taps below act without ticking it first.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "agree_protocol", true);
        LoginAuthActivity page = OneKeyLoginTest.openOneKeyPage(host);

        HostHarness.click(page, "login_wechat_layout");
        // Robolectric's package manager has no WeChat app, so the tap ends with this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        HostHarness.click(page, "qq_login_layout");
        HostHarness.nextScreen(MiddleActivity.class);
        assertTrue(HostHarness.await(() -> host.hostGotStart("onLoginResult")));
        AccountRoutes.Account qqUser = AccountRoutes.of(host.server).accountByToken(LeLanConfig.login_token);
        // The QQ-created account is expected to have userType "2".
        assertEquals("2", qqUser.userType);
        assertTrue(host.hostGotStart("onLoginResult {\"account\":\"" + qqUser.id + "\""));
    }

    @Test
    public void qqAndAlipayBindAnswerTheAccountCentrePage() throws Exception {
        // Saved accounts are cleared before start, so the SMS login below is the only account on
        // the device.
        SharedPreferencesUtils.putSelectBean(RuntimeEnvironment.getApplication(), new ArrayList<>(), "selectphone");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms("13700137000");
        AccountCenter center = Robolectric.buildActivity(AccountCenter.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountCenter.class).putExtra("page", "my")).setup().get();
        // The WebView is the first child of the account_center container, and its bridge is
        // registered under the name android.
        WebView web = (WebView) ((ViewGroup) HostHarness.view(center, "account_center")).getChildAt(0);
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("android");

        bridge.getParamsFromInterface("{\"action\":\"BindQQ\",\"message\":\"\"}");
        // String.valueOf turns a still-null last script into text, so polling before any answer
        // does not throw.
        assertTrue(HostHarness.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("qq")));
        bridge.getParamsFromInterface("{\"action\":\"BindAlipay\",\"message\":\"\"}");
        assertTrue(HostHarness.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("alipay")));
        AccountRoutes.Account account = AccountRoutes.of(host.server).account("13700137000");
        // The SMS account's alipayUserId is in the answer, so the bind result belongs to the
        // logged-in account.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(account.alipayUserId));
    }
}

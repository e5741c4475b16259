package com.taldalia.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LeLanPayParams;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.ui.activity.AdultPayHint;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.ui.activity.RealNameTrip;
import com.taldalia.game.ui.activity.WebPayActivity;
import com.taldalia.game.ui.activity.WebPayShowActivity;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.LeLanPay;
import com.taldalia.sdk.PayParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import server.AccountRoutes;

/** LeLanPay.pay through the SDK's gates to the pay page, and the order check against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private final HostHarness host = new HostHarness();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        host.server.stop();
    }

    private void startAndLogin(String phone) throws Exception {
        // Empties nonage_time_st in the init reply, and is set before every start that goes
        // through this helper.
        host.server.initOverrides.put("nonage_time_st", "");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms(phone);
    }

    /**
     * The price is in the smallest unit: 648 appears as 6.48 in the pay URL and in the nonage
     * check.
     */
    private static PayParams order(String orderId) {
        PayParams pay = new PayParams();
        pay.setProductId("gem60");
        pay.setProductName("60 宝石");
        pay.setPrice(648);
        pay.setServerId("s1");
        pay.setServerName("一区");
        pay.setRoleId("10001");
        pay.setRoleName("勇者");
        pay.setRoleLevel(20);
        pay.setOrderID(orderId);
        return pay;
    }

    /** Waits for the next screen started (skipping others) and returns its intent without bringing it up. */
    private Intent started(Class<?> type) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it took. Every poll removes one
        // intent, so screens of other types started before this one are dropped.
        Intent[] next = new Intent[1];
        HostHarness.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        // If the wait runs out, next[0] is null or another screen, and this assert names what was
        // found.
        assertEquals(type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void payOpensThePayPageAndTheOrderCheckFindsItUnpaid() throws Exception {
        // gentle lets a logged-in user reach the pay page without real-name checks.
        host.server.initOverrides.put("auth_pay", "gentle");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        // An empty token counts as not logged in, so this pay only shows a toast.
        LeLanConfig.login_token = "";
        new LeLanPay().pay(order("ORD-0"));
        assertEquals("请先登录后再支付", ShadowToast.getTextOfLatestToast());
        host.loginBySms("13600136000");

        new LeLanPay().pay(order("ORD-1"));
        Intent intent = started(WebPayActivity.class);
        String payUrl = intent.getStringExtra("pay_url");
        Uri url = Uri.parse(payUrl);
        assertTrue(payUrl.startsWith(host.server.getBaseUrl() + "pay/wap?"));
        assertEquals("ORD-1", url.getQueryParameter("exdata"));
        // The price of 648 is sent as the amount 6.48.
        assertEquals("6.48", url.getQueryParameter("amount"));
        assertEquals("60 宝石", url.getQueryParameter("subject"));
        assertEquals("10001", url.getQueryParameter("role_id"));
        assertEquals("勇者", url.getQueryParameter("role_name"));
        assertEquals("20", url.getQueryParameter("role_lev"));
        assertEquals(LeLanConfig.login_token, url.getQueryParameter("token"));
        assertEquals(AccountRoutes.of(host.server).account("13600136000").id, url.getQueryParameter("account_id"));

        // the order check asks the billing stand-in, which has taken no money: the order stays, one try fewer
        assertTrue(HostHarness.await(() -> CheckOrderUtils.getInstance(app).getOrderList(app).size() == 1
                && CheckOrderUtils.getInstance(app).getOrderList(app).get(0).getRetryTime() == 9));
        // The order check queried the order just paid. Its reply is checked by substring in the
        // recorded reply text.
        assertEquals("ORD-1", host.server.lastParams("pay/query").get("order_id"));
        assertTrue(host.server.lastRequest("pay/query").reply.contains("2301"));

        // Built from the intent only now; the order check above ran without the page ever being
        // built.
        WebPayActivity page = org.robolectric.Robolectric.buildActivity(WebPayActivity.class, intent).setup().get();
        assertEquals(payUrl, shadowOf(page.webpay).getLastLoadedUrl());
        Object js = shadowOf(page.webpay).getJavascriptInterface("androidjs");
        // Reached through reflection because messages is not public; it is called with the JSON
        // the page's script would send.
        Method messages = js.getClass().getDeclaredMethod("messages", String.class);
        messages.setAccessible(true);
        messages.invoke(js, "{\"action\":\"GoBack\",\"message\":\"\"}");
        assertTrue(page.isFinishing());
        // GoBack finishes only the pay page, and the host game screen stays.
        assertFalse(host.game.get().isFinishing());
    }

    @Test
    public void aSecondOrderIsCheckedWhileTheFirstStillWaits() throws Exception {
        host.server.initOverrides.put("auth_pay", "gentle");
        startAndLogin("13600136004");
        new LeLanPay().pay(order("ORD-A"));
        assertTrue(HostHarness.await(() -> CheckOrderUtils.getInstance(app).getOrderList(app).size() == 1
                && CheckOrderUtils.getInstance(app).getOrderList(app).get(0).getRetryTime() == 9));
        new LeLanPay().pay(order("ORD-B")); // cached behind ORD-A
        // A query for ORD-B while ORD-A is still listed shows that the second order is checked
        // without waiting for the first to clear.
        assertTrue(HostHarness.await(() -> host.server.requests.stream()
                .anyMatch(r -> r.path.equals("pay/query") && "ORD-B".equals(r.param("order_id")))));
    }

    @Test
    public void unverifiedUserIsSentToRealNameFirst() throws Exception {
        // With visitor_pay display and auth_pay hard, an unverified user goes to RealNameTrip
        // carrying the pay params and is_pay set.
        host.server.initOverrides.put("visitor_pay", "display");
        host.server.initOverrides.put("auth_pay", "hard");
        startAndLogin("13600136001");
        new LeLanPay().pay(order("ORD-hard"));
        Intent trip = started(RealNameTrip.class);
        assertTrue(trip.getBooleanExtra("is_pay", false));
        assertEquals("ORD-hard", ((LeLanPayParams) trip.getSerializableExtra("pay_payparams")).getOrderID());
        // No pay/init request means the pay stopped before reaching billing.
        assertNull(host.server.lastRequest("pay/init"));
    }

    @Test
    public void withoutVisitorPayHardAndMediumOpenRealNameAndGentlePays() throws Exception {
        host.server.initOverrides.put("visitor_pay", "hidden");
        startAndLogin("13600136002");
        for (String level : new String[] {"hard", "medium"}) {
            // The level is changed on the init info between pays, so one login covers hard, medium
            // and gentle.
            LeLanSDK.getInstance().getLeLanInitInfo().setLeLanAuthPay(level);
            new LeLanPay().pay(order("ORD-" + level));
            // The level is the assert message, so a failure says which level opened a different
            // screen.
            assertEquals(level, "pay", started(RealNameActivity.class).getStringExtra("openmode"));
        }
        assertNull(host.server.lastRequest("pay/init"));
        LeLanSDK.getInstance().getLeLanInitInfo().setLeLanAuthPay("gentle");
        new LeLanPay().pay(order("ORD-gentle"));
        started(WebPayActivity.class);
    }

    @Test
    public void minorIsStoppedByTheServersLimitWithAdultPayHint() throws Exception {
        // The account is added before start with an ID card for a birth date 12 years before
        // today, written as yyyyMMdd. The SMS login with its phone therefore logs in a minor.
        AccountRoutes.Account minor = AccountRoutes.of(host.server).addAccount("minor01", "secret1");
        minor.phone = "13600136003";
        minor.cardName = "张小明";
        minor.cardId = AccountRoutes.idCard(java.time.LocalDate.now().minusYears(12).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        host.server.initOverrides.put("adult", "display");
        host.server.initOverrides.put("auth_pay", "hard");
        startAndLogin("13600136003");

        new LeLanPay().pay(order("ORD-2"));
        Intent hint = started(AdultPayHint.class);
        // The nonage check was sent with the price in yuan form.
        assertEquals("6.48", host.server.lastParams("pay/nonageCheck").get("amount"));
        AdultPayHint screen = org.robolectric.Robolectric.buildActivity(AdultPayHint.class, hint).setup().get();
        // The hint text carries the same 6.48 amount.
        assertEquals("根据国家相关规定，未成年人充值受限，当前账号无法充值6.48元", screen.payMsgText.getText().toString());
        HostHarness.click(screen, "pay_hint_close");
        assertTrue(screen.isFinishing());
        // Closing the hint leaves billing untouched.
        assertNull(host.server.lastRequest("pay/init"));
    }

    @Test
    public void payShowPageKeepsWebLinksInsideAndHandsAppLinksToTheirApps() throws Exception {
        // Started directly, because no game start runs in this test to start the server; the base
        // URL comes back from start.
        String base = host.server.start();
        Intent intent = new Intent(app, WebPayShowActivity.class).putExtra("web_url", base + "pay/wap?order=ORD-3");
        WebPayShowActivity page = org.robolectric.Robolectric.buildActivity(WebPayShowActivity.class, intent).setup().get();
        assertEquals(base + "pay/wap?order=ORD-3", shadowOf(page.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(page.webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(page.webView, base + "pay/h5Continue?step=2"));
        assertEquals(base + "pay/h5Continue?step=2", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("http://127.0.0.1/pay/wap", shadowOf(page.webView).getLastAdditionalHttpHeaders().get("Referer"));
        // The title bar stays hidden on this page.
        assertEquals(View.GONE, page.titleLayout.getVisibility());

        // A non-web scheme is also taken over, and handed on as a view intent with the unchanged
        // URL.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "weixin://wap/pay?prepayid=p1"));
        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=p1", wechat.getDataString());

        HostHarness.click(page, "webpay_goback_rl");
        assertTrue(page.isFinishing());
    }
}

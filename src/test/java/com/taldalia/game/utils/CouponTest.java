package com.taldalia.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.ui.activity.CouponActivity;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import server.AccountRoutes;
import server.VerifyScanStandIn;

/** The coupon pop-up shows the coupon picture; a tap opens its link with the login token. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private final HostHarness host = new HostHarness();
    /**
     * The application whose shadow records every activity start, whichever screen made it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** A login while the stand-in holds a coupon with a picture; returns the pop-up that the login opened. */
    private CouponActivity coupon(String jumpUrl) throws Exception {
        // Serves a generated PNG, so the pop-up's image decodes to a drawable with a real width.
        host.server.route("coupon/banner.png", request -> VerifyScanStandIn.qrPng("coupon"));
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("coupon_record_id", 5);
        coupon.put("coupon_name", "满减券");
        coupon.put("image_url", host.server.getBaseUrl() + "coupon/banner.png");
        coupon.put("jump_url", jumpUrl);
        // Set after init but before login, so the coupon is there when the SDK asks for it after
        // login.
        AccountRoutes.of(host.server).coupon = coupon;
        host.loginBySms("13500135000");
        CouponActivity popup = HostHarness.nextScreen(CouponActivity.class);
        // The picture is fetched in the background; the drawable is set only once it has loaded.
        assertTrue(HostHarness.await(() -> popup.couponImage.getDrawable() != null));
        return popup;
    }

    /** The next browser intent any screen started, skipping the SDK's own screens; null when none. */
    private Intent nextBrowser() {
        // Each getNextStartedActivity call removes the intent it returns, so skipped intents are
        // gone for later calls; the loop ends at null.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void couponShowsItsPictureAndATapOpensTheLinkWithTheToken() throws Exception {
        // The spaces around the link are absent from the expected data string below, so the link
        // is used trimmed.
        CouponActivity coupon = coupon(" https://shop.example/coupon?id=7 ");
        assertTrue(coupon.couponImage.getDrawable().getIntrinsicWidth() > 0);
        assertNotNull(host.server.lastRequest("coupon/banner.png"));

        coupon.couponImage.performClick();
        Intent browser = nextBrowser();
        // The token is joined with & because the link already has a query.
        assertEquals("https://shop.example/coupon?id=7&token=" + LeLanConfig.login_token, browser.getDataString());

        coupon.closeButton.performClick();
        assertTrue(coupon.isFinishing());
    }

    @Test
    public void noCouponOpensNothing() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms("13500135001");
        // Waits for the coupon request, so the check below runs after the empty coupon answer has
        // been handled.
        assertTrue(HostHarness.await(() -> host.server.lastRequest("coupon/get") != null));
        // Drains every started intent, and none may target CouponActivity; implicit intents have
        // no component and count as null.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(CouponActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void nonHttpLinkIsNotOpened() throws Exception {
        CouponActivity coupon = coupon("weixin://dl/business/?t=abc");
        coupon.couponImage.performClick();
        // A link with a non-web scheme starts no view intent at all.
        assertNull(nextBrowser());
    }
}

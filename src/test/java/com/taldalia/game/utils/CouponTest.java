package com.taldalia.game.utils;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.VerifyScanStandIn;

/** J25: the coupon pop-up shows the coupon picture; a tap opens its link with the login token. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private final HostHarness host = new HostHarness();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        host.server.stop();
    }

    private CouponActivity coupon(String jumpUrl) throws Exception {
        host.server.route("coupon/banner.png", request -> VerifyScanStandIn.qrPng("coupon"));
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms("13500135000");
        Intent intent = new Intent(app, CouponActivity.class)
                .putExtra("imageUrl", host.server.getBaseUrl() + "coupon/banner.png")
                .putExtra("jumpUrl", jumpUrl);
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        assertTrue(HostHarness.await(() -> coupon.couponImage.getDrawable() != null));
        return coupon;
    }

    /** The next browser intent any screen started, skipping the SDK's own screens; null when none. */
    private Intent nextBrowser() {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void couponShowsItsPictureAndATapOpensTheLinkWithTheToken() throws Exception {
        CouponActivity coupon = coupon(" https://shop.example/coupon?id=7 ");
        assertTrue(coupon.couponImage.getDrawable().getIntrinsicWidth() > 0);
        assertNotNull(host.server.lastRequest("coupon/banner.png"));

        coupon.couponImage.performClick();
        Intent browser = nextBrowser();
        assertEquals("https://shop.example/coupon?id=7&token=" + LeLanConfig.login_token, browser.getDataString());

        coupon.closeButton.performClick();
        assertTrue(coupon.isFinishing());
    }

    @Test
    public void nonHttpLinkIsNotOpened() throws Exception {
        CouponActivity coupon = coupon("weixin://dl/business/?t=abc");
        coupon.couponImage.performClick();
        assertNull(nextBrowser());
    }
}

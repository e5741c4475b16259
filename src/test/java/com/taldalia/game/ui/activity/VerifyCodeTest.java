package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

import server.AccountRoutes;
import server.VerifyScanStandIn;

/** An SMS request answered 2604 goes through the picture-code screen and is then sent again. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTest {

    private static final String PHONE = "13900139000";

    private final HostHarness host = new HostHarness();
    private AccountRoutes routes;
    private PhoneRegister register;

    @Before
    public void openPhoneRegisterAfterARecentSend() throws Exception {
        // Cleared before start as well as after, so a config left in the process by an earlier
        // test cannot decide which verify screen opens.
        LeLanSDK.getInstance().setmSDKConfigInfo(null);
        // no saved accounts (the list is read through a preferences object kept across tests)
        SharedPreferencesUtils.putSelectBean(RuntimeEnvironment.getApplication(), new ArrayList<>(), "selectphone");
        host.startGame();
        // Nothing below works before init has finished; await returns a boolean, and the assert
        // fails the setup if the init callback text never reached the host.
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        routes = AccountRoutes.of(host.server);
        // Marks a send to PHONE as just made, so the first get-code tap in every test counts as
        // too soon and is answered with the verify step instead of an SMS.
        routes.smsSentAt.put(PHONE, System.currentTimeMillis());
        // Login opens MainLoginActivity, which opens SMSRegister; nextScreen is called for each in
        // the order they start.
        host.game.get().user.login();
        HostHarness.nextScreen(MainLoginActivity.class);
        SMSRegister sms = HostHarness.nextScreen(SMSRegister.class);
        Thread.sleep(1000); // the register link drops a tap within 1 s of the SDK's last one (GeneralUtils.isFastClick)
        HostHarness.click(sms, "smscodelogin_phoneregister_rl");
        register = HostHarness.nextScreen(PhoneRegister.class);
        // Typed here so that every test's get-code request carries PHONE.
        HostHarness.type(register, "phone_register_ed", PHONE);
    }

    @After
    public void stopServer() {
        host.server.stop();
        LeLanSDK.getInstance().setmSDKConfigInfo(null); // the captcha kinds are kept for the process
    }

    /** The finished screen's result handed to the screen that started it, as the system does. */
    private static void returnResult(Activity finished, Activity caller) {
        // A screen that has not called finish has no result yet. Asserting it first makes a screen
        // that stayed open fail here rather than deliver an empty result.
        assertTrue(finished.isFinishing());
        // The finished screen's own start intent lets Robolectric match the request code the
        // caller used when it started the screen.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void pictureCodeLetsTheHeldSmsRequestThroughAndTheRegisterLogsIn() throws Exception {
        HostHarness.click(register, "phone_register_smscode_getbtn");
        VerifyCodeActivity verify = HostHarness.nextScreen(VerifyCodeActivity.class);
        assertTrue(HostHarness.await(() -> host.server.lastParams(VerifyScanStandIn.NUMBER_VERIFY_PATH) != null));
        Map<String, String> asked = host.server.lastParams(VerifyScanStandIn.NUMBER_VERIFY_PATH);
        assertEquals("sms", asked.get("func"));
        HostHarness.type(verify, "verify_code_input", host.server.verifyScan.pictureCode(asked.get("android_id"), "sms"));
        HostHarness.click(verify, "confirm");
        returnResult(verify, register);

        // Once the result is back, the register screen sends the held request again, and a code
        // for PHONE exists only after that send has gone through.
        assertTrue(HostHarness.await(() -> routes.smsCode(PHONE) != null));
        HostHarness.type(register, "phone_register_smscode_ed", routes.smsCode(PHONE));
        HostHarness.type(register, "phone_register_psw_ed", "secret123");
        HostHarness.click(register, "phone_register_btn");
        assertTrue(HostHarness.await(() -> host.hostGotStart("onLoginResult")));
        // The password stored for PHONE proves that the register request carried the typed
        // password, not just that some login happened.
        assertEquals("secret123", routes.account(PHONE).password);
    }

    @Test
    public void closingLeavesTheRequestUnsentAndAWrongCodeIsRefused() throws Exception {
        HostHarness.click(register, "phone_register_smscode_getbtn");
        VerifyCodeActivity verify = HostHarness.nextScreen(VerifyCodeActivity.class);
        HostHarness.click(verify, "close_rl");
        returnResult(verify, register);
        // An always-true wait gives pending work a turn before counting: one send means closing
        // resent nothing.
        HostHarness.await(() -> true);
        assertEquals(1, sends());

        HostHarness.click(register, "phone_register_smscode_getbtn");
        verify = HostHarness.nextScreen(VerifyCodeActivity.class);
        HostHarness.type(verify, "verify_code_input", "0000x");
        HostHarness.click(verify, "confirm");
        returnResult(verify, register);
        // A wrong code gets the request held back again, so a second verify screen opens.
        HostHarness.nextScreen(VerifyCodeActivity.class);
        // Three sends: the first held tap, the second tap, and the resend with the wrong code.
        assertEquals(3, sends());
        // The typed picture code travels as rand_str on the resend.
        assertEquals("0000x", host.server.lastParams("sms/sendBAR").get("rand_str"));
        assertNull(routes.smsCode(PHONE));
    }

    @Test
    public void sliderPageResultAlsoLetsTheRequestThrough() throws Exception {
        host.server.verifyScan.captcha.put("sms", "tencent");
        HostHarness.click(register, "phone_register_smscode_getbtn");
        CaptchaActivity slider = HostHarness.nextScreen(CaptchaActivity.class);
        assertEquals("file:///android_asset/captcha.html", shadowOf(slider.webView).getLastLoadedUrl());
        // what the page hands its bridge once the slider reached the end
        ((CaptchaActivity.JsBridge) shadowOf(slider.webView).getJavascriptInterface("jsBridge"))
                .getData("{\"ret\":0,\"ticket\":\"slide_Ab12\",\"randstr\":\"@x9\"}");
        // The bridge call alone finishes the slider screen; unlike the picture-code tests, no
        // result is handed back by hand, yet the send still goes through below.
        assertTrue(slider.isFinishing());
        assertTrue(HostHarness.await(() -> routes.smsCode(PHONE) != null));
        // The ticket from the JSON given to the bridge is sent on as the ticket parameter.
        assertEquals("slide_Ab12", host.server.lastParams("sms/sendBAR").get("ticket"));
    }

    /**
     * Counts every recorded sms/sendBAR request since the server started, so the count is
     * cumulative within a test.
     */
    private long sends() {
        return host.server.requests.stream().filter(r -> r.path.equals("sms/sendBAR")).count();
    }
}

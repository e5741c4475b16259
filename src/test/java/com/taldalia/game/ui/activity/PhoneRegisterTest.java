/*
 * Robolectric tests of phone registration. openPhoneRegister reaches PhoneRegister from the SMS
 * screen's link, requestCode gets a code sent to a phone, and submit fills in code and password
 * and taps register. The success test checks the new server account, its password, and that the
 * login result's account is the new id. The other test runs the local checks (phone format,
 * password length, agreement) and two server refusals, and the user must stay on the screen
 * throughout.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.TaldaLiaSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.AccountRoutes;

/** Phone register on PhoneRegister, reached from the SMS screen's phone-register link. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterTest {

    private final HostHarness host = new HostHarness();

    @Before
    public void noSavedAccounts() {
        // The saved account list lives in the shared application's preferences, so it is emptied
        // before each test.
        SharedPreferencesUtils.putSelectBean(RuntimeEnvironment.getApplication(), new ArrayList<>(), "selectphone");
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    private PhoneRegister openPhoneRegister() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.game.get().user.login();
        HostHarness.nextScreen(MainLoginActivity.class);
        HostHarness.click(HostHarness.nextScreen(SMSRegister.class), "smscodelogin_phoneregister_rl");
        return HostHarness.nextScreen(PhoneRegister.class);
    }

    /** Types the phone, asks for a code and waits until the stand-in sent it. */
    private String requestCode(PhoneRegister register, String phone) throws Exception {
        HostHarness.type(register, "phone_register_ed", phone);
        HostHarness.click(register, "phone_register_smscode_getbtn");
        AccountRoutes routes = AccountRoutes.of(host.server);
        // The server sends the code after the tap on another thread, so the test waits for it.
        assertTrue(HostHarness.await(() -> routes.smsCode(phone) != null));
        return routes.smsCode(phone);
    }

    private void submit(PhoneRegister register, String code, String password) {
        HostHarness.type(register, "phone_register_smscode_ed", code);
        HostHarness.type(register, "phone_register_psw_ed", password);
        HostHarness.click(register, "phone_register_btn");
    }

    @Test
    public void phoneCodeAndPasswordRegisterAndLogIn() throws Exception {
        PhoneRegister register = openPhoneRegister();
        submit(register, requestCode(register, "13900139000"), "secret01");

        // Registration logs the user in, and the host gets the login result.
        assertTrue(HostHarness.await(() -> host.hostGotStart("onLoginResult")));
        AccountRoutes.Account account = AccountRoutes.of(host.server).account("13900139000");
        assertEquals("secret01", account.password);
        String result = TaldaLiaSDK.getInstance().results.get(TaldaLiaSDK.getInstance().results.size() - 1);
        // The result is "onLoginResult " followed by JSON, and its account field must be the new
        // server id.
        assertEquals(account.id, new JSONObject(result.substring("onLoginResult ".length())).getString("account"));
        assertTrue(register.isFinishing());
    }

    @Test
    public void rulesAndServerRefusalsKeepTheUserOnTheScreen() throws Exception {
        PhoneRegister register = openPhoneRegister();
        // Seven digits fail the phone-format check on the device before any code is sent.
        HostHarness.type(register, "phone_register_ed", "1390013");
        HostHarness.click(register, "phone_register_smscode_getbtn");
        assertEquals("手机号码格式错误，请重新输入", ShadowToast.getTextOfLatestToast());

        String code = requestCode(register, "13900139000");
        submit(register, code, "12345");
        // Five characters fail the length rule before any request.
        assertEquals(LanguageUtil.showString(register, "lelangf_password_length_remind"), ShadowToast.getTextOfLatestToast());
        // Tapping the agreement image toggles consent: this tap turns it off and the later one
        // turns it back on.
        HostHarness.click(register, "phone_useragreement_image");
        submit(register, code, "secret01");
        assertEquals(LanguageUtil.showString(register, "lelangf_agree_protocol"), ShadowToast.getTextOfLatestToast());
        HostHarness.click(register, "phone_useragreement_image");

        // Any code other than the one sent: 000000, or 111111 if 000000 was sent.
        submit(register, code.equals("000000") ? "111111" : "000000", "secret01");
        assertTrue(HostHarness.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // After the refusal the register button is clickable again.
        assertTrue(HostHarness.view(register, "phone_register_btn").isClickable());
        // Giving another account this phone makes the next registration fail as already
        // registered.
        AccountRoutes.of(host.server).addAccount("someone01", "secret01").phone = "13900139000";
        submit(register, code, "secret01");
        assertTrue(HostHarness.await(() -> "该手机号已注册，请直接登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Only the two submissions that pass the local checks reach account/phoneReg, because the
        // local failures send nothing.
        assertEquals(2, host.server.requests.stream().filter(r -> r.path.equals("account/phoneReg")).count());
        assertFalse(host.hostGotStart("onLoginResult"));
        assertFalse(register.isFinishing());
    }
}

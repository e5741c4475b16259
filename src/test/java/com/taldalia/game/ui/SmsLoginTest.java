/*
 * Robolectric tests for SMS-code login, driven through HostHarness against its local test server
 * and the AccountRoutes helpers. Each test starts the game and waits for the host to receive
 * "onResult 1 init success" before logging in. It then either calls loginBySms or walks from
 * MainLoginActivity to the SMSRegister screen and types into and clicks views by resource name.
 * Assertions check what the host was told, the latest toast, and which paths the server received.
 * The server is stopped after each test.
 */
package com.taldalia.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.Loginlistener;
import com.taldalia.game.login.LoginPromptPostExecute;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.game.ui.activity.VerifyCodeActivity;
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
import java.util.Arrays;
import java.util.List;

import server.AccountRoutes;

/** SMS-code login from the SDK's SMS screen; the host gets the login result. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    /**
     * A well-formed 11-digit number; the bad-phone test types it with one digit dropped.
     */
    private static final String PHONE = "13800138000";
    /**
     * JUnit builds a new test instance for each test, so every test gets its own harness and
     * server.
     */
    private final HostHarness host = new HostHarness();

    @Before
    public void defaults() {
        // Resets these static flags to the same values before each test, so every test starts the
        // login flow from the same settings.
        LeLanConfig.AUTO_FLAG = true;
        LeLanConfig.SWITCH_ACCOUNT = false;
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** Init, then LeLanUser.login through MainLoginActivity to the SMS screen. */
    private SMSRegister smsScreen() throws Exception {
        // Init must be reported before login is called. The login entry shows MainLoginActivity
        // first and then the SMS screen, and the screens are awaited in that order.
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.game.get().user.login();
        HostHarness.nextScreen(MainLoginActivity.class);
        return HostHarness.nextScreen(SMSRegister.class);
    }

    private boolean requested(String path) {
        // A non-null last request means the server saw at least one call to that path.
        return host.server.lastRequest(path) != null;
    }

    @Test
    public void smsLoginHandsTheAccountToTheHost() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms(PHONE);
        String result = null;
        // Keeps the last onLoginResult entry; if there is none, result stays null and building the
        // JSONObject throws, failing the test.
        for (String r : TaldaLiaSDK.getInstance().results) {
            if (r.startsWith("onLoginResult ")) result = r.substring("onLoginResult ".length());
        }
        JSONObject login = new JSONObject(result);
        AccountRoutes.Account account = AccountRoutes.of(host.server).account(PHONE);
        assertEquals(account.id, login.getString("account"));
        assertEquals(account.name, login.getString("account_name"));
        assertEquals(host.server.lastParams("account/phoneRegLogin").get("phone_number"), PHONE);
        assertEquals(account.id, LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndLogsNobodyIn() throws Exception {
        SMSRegister sms = smsScreen();
        HostHarness.type(sms, "sms_phone_ed", PHONE);
        HostHarness.click(sms, "get_smscode_btn");
        AccountRoutes routes = AccountRoutes.of(host.server);
        assertTrue(HostHarness.await(() -> routes.smsCode(PHONE) != null));
        String code = routes.smsCode(PHONE);
        // Always types a code different from the real one: if the server issued 000000, it types
        // 111111, otherwise 000000.
        HostHarness.type(sms, "sms_code_edittext", code.equals("000000") ? "111111" : "000000");
        HostHarness.click(sms, "smscode_login_btn");
        assertTrue(HostHarness.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(host.hostGotStart("onLoginResult"));
        assertFalse(sms.isFinishing());

        // The same screen is reused after the failure, showing that a wrong code does not block a
        // retry with the right one.
        HostHarness.type(sms, "sms_code_edittext", code);
        HostHarness.click(sms, "smscode_login_btn");
        assertTrue(HostHarness.await(() -> host.hostGotStart("onLoginResult")));
    }

    @Test
    public void aLoginPromptForAFailedOrMissingReplyTellsTheListenerTheLoginFailed() {
        List<String> told = new ArrayList<>();
        Loginlistener listener = new Loginlistener() {
            @Override
            public void onLoginSuccess(LoginData loginData) {
                told.add("success");
            }

            @Override
            public void onLonginFailed(String msg) {
                told.add("failed " + msg);
            }
        };
        // Both a failed reply with code 1002 and a missing reply must reach onLonginFailed; the
        // null reply gives an empty message, hence "failed ".
        LoginData failed = new LoginData();
        failed.setCode(1002);
        failed.setMessage("验证码错误");
        new LoginPromptPostExecute(RuntimeEnvironment.getApplication(), listener).onPostExecute(failed);
        new LoginPromptPostExecute(RuntimeEnvironment.getApplication(), listener).onPostExecute(null);
        assertEquals(Arrays.asList("failed 验证码错误", "failed "), told);
    }

    @Test
    public void badPhoneOrUntickedAgreementIsRefusedBeforeAnyRequest() throws Exception {
        SMSRegister sms = smsScreen();
        // Ten digits fail the format check before anything is sent.
        HostHarness.type(sms, "sms_phone_ed", "1380013800");
        HostHarness.click(sms, "get_smscode_btn");
        assertEquals("手机号码格式错误，请重新输入", ShadowToast.getTextOfLatestToast());

        HostHarness.type(sms, "sms_phone_ed", PHONE);
        // The agreement starts ticked, and this click unticks it; sending and logging in then each
        // show their own refusal message.
        HostHarness.click(sms, "agreement_image");
        HostHarness.click(sms, "get_smscode_btn");
        assertEquals("请先勾选同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        HostHarness.type(sms, "sms_code_edittext", "123456");
        HostHarness.click(sms, "smscode_login_btn");
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        HostHarness.await(() -> true);
        // Nothing reached the server for either refused action.
        assertFalse(requested("sms/send"));
        assertFalse(requested("account/phoneRegLogin"));
    }

    @Test
    public void sendButtonCountsDownAndComesBack() throws Exception {
        SMSRegister sms = smsScreen();
        HostHarness.type(sms, "sms_phone_ed", PHONE);
        HostHarness.click(sms, "get_smscode_btn");
        TextView send = (TextView) HostHarness.view(sms, "get_smscode_btn");
        // While counting down, the label is a number followed by S and the button is disabled.
        assertTrue(HostHarness.await(() -> send.getText().toString().matches("\\d+S")));
        assertFalse(send.isEnabled());
        sms.countdownSeconds = 1; // the last second of the 62
        assertTrue(HostHarness.await(() -> send.isEnabled()));
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void tooFrequentSendHandsOverToTheVerifyStep() throws Exception {
        SMSRegister sms = smsScreen();
        // Marks a code as just sent for this number, so the server treats the next send as too
        // frequent.
        AccountRoutes.of(host.server).smsSentAt.put(PHONE, System.currentTimeMillis());
        HostHarness.type(sms, "sms_phone_ed", PHONE);
        HostHarness.click(sms, "get_smscode_btn");
        VerifyCodeActivity verify = HostHarness.nextScreen(VerifyCodeActivity.class);
        assertEquals("sms", verify.getIntent().getStringExtra("type"));
        // After handing over to the verify step, the send button is enabled again and no code was
        // issued.
        assertTrue(HostHarness.view(sms, "get_smscode_btn").isEnabled());
        assertNull(AccountRoutes.of(host.server).smsCode(PHONE));
    }
}

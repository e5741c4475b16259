/*
 * Robolectric tests of PhoneBinding, which opens when the account login reply carries bind_phone.
 * openBinding starts the game and registers the game's ILeLanSDKListener as a dynamic Proxy that
 * records each call in heard. It then seeds a password account without a phone, sets bind_phone in
 * the login reply, and logs in from AccountLogin. sendCode requests a bind code. The tests check
 * that a bound phone reaches both the listener and the server. Under "hard" binding, a wrong code
 * and back are refused, while the close button switches account. Closing under "medium" moves on
 * to real-name verification.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.listener.ILeLanSDKListener;
import com.taldalia.game.popupwindow.CodenotReceivedDialog;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.AccountRoutes;

/** A login whose reply asks for binding opens PhoneBinding; code + bind reach the game's listener; skip follows bind_phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindingTest {

    /**
     * The phone that gets bound; the server keys the SMS code by it.
     */
    private static final String PHONE = "13600136000";

    private final HostHarness host = new HostHarness();
    /** What the game's ILeLanSDKListener heard: "method [args]". */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * This is the seeded server account, whose phone stays null until a binding succeeds.
     */
    private AccountRoutes.Account account;

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** A password account without a phone logs in from AccountLogin; the login reply says bind_phone. */
    private PhoneBinding openBinding(String bindPhone) throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        SharedPreferencesUtils.putSelectBean(RuntimeEnvironment.getApplication(), new ArrayList<>(), "selectphone"); // the last test's saved accounts
        // Each listener call is recorded as its name plus Arrays.toString of its arguments, so a
        // call with no arguments is heard as "onSwitch null".
        LeLanSDK.getInstance().initData(host.game.get(), 2001, 1001, (ILeLanSDKListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ILeLanSDKListener.class},
                (proxy, method, args) -> {
                    heard.add(method.getName() + " " + Arrays.toString(args));
                    return null;
                }));
        // initData reports init to the listener asynchronously, so the test waits for it.
        assertTrue(HostHarness.await(() -> heard.stream().anyMatch(h -> h.startsWith("onInitSuccess"))));
        AccountRoutes routes = AccountRoutes.of(host.server);
        account = routes.addAccount("player03", "secret03");
        // The login reply carries this level, "hard" or "medium", and the level decides what back
        // and close do on PhoneBinding.
        routes.loginOverrides.put("bind_phone", bindPhone);
        host.game.get().user.login();
        HostHarness.nextScreen(MainLoginActivity.class);
        SMSRegister sms = HostHarness.nextScreen(SMSRegister.class);
        Thread.sleep(1000); // a tap within a second of the last test's is dropped (GeneralUtils.isFastClick)
        HostHarness.click(sms, "existingaccount_rl");
        AccountLogin login = HostHarness.nextScreen(AccountLogin.class);
        HostHarness.type(login, "login_account_ed", "player03");
        HostHarness.type(login, "account_login_psw", "secret03");
        ((CheckBox) HostHarness.view(login, "privacy_checkbox")).setChecked(true);
        HostHarness.click(login, "promptly_login");
        return HostHarness.nextScreen(PhoneBinding.class);
    }

    private String sendCode(PhoneBinding binding) throws Exception {
        HostHarness.type(binding, "phonebinding_phone_ed", PHONE);
        HostHarness.click(binding, "phonebinding_getsmscode_btn");
        AccountRoutes routes = AccountRoutes.of(host.server);
        assertTrue(HostHarness.await(() -> routes.smsCode(PHONE) != null));
        // The code must be requested as a phone-binding code.
        assertEquals("phone_bind_auth", host.server.lastParams("sms/sendBAR").get("sms_type"));
        return routes.smsCode(PHONE);
    }

    @Test
    public void bindingReachesTheGame() throws Exception {
        PhoneBinding binding = openBinding("hard");
        // The game's listener hears the login succeed before any binding.
        assertTrue(heard.toString(), heard.stream().anyMatch(h -> h.startsWith("onLoginSuccess")));
        // The "code not received" link opens a help dialog.
        HostHarness.click(binding, "noreceive_getsmscode_text");
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof CodenotReceivedDialog && help.isShowing());
        assertEquals("Please check the number and try again later.",
                ((TextView) help.findViewById(binding.getResources().getIdentifier("codenotreceived_text", "id", binding.getPackageName()))).getText().toString());
        HostHarness.type(binding, "phonebinding_smscode_ed", sendCode(binding));
        HostHarness.click(binding, "immediately_binding_btn");
        // The listener receives 0 and the bound phone.
        assertTrue(heard.toString(), HostHarness.await(() -> heard.contains("onBindPhoneSuccess [0, " + PHONE + "]")));
        assertEquals(PHONE, account.phone);
        assertTrue(binding.isFinishing());
    }

    @Test
    public void hardBindingRefusesWrongCodeBackAndSkip() throws Exception {
        PhoneBinding binding = openBinding("hard");
        String code = sendCode(binding);
        // Changing only the first digit guarantees that the typed code differs from the one sent.
        HostHarness.type(binding, "phonebinding_smscode_ed", (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        HostHarness.click(binding, "immediately_binding_btn");
        assertTrue(HostHarness.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("1121")));
        // After the refusal the bind button is clickable again, so the user can retry.
        assertTrue(binding.bindButton.isClickable());
        assertNull(account.phone);

        // Back arrives as a key event, and under "hard" binding it only shows the please-bind
        // toast.
        binding.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(LanguageUtil.showString(binding, "lelangf_please_bind_phone"), ShadowToast.getTextOfLatestToast());
        assertFalse(binding.isFinishing());

        // Closing ends the screen, tells the game to switch account with no arguments, and returns
        // to the main login screen.
        HostHarness.click(binding, "gray_close_rl");
        assertTrue(heard.contains("onSwitch null"));
        assertTrue(binding.isFinishing());
        HostHarness.nextScreen(MainLoginActivity.class);
        assertFalse(heard.stream().anyMatch(h -> h.startsWith("onBindPhoneSuccess")));
    }

    @Test
    public void mediumSkipGoesOnToRealName() throws Exception {
        // Real-name verification is also required here, so skipping the binding opens
        // RealNameActivity.
        host.server.initOverrides.put("auth_name", "hard");
        PhoneBinding binding = openBinding("medium");
        HostHarness.click(binding, "gray_close_rl");
        assertTrue(binding.isFinishing());
        Intent next = shadowOf(binding).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), next.getComponent().getClassName());
        // RealNameActivity is opened in login mode.
        assertEquals("login", next.getStringExtra("openmode"));
        // Skipping under "medium" does not switch account.
        assertFalse(heard.contains("onSwitch null"));
    }
}

/*
 * Drives the account-register screens the way a game calling LeLanSDK itself would, besides the
 * harness's host. openAccountRegister inits LeLanSDK with a listener built as a dynamic proxy that
 * appends every callback to calls, logs in, and walks the SMS and phone-register screens to
 * AccountRegister. Tests read the prefilled fields, press register, then check the server's stored
 * accounts, per-path request counts, the recorded callbacks and the next screen. The saved-account
 * list is emptied before each test and the server stopped after it.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.listener.ILeLanSDKListener;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.AccountRoutes;

/** Account register on AccountRegister (from the phone-register screen), AccountRegesterSuccess, enter game. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

    private final HostHarness host = new HostHarness();
    /** What a game that uses LeLanSDK directly receives: method name and arguments. */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Before
    public void noSavedAccounts() {
        SharedPreferencesUtils.putSelectBean(RuntimeEnvironment.getApplication(), new ArrayList<>(), "selectphone");
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /**
     * Prefix match, so a caller can check a callback by its name and first arguments only.
     */
    private boolean got(String call) {
        return calls.stream().anyMatch(c -> c.startsWith(call));
    }

    /**
     * Counts requests over the whole test, including those made before the form was touched.
     */
    private long requests(String path) {
        return host.server.requests.stream().filter(r -> r.path.equals(path)).count();
    }

    /** The game inits LeLanSDK with its own listener and logs in; the user goes SMS screen -> phone register -> account register. */
    private AccountRegister openAccountRegister() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        // Every interface method lands here as its name plus Arrays.toString of its arguments, as
        // in "onLoginSuccess [0, id, ...]"; returning null suits callbacks that return nothing.
        ILeLanSDKListener listener = (ILeLanSDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ILeLanSDKListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + Arrays.toString(args));
                    return null;
                });
        // This init comes after the host's own init, and login is not called until the listener
        // has heard onInitSuccess.
        LeLanSDK.getInstance().initData(host.game.get(), 2001, 1001, listener);
        assertTrue(HostHarness.await(() -> got("onInitSuccess")));
        LeLanSDK.getInstance().login(host.game.get());
        HostHarness.nextScreen(MainLoginActivity.class);
        // The SMS screen's phone-register link leads to PhoneRegister, whose link to the account
        // form is tapped after the pause below.
        HostHarness.click(HostHarness.nextScreen(SMSRegister.class), "smscodelogin_phoneregister_rl");
        PhoneRegister phone = HostHarness.nextScreen(PhoneRegister.class);
        Thread.sleep(1000); // a second tap within a second is dropped (GeneralUtils.isFastClick)
        HostHarness.click(phone, "phone_register_tosmsloginrl");
        return HostHarness.nextScreen(AccountRegister.class);
    }

    private static String text(Activity screen, String id) {
        return ((TextView) HostHarness.view(screen, id)).getText().toString();
    }

    /**
     * The register screen prefills a generated name and password. Registering shows them on the
     * success screen, stores them on the server with user type "1", and reports onRegisterSuccess
     * and onLoginSuccess with 0 and the new account id. A later login with the offered credentials
     * adds a second onLoginSuccess but no second onRegisterSuccess.
     */
    @Test
    public void quickRegisterShowsTheAccountAndTheGameGetsRegisterAndLoginResults() throws Exception {
        AccountRegister register = openAccountRegister();
        String name = text(register, "register_account");
        String password = text(register, "register_psw");
        HostHarness.click(register, "promptly_registerbtn");

        AccountRegesterSuccess success = HostHarness.nextScreen(AccountRegesterSuccess.class);
        assertEquals(name, text(success, "account_regester_name_text"));
        assertEquals(password, text(success, "account_regester_psw_text"));
        AccountRoutes.Account account = AccountRoutes.of(host.server).account(name);
        assertEquals(password, account.password);
        assertEquals("1", account.userType);
        // Passing calls.toString() as the message prints every recorded callback if the match
        // fails.
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("onRegisterSuccess [0, ") && c.endsWith(", " + account.id + "]")));
        assertTrue(got("onLoginSuccess [0, " + account.id + ", "));

        // server defaults: phone binding and real name are gentle, so entering the game just closes the page
        HostHarness.click(success, "account_regester_login_btn");
        assertTrue(success.isFinishing());

        // later the account logs in with its name and password, offered by the account-login screen; it is no new registration
        LeLanSDK.getInstance().onSwitch(host.game.get());
        HostHarness.click(HostHarness.nextScreen(MainLoginActivity.class), "account_login_layout");
        AccountLogin login = HostHarness.nextScreen(AccountLogin.class);
        assertEquals(name, text(login, "login_account_ed"));
        assertEquals(password, text(login, "account_login_psw"));
        ((CheckBox) HostHarness.view(login, "privacy_checkbox")).setChecked(true);
        HostHarness.click(login, "promptly_login");
        // Two onLoginSuccess calls for this id: one from registering, one from this login.
        assertTrue(HostHarness.await(() -> calls.stream().filter(c -> c.startsWith("onLoginSuccess [0, " + account.id)).count() == 2));
        assertEquals(1, calls.stream().filter(c -> c.startsWith("onRegisterSuccess")).count());
    }

    @Test
    public void typedNameRegistersAsAccountTypeAndATakenNameIsRefused() throws Exception {
        // Set before the game starts so the init reply carries it; it is what sends the success
        // screen's enter button to PhoneBinding at the end.
        host.server.initOverrides.put("bind_phone", "hard");
        AccountRegister register = openAccountRegister();
        AccountRoutes.of(host.server).addAccount("taken001", "secret01");
        HostHarness.type(register, "register_account", "taken001");
        HostHarness.type(register, "register_psw", "secret02");
        HostHarness.click(register, "promptly_registerbtn");
        // The server's refusal reaches the toast with its code and message; no login is attempted
        // and the game hears of no registration.
        assertTrue(HostHarness.await(() -> "code=1107 message=账号已存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(0, requests("account/login"));
        assertFalse(got("onRegisterSuccess"));

        // Only the name changes, the password still holds "secret02"; a typed name registers with
        // user type "4", both stored and sent as user_type, where a generated one gets "1".
        HostHarness.type(register, "register_account", "mygamer01");
        HostHarness.click(register, "promptly_registerbtn");
        AccountRegesterSuccess success = HostHarness.nextScreen(AccountRegesterSuccess.class);
        assertEquals("4", AccountRoutes.of(host.server).account("mygamer01").userType);
        assertEquals("4", host.server.lastParams("account/create").get("user_type"));
        // the server asks for a bound phone: entering the game goes to phone binding first
        HostHarness.click(success, "account_regester_login_btn");
        HostHarness.nextScreen(PhoneBinding.class);
    }

    /**
     * Each rule is met in turn, so every toast belongs to the next rule: characters in the name,
     * name lengths of 5 and 21, a password of 5, then the agreement; account/create is never
     * requested.
     */
    @Test
    public void inputRulesRefuseBeforeAnyRequest() throws Exception {
        AccountRegister register = openAccountRegister();
        // The password still holds its prefilled value, so only the name's characters can be
        // refused here.
        HostHarness.type(register, "register_account", "bad_name!");
        HostHarness.click(register, "promptly_registerbtn");
        assertEquals(LanguageUtil.showString(register, "lelangf_register_hint"), ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"abc12", "abcdefghij01234567890"}) {
            HostHarness.type(register, "register_account", name);
            HostHarness.click(register, "promptly_registerbtn");
            assertEquals(LanguageUtil.showString(register, "lelangf_account_length_remind"), ShadowToast.getTextOfLatestToast());
        }
        HostHarness.type(register, "register_account", "mygamer01");
        HostHarness.type(register, "register_psw", "12345");
        HostHarness.click(register, "promptly_registerbtn");
        assertEquals(LanguageUtil.showString(register, "lelangf_password_length_remind"), ShadowToast.getTextOfLatestToast());

        HostHarness.type(register, "register_psw", "secret01");
        // The agreement starts ticked, as the first test registered without touching it; this tap
        // unticks it, so the otherwise valid form is refused for the agreement alone.
        HostHarness.click(register, "agree_image");
        HostHarness.click(register, "promptly_registerbtn");
        assertEquals(LanguageUtil.showString(register, "lelangf_agree_protocol"), ShadowToast.getTextOfLatestToast());

        // the refresh button deals a new name: two letters and six digits, with a six-digit password
        HostHarness.click(register, "register_refresh_image");
        assertTrue(text(register, "register_account").matches("[a-z]{2}\\d{6}"));
        assertTrue(text(register, "register_psw").matches("\\d{6}"));
        assertNotEquals("mygamer01", text(register, "register_account"));
        assertEquals(0, requests("account/create"));
    }
}

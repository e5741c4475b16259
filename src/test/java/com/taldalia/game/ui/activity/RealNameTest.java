/*
 * Tests real-name verification opened from login, from the game, from pay, and from the visitor
 * hint, with the game's callbacks recorded. startGame waits for init and then swaps the plug-in's
 * private listener for a proxy, which logs every call as text and forwards it. Each test sets init
 * overrides before starting, logs in by SMS, and drives RealNameActivity and its related screens.
 * It then checks the account on the server, the recorded callbacks and the static LeLanConfig
 * flags. resetFlags clears those flags first, because static fields keep their values between
 * tests in the same run.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LeLanPayParams;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.ILeLanSDKListener;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.LeLanPay;
import com.taldalia.sdk.PayParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.AccountRoutes;

/** Real-name verification after login and before pay; the game is told through onRealNameSuccess. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    /**
     * Every test logs in with this phone, and account lookups on the server use it.
     */
    private static final String PHONE = "13800138001";

    private final HostHarness host = new HostHarness();
    /** What the game's ILeLanSDKListener received, "method arg arg ...". */
    private final List<String> game = new CopyOnWriteArrayList<>();

    @Before
    public void resetFlags() {
        // Reset to not verified and grown-up, so an earlier test's result does not carry over. The
        // minor case later expects IS_GROW_UP to turn false.
        LeLanConfig.is_real = false;
        LeLanConfig.IS_GROW_UP = true;
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** Starts the game; the plug-in's listener keeps working and every call to it is also recorded. */
    private void startGame() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        // The listener is set during init, so the swap must come after init success, or the SDK
        // would overwrite it.
        Field field = LeLanSDK.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ILeLanSDKListener plugin = (ILeLanSDKListener) field.get(LeLanSDK.getInstance());
        // The proxy joins the method name and each argument with spaces. For example,
        // onRealNameSuccess(0, message, 34) becomes "onRealNameSuccess 0 message 34". A call with
        // no arguments arrives with null args and is recorded as the name alone.
        field.set(LeLanSDK.getInstance(), Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ILeLanSDKListener.class}, (proxy, method, args) -> {
                    StringBuilder call = new StringBuilder(method.getName());
                    for (Object arg : args == null ? new Object[0] : args) {
                        call.append(' ').append(arg);
                    }
                    // The list is a CopyOnWriteArrayList, so a callback can append to it while
                    // HostHarness.await reads it on another thread.
                    game.add(call.toString());
                    // Forwards to the original listener and passes back its return value, so the
                    // SDK and host behave as they would without the proxy.
                    return method.invoke(plugin, args);
                }));
    }

    /**
     * Matches a whole recorded call exactly, so the argument text and the age must match too.
     */
    private boolean gameGot(String call) {
        return game.contains(call);
    }

    /**
     * Fills the two fields directly, then clicks "affirm" as the user would.
     */
    private static void submit(RealNameActivity screen, String name, String id) {
        screen.nameEditText.setText(name);
        screen.identityNumberEditText.setText(id);
        HostHarness.click(screen, "affirm");
    }

    @Test
    public void loginAsksRealNameAndAdultIdTellsTheGame() throws Exception {
        host.server.initOverrides.put("card_auth_name", "display");
        startGame();
        host.loginBySms(PHONE);
        RealNameActivity screen = HostHarness.nextScreen(RealNameActivity.class);
        assertEquals("login", screen.openMode);
        String token = LeLanConfig.login_token;
        AccountRoutes.of(host.server).expireToken(token); // card/real answers 1003: refreshed and sent again

        // idCard builds an ID number for the given birth date, and 19900101 gives an adult.
        submit(screen, "张三", AccountRoutes.idCard("19900101"));
        assertTrue(HostHarness.await(() -> game.stream().anyMatch(c -> c.startsWith("onRealNameSuccess 0 "))));
        // A changed token proves the 1003 answer led to a refresh before the resend.
        assertFalse(token.equals(LeLanConfig.login_token));
        AccountRoutes.Account account = AccountRoutes.of(host.server).account(PHONE);
        assertTrue(account.isReal());
        assertTrue(gameGot("onRealNameSuccess 0 认证成功 " + account.age()));
        assertTrue(LeLanConfig.is_real);
        // It stays true for an adult; only the minor case below flips it.
        assertTrue(LeLanConfig.IS_GROW_UP);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gameAsksRealNameForTheLoggedInPlayer() throws Exception {
        startGame();
        host.loginBySms(PHONE);
        host.game.get().user.realName();
        RealNameActivity screen = HostHarness.nextScreen(RealNameActivity.class);
        // Opened through the game's realName call, this extra marks the screen as game-initiated.
        assertTrue(screen.getIntent().getBooleanExtra("isGameRealName", false));

        submit(screen, "张三", AccountRoutes.idCard("19900101"));
        assertTrue(HostHarness.await(() -> gameGot("onRealNameSuccess 0 认证成功 " + AccountRoutes.of(host.server).account(PHONE).age())));
        assertTrue(AccountRoutes.of(host.server).account(PHONE).isReal());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedIdsOpenFailureScreenAndClosingSignsOut() throws Exception {
        host.server.initOverrides.put("card_auth_name", "display");
        startGame();
        host.loginBySms(PHONE);
        RealNameActivity screen = HostHarness.nextScreen(RealNameActivity.class);

        String adult = AccountRoutes.idCard("19900101");
        submit(screen, "张三", adult.substring(0, 17) + (adult.charAt(17) == '0' ? '1' : '0')); // wrong check digit
        RealNameFailureActivity failure = HostHarness.nextScreen(RealNameFailureActivity.class);
        // The remaining count in the label drops by one for each refused attempt: 4 after the
        // first, 3 after the second.
        assertEquals("（还剩余4次认证机会）", ((TextView) HostHarness.view(failure, "show_remain_time")).getText().toString());
        // "goback" closes only the failure screen, and the same RealNameActivity is still there
        // for the next submit.
        HostHarness.click(failure, "goback");
        assertTrue(failure.isFinishing());
        submit(screen, "张三", AccountRoutes.idCard("20991231")); // check digit fine, birth date in the future
        failure = HostHarness.nextScreen(RealNameFailureActivity.class);
        assertEquals("（还剩余3次认证机会）", ((TextView) HostHarness.view(failure, "show_remain_time")).getText().toString());
        assertFalse(AccountRoutes.of(host.server).account(PHONE).isReal());
        assertTrue(game.stream().noneMatch(c -> c.startsWith("onRealNameSuccess")));

        // Closing a real-name screen opened at login signs the player out. The host gets
        // onSwitchAccount and the login screen opens.
        HostHarness.click(screen, "realname_close_rl");
        assertTrue(host.hostGot("onSwitchAccount"));
        assertTrue(screen.isFinishing());
        HostHarness.nextScreen(MainLoginActivity.class);
    }

    @Test
    public void closingTheRealNameThatPayOpenedKeepsThePlayerSignedIn() throws Exception {
        host.server.initOverrides.put("card_auth_name", "display");
        // With visitor pay hidden and auth pay hard, pay opens the real-name screen directly,
        // without the trip screen used in the last test.
        host.server.initOverrides.put("visitor_pay", "hidden");
        host.server.initOverrides.put("auth_pay", "hard");
        startGame();
        host.loginBySms(PHONE);
        HostHarness.nextScreen(RealNameActivity.class); // the login's own request, left open
        // An empty order is enough, because the pay stops at the real-name screen.
        new LeLanPay().pay(new PayParams());
        RealNameActivity screen = HostHarness.nextScreen(RealNameActivity.class);
        assertEquals("pay", screen.openMode);
        HostHarness.click(screen, "realname_close_rl");
        assertTrue(screen.isFinishing());
        // In "pay" mode, closing the screen does not switch the account.
        assertFalse(host.hostGot("onSwitchAccount"));
    }

    @Test
    public void visitorHintAtLoginVerifiesMinorAndCloses() throws Exception {
        host.server.initOverrides.put("visitor", "display");
        // The 60 appears in the hint as the remaining trial minutes.
        host.server.initOverrides.put("visitor_duration", "60");
        host.server.initOverrides.put("adult", "display");
        startGame();
        host.loginBySms(PHONE);
        RealNameHint hint = HostHarness.nextScreen(RealNameHint.class);
        assertTrue(((TextView) HostHarness.view(hint, "exercise_show")).getText().toString().contains("当前剩余体验时间为60分钟"));

        // A birth date exactly twelve years before today, in yyyyMMdd form, so the callback ends
        // with age 12 and IS_GROW_UP turns false.
        String birth = LocalDate.now().minusYears(12).format(DateTimeFormatter.BASIC_ISO_DATE);
        hint.nameEdit.setText("李四");
        hint.idNumberEdit.setText(AccountRoutes.idCard(birth));
        HostHarness.click(hint, "affirm");
        assertTrue(HostHarness.await(() -> gameGot("onRealNameSuccess 0 认证成功 12")));
        assertFalse(LeLanConfig.IS_GROW_UP);
        // After verifying, the SDK reports online/get with type "2".
        assertTrue(HostHarness.await(() -> host.server.lastParams("online/get") != null && "2".equals(host.server.lastParams("online/get").get("type"))));
        assertTrue(hint.isFinishing());
    }

    @Test
    public void payByUnverifiedVisitorGoesThroughTripAndRealNameThenPays() throws Exception {
        host.server.initOverrides.put("auth_pay", "hard");
        host.server.initOverrides.put("visitor_pay", "display");
        startGame();
        host.loginBySms(PHONE);
        PayParams order = new PayParams();
        order.setProductId("p1");
        order.setProductName("60钻石");
        order.setPrice(600);
        order.setOrderID("order-1");
        new LeLanPay().pay(order);
        // An unverified visitor paying first sees the trip screen, flagged as a pay trip.
        RealNameTrip trip = HostHarness.nextScreen(RealNameTrip.class);
        assertTrue(trip.isPay);
        HostHarness.click(trip, "real_name_trip_confirm");
        RealNameActivity screen = HostHarness.nextScreen(RealNameActivity.class);
        assertEquals("pay", screen.openMode);
        HostHarness.click(screen, "realname_close_rl"); // still age 0 (card/getAge): only this screen closes
        assertTrue(HostHarness.await(screen::isFinishing));
        // getAge is asked with the current login token.
        assertEquals(host.server.lastParams("card/getAge").get("token"), LeLanConfig.login_token);
        // The trip screen stays open, so confirming it again reopens the real-name screen.
        assertFalse(trip.isFinishing());

        HostHarness.click(trip, "real_name_trip_confirm");
        screen = HostHarness.nextScreen(RealNameActivity.class);

        submit(screen, "张三", AccountRoutes.idCard("19900101"));
        assertTrue(HostHarness.await(() -> gameGot("onRealNameSuccess 0 认证成功 " + AccountRoutes.of(host.server).account(PHONE).age())));
        // Success closes the trip screen and resumes the held order, whose id arrives in the
        // "leLanPayParams" extra of WebPayActivity.
        assertTrue(trip.isFinishing());
        WebPayActivity page = HostHarness.nextScreen(WebPayActivity.class); // the pay goes on with the held order
        assertEquals("order-1", ((LeLanPayParams) page.getIntent().getSerializableExtra("leLanPayParams")).getOrderID());
    }
}

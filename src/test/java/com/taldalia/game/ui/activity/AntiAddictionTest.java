/*
 * Robolectric tests that drive the SDK's anti-addiction rules end to end against the HostHarness
 * server. Each test seeds the server's init and login replies through initOverrides and
 * loginOverrides, starts the game and logs in, then checks which screen, service or report
 * follows. minorAt and submitSmsLogin put a verified 15-year-old through the SMS screens, and
 * nextStarted reads the activities the application started. The service tests build
 * CheckExitService from the intent the login started and advance the main looper one TICK_SECONDS
 * at a time. resetState clears LeLanConfig's static flags and the DBUtils singleton, because those
 * statics outlive a test.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.taldalia.game.bean.LoginData;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.utils.CheckExitService;
import com.taldalia.game.utils.DBUtils;
import com.taldalia.game.utils.LoginUtils;
import com.taldalia.game.utils.SDKTimesUtils;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;

import server.AccountRoutes;

/** Minors kept out in the curfew, stopped past the daily limit; play time ticked, stored and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

    /**
     * Every login here uses this phone, and the server keys SMS codes and accounts by it.
     */
    private static final String PHONE = "13800138002";

    /**
     * Each test instance gets a new harness with its own server, which stopServer must stop.
     */
    private final HostHarness host = new HostHarness();

    @Before
    public void resetState() throws Exception {
        // These statics are read by the SDK across tests, so a flag left by one test (such as
        // IS_NO_GROW_UP_MODEL after the limit) would otherwise decide the next one.
        LeLanConfig.is_real = false;
        LeLanConfig.IS_GROW_UP = true;
        LeLanConfig.IS_NO_GROW_UP_MODEL = false;
        LeLanConfig.SDK_ONLINE_TIME = 0;
        setStatic(DBUtils.class, "dbUtils", null); // its database belongs to an earlier test's application
        // Robolectric keeps killed processes across tests, so without this wasKilled could see an
        // exit from an earlier test.
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /**
     * getDeclaredField throws if the field is renamed, and passing null as the target works only
     * because the field is static.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Play allowed 20:00-21:00 (curfew 21:00 to 20:00); the phone's account is a verified 15-year-old logging in at hh:mm. */
    private void minorAt(int hour, int minute) throws Exception {
        host.server.initOverrides.put("adult", "display");
        // The curfew start is later in the day than its end, so the blocked span wraps past
        // midnight, and the tests below expect only the time of day to count.
        host.server.initOverrides.put("nonage_time_st", "2021-09-01 21:00:00");
        host.server.initOverrides.put("nonage_time_end", "2021-09-01 20:00:00");
        AccountRoutes.of(host.server).loginOverrides.put("is_real", true);
        AccountRoutes.of(host.server).loginOverrides.put("age", 15);
        // The login reply carries the login time as epoch seconds, and the curfew is judged from
        // it, as the per-case ts in curfewIsFromStartUpToEndAcrossMidnight shows.
        AccountRoutes.of(host.server).loginOverrides.put("ts", String.valueOf(epochSecond(hour, minute)));
        host.startGame();
        // Logging in before the host has heard init succeed would run the login before the seeded
        // init reply is in place.
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
    }

    private static long epochSecond(int hour, int minute) {
        // Builds today's date at hh:mm in the device zone, so minorAt(10, 0) gives 10:00 local
        // today in seconds, and the timestamp stays current whatever day the test runs.
        return LocalDate.now().atTime(hour, minute).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The SMS login screens, without waiting for a login result (a minor in the curfew gets none). */
    private void submitSmsLogin() throws Exception {
        host.game.get().user.login();
        HostHarness.nextScreen(MainLoginActivity.class);
        Activity sms = HostHarness.nextScreen(SMSRegister.class);
        HostHarness.type(sms, "sms_phone_ed", PHONE);
        HostHarness.click(sms, "get_smscode_btn");
        // The server creates the code after the tap on another thread, so the test waits before
        // typing it.
        assertTrue(HostHarness.await(() -> AccountRoutes.of(host.server).smsCode(PHONE) != null));
        HostHarness.type(sms, "sms_code_edittext", AccountRoutes.of(host.server).smsCode(PHONE));
        HostHarness.click(sms, "smscode_login_btn");
    }

    /** The class of the next activity started, or null. */
    private static String nextStarted() {
        // Popping the intent removes it from Robolectric's queue, so each call consumes one start
        // and a later call returns the next one or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void minorInCurfewCannotEnterAndCanOnlyLeave() throws Exception {
        // 10:00 lies inside the curfew from 21:00 to 20:00.
        minorAt(10, 0);
        submitSmsLogin();
        NoGrowUpCanNotEnter screen = HostHarness.nextScreen(NoGrowUpCanNotEnter.class);
        // The text names the allowed 20 to 21 o'clock window.
        assertTrue(((TextView) HostHarness.view(screen, "exercise_show")).getText().toString().contains("20时至21时登录游戏"));
        // While the minor is blocked, the host gets no login result.
        assertFalse(host.hostGotStart("onLoginResult"));
        // Back is swallowed and the screen stays, so the exit button is the only way out.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        HostHarness.click(screen, "exit_confirm");
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid())); // the game ends
    }

    @Test
    public void curfewIsFromStartUpToEndAcrossMidnight() throws Exception {
        // This test makes no SMS login, so minorAt is used here only to seed the curfew in the
        // init reply.
        minorAt(20, 30);
        // Each case is a login time and the screen expected to start, where null means none. 20:00
        // and 20:59 lie in the allowed hour, 21:00 is the curfew's first minute, 3:00 falls after
        // midnight and 19:59 is the curfew's last minute.
        String[][] cases = {{"20:00", null}, {"20:59", null}, {"21:00", "NoGrowUpCanNotEnter"}, {"3:00", "NoGrowUpCanNotEnter"}, {"19:59", "NoGrowUpCanNotEnter"}};
        for (String[] c : cases) {
            String[] hm = c[0].split(":");
            LoginData reply = new LoginData();
            reply.setData(new LoginData.DataBean());
            reply.getData().setAccount_id("1");
            reply.getData().setToken("t");
            reply.getData().setPhone_number(PHONE);
            reply.getData().setIs_real(true);
            reply.getData().setAge(15);
            reply.getData().setTs(String.valueOf(epochSecond(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]))));
            // The reply goes straight to the login listener's success path without the network, so
            // the only thing that changes between cases is ts.
            LoginUtils.getInstance().loginToListen(host.game.get(), null, false, true).onLoginSuccess(reply);
            // nextStarted consumes the intent, so a screen started in one case cannot count for
            // the next.
            String started = nextStarted();
            // The case's time is the assertion message, which names the failing case.
            assertEquals(c[0], c[1] == null ? null : NoGrowUpCanNotEnter.class.getName(), started);
        }
    }

    @Test
    public void minorPastTheDailyLimitIsToldAtLogin() throws Exception {
        // The route returns this same map on every call, so changing num below changes the next
        // reply.
        Map<String, Object> online = new LinkedHashMap<>();
        online.put("duration", 90); // minutes played today, as nonage_duration
        // With 3 the hint is shown at login, and with 2 it is not, as the second half checks.
        online.put("num", 3);
        // Replaces the server's online/get handler with a fixed success reply.
        host.server.route("online/get", r -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", 0);
            reply.put("message", "success");
            reply.put("data", online);
            return reply;
        });
        minorAt(20, 30);
        host.loginBySms(PHONE);
        NoGrowUpHint hint = HostHarness.nextScreen(NoGrowUpHint.class);
        // The hint quotes the 90 minutes from the reply.
        assertTrue(((TextView) HostHarness.view(hint, "exercise_show")).getText().toString().contains("超过90分钟"));
        // Showing the hint leaves limited mode off.
        assertFalse(LeLanConfig.IS_NO_GROW_UP_MODEL);
        hint.onBackPressed();
        assertFalse(hint.isFinishing());

        // fewer than 3 reports: no hint yet, limited mode for the ticks
        online.put("num", 2);
        SDKTimesUtils.getInstance().getSDKTimes(host.game.get(), "2");
        // The reply is handled off the test thread, so the test waits for the flag.
        assertTrue(HostHarness.await(() -> LeLanConfig.IS_NO_GROW_UP_MODEL));
        assertNull(nextStarted());

        // Exiting from the hint ends the game just as it does on the curfew screen.
        HostHarness.click(hint, "exit_confirm");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void ticksAreStoredStopTheMinorAtTheLimitAndAreUploaded() throws Exception {
        // The daily limit for minors is one minute, so the fourth tick reaches it.
        host.server.initOverrides.put("nonage_duration", 1);
        minorAt(20, 30);
        host.loginBySms(PHONE);
        // The login started CheckExitService, and Robolectric does not run started services, so
        // its intent is reused to build the service by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckExitService.class.getName(), started.getComponent().getClassName());
        // The login asks online/get. Waiting for it and then draining the started activities
        // leaves the queue empty before ticking.
        assertTrue(HostHarness.await(() -> host.server.lastParams("online/get") != null));
        // The result is not asserted, because this line only empties the queue.
        HostHarness.await(() -> nextStarted() == null);
        String account = AccountRoutes.of(host.server).account(PHONE).id;

        // startCommand(0, 1) delivers flags 0 and start id 1.
        ServiceController<CheckExitService> service = Robolectric.buildService(CheckExitService.class, started).create().startCommand(0, 1);
        for (int tick = 1; tick <= 3; tick++) {
            // Each idleFor runs the tick the service posted on the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(CheckExitService.TICK_SECONDS));
        }
        // Played time is stored per account id in seconds: three ticks give 45, which means each
        // tick adds TICK_SECONDS of 15.
        assertEquals(45, DBUtils.getInstance().getThisData(account));
        assertNull(nextStarted());
        // The fourth tick gives 4 × 15 = 60 s, the one-minute limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(CheckExitService.TICK_SECONDS));
        assertEquals(NoGrowUpHint.class.getName(), nextStarted()); // 60 s reached the 1-minute limit

        service.destroy(); // the game closes: the stored time goes to the server
        assertTrue(HostHarness.await(() -> host.server.lastParams("online/report") != null));
        // A minor's time is reported with type "2", while the visitor test below finds type "1"
        // stored.
        assertEquals("2", host.server.lastParams("online/report").get("type"));
        assertEquals("60", host.server.lastParams("online/report").get("duration"));
        // After the report is sent, the stored time for the account drops back to zero.
        assertTrue(HostHarness.await(() -> DBUtils.getInstance().getThisData(account) == 0));
    }

    @Test
    public void visitorPastTheTrialTimeIsAskedForRealName() throws Exception {
        // Visitor mode with a one-minute trial.
        host.server.initOverrides.put("visitor", "display");
        host.server.initOverrides.put("visitor_duration", "1");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms(PHONE);
        HostHarness.nextScreen(RealNameHint.class); // one minute left
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<CheckExitService> service = Robolectric.buildService(CheckExitService.class, started).create().startCommand(0, 1);
        for (int tick = 1; tick <= 5; tick++) { // 75 s: past the minute
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(CheckExitService.TICK_SECONDS));
        }
        RealNameHint hint = HostHarness.nextScreen(RealNameHint.class);
        // The text opens with the trial length of 1 minute.
        assertTrue(((TextView) HostHarness.view(hint, "exercise_show")).getText().toString().startsWith("您的游戏体验时长已达1分钟"));
        // The visitor is still not marked as real-name verified.
        assertFalse(LeLanConfig.is_real);
        // The stored online record has type "1" for a visitor, unlike the minor's "2".
        assertEquals("1", DBUtils.getInstance().getThisOnlineBean().getType());
        // Destroying the service stops its ticks before stopServer stops the server.
        service.destroy();
    }
}

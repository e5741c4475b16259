/*
 * Gives each test a fresh StandInServer and a freshly started GameActivity, after clearing
 * saved-account files and SDK static fields that would carry over between tests. await drives the
 * main looper in a polling loop while requests run elsewhere. nextScreen plays the system's part
 * by building each activity the SDK starts, and loginBySms chains these calls through the login
 * and SMS screens. startGame must run first, since it sets game and the server host that later
 * steps use.
 */
package com.taldalia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taldalia.example.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.AccountRoutes;
import server.StandInServer;

/**
 * Test helper: the example game against a fresh backend stand-in, a main-looper wait, the screens the SDK
 * starts, and an SMS login through the SDK's own screens.
 */
public class HostHarness {

    public final StandInServer server = new StandInServer();
    public ActivityController<GameActivity> game;

    /** Starts the stand-in and the example game on a device with no saved accounts; init goes on in the background. */
    public GameActivity startGame() throws Exception {
        // Deletes both files from external storage so the device starts with no saved accounts.
        // delete just returns false when a file is absent.
        for (String name : new String[]{"dacb.nip", "john.data"}) {
            new File(Environment.getExternalStorageDirectory(), name).delete();
        }
        resetStatic(com.taldalia.game.utils.GeneralUtils.class, "lastClickTime", 0L);
        resetStatic(EventHandler.class, "instance", null); // a new game: no plug-in listeners from the last one
        com.taldalia.game.LeLanSDK.getInstance().setmSDKConfigInfo(null);
        com.taldalia.game.LeLanSDK.scanStatus = false;
        com.taldalia.game.LeLanSDK.scanMap.clear();
        // The host is set before setup(), which runs the activity's create-to-resume callbacks at
        // once.
        GameActivity.serverHost = server.start();
        game = Robolectric.buildActivity(GameActivity.class).setup();
        return game.get();
    }

    /** Static state of the SDK that one test's device must not hand to the next. */
    private static void resetStatic(Class<?> owner, String field, Object value) throws Exception {
        // Fields are looked up on the declaring class itself, so a renamed field makes startGame
        // throw NoSuchFieldException instead of leaving stale state.
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    public boolean hostGot(String result) {
        return TaldaLiaSDK.getInstance().results.contains(result);
    }

    /** True when the host received a result starting with prefix. */
    public boolean hostGotStart(String prefix) {
        for (String result : TaldaLiaSDK.getInstance().results) {
            if (result.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds (requests run on the SDK's own threads); false on time-out. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline. Each round idles the main looper before testing, so work posted
        // from the SDK's threads has run, then sleeps 20 ms. A time-out returns false rather than
        // throwing, so callers assert on the result.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits for the next activity any screen started and brings it up, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextScreen(Class<T> type) throws Exception {
        // A one-element array lets the lambda hand the intent out. getNextStartedActivity removes
        // each intent it returns, so activities started before the wanted one are dropped while
        // waiting.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(type.getName()));
        if (started[0] == null || started[0].getComponent() == null || !started[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + (started[0] == null ? "" : ", got " + started[0]));
        }
        // Built with the started intent, so the screen sees the extras the SDK put in it.
        return (T) Robolectric.buildActivity(type, started[0]).setup().get();
    }

    public static View view(Activity screen, String id) {
        // An id name that is not found gives 0, which matches no view, so type and click then
        // fail.
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    public static void type(Activity screen, String id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    public static void click(Activity screen, String id) {
        view(screen, id).performClick();
    }

    /** Logs in by SMS code: LeLanUser.login opens the login screen, which hands on to the SMS screen; returns once the host got the result. */
    public void loginBySms(String phone) throws Exception {
        // Needs startGame first, since game is only set there.
        game.get().user.login();
        // The login screen is brought up only so that it starts the SMS screen. The order matters
        // because nextScreen consumes started intents as it goes.
        nextScreen(com.taldalia.game.ui.activity.MainLoginActivity.class);
        Activity sms = nextScreen(com.taldalia.game.ui.activity.SMSRegister.class);
        type(sms, "sms_phone_ed", phone);
        click(sms, "get_smscode_btn");
        AccountRoutes routes = AccountRoutes.of(server);
        if (!await(() -> routes.smsCode(phone) != null)) {
            throw new AssertionError("no SMS code sent to " + phone);
        }
        type(sms, "sms_code_edittext", routes.smsCode(phone));
        click(sms, "smscode_login_btn");
        // Matched by prefix because the login result carries more text after its name.
        if (!await(() -> hostGotStart("onLoginResult"))) {
            throw new AssertionError("no login result: " + TaldaLiaSDK.getInstance().results);
        }
    }
}

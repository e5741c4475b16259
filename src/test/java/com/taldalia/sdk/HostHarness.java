package com.taldalia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taldalia.example.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Test helper: the example game against a fresh backend stand-in, and a main-looper wait. */
public class HostHarness {

    public final StandInServer server = new StandInServer();

    public ActivityController<GameActivity> startGame() throws Exception {
        GameActivity.serverHost = server.start();
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    public boolean hostGot(String result) {
        return TaldaLiaSDK.getInstance().results.contains(result);
    }

    /** Runs the main looper until the condition holds (requests run on the SDK's own threads); false on time-out. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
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
}

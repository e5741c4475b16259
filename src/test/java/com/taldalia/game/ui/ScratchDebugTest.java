package com.taldalia.game.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchDebugTest {
    private final HostHarness host = new HostHarness();
    @After
    public void stopServer() { host.server.stop(); }
    @Test
    public void debug() throws Exception {
        host.server.initOverrides.put("first_page", "phone_login");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.game.get().user.login();
        HostHarness.await(() -> false);
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) System.out.println("STARTED " + i);
        host.server.requests.forEach(r -> System.out.println("REQ " + r.path + " " + r.params));
    }
}

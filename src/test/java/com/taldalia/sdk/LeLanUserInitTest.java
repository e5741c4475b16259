/*
 * Starts the example game against a StandInServer and checks init from the host's side. It covers
 * the encrypted init request and what its reply sets up, and a maintenance reply whose dialog
 * close retries init. It also covers empty or data-less replies that show the failure dialog
 * without reporting success, the screen event fired before and after init, and channel ids
 * returned as strings. Server replies are shaped through initOverrides, initEmptyBody or a route
 * set before startGame.
 */
package com.taldalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.taldalia.example.GameActivity;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.net.LeLanHttpUtils;
import com.taldalia.game.utils.ServerIdUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.RecordedRequest;

/** Init, the maintenance and failure paths, the screen event and the channel ids, from the host's side. */
@RunWith(RobolectricTestRunner.class)
public class LeLanUserInitTest {

    private final HostHarness host = new HostHarness();

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void initSendsEncryptedRequestAndHostGetsInitSuccess() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));

        // fields holds the form fields as sent. The test expects the same dev_str in both fields
        // and params.
        RecordedRequest init = host.server.lastRequest("sdk/init");
        assertEquals("110", init.fields.get("app_id"));
        assertNotNull(init.fields.get("encrypt_params"));
        Map<String, String> params = init.params;
        assertEquals(init.fields.get("dev_str"), params.get("dev_str"));
        assertEquals(40, params.get("sign").length());
        assertEquals("sdk", params.get("source_mod"));
        // the reply filled the init info and handed out the AES key used from then on
        assertTrue(LeLanSDK.getInstance().getLeLanInitInfo().isResult());
        assertEquals(host.server.getRandStr(), LeLanHttpUtils.randStr);
        // the device-id request went AES-encrypted both ways: the server read it, the SDK stored its answer
        assertTrue(HostHarness.await(() -> !ServerIdUtils.getInstance().getServerId(RuntimeEnvironment.getApplication()).isEmpty()));
        // The server derives the expected id from the dev_str it received, which ties the stored
        // id to this device's request.
        assertEquals(host.server.getServerDevStr(params.get("dev_str")),
                ServerIdUtils.getInstance().getServerId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void maintenanceDialogCloseRunsInitAgain() throws Exception {
        // With these overrides, the first init shows a dialog whose vindicate_time text is the
        // maintain_brief value, and no init success reaches the host.
        host.server.initOverrides.put("maintain", "display");
        host.server.initOverrides.put("maintain_brief", "维护到十点");
        GameActivity game = host.startGame();
        assertTrue(HostHarness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("维护到十点", ((TextView) dialog.findViewById(id(game, "vindicate_time"))).getText().toString());
        assertFalse(host.hostGot("onResult 1 init success"));

        // Cleared before the close tap so the init that the close triggers gets a normal reply.
        // Two init requests in all prove the close ran init again.
        host.server.initOverrides.clear();
        dialog.findViewById(id(game, "system_closerl")).performClick();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        assertEquals(2, host.server.requests.stream().filter(r -> r.path.equals("sdk/init")).count());
    }

    @Test
    public void emptyInitReplyShowsNetErrorWithoutCrash() throws Exception {
        host.server.initEmptyBody = true;
        GameActivity game = host.startGame();
        assertTrue(HostHarness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView text = ShadowDialog.getLatestDialog().findViewById(id(game, "vindicate_time"));
        // The dialog text is compared with the string resource lelangf_net_error, looked up by
        // name, so the test follows the resource rather than a fixed text.
        assertEquals(game.getString(game.getResources().getIdentifier("lelangf_net_error", "string", game.getPackageName())), text.getText().toString());
        assertFalse(LeLanSDK.getInstance().getLeLanInitInfo().isResult());
        assertFalse(host.hostGot("onResult 1 init success"));
    }

    @Test
    public void initReplyWithoutDataTakesTheFailurePath() throws Exception {
        // A reply with code 0 but no data. The SDK still shows the dialog and records code 10001,
        // not the server's 0.
        host.server.route("sdk/init", request -> "{\"code\":0,\"message\":\"ok\"}");
        host.startGame();
        assertTrue(HostHarness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(10001, LeLanSDK.getInstance().getLeLanInitInfo().getCode());
        assertFalse(host.hostGot("onResult 1 init success"));
    }

    @Test
    public void screenEventBeforeAndAfterInitSetsOrientation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The application proxy is attached and the landscape event fired before startGame, so the
        // value must survive init. The later portrait event takes effect at once, with no wait.
        new LeLanApplication().onProxyAttachBaseContext(app);
        EventHandler.getInstance().fire(app, 991011, true, "{\"extendType\":\"screen\",\"extendValue\":\"screen_landscape\"}", 1060);
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        assertEquals(1002, LeLanConfig.screen_orientation);

        EventHandler.getInstance().fire(app, 991011, true, "{\"extendType\":\"screen\",\"extendValue\":\"screen_portrait\"}", 1060);
        assertEquals(1001, LeLanConfig.screen_orientation);
    }

    @Test
    public void channelIdsAreTheHostsAsStrings() throws Exception {
        GameActivity game = host.startGame();
        // Called without waiting for init. The ints 7 and 3 come back as "7" and "3".
        TaldaLiaSDK.getInstance().setChannelIds(7, 3);
        assertEquals("7", game.user.getCurrChannel(game));
        assertEquals("3", game.user.getSubChannel(game));
    }

    /**
     * Returns 0 when the name is not a resource id, and 0 finds no view.
     */
    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

/*
 * Robolectric tests for leaving a session: the host's switchLogin, the SDK's onSwitch reached by
 * closing a hard phone-binding page, and exit or logout through a confirmation dialog. The fake
 * process-kill record is cleared before each test, so only a kill made in that test counts. The
 * static login flags are also reset each time.
 */
package com.taldalia.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.taldalia.example.GameActivity;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.floatcontrol.FloatManager;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.PhoneBinding;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import server.AccountRoutes;

/** Switch account, logout and exit from the host, and LeLanSDK.onSwitch from an SDK page. */
@RunWith(RobolectricTestRunner.class)
public class SwitchExitTest {

    private final HostHarness host = new HostHarness();

    @Before
    public void defaults() {
        LeLanConfig.AUTO_FLAG = true;
        LeLanConfig.SWITCH_ACCOUNT = false;
        // Robolectric keeps the killed-process record across tests; without clearing it, the
        // cancel check could see an earlier kill.
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    private GameActivity inited() throws Exception {
        GameActivity game = host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        return game;
    }

    private static View button(Dialog dialog, String id) {
        // Dialog views are found by id name through the dialog's own context resources.
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    @Test
    public void switchLoginTellsTheHost() throws Exception {
        inited().user.switchLogin();
        assertTrue(host.hostGot("onSwitchAccount"));
    }

    @Test
    public void onSwitchFromAnSdkPageLogsOutAndShowsLoginAgain() throws Exception {
        host.server.initOverrides.put("suspension", "display");
        // A hard binding requirement with an empty phone number makes login open PhoneBinding
        // right away.
        AccountRoutes.of(host.server).loginOverrides.put("bind_phone", "hard");
        AccountRoutes.of(host.server).loginOverrides.put("phone_number", "");
        inited();
        host.loginBySms("13800138003");
        assertTrue(FloatManager.getInstance().floatView.isAttachedToWindow());
        PhoneBinding binding = HostHarness.nextScreen(PhoneBinding.class);

        // closing the hard phone binding logs the user out through LeLanSDK.onSwitch
        HostHarness.click(binding, "gray_close_rl");
        // Lets the posted work after the close click run before the session state is checked.
        HostHarness.await(() -> true);
        assertTrue(host.hostGot("onSwitchAccount"));
        assertTrue(binding.isFinishing());
        // onSwitch must remove the ball, clear the login token (null or empty), and drop the SDK's
        // login data.
        assertNull(FloatManager.getInstance().floatView);
        assertTrue(LeLanConfig.login_token == null || LeLanConfig.login_token.isEmpty());
        assertNull(LeLanSDK.getInstance().getLoginData().getData());
        // login again, the chooser rather than auto login
        MainLoginActivity main = HostHarness.nextScreen(MainLoginActivity.class);
        // Because onSwitch turned auto login off, the saved account gets the chooser rather than
        // AutoLogin.
        assertEquals(View.VISIBLE, main.chooseAccountLayout.getVisibility());
    }

    @Test
    public void exitAsksFirstAndCancelKeepsTheGame() throws Exception {
        GameActivity game = inited();
        game.user.exit();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出游戏", ((TextView) button(dialog, "dialog_title")).getText().toString());
        assertEquals("确定要退出游戏吗？", ((TextView) button(dialog, "dialog_message")).getText().toString());
        button(dialog, "dialog_button_cancel").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        // Cancelling closes the dialog and leaves the activity and the process running.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // logout ends in the same confirmation; confirming ends the app (ActivityUtil.finishAPP)
        game.user.logout();
        Dialog again = ShadowDialog.getLatestDialog();
        button(again, "dialog_button_positive").performClick();
        assertFalse(again.isShowing());
        // Confirming leads to a process kill, which ShadowProcess records instead of carrying out.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

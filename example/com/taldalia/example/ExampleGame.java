/*
 * Drives one scripted session through the SDK under Robolectric. play() runs init, SMS login, role
 * submit, pay, QQ share, account switch and exit in that order, because each step relies on what
 * the earlier ones left behind, such as the login token, the role and the share data. After each
 * step it waits on HostHarness for the host-side result, and print() echoes only the results that
 * are new since the previous step. startedScreen() peeks at queued activity intents to see what
 * pay opened, and saveScreen() renders an activity's window into a PNG.
 */
package com.taldalia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.view.View;
import android.widget.PopupWindow;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.ui.activity.SMSRegister;
import com.taldalia.sdk.EventHandler;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.LeLanPay;
import com.taldalia.sdk.PayParams;
import com.taldalia.sdk.ShareParams;
import com.taldalia.sdk.SharePluginUser;
import com.taldalia.sdk.TaldaLiaSDK;
import com.taldalia.sdk.UserExtraData;
import com.taldalia.sdk.extension.plugin.data.MidData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.AccountRoutes;

/**
 * The example's start: runs the example game under Robolectric against the backend stand-in. The game inits the
 * SDK, logs in (this runner plays the player on the SDK's SMS screen), pays, shares, switches account and exits;
 * each result the host receives is printed, and a PNG of the SDK's login screen is saved under target/.
 * Run with: mvn -B -q test -Dtest=ExampleGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleGame {

    /**
     * Launches the game activity and owns the backend server, which the finally block stops.
     */
    private final HostHarness host = new HostHarness();
    /**
     * Count of TaldaLiaSDK results already printed; print() advances it so each step shows only
     * the results that arrived after the previous step.
     */
    private int printed;

    @Test
    public void play() throws Exception {
        try {
            GameActivity game = host.startGame();
            // Blocks until the host has recorded this exact init result string, so login is
            // started only after init has answered.
            HostHarness.await(() -> host.hostGot("onResult 1 init success"));
            print("init");

            game.user.login();
            // The login flow shows MainLoginActivity first and the SMS screen next; both are
            // awaited in that order, and only the SMS screen is kept for input.
            HostHarness.nextScreen(MainLoginActivity.class);
            Activity sms = HostHarness.nextScreen(SMSRegister.class);
            // Captured before any input, so the PNG shows the empty SMS form.
            saveScreen(sms, new File("target/example-screen.png"));
            String phone = "13900139000";
            HostHarness.type(sms, "sms_phone_ed", phone);
            HostHarness.click(sms, "get_smscode_btn");
            // The SMS code is read from the server's account routes; the wait covers the
            // background request that asks the server to issue it.
            AccountRoutes routes = AccountRoutes.of(host.server);
            HostHarness.await(() -> routes.smsCode(phone) != null);
            HostHarness.type(sms, "sms_code_edittext", routes.smsCode(phone));
            HostHarness.click(sms, "smscode_login_btn");
            // Only the start of the result is matched, so the account values that follow it do not
            // matter.
            HostHarness.await(() -> host.hostGotStart("onLoginResult"));
            print("login");

            UserExtraData role = new UserExtraData();
            role.setRoleId("r1");
            role.setRoleName("剑客");
            role.setServerId("s1");
            role.setServerName("一区");
            game.user.submitExtraData(role);
            // Reads the role back from LeLanSDK to show what the submit left there.
            System.out.println("role for the forum and service pages: " + LeLanSDK.getInstance().getRoleInfoBean().getRoleName());

            PayParams pay = new PayParams();
            pay.setProductId("gem60");
            pay.setProductName("60 宝石");
            pay.setPrice(600);
            pay.setOrderID("order-1");
            // getNextStartedActivity removes each queued intent, so emptying the queue here leaves
            // only intents started by pay() for startedScreen() to peek at.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // screens opened before the pay (the login prompt) are not the pay's
            }
            new LeLanPay().pay(pay);
            // Pay may open its screen later, so this waits until any activity intent is queued.
            HostHarness.await(() -> !startedScreen().equals("nothing"));
            System.out.println("pay opened: " + startedScreen());

            // a shared storage volume with all-files access, as a phone has (the share panel saves pictures there)
            ShadowEnvironment.addExternalDir(new File(game.getCacheDir(), "sdcard").getPath());
            // The grant is keyed by uid and package, so both must be this app's own for the check
            // to match.
            shadowOf(game.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    Process.myUid(), game.getPackageName(), AppOpsManager.MODE_ALLOWED);
            SharePluginUser share = new SharePluginUser();
            // The plug-in is registered with TaldaLiaSDK before its init() and before the event
            // below is fired.
            TaldaLiaSDK.getInstance().setSharePlugin(share);
            share.init();
            // Event 991004 is fired with the game activity, and share() is called only once
            // MidData holds share data.
            EventHandler.getInstance().fire(game, 991004, true, "", null);
            HostHarness.await(() -> MidData.getShareData() != null);
            ShareParams shareParams = new ShareParams();
            shareParams.setShareType(1);
            shareParams.setTitle("示例游戏");
            shareParams.setContent("一起来玩");
            // The extension is a JSON string carrying the role id submitted earlier and a scene
            // value.
            shareParams.setExtension("{\"roleID\":\"r1\",\"Scene\":\"1\"}");
            share.share(shareParams);
            // Read right after share() returns, so the panel must already be showing by then for
            // this to find it.
            PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            System.out.println("share panel shown: " + (panel != null && panel.isShowing()));
            // The QQ button is resolved by its resource name in the game's package and clicked as
            // a tap would.
            panel.getContentView().findViewById(game.getResources().getIdentifier("qq_share", "id", game.getPackageName())).performClick();
            HostHarness.await(() -> host.hostGotStart("onExtendedFunctionInterfaceResult"));
            print("share by QQ");

            // Printed right after switchLogin without waiting, so only results already recorded
            // appear.
            game.user.switchLogin();
            print("switch account");

            game.user.exit();
            // The newest dialog is the exit confirmation; it is only checked for showing and never
            // confirmed, so the app is not finished.
            Dialog exit = ShadowDialog.getLatestDialog();
            System.out.println("exit asks: " + (exit != null && exit.isShowing()));
        } finally {
            // Runs whether a step throws or not.
            host.server.stop();
        }
    }

    /**
     * Prints every result from index printed up to the list's end, tagged with the step name; for
     * example, with printed at 1 and three results, results 1 and 2 print and printed ends at 3.
     */
    private void print(String step) {
        List<String> results = TaldaLiaSDK.getInstance().results;
        for (; printed < results.size(); printed++) {
            System.out.println(step + " -> host received: " + results.get(printed));
        }
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so repeated calls during await see the
     * same one; an empty queue gives "nothing".
     */
    private static String startedScreen() {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent == null ? "nothing" : intent.getComponent().getShortClassName();
    }

    /** Draws the activity's window into a PNG. */
    static void saveScreen(Activity screen, File file) throws Exception {
        View view = screen.getWindow().getDecorView();
        // A window that is not yet laid out reports 0, so 720 by 1280 is used instead.
        int width = view.getWidth() > 0 ? view.getWidth() : 720;
        int height = view.getHeight() > 0 ? view.getHeight() : 1280;
        // Measuring and laying out with EXACTLY specs forces the chosen size, so draw() has bounds
        // to paint into.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/ when it is absent, so the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getPath());
    }
}

/*
 * Tests the version check that runs before login, the update prompt, the download and the install
 * step. prompt makes the server report version 9.9.9 with the given is_force, starts the game, and
 * logs in until UpdateActivity appears. The download tests open UprdateProgressActivity, set
 * whether package installs may be requested, and send a connectivity broadcast. They then wait for
 * the next started activity, which is the install VIEW intent when installs are allowed, or the
 * unknown-sources settings page otherwise.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.utils.DownloadUtils;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.AccountRoutes;

/** The version check before login, the update prompt, the download and the install step. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final HostHarness host = new HostHarness();
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** Starts the game with a newer version on the server and opens the update prompt through login. */
    private UpdateActivity prompt(int isForce) throws Exception {
        // is_show 1 makes the prompt appear. is_force 0 or 1 decides whether the exit button
        // shows: visible when not forced, gone when forced.
        AccountRoutes.of(host.server).versionOverrides.put("is_show", 1);
        AccountRoutes.of(host.server).versionOverrides.put("is_force", isForce);
        AccountRoutes.of(host.server).versionOverrides.put("sdk_version", "9.9.9");
        AccountRoutes.of(host.server).versionOverrides.put("update_content", "修复若干问题");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.game.get().user.login();
        return HostHarness.nextScreen(UpdateActivity.class);
    }

    @Test
    public void updateDownloadsTheServedPackageAndOffersItForInstall() throws Exception {
        UpdateActivity update = prompt(0);
        assertEquals("新版本：9.9.9", text(update, "tv_update_version"));
        assertEquals("修复若干问题", text(update, "tv_update_content"));
        assertEquals(View.VISIBLE, HostHarness.view(update, "tv_update_exit").getVisibility());

        HostHarness.click(update, "tv_update_download");
        assertTrue(update.isFinishing());
        UprdateProgressActivity progress = HostHarness.nextScreen(UprdateProgressActivity.class);
        assertEquals(host.server.getBaseUrl() + "sdk/update.apk", progress.updateUrl);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Every download test sends this broadcast after the progress screen opens and before it
        // waits for the result.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // A one-element array lets the await lambda keep the intent it found.
        Intent[] install = new Intent[1];
        assertTrue(HostHarness.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(DownloadUtils.getInstance().getFileName(progress.updateUrl));
        // The file name is built from the served version: 9.9.9 gives "9.9.9_update.apk" inside
        // "sy-download".
        assertTrue(apk.getPath().endsWith("sy-download/9.9.9_update.apk"));
        assertArrayEquals(AccountRoutes.UPDATE_PACKAGE, Files.readAllBytes(apk.toPath()));
        // After a full download the progress reads 100% and both buttons show.
        assertEquals("100%", text(progress, "tv_progress"));
        assertEquals(View.VISIBLE, progress.updateText.getVisibility());
        assertEquals(View.VISIBLE, progress.cancelText.getVisibility());

        // 不更新：退出后继续登录
        HostHarness.click(progress, "tv_cancel");
        assertTrue(progress.isFinishing());
        HostHarness.nextScreen(MainLoginActivity.class);
    }

    @Test
    public void aPartLeftByAnEarlierDownloadIsReplacedWhenTheServerSendsTheWholePackage() throws Exception {
        HostHarness.click(prompt(0), "tv_update_download");
        UprdateProgressActivity progress = HostHarness.nextScreen(UprdateProgressActivity.class);
        File apk = new File(DownloadUtils.getInstance().getFileName(progress.updateUrl));
        apk.getParentFile().mkdirs();
        // The first 10 bytes of the package are put at the target path. The whole package the
        // server then sends must replace them, not be appended after them.
        Files.write(apk.toPath(), java.util.Arrays.copyOf(AccountRoutes.UPDATE_PACKAGE, 10));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // Installs are not allowed here, so the started activity is the settings page. It is
        // awaited only to know the download has ended.
        assertTrue(HostHarness.await(() -> shadowOf(app).getNextStartedActivity() != null)); // the install step
        assertArrayEquals(AccountRoutes.UPDATE_PACKAGE, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void skippingTheUpdateGoesOnToLogin() throws Exception {
        UpdateActivity update = prompt(0);
        HostHarness.click(update, "tv_update_exit");
        assertTrue(update.isFinishing());
        HostHarness.nextScreen(MainLoginActivity.class);
    }

    @Test
    public void forcedUpdateOffersNoSkipAndWaitsForInstallPermission() throws Exception {
        UpdateActivity update = prompt(1);
        assertEquals(View.GONE, HostHarness.view(update, "tv_update_exit").getVisibility());
        HostHarness.click(update, "tv_update_download");
        UprdateProgressActivity progress = HostHarness.nextScreen(UprdateProgressActivity.class);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // without the "install unknown apps" permission the settings page is asked for first
        Intent[] asked = new Intent[1];
        // Without the permission, the settings page for unknown sources is opened first.
        assertTrue(HostHarness.await(() -> (asked[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked[0].getAction());
        // A forced update also hides the cancel button on the progress screen.
        assertEquals(View.GONE, progress.cancelText.getVisibility());
    }

    /**
     * Reads a TextView's text by its resource name.
     */
    private static String text(android.app.Activity screen, String id) {
        return ((TextView) HostHarness.view(screen, id)).getText().toString();
    }
}

/*
 * Tests the QR login screen and scan login against the harness's local server, checking both the
 * screens and the requests and session states the server records. Each test gets a new
 * HostHarness, and its server is stopped afterwards. openQrLogin goes from the one-key login page
 * to QRActivity and waits until the server holds a QR session. pickPicture walks the scanner's
 * album path and stores the scan request and the CaptureActivity in fields. The scan tests need
 * those fields afterwards to hand the scanner's result to TaldaLiaSDK.onActivityResult, so
 * pickPicture has to run before that step.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taldalia.game.api.ApiUrls;
import com.taldalia.game.utils.OneKeyLoginTest;
import com.taldalia.game.utils.SharedPreferencesUtils;
import com.taldalia.game.utils.scan.activity.CaptureActivity;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.TaldaLiaSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import server.AccountRoutes;
import server.VerifyScanStandIn;

/** The QR login screen and scan login (a login QR decoded from a picture, confirmed on the switch screen). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanLoginTest {

    private final HostHarness host = new HostHarness();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by pickPicture, and null until it runs; its requestCode is what the SDK gets back
     * together with the scanner's result.
     */
    private ShadowActivity.IntentForResult scanRequest;
    private CaptureActivity capture;

    @Before
    public void qrLoginOn() {
        // Put in place before any test starts the game, so the init reply already carries the
        // override.
        host.server.initOverrides.put("qrcode_auth_login", "display");
        // Stores an empty list under "selectphone" so no saved entries from an earlier test
        // remain.
        SharedPreferencesUtils.putSelectBean(app, new ArrayList<>(), "selectphone");
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** The finished screen's result handed to the screen that started it, as the system does. */
    private static void returnResult(Activity finished, Activity caller) {
        // Robolectric does not deliver results between screens by itself. This feeds the finished
        // screen's result code and intent to the caller, keyed by the intent that started the
        // finished screen.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** QRActivity from the login page's scan entry, showing the stand-in's QR. */
    private QRActivity openQrLogin() throws Exception {
        Activity page = OneKeyLoginTest.openOneKeyPage(host);
        // Points the screen's socket at the server before the click, because QRActivity connects
        // as soon as it opens.
        ApiUrls.qrLoginSocketUrl = host.server.verifyScan.getSocketUrl();
        HostHarness.click(page, "scan_login");
        QRActivity qr = HostHarness.nextScreen(QRActivity.class);
        // The session is created asynchronously after the screen opens, so the test polls instead
        // of reading it at once.
        assertTrue(HostHarness.await(() -> host.server.verifyScan.latestSession() != null));
        return qr;
    }

    /** The host opens the scanner; the user picks a picture in the album; returns the picture's preview screen. */
    private ShowAlbumPhotoActivity pickPicture(byte[] png) throws Exception {
        // Written to the app's cache directory so that a file Uri can reach it.
        File picture = File.createTempFile("picked", ".png", app.getCacheDir());
        Files.write(picture.toPath(), png);
        // Both permissions are granted beforehand so no permission prompt stops the scanner or
        // album path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // "zone-7" is the value the scan tests later expect as the "extension" parameter of the
        // scan verification request.
        host.game.get().user.scanningFunction(host.game.get(), "zone-7");
        scanRequest = shadowOf(host.game.get()).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanRequest.intent.getComponent().getClassName());
        capture = HostHarness.nextScreen(CaptureActivity.class);
        HostHarness.click(capture, "btn_album");
        // Reads the album request first, so its intent can be answered below.
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        // The app-level queue still holds the started pick intent, and this consumes it.
        assertEquals(Intent.ACTION_PICK, shadowOf(app).getNextStartedActivity().getAction());
        // Answers the pick with RESULT_OK and the picture's Uri as data, which is what the gallery
        // would return.
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return HostHarness.nextScreen(ShowAlbumPhotoActivity.class);
    }

    @Test
    public void qrLoginEndsWithTheConfirmedAccount() throws Exception {
        QRActivity qr = openQrLogin();
        VerifyScanStandIn.QrSession session = host.server.verifyScan.latestSession();
        // The QR picture is fetched with a "session" parameter, and it must be the id of the
        // session just created, so the shown QR belongs to that session.
        assertTrue(HostHarness.await(() -> host.server.lastRequest(VerifyScanStandIn.QR_IMAGE_PATH) != null));
        assertEquals(session.id, host.server.lastRequest(VerifyScanStandIn.QR_IMAGE_PATH).param("session"));

        AccountRoutes.Account account = AccountRoutes.of(host.server).addAccount("player7", "secret123");
        // confirm returns non-null for a known session. The client then reports onLoginResult
        // carrying that account id, and the QR screen finishes.
        assertNotNull(host.server.verifyScan.confirm(session.id, account.id));
        assertTrue(HostHarness.await(() -> host.hostGotStart("onLoginResult {\"account\":\"" + account.id + "\"")));
        assertTrue(qr.isFinishing());
    }

    @Test
    public void expiredQrIsShownExpiredAndRefreshBringsANewOne() throws Exception {
        QRActivity qr = openQrLogin();
        VerifyScanStandIn.QrSession first = host.server.verifyScan.latestSession();
        // the picture shown hides the expired layout; only then does the clock move
        assertTrue(HostHarness.await(() -> host.server.lastRequest(VerifyScanStandIn.QR_IMAGE_PATH) != null));
        // Waits until the image request has come in, then moves the main looper clock 31 seconds.
        // That runs the screen's delayed tasks past its expiry, and it then shows the expired
        // layout and title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, HostHarness.view(qr, "expire_layout").getVisibility());
        assertEquals("二维码已失效", ((TextView) HostHarness.view(qr, "qr_tv_title")).getText().toString());

        HostHarness.click(qr, "ll_refresh");
        // Refresh must produce a new session object (compared by reference) and hide the expired
        // layout again.
        assertTrue(HostHarness.await(() -> host.server.verifyScan.latestSession() != first
                && HostHarness.view(qr, "expire_layout").getVisibility() == View.GONE));
        // The session that ran out is marked "expired" on the server and is not reused.
        assertEquals("expired", first.state);
    }

    @Test
    public void scannedPictureOfALoginQrIsConfirmedOnTheSwitchScreen() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        ApiUrls.qrLoginSocketUrl = host.server.verifyScan.getSocketUrl();
        // The socket URL is set before login because the separately built QRActivity below
        // connects to it. That screen's session content is what the picked picture encodes.
        host.loginBySms("13600136000");
        // the QR login screen of another device
        Robolectric.buildActivity(QRActivity.class).setup();
        assertTrue(HostHarness.await(() -> host.server.verifyScan.latestSession() != null));
        VerifyScanStandIn.QrSession session = host.server.verifyScan.latestSession();

        // qrPng renders the session content as a PNG, so decoding the picture yields a real login
        // QR.
        ShowAlbumPhotoActivity show = pickPicture(VerifyScanStandIn.qrPng(session.content));
        HostHarness.click(show, "album_confirm");
        returnResult(show, capture);
        // the game's onActivityResult hands the scanner's result to the host framework
        TaldaLiaSDK.getInstance().onActivityResult(scanRequest.requestCode, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The SDK's onActivityResult opens the switch screen. Scanning alone already moves the
        // session to "scanned".
        ScanLoginSwitchActivity confirm = HostHarness.nextScreen(ScanLoginSwitchActivity.class);
        assertEquals("scanned", session.state);

        HostHarness.click(confirm, "switch_login_confirm_btn");
        // Only the confirm button moves the session to "confirmed". The verify request carries
        // scan_success and the extension given to scanningFunction.
        assertTrue(HostHarness.await(() -> "confirmed".equals(session.state)));
        assertEquals("scan_success", host.server.lastParams(VerifyScanStandIn.SCAN_VERIFY_PATH).get("scan_status"));
        assertEquals("zone-7", host.server.lastParams(VerifyScanStandIn.SCAN_VERIFY_PATH).get("extension"));
    }

    @Test
    public void pictureWithoutALoginQrSendsNothing() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms("13500135000");
        // A 200 by 200 all-white PNG, which holds no code to decode.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        blank.compress(Bitmap.CompressFormat.PNG, 100, png);
        ShowAlbumPhotoActivity show = pickPicture(png.toByteArray());
        assertEquals("未识别到二维码，请重新选择图片", ((TextView) HostHarness.view(show, "album_hint")).getText().toString());
        // With nothing decoded, the confirm button stays hidden, so nothing can be returned.
        assertEquals(View.GONE, HostHarness.view(show, "album_confirm").getVisibility());

        // A second pick goes through the same fields again. The QR decodes, but its content is not
        // a login session, so the SDK shows the failure toast and sends no verify request.
        show = pickPicture(VerifyScanStandIn.qrPng("https://example.com/x"));
        HostHarness.click(show, "album_confirm");
        returnResult(show, capture);
        TaldaLiaSDK.getInstance().onActivityResult(scanRequest.requestCode, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("扫描校验失败", ShadowToast.getTextOfLatestToast());
        assertNull(host.server.lastRequest(VerifyScanStandIn.SCAN_VERIFY_PATH));
    }
}

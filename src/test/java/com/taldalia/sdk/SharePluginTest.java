/*
 * Runs the share plug-in as a game would, then checks host results and what reaches the
 * StandInServer. Each test starts from a fresh game with init done, no share data, no FuseShareSDK
 * instance, and storage the share SDK can write to. initSharePlugin fires event 991004 and waits
 * for the share config to fill MidData. share() then shows a PopupWindow panel whose buttons are
 * tapped by id name. Gallery writes are caught by registering a buffer for the Uri the next
 * MediaStore insert will get.
 */
package com.taldalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.taldalia.example.GameActivity;
import com.taldalia.fesushare.FuseShareSDK;
import com.taldalia.sdk.extension.plugin.data.MidData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import server.RecordedRequest;
import server.StandInServer;

/** The share plug-in from the host's side: panel, QQ (stand-in), WeChat (not installed), save image, results. */
@RunWith(RobolectricTestRunner.class)
public class SharePluginTest {

    private final HostHarness host = new HostHarness();
    private GameActivity game;

    @Before
    public void freshShareSdk() throws Exception {
        // Share data and the FuseShareSDK static instance are cleared before startGame, so nothing
        // from an earlier test's share init remains.
        MidData.setShareData(null);
        Field instance = FuseShareSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        game = host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        // a shared storage volume and all-files access, as the share SDK asks for on Android 11+
        ShadowEnvironment.addExternalDir(new File(game.getCacheDir(), "sdcard").getPath());
        shadowOf(game.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), game.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** What a game does: register the share plug-in, init it, and fire the share-init event. */
    private void initSharePlugin() throws Exception {
        // The order is register, init, then event 991004. The wait ends when the share config
        // reply has filled MidData, and a time-out fails the assertion.
        SharePluginUser share = new SharePluginUser();
        TaldaLiaSDK.getInstance().setSharePlugin(share);
        share.init();
        EventHandler.getInstance().fire(game, 991004, true, "", null);
        assertTrue(HostHarness.await(() -> MidData.getShareData() != null));
    }

    private ShareParams picture() throws Exception {
        File image = new File(game.getFilesDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareParams params = new ShareParams();
        params.setShareType(2);
        params.setTitle("一起来玩");
        params.setImageUrl(image.getPath());
        // The roleID and Scene values come back as role_id and game_system in the share intention
        // report.
        params.setExtension("{\"roleID\":\"r1\",\"Scene\":\"main\"}");
        return params;
    }

    private PopupWindow sharePanel(ShareParams params) {
        TaldaLiaSDK.getInstance().share(params);
        // The panel is the application's latest popup window, which is null if share showed none.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void tap(PopupWindow panel, String id) {
        panel.getContentView().findViewById(game.getResources().getIdentifier(id, "id", game.getPackageName())).performClick();
    }

    /** The share/intention report of a tapped share button (1 WeChat ... 5 save) reached the server. */
    private boolean tapped(String type) {
        return host.server.requests.stream().anyMatch(r -> r.path.equals(StandInServer.SHARE_INTENTION_PATH)
                && type.equals(r.param("share_source_type")));
    }

    private int count(String path) {
        return (int) host.server.requests.stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void qqShareGoesThroughTheQqSdkAndTheHostGets8001() throws Exception {
        initSharePlugin();
        PopupWindow panel = sharePanel(picture());
        assertTrue(panel.isShowing());
        // Showing the panel already posts one share intention report, before any button is tapped.
        assertTrue(HostHarness.await(() -> count(StandInServer.SHARE_INTENTION_PATH) == 1));
        RecordedRequest opened = host.server.lastRequest(StandInServer.SHARE_INTENTION_PATH);
        assertEquals("r1", opened.param("role_id"));
        assertEquals("main", opened.param("game_system"));

        tap(panel, "qq_share");
        assertFalse(panel.isShowing());
        assertTrue(HostHarness.await(() -> host.hostGotStart("onExtendedFunctionInterfaceResult 8001 false")));
        // The text after the fixed prefix is the result's JSON: callback onError with the QQ
        // message.
        JSONObject result = new JSONObject(last8001().substring("onExtendedFunctionInterfaceResult 8001 false ".length()));
        assertEquals("onError", result.getString("callback"));
        assertTrue(result.getString("data").startsWith("QQ unavailable"));
        // The QQ tap is reported with share_source_type "3".
        assertTrue(HostHarness.await(() -> tapped("3")));
    }

    @Test
    public void saveImageAndWechatWithoutWechatWriteThePictureToTheGallery() throws Exception {
        initSharePlugin();
        // a device where WeChat is missing but the system's permission screen is there
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The permission screen is placed in the package that buildRequestPermissionsIntent
        // targets, and "x" only serves to get that package. With the filter added below,
        // permission requests still resolve under checkActivities.
        ComponentName grant = new ComponentName(game.getPackageManager()
                .buildRequestPermissionsIntent(new String[]{"x"}).getPackage(), "GrantPermissionsActivity");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(grant);
        IntentFilter ask = new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS);
        ask.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(grant, ask);
        ShadowContentResolver media = shadowOf(game.getContentResolver());
        ByteArrayOutputStream saved = expectPicture(media);

        tap(sharePanel(picture()), "img_download");
        // The stored type is JPEG although the input was a PNG. It is read from the last insert.
        assertEquals("image/jpeg", media.getInsertStatements().get(media.getInsertStatements().size() - 1)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals((byte) 0xFF, saved.toByteArray()[0]); // a JPEG file starts FF D8
        assertEquals((byte) 0xD8, saved.toByteArray()[1]);
        assertTrue(ShadowToast.showedToast("保存成功"));

        // A new buffer is registered because every insert gets a new id and so a new Uri.
        saved = expectPicture(media);
        tap(sharePanel(picture()), "wx_share");
        // Without WeChat the picture is still written to the gallery and a toast is shown. The tap
        // is reported with type "1".
        assertTrue(saved.size() > 0);
        assertTrue(ShadowToast.showedToast("检查到您手机还没有安装微信，请安装后使用该功能"));
        assertTrue(HostHarness.await(() -> tapped("1")));
    }

    @Test
    public void shareBeforeInitOrWithSharingOffSaysTheSdkIsNotReady() throws Exception {
        SharePluginUser share = new SharePluginUser();
        TaldaLiaSDK.getInstance().setSharePlugin(share);
        share.init();
        TaldaLiaSDK.getInstance().share(picture());
        assertTrue(ShadowToast.showedToast("分享SDK未初始化成功"));

        // Status 0 in the share config reply switches sharing off. The pause and idle let that
        // reply reach the main thread before share is tried again.
        host.server.shareConfigOverrides.put("status", 0);
        EventHandler.getInstance().fire(game, 991004, true, "", null);
        assertTrue(HostHarness.await(() -> host.server.lastRequest(StandInServer.SHARE_CONFIG_PATH) != null));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the toasts recorded so far, so the check below cannot be met by the first one.
        ShadowToast.reset();
        TaldaLiaSDK.getInstance().share(picture());
        assertTrue(ShadowToast.showedToast("分享SDK未初始化成功"));
        assertNull(MidData.getShareData());

        // A ShareParams with no type set is refused at once, with no 8001 result. The count shows
        // that none of the three calls posted a share intention report.
        TaldaLiaSDK.getInstance().share(new ShareParams());
        assertTrue(ShadowToast.showedToast("传入了错误分享类型"));
        assertNull(last8001());
        assertEquals(0, count(StandInServer.SHARE_INTENTION_PATH));
    }

    /** The gallery stand-in: the next picture inserted into MediaStore is written into the returned buffer. */
    private ByteArrayOutputStream expectPicture(ShadowContentResolver media) {
        // The probe insert learns the id the resolver hands out. The test relies on inserts being
        // numbered in sequence, so the next one gets the probe id + 1.
        Uri probe = game.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override
            public String toString() {
                return "gallery file"; // as a device's stream: its name, not its bytes
            }
        };
        // openOutputStream on that Uri then returns this buffer, so the picture's bytes land in
        // out.
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(probe) + 1), out);
        return out;
    }

    private String last8001() {
        String found = null;
        for (String r : TaldaLiaSDK.getInstance().results) {
            if (r.startsWith("onExtendedFunctionInterfaceResult 8001")) found = r;
        }
        return found;
    }
}

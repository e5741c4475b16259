/*
 * Drives the example game through HostHarness and checks what reaches its StandInServer. A crash
 * on a non-main thread is saved, sent again on the next start, and deleted once it is accepted. An
 * SMS login posts funnel calls and step logs. A reply that is not JSON leaves the saved report in
 * place. Each test first waits for init success, and since requests run on the SDK's own threads,
 * checks poll with HostHarness.await or go through settle.
 */
package com.taldalia.game.utils.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.taldalia.example.GameActivity;
import com.taldalia.game.utils.report.ReportLog;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.RecordedRequest;
import server.StandInServer;

/** Crash reports, funnel events and step logs reach the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own harness and its own server,
     * which stopServer stops afterwards.
     */
    private final HostHarness host = new HostHarness();

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void crashInTheGamesThreadIsKeptUntilTheNextStartUploadsIt() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.server.refuseExceptionUploads = true;

        // The exception is left uncaught so it reaches the uncaught-exception handler. join
        // returns only after the thread has died, which is after that handler ran on it.
        Thread game = new Thread(() -> {
            throw new IllegalStateException("boom in the game");
        }, "GameThread");
        game.start();
        game.join();

        // the upload right after the crash is refused: the report stays saved
        assertTrue(HostHarness.await(() -> uploads() == 1 && host.server.lastRequest(StandInServer.UPLOAD_EXCEPTION_PATH).reply != null));
        // The refusal reply is handled on the main thread, so without settle the map could be read
        // before the SDK acted on it. Exactly one saved entry shows that the refused upload did
        // not delete the report.
        settle();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(1, CrashSaveUtils.getCrashInfoMap(app).size());

        // next start: the saved report goes up again, is taken, and is deleted
        host.server.refuseExceptionUploads = false;
        // A second GameActivity on the same harness plays the next launch. serverHost still points
        // at this server and startGame is not called, so the saved crash map is left as it is.
        Robolectric.buildActivity(GameActivity.class).setup();
        assertTrue(HostHarness.await(() -> CrashSaveUtils.getCrashInfoMap(app).isEmpty()));
        RecordedRequest upload = host.server.lastRequest(StandInServer.UPLOAD_EXCEPTION_PATH);
        assertTrue(upload.reply.contains("\"success\":true"));
        assertEquals("psdk", upload.param("product_name"));
        // The "data" form field is itself JSON holding a "data" array, and the single saved report
        // is its first element.
        JSONObject report = new JSONObject(upload.param("data")).getJSONArray("data").getJSONObject(0);
        assertEquals("java.lang.IllegalStateException: boom in the game", report.getString("error_mesage"));
        assertTrue(report.getString("error_stack").contains("boom in the game"));
        assertEquals(app.getPackageName(), report.getString("package_name"));
        assertEquals("1", report.getString("error_level"));
    }

    @Test
    public void smsLoginSendsFunnelEventsAndStepLogs() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        // Clearing the recorded calls drops those made during start-up, so the contains checks
        // below can only be met by the login.
        TaldaLiaFunnelSDK.getInstance().calls.clear();
        host.loginBySms("13800138001");

        assertTrue(TaldaLiaFunnelSDK.getInstance().calls.contains("sdkFunnelReport 3400 phoneLoginPageShow"));
        assertTrue(TaldaLiaFunnelSDK.getInstance().calls.contains("sdkFunnelReport 0 sdkLoginSucc"));
        assertTrue(HostHarness.await(() -> step("SDK_LOGIN_PHONE_GET_VERIFY_CODE_SUCCESS") != null));
        RecordedRequest step = step("SDK_LOGIN_PHONE_GET_VERIFY_CODE_SUCCESS");
        assertEquals("13800138001", step.param("user_id"));
        assertEquals("4", step.param("click_type"));
        assertEquals("手机登录_获取验证码成功", step.param("notice"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), step.param("package"));
        assertEquals("110", step.param("app_id"));
        assertEquals(40, step.param("sign").length());
        assertTrue(step.reply.contains("\"code\":0"));
    }

    @Test
    public void unreadableUploadRepliesNeitherCrashTheGameNorDropTheReport() throws Exception {
        // Routes are set before startGame, so every exception upload and step log in this test
        // gets the non-JSON reply "busy".
        host.server.route(StandInServer.UPLOAD_EXCEPTION_PATH, request -> "busy");
        host.server.route(StandInServer.UPLOAD_STEP_PATH, request -> "busy");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));

        Thread game = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "GameThread");
        game.start();
        game.join();
        ReportLog.reportLoadingLog("u1", 4, "SDK_LOGIN_PHONE_LOGIN_FAILURE", "手机登录失败—网络错误请求失败");
        assertTrue(HostHarness.await(() -> uploads() == 1 && step("SDK_LOGIN_PHONE_LOGIN_FAILURE") != null));
        settle();
        // Reaching this line after settle means the "busy" answers threw nothing out of the main
        // looper's idle. The count of one shows the crash report was kept for a later start.
        assertEquals(1, CrashSaveUtils.getCrashInfoMap(RuntimeEnvironment.getApplication()).size());
    }

    private RecordedRequest step(String name) {
        for (RecordedRequest r : host.server.requests) {
            if (r.path.equals(StandInServer.UPLOAD_STEP_PATH) && name.equals(r.param("step"))) {
                return r;
            }
        }
        return null;
    }

    private long uploads() {
        return host.server.requests.stream().filter(r -> r.path.equals(StandInServer.UPLOAD_EXCEPTION_PATH)).count();
    }

    /** Lets the upload's answer reach the main thread. */
    private static void settle() throws InterruptedException {
        // The fixed pause gives the request thread time to post its answer to the main looper, and
        // idle then runs what was posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

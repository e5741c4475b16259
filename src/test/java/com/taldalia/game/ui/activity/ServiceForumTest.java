/*
 * Tests the help and customer service entries and the forum page. It reads the URLs the web views
 * loaded through their shadows, and calls the JavaScript bridges directly with the JSON a page
 * would send. Each test starts the game through the harness. noLogin clears the static token
 * first, so a login from an earlier test cannot leak into the forum check.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.api.JsBridge;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.dialog.ContactServiceDialog;
import com.taldalia.game.dialog.GuideServiceDialog;
import com.taldalia.sdk.HostHarness;
import com.taldalia.sdk.UserExtraData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import server.AccountRoutes;

/** Customer service and help entries, and the forum page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceForumTest {

    private final HostHarness host = new HostHarness();

    @Before
    public void noLogin() {
        // An empty token counts as not logged in, and the forum test depends on this when it opens
        // the forum before login.
        LeLanConfig.login_token = "";
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void loginHelpOpensServicePageAndHelpPageLinksOpenInTheSecondPage() throws Exception {
        host.server.initOverrides.put("help", "display");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.game.get().user.login();
        MainLoginActivity login = HostHarness.nextScreen(MainLoginActivity.class);
        HostHarness.click(login, "help_imageview_ll");
        WebServiceActivity service = HostHarness.nextScreen(WebServiceActivity.class);
        // Parsed so that single query parameters can be compared.
        Uri url = Uri.parse(shadowOf(service.webView).getLastLoadedUrl());
        assertTrue(url.toString().startsWith(host.server.getBaseUrl() + "h5/kf?"));
        // project_id comes from the SDK's common parameter, not from a fixed value.
        assertEquals(LeLanSDK.getInstance().getCommonParameter().getProjectId(), url.getQueryParameter("project_id"));

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView helpPage = (WebView) HostHarness.view(help, "helpwebview");
        assertEquals(host.server.getBaseUrl() + "h5/account?page=help", shadowOf(helpPage).getLastLoadedUrl());
        String link = host.server.getBaseUrl() + "h5/kf?page=faq";
        ((JsBridge) shadowOf(helpPage).getJavascriptInterface("android"))
                .getParamsFromInterface("{\"action\":\"OpenLinkWidthWebview\",\"message\":\"" + link + "\",\"navigation\":0}");
        // The bridge posts its work to the main looper, and idling runs it before the next screen
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebServiceTwoActivity second = HostHarness.nextScreen(WebServiceTwoActivity.class);
        assertEquals(link, shadowOf(second.webView).getLastLoadedUrl());
        // A navigation value of 0 opens the second page with its top bar hidden.
        assertEquals(View.GONE, second.topLayout.getVisibility());
    }

    @Test
    public void agreementServiceOpensQqChatOrTheContactDialogThatCopiesTheNumber() throws Exception {
        host.server.initOverrides.put("legal_agreement", "display");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.game.get().user.login();
        AgreementRemindActivity agreement = HostHarness.nextScreen(AgreementRemindActivity.class);
        HostHarness.click(agreement, "tv_service");
        // By default Robolectric starts any intent, so the first click goes straight to the chat
        // link.
        Intent qq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000000", qq.getDataString());

        // After this, intents that nothing resolves fail to start. The second click therefore
        // falls back to ContactServiceDialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HostHarness.click(agreement, "tv_service");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ContactServiceDialog && dialog.isShowing());
        ((ContactServiceDialog) dialog).copyButton.performClick();
        // The copy button puts the number on the clipboard and dismisses the dialog.
        ClipboardManager clipboard = (ClipboardManager) agreement.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void loginRefusedForServiceShowsGuideDialogThatOpensTheHelpLink() throws Exception {
        String helpLink = "https://kf.example/ticket";
        // Overrides the SMS login reply with code 1140 and a help_link, which makes the SDK show
        // GuideServiceDialog instead of logging in.
        host.server.route("account/phoneRegLogin", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("help_link", helpLink);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", 1140);
            reply.put("message", "账号异常，请联系客服");
            reply.put("data", data);
            return reply;
        });
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.game.get().user.login();
        // The login screen is passed over, and the SMS screen opens on top of it.
        HostHarness.nextScreen(MainLoginActivity.class);
        SMSRegister sms = HostHarness.nextScreen(SMSRegister.class);
        HostHarness.type(sms, "sms_phone_ed", "13800138040");
        HostHarness.click(sms, "get_smscode_btn");
        AccountRoutes routes = AccountRoutes.of(host.server);
        // The server makes the code asynchronously after the request, so the test waits before
        // typing it.
        assertTrue(HostHarness.await(() -> routes.smsCode("13800138040") != null));
        HostHarness.type(sms, "sms_code_edittext", routes.smsCode("13800138040"));
        HostHarness.click(sms, "smscode_login_btn");
        assertTrue(HostHarness.await(() -> ShadowDialog.getLatestDialog() instanceof GuideServiceDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A dialog is not an Activity, so the button is found by its resource name here instead of
        // through HostHarness.click.
        dialog.findViewById(dialog.getContext().getResources().getIdentifier("dialog_button_jump_service", "id",
                dialog.getContext().getPackageName())).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The jump button opens help_link in a VIEW intent.
        assertEquals(helpLink, browser.getDataString());
    }

    @Test
    public void forumOpensWithTokenAndTheGamesRoleAndCloses() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        // Before login, ForumActivity finishes at once.
        assertTrue(Robolectric.buildActivity(ForumActivity.class).setup().get().isFinishing());

        host.loginBySms("13800138041");
        UserExtraData role = new UserExtraData();
        role.setRoleId("r1000");
        host.game.get().user.submitExtraData(role);
        role = new UserExtraData(); // a later role replaces the first
        role.setRoleId("r1001");
        role.setRoleName("剑客");
        role.setServerId("s1");
        role.setServerName("一区");
        role.setRoleScore("999");
        host.game.get().user.submitExtraData(role);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        Uri url = Uri.parse(shadowOf(forum.webView).getLastLoadedUrl());
        // The page is loaded under forum/project/1/ with the token and every field of the latest
        // role.
        assertTrue(url.toString().startsWith(host.server.getBaseUrl() + "forum/project/1/?"));
        assertEquals(LeLanConfig.login_token, url.getQueryParameter("token"));
        assertEquals("r1001", url.getQueryParameter("role_id"));
        assertEquals("剑客", url.getQueryParameter("role_name"));
        assertEquals("s1", url.getQueryParameter("server_id"));
        assertEquals("一区", url.getQueryParameter("server_name"));
        assertEquals("999", url.getQueryParameter("role_score"));

        ((ForumActivity.ForumJsBridge) shadowOf(forum.webView).getJavascriptInterface("android"))
                .getParamsFromInterface("{\"action\":\"ClosePage\"}");
        // The ClosePage action sent from the page finishes the screen.
        assertTrue(forum.isFinishing());
    }
}

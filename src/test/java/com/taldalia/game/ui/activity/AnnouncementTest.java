/*
 * Tests the announcement screen that opens after login. The server is given an announcement before
 * the game starts; after an SMS login the SDK requests it with the account's birthday and opens
 * AnnouncementActivity. The "ANNOUNCEMENT_NOTICE" preferences, which "don't remind today" writes,
 * hold a day of month per account id, and a match with today keeps the screen away. Other tests
 * cover the order with real-name verification at login, a server with no announcement, and the
 * participate button that opens the article in AccountCenter.
 */
package com.taldalia.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldalia.game.config.LeLanConfig;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import server.AccountRoutes;
import server.StandInServer;

/** The announcement after login, "don't remind today", and its participate button. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    private final HostHarness host = new HostHarness();

    @After
    public void stopServer() {
        host.server.stop();
    }

    /** A real-named account (its id card gives the login reply a birthday) whose phone logs in by SMS code. */
    private AccountRoutes.Account realNamedPlayer(String phone) {
        // The name takes the phone from its sixth character on: "13800138050" gives
        // "player138050".
        AccountRoutes.Account a = AccountRoutes.of(host.server).addAccount("player" + phone.substring(5), "pass1234");
        a.phone = phone;
        // The id card carries 19900101, which reaches the announcement request as the birthday
        // "1990-01-01".
        a.cardId = AccountRoutes.idCard("19900101");
        a.cardName = "张三";
        return a;
    }

    /**
     * Holds, per account id, the day of the month on which "don't remind today" was last ticked.
     */
    private static android.content.SharedPreferences noticeDays() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ANNOUNCEMENT_NOTICE", Context.MODE_PRIVATE);
    }

    @Test
    public void announcementShowsAfterLoginAndDontRemindTodayKeepsItAway() throws Exception {
        host.server.announcement = StandInServer.announcement(7, "开服公告", "<p>欢迎来到新服</p>");
        AccountRoutes.Account player = realNamedPlayer("13800138050");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Stores yesterday's day so the announcement counts as not dismissed today; on the 15th
        // the stored 14 does not match.
        noticeDays().edit().putInt(player.id, yesterday.get(Calendar.DAY_OF_MONTH)).commit();
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms(player.phone);

        AnnouncementActivity notice = HostHarness.nextScreen(AnnouncementActivity.class);
        assertFalse(notice.isFinishing());
        assertTrue(host.server.requests.stream().anyMatch(r -> r.path.equals(StandInServer.NOTICE_GET_PATH) && "1990-01-01".equals(r.param("birthday"))));
        assertEquals("开服公告", ((TextView) HostHarness.view(notice, "ann_title")).getText().toString());
        assertTrue(shadowOf((WebView) HostHarness.view(notice, "announcement_content")).getLastLoadDataWithBaseURL().data.contains("欢迎来到新服"));
        // Ticking "don't remind today" before closing writes today's day for this account.
        HostHarness.click(notice, "announcement_notice");
        HostHarness.click(notice, "ann_close");
        assertTrue(notice.isFinishing());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), noticeDays().getInt(player.id, 0));

        // The second login goes through AutoLogin; the announcement is still requested, making two
        // requests with a birthday, but the screen it opens finishes at once.
        host.game.get().user.login();
        HostHarness.click(HostHarness.nextScreen(AutoLogin.class), "enter_game");
        assertTrue(HostHarness.await(() -> host.server.requests.stream().filter(r -> r.path.equals(StandInServer.NOTICE_GET_PATH) && r.param("birthday") != null).count() == 2));
        assertTrue(HostHarness.nextScreen(AnnouncementActivity.class).isFinishing());
    }

    /** An SMS login that must verify the real name first (notice "display"); returns the real-name screen, verified. */
    private RealNameActivity verifyAtLogin(String phone) throws Exception {
        // Both go into the init reply: real-name verification is required at login and notices are
        // shown.
        host.server.initOverrides.put("card_auth_name", "display");
        host.server.initOverrides.put("notice", "display");
        host.server.announcement = StandInServer.announcement(9, "实名公告", "<p>欢迎</p>");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        // Cleared before login so the await below sees the announcement fetched by this login, not
        // an earlier one.
        LeLanConfig.announcement = null;
        host.loginBySms(phone);
        RealNameActivity screen = HostHarness.nextScreen(RealNameActivity.class);
        assertTrue(HostHarness.await(() -> LeLanConfig.announcement != null)); // fetched at login
        screen.nameEditText.setText("张三");
        screen.identityNumberEditText.setText(AccountRoutes.idCard("19900101"));
        HostHarness.click(screen, "affirm");
        // Verification finishes asynchronously, so the screen's closing is awaited.
        assertTrue(HostHarness.await(screen::isFinishing));
        return screen;
    }

    @Test
    public void announcementFollowsRealNameAtLogin() throws Exception {
        // The announcement screen opens only after real-name verification has closed.
        verifyAtLogin("13800138053");
        AnnouncementActivity notice = HostHarness.nextScreen(AnnouncementActivity.class);
        assertFalse(notice.isFinishing());
        assertEquals("实名公告", ((TextView) HostHarness.view(notice, "ann_title")).getText().toString());
    }

    @Test
    public void dontRemindTodayKeepsTheAnnouncementAwayAfterRealName() throws Exception {
        // No id card is set, so this login must pass through real-name verification.
        AccountRoutes.Account player = AccountRoutes.of(host.server).addAccount("player38054", "pass1234");
        player.phone = "13800138054";
        // Today's day is already stored, so after verification the announcement must stay away.
        noticeDays().edit().putInt(player.id, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).commit();
        verifyAtLogin(player.phone);
        Intent next;
        // Drains every started activity queued so far and fails on any AnnouncementActivity.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(AnnouncementActivity.class.getName()));
        }
    }

    @Test
    public void noAnnouncementOnTheServerOpensNothing() throws Exception {
        AccountRoutes.Account player = realNamedPlayer("13800138051");
        // Set to -1 first so the await below sees the value written by this login.
        LeLanConfig.AnnouncementCode = -1;
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms(player.phone);
        // notice/get is still requested; with no announcement set on the server the code ends at 0
        // and nothing opens.
        assertTrue(HostHarness.await(() -> host.server.lastRequest(StandInServer.NOTICE_GET_PATH) != null));
        assertTrue(HostHarness.await(() -> LeLanConfig.AnnouncementCode == 0));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(AnnouncementActivity.class.getName()));
        }
    }

    @Test
    public void participateOpensTheArticleInTheAccountCentre() throws Exception {
        // Participate closes the announcement and opens AccountCenter, whose page URL carries
        // page=news_details and this announcement's id, 42, as article_id.
        host.server.announcement = StandInServer.announcement(42, "活动公告", "<p>活动</p>");
        AccountRoutes.Account player = realNamedPlayer("13800138052");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms(player.phone);
        AnnouncementActivity notice = HostHarness.nextScreen(AnnouncementActivity.class);
        HostHarness.click(notice, "participate_activity");
        assertTrue(notice.isFinishing());
        AccountCenter centre = HostHarness.nextScreen(AccountCenter.class);
        // The centre's web view is the first child of the account_center container.
        WebView page = (WebView) ((android.view.ViewGroup) HostHarness.view(centre, "account_center")).getChildAt(0);
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals("news_details", url.getQueryParameter("page"));
        assertEquals("42", url.getQueryParameter("article_id"));
    }
}

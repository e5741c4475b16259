package com.taldalia.game.ui.activity.ecology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.RecordedRequest;
import server.StandInServer;

/** The ecology chain started directly: role list -> analysis -> login records -> zone start -> warning. */
@RunWith(RobolectricTestRunner.class)
public class EcologyTest {

    private final HostHarness host = new HostHarness();

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void roleListLeadsThroughAnalysisAndLoginRecordsToAStartedZone() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms("13800138002");

        // setup() runs create, start and resume, which is what sends the first page request.
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class).setup().get();
        // The first page holds 20 roles with the more view showing; after more is tapped there are
        // 25 and the view is hidden.
        assertTrue(HostHarness.await(() -> users.userList.size() == 20));
        assertEquals(View.VISIBLE, users.moreView.getVisibility());
        users.moreView.performClick();
        assertTrue(HostHarness.await(() -> users.userList.size() == 25));
        assertEquals(View.GONE, users.moreView.getVisibility());
        // Searching by role id leaves one row, which is row 0 in the clicks that follow.
        HostHarness.type(users, "et_search", "10003");
        HostHarness.click(users, "tv_search");
        assertTrue(HostHarness.await(() -> users.userList.size() == 1));

        row(users.recyclerView, 0, "tv_analysis").performClick();
        AnalysisActivity analysis = HostHarness.nextScreen(AnalysisActivity.class);
        assertTrue(HostHarness.await(() -> analysis.resultView.getText().toString().equals("角色10003（s1）近7天充值金额：暂无数据")));
        // Two tabs; selecting index 1 changes both the result text and the title to online time.
        assertEquals(2, analysis.tabLayout.getTabCount());
        analysis.tabLayout.getTabAt(1).select();
        assertTrue(HostHarness.await(() -> analysis.resultView.getText().toString().equals("角色10003（s1）近7天在线时长：暂无数据")));
        assertEquals("在线时长分析", analysis.titleView.getText().toString());
        // Row 1 of the date list switches the range, so the result text goes from the 7-day to the
        // 30-day form.
        row(analysis.dateRecyclerView, 1, "tv_show").performClick();
        assertTrue(HostHarness.await(() -> analysis.resultView.getText().toString().equals("角色10003（s1）近30天在线时长：暂无数据")));

        HostHarness.click(analysis, "tv_login");
        TimeListActivity times = HostHarness.nextScreen(TimeListActivity.class);
        // The adapter is set only when the record reply arrives; until then the list has no rows
        // to click.
        assertTrue(HostHarness.await(() -> times.adapter != null));
        TextView firstPoint = (TextView) row(times.recyclerView, 0, "tv_query_one");
        assertEquals("切换到0点", firstPoint.getText().toString());
        firstPoint.performClick();

        // The tap starts DialogActivity before WarningActivity, and the zone start request has
        // been recorded by the time the dialog screen is taken.
        HostHarness.nextScreen(DialogActivity.class);
        RecordedRequest start = host.server.lastRequest(StandInServer.ZONE_START_PATH);
        // extension is JSON text, checked by substring for the role and server ids of the searched
        // role.
        assertTrue(start.param("extension").contains("\"rid\":\"10003\""));
        assertTrue(start.param("extension").contains("\"srv_id\":\"s1\""));
        WarningActivity warning = HostHarness.nextScreen(WarningActivity.class);
        // tipText is a static field of DialogActivity, so it can still be read after the warning
        // screen has opened.
        assertEquals("部署服务器中…1s", DialogActivity.tipText.getText().toString());

        HostHarness.click(warning, "tv_restart");
        assertTrue(warning.isFinishing());
        // Advances the main looper by 500 ms of virtual time, so delayed work after the restart
        // tap runs before waiting for the host callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(HostHarness.await(() -> host.hostGot("onSwitchAccount")));
    }

    /** A view in a row of a list, laid out as on a screen. */
    private static View row(RecyclerView list, int index, String id) {
        // Under Robolectric the list is not laid out by itself, and an unlaid RecyclerView has no
        // child rows, so getChildAt would return null. The list is measured and laid out at a
        // fixed 1080x1920 first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The list's context is its screen, whose resources turn the id name into a resource id at
        // run time.
        Activity screen = (Activity) list.getContext();
        return list.getChildAt(index).findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }
}

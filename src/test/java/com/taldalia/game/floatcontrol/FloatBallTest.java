/*
 * Robolectric tests that drive the sample game through HostHarness and its local server, log in by
 * SMS, and then check the float ball. They check that it appears only after login and only when
 * init says "suspension" is "display", its badge counts, its menu pages, and its drag-and-snap to
 * the nearer edge. FloatManager's singleton and the static login token are reset before each test,
 * so state from one test never reaches the next. The server is stopped after each test.
 */
package com.taldalia.game.floatcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.taldalia.example.GameActivity;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.ui.activity.AccountCenter;
import com.taldalia.game.view.NumImageView;
import com.taldalia.game.view.floatview.EnFloatingView;
import com.taldalia.game.view.floatview.FloatingMagnetView;
import com.taldalia.sdk.HostHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The float ball the host's onResume shows after login, its badge, drag and edge snap, and the menu's pages. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    private final HostHarness host = new HostHarness();

    @Before
    public void noBallNoLogin() {
        // Dropping the singleton makes each test build its own FloatManager, so a ball from an
        // earlier test cannot satisfy a null or non-null check here.
        FloatManager.instance = null;
        LeLanConfig.login_token = "";
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void ballAfterLoginHasBadgeAndMenuOpensEachAccountCentrePage() throws Exception {
        // Without this init override the ball never appears, as
        // suspensionOffKeepsTheBallAwayAfterLogin shows.
        host.server.initOverrides.put("suspension", "display");
        GameActivity game = host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        // A resume before any login must not create the ball, so the later non-null check proves
        // that login is what brings it.
        host.game.pause().resume();
        assertNull(FloatManager.getInstance().floatView);

        host.loginBySms("13800138010");
        assertTrue(HostHarness.await(() -> FloatManager.getInstance().floatView != null
                && FloatManager.getInstance().floatView.iconView.num == 1));
        EnFloatingView ball = FloatManager.getInstance().floatView;
        // The ball is added to the game activity's content view, not to a separate window.
        assertEquals(game.findViewById(android.R.id.content), ball.getParent());

        // Each pair maps a menu item's view id to the "page" extra that the opened AccountCenter
        // must receive.
        String[][] items = {{"layout_help", "server"}, {"layout_consult", "news"}, {"layout_gift_bag", "gifts"}, {"layout_admin", "my"}};
        for (String[] item : items) {
            tap(ball);
            assertTrue(ball.menuWindow.isShowing());
            // The help and consult badges are checked on every opening, so reopening the menu
            // after a page launch must keep the counts.
            assertEquals(1, menuNum(ball, "help_icon"));
            assertEquals(2, menuNum(ball, "consult_icon"));
            menuItem(ball, item[0]).performClick();
            // Choosing an item must also dismiss the menu, or the next tap would find it already
            // open.
            assertFalse(ball.menuWindow.isShowing());
            assertEquals(item[1], HostHarness.nextScreen(AccountCenter.class).getIntent().getStringExtra("page"));
        }

        // Pausing tears the ball down and detaches it. Resuming builds a fresh instance that is
        // again attached to the content view.
        host.game.pause();
        assertTrue(HostHarness.await(() -> FloatManager.getInstance().floatView == null));
        assertNull(ball.getParent());
        host.game.resume();
        assertNotNull(FloatManager.getInstance().floatView);
        assertEquals(game.findViewById(android.R.id.content), FloatManager.getInstance().floatView.getParent());
    }

    @Test
    public void suspensionOffKeepsTheBallAwayAfterLogin() throws Exception {
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms("13800138011");
        assertTrue(HostHarness.await(() -> LeLanSDK.getInstance().getSphereMsgStatusBean() != null
                && LeLanSDK.getInstance().getSphereMsgStatusBean().isShow()));
        host.game.pause().resume();
        assertNull(FloatManager.getInstance().floatView);
    }

    @Test
    public void draggedBallSnapsToTheNearerEdgeWithoutMenu() throws Exception {
        host.server.initOverrides.put("suspension", "display");
        host.startGame();
        assertTrue(HostHarness.await(() -> host.hostGot("onResult 1 init success")));
        host.loginBySms("13800138012");
        assertTrue(HostHarness.await(() -> FloatManager.getInstance().floatView != null));
        EnFloatingView ball = FloatManager.getInstance().floatView;

        // The drag runs from the left edge (x 10) to near the right edge (screenWidth - 10), so
        // the release lands on the right half.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, ball.screenWidth - 10, 400, 0));
        // The pause separates the move from the release; the later check that the menu is closed
        // shows that the gesture was taken as a drag and not a tap.
        Thread.sleep(200);
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, ball.screenWidth - 10, 400, 0));
        float right = ball.screenWidth - FloatingMagnetView.hiddenOffset;
        assertTrue(HostHarness.await(() -> ball.getX() == right));
        assertTrue(ball.menuWindow == null || !ball.menuWindow.isShowing());
        assertFalse(ball.isOnLeftSide());

        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, 400, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 400, 0));
        Thread.sleep(200);
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 400, 0));
        assertTrue(HostHarness.await(() -> ball.getX() == FloatingMagnetView.hiddenOffset));
    }

    /**
     * A down and an up at the same point with no move in between is a tap, and that opens the
     * menu.
     */
    private static void tap(View ball) {
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static View menuItem(EnFloatingView ball, String id) {
        // Ids are looked up by name at run time. If a name is missing, getIdentifier gives 0 and
        // findViewById then gives null.
        return ball.menuView.findViewById(ball.getResources().getIdentifier(id, "id", ball.getContext().getPackageName()));
    }

    private static int menuNum(EnFloatingView ball, String id) {
        // Reads the badge count straight from the NumImageView's num field, not from anything
        // drawn on screen.
        return ((NumImageView) menuItem(ball, id)).num;
    }
}

/*
 * Implements a floating button that follows the finger, snaps back to the nearest side and opens a
 * popup menu on a short tap. ACTION_DOWN records the start positions and time and stops any
 * running snap. ACTION_MOVE moves the view and keeps Y between the status bar and the bottom bars.
 * On ACTION_UP, moveToEdge sets a target partly off-screen, and showMenu, on a tap, overrides it
 * with the fully visible edge. Both write the shared EdgeAnimator fields, and that runnable moves
 * the view on the main thread. applyIconState switches between a shrunk resting look with a side
 * arrow and a full-size logo. The menu popup is built once, then reused, with badge counts filled
 * from SphereMsgStatusBean each time it opens.
 */
package com.taldalia.game.view.floatview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.SphereMsgStatusBean;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.floatcontrol.FloatManager;
import com.taldalia.game.floatcontrol.FloatingMagnetCallback;
import com.taldalia.game.floatcontrol.GiftsMenuClickListener;
import com.taldalia.game.floatcontrol.MagnetDismissListener;
import com.taldalia.game.floatcontrol.MyMenuClickListener;
import com.taldalia.game.floatcontrol.NewsMenuClickListener;
import com.taldalia.game.floatcontrol.ServerMenuClickListener;
import com.taldalia.game.listeners.ViewFinder;
import com.taldalia.game.utils.DensityUtil;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.SystemUtils;
import com.taldalia.game.view.NumImageView;

/**
 * A view can event touch and move with magnetic edges.
 * <p>Use {@link #moveToEdge()} to move view to left or right side with animation.</p>
 */
public class FloatingMagnetView extends FrameLayout {
    /**
     * Screen width minus this view's width, set by updateScreenSize, so it is the largest X at
     * which the view is still fully visible.
     */
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;

    public float viewStartX;
    public float viewStartY;
    public float touchDownRawX;
    public float touchDownRawY;
    public long pressTime;

    /**
     * Negative 33 dp in pixels, computed once when the class loads, so the SDK context must
     * already be available then. Docking on the left puts X here, leaving part of the view
     * off-screen.
     */
    public static final int hiddenOffset = -DensityUtil.dip2px(LeLanSDK.getInstance().getContext(), 33);

    public FloatingMagnetCallback magnetViewListener;
    public EdgeAnimator edgeAnimator;

    public View menuView;
    public PopupWindow menuWindow;
    public LinearLayout menuBackground;

    /**
     * Construct a FloatingMagnetView.
     */
    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * updateScreenSize must run before applyIconState, because isOnLeftSide reads screenWidth. At
     * construction getWidth() is still 0, so screenWidth starts as the full screen width until the
     * next ACTION_DOWN refreshes it.
     */
    public final void init() {

        edgeAnimator = new EdgeAnimator();
        statusBarHeight = SystemUtils.getInstance().getStatusBarHeight(LeLanSDK.getInstance().getContext());
        setClickable(true);
        updateScreenSize();
        applyIconState(true);
    }

    public boolean isOnLeftSide() {
        // For example, with a 1080 px screen and a 120 px view, screenWidth is 960 and middle is
        // 480, so X = 400 counts as the left side.
        int middle = screenWidth / 2;
        return getX() < middle;
    }

    /**
     * Move this view to current screen edge with animation.
     */
    public void moveToEdge() {
        // Left target is hiddenOffset; right target is screenWidth minus that negative offset,
        // i.e. 33 dp past the visible limit. At density 3 that gives −99 or 960 + 99 = 1059 for
        // the example above.
        float moveDistance = isOnLeftSide() ? hiddenOffset : screenWidth - hiddenOffset;
        if (isOnLeftSide()) {
            FloatManager.getInstance().updateMsgNum();
        } else {
            FloatManager.getInstance().updateMsgNum();
        }
        float y = getY();
        // Resetting startTime restarts the 400 ms progress from zero for the new target.
        edgeAnimator.targetX = moveDistance;
        edgeAnimator.targetY = y;
        edgeAnimator.startTime = System.currentTimeMillis();
        edgeAnimator.handler.post(edgeAnimator);
    }


    public void updateScreenSize() {
        screenWidth = SystemUtils.getInstance().getScreenWidth(LeLanSDK.getInstance().getContext()) - getWidth();
        screenHeight = SystemUtils.getInstance().getScreenHeight(LeLanSDK.getInstance().getContext());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false on a null event, leaving it unhandled.
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                viewStartX = getX();
                viewStartY = getY();
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                // The press time is used on ACTION_UP to tell a tap from a drag.
                pressTime = System.currentTimeMillis();
                // Refreshed on each press because the view's width, or the screen after a
                // rotation, may have changed.
                updateScreenSize();
                // Cancels a pending snap so it doesn't fight the new drag.
                edgeAnimator.handler.removeCallbacks(edgeAnimator);
                break;
            case MotionEvent.ACTION_MOVE:
                // X follows the finger's horizontal travel with no bound; only Y is limited.
                setX(viewStartX + event.getRawX() - touchDownRawX);
                // While the finger is within the screen width, the view shows full size with the
                // logo.
                if (event.getRawX() >= 0 && event.getRawX() <= SystemUtils.getInstance().getScreenWidth(LeLanSDK.getInstance().getContext())) {
                    applyIconState(false);
                }
                // Y is clamped between statusBarHeight and screenHeight − height − 2·statusBar −
                // navigationBar. For example, 2000 − 120 − 120 − 100 = 1660 with a 120 px view, 60
                // px status bar and 100 px navigation bar.
                float moveY = viewStartY + event.getRawY() - touchDownRawY;
                moveY = moveY < statusBarHeight ? statusBarHeight : moveY;
                setY(moveY > screenHeight - getHeight() - statusBarHeight * 2 -
                        SystemUtils.getInstance().getNavigationBarHeight(LeLanSDK.getInstance().getContext()) ?
                        screenHeight - getHeight() - statusBarHeight * 2 - SystemUtils.getInstance().getNavigationBarHeight(LeLanSDK.getInstance().getContext()) : moveY);
                break;
            case MotionEvent.ACTION_UP:
                // Snapping always starts first. A press under 150 ms then counts as a tap, and
                // showMenu replaces the snap target with the visible edge.
                moveToEdge();
                boolean isPressed = System.currentTimeMillis() - pressTime < 150;
                if (isPressed) {
                    applyIconState(false);
                    showMenu();
                } else {
                    applyIconState(true);
                }

                break;
            default:
                break;
        }
        // Returns true for every action so this view keeps receiving the rest of the gesture.
        requestLayout();
        return true;
    }

    public void setMagnetViewListener(FloatingMagnetCallback magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    /**
     * When view stop move to side of screen, this animator help view move.
     */
    public class EdgeAnimator implements Runnable {

        /**
         * Bound to the main looper, so every step runs on the UI thread.
         */
        public Handler handler = new Handler(Looper.getMainLooper());
        public long startTime;
        public float targetX;
        public float targetY;

        @Override
        public void run() {
            // Stops once the view is no longer attached to a window.
            if (getRootView() == null || getRootView().getParent() == null) { // view已经被移除屏幕
                return;
            }
            // 计算位移插值
            float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
            // progress is elapsed time over 400 ms, capped at 1. Each step covers that fraction of
            // the remaining distance, easing in and landing exactly on the target at 1. For
            // example, at 100 ms, moving from X 400 toward −99 gives a step of −124.75.
            float deltaX = (targetX - getX()) * progress;
            float deltaY = (targetY - getY()) * progress;

            // 刷新位置
            FloatingMagnetView.this.requestLayout();
            FloatingMagnetView.this.postInvalidate();
            FloatingMagnetView.this.setX(FloatingMagnetView.this.getX() + deltaX);
            FloatingMagnetView.this.setY(FloatingMagnetView.this.getY() + deltaY);

            // 未到达目标位置则继续执行
            if (progress < 1) {
                // Re-posts itself until the 400 ms have passed.
                handler.post(this);
            }
        }
    }


    /**
     * True gives the resting look: scaled to 0.6 with an arrow icon chosen by side. False gives
     * full scale with the logo icon. The alpha animator runs from 1 to 1, keeping the view opaque.
     */
    public final void applyIconState(boolean nomenal) {
        if (nomenal) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f).setDuration(0x02);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.6f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.6f);
            alpha.start();
            animatorY.start();
            animatorX.start();

            if (isOnLeftSide()) {
                FloatManager.getInstance().setIcon(ResourceUtil.getDrawableId(LeLanSDK.getInstance().getContext(),"lelangf_sphere_arrow_icon"));
            } else {
                FloatManager.getInstance().setIcon(ResourceUtil.getDrawableId(LeLanSDK.getInstance().getContext(),"lelangf_sphere_arrow_right_icon"));
            }
        } else {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f).setDuration(0x02);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1f);
            alpha.start();
            animatorY.start();
            animatorX.start();
            FloatManager.getInstance().setIcon(ResourceUtil.getDrawableId(LeLanSDK.getInstance().getContext(),"lelangf_logo_icon"));
        }
    }

    public void showMenu() {
        // Captured before setX moves the view, and used to choose the menu offsets and background.
        boolean isLeft = isOnLeftSide();
        float startDate;
        // Unlike moveToEdge, the target here is the fully visible edge: X 0 on the left or
        // screenWidth on the right. setX jumps there at once.
        if (isOnLeftSide()) {
            startDate = 0;
        } else {
            startDate = screenWidth;
        }

        float y = getY();
        edgeAnimator.targetX = startDate;
        edgeAnimator.targetY = y;
        edgeAnimator.startTime = System.currentTimeMillis();
        edgeAnimator.handler.post(edgeAnimator);
        setX(startDate);

        // Built only on first use and then reused. The red-dot flags from LeLanConfig are
        // therefore read only at that first build.
        if (menuView == null) {
            menuView = View.inflate(LeLanSDK.getInstance().getContext(), ResourceUtil.getLayoutId(LeLanSDK.getInstance().getContext(), "lelangf_my_view"), null);
            menuBackground = (LinearLayout) ViewFinder.findView("ly_bg", menuView);
            menuWindow = new PopupWindow(menuView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
            View v = menuView;
            if (LeLanConfig.is_help_dot) {
                v.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "help_point")).setVisibility(VISIBLE);
            }
            if (LeLanConfig.is_consult_dot) {
                v.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "sonsult_point")).setVisibility(VISIBLE);
            }
            if (LeLanConfig.is_git_bag_dot) {
                v.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "gift_point")).setVisibility(VISIBLE);
            }
            if (LeLanConfig.is_admin_dot) {
                v.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "admin_point")).setVisibility(VISIBLE);

            }
            ViewFinder.findView("layout_help", v).setOnClickListener(new ServerMenuClickListener(this, menuWindow));
            v.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "layout_consult")).setOnClickListener(new NewsMenuClickListener(this, menuWindow));
            v.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "layout_gift_bag")).setOnClickListener(new GiftsMenuClickListener(this, menuWindow));
            v.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "layout_admin")).setOnClickListener(new MyMenuClickListener(this, menuWindow));
            menuWindow.setFocusable(true);
            // A background drawable goes with outside-touchable so that taps outside the window
            // dismiss it.
            menuWindow.setBackgroundDrawable(new BitmapDrawable());
            menuWindow.setOutsideTouchable(true);
        }
        // Measuring with unspecified size gives the menu a measured width before it is shown.
        menuView.measure(0, 0);
        int height = -getMeasuredHeight();

        // The negative view height lifts the popup from below the anchor to its top, then it is
        // shifted 2 dp down. For example, 150 px and 6 px give yOff = −144.
        int yOff = DensityUtil.dip2px(LeLanSDK.getInstance().getContext(), 2) + height; //调整弹窗与底部的间距
        int xOff;

        if (!isLeft) {
            // On the right side the menu extends leftward: its width is subtracted and 23 dp added
            // back so it overlaps the view. On the left side it starts 23 dp inside the view's
            // right edge.
            int width = -menuView.getMeasuredWidth();
            xOff = DensityUtil.dip2px(LeLanSDK.getInstance().getContext(), 23) + width;//向右偏移弹窗
            menuBackground.setBackgroundResource(ResourceUtil.getDrawableId(LeLanSDK.getInstance().getContext(), "lelangf_sphere_right_bg"));
        } else {
            xOff = getMeasuredWidth() - DensityUtil.dip2px(LeLanSDK.getInstance().getContext(), 23);
            menuBackground.setBackgroundResource(ResourceUtil.getDrawableId(LeLanSDK.getInstance().getContext(), "lelangf_sphere_left_bg"));
        }

        if (menuWindow != null) {
            // The dismiss listener is reattached on every show.
            menuWindow.setOnDismissListener(new MagnetDismissListener(this));
            menuWindow.showAsDropDown(this, xOff, yOff);
            menuWindow.update();
        }
        NumImageView helpNum;
        NumImageView consultNum;
        NumImageView giftNum;
        NumImageView adminNum;
        // Badges are written into the menu of the view held by FloatManager.
        FloatingMagnetView floatView = FloatManager.getInstance().floatView;
        if (floatView != null) {
            View v = floatView.menuView;
            if (v != null) {
                helpNum = (NumImageView) ViewFinder.findView("help_icon", v);
                consultNum = (NumImageView) ViewFinder.findView("consult_icon", floatView.menuView);
                giftNum = (NumImageView) ViewFinder.findView("gift_icon", floatView.menuView);
                adminNum = (NumImageView) ViewFinder.findView("admin_icon", floatView.menuView);

                SphereMsgStatusBean sphereMsgStatusBean = LeLanSDK.getInstance().getSphereMsgStatusBean();

                if (sphereMsgStatusBean != null) {
                    // Each entry is matched by its type string to one badge. Unknown types are
                    // ignored, and a later entry of the same type overwrites an earlier one.
                    if (sphereMsgStatusBean.getData() != null && sphereMsgStatusBean.getData().size() > 0) {
                        for (int i = 0; i < sphereMsgStatusBean.getData().size(); i++) {
                            SphereMsgStatusBean.DataBean dataBean = (SphereMsgStatusBean.DataBean) sphereMsgStatusBean.getData().get(i);
                            if ("customer_service".equals(dataBean.getType())) {
                                helpNum.setNum(dataBean.getNum());
                            }
                            if ("notice".equals(dataBean.getType())) {
                                consultNum.setNum(dataBean.getNum());
                            }
                            if ("gift".equals(dataBean.getType())) {
                                giftNum.setNum(dataBean.getNum());
                            }
                            if ("account".equals(dataBean.getType())) {
                                adminNum.setNum(dataBean.getNum());
                            }
                        }

                    }

                }


            }

        }

        // The callback is notified only after the menu is shown and its badges are filled.
        if (magnetViewListener != null) {
            magnetViewListener.onMagnetViewReady(this);

        }
    }

    public static void startPage(FloatingMagnetView floatingMagnetView, PopupWindow menuWindow, Class pageClass, String page) {
        final Intent intent = new Intent(LeLanSDK.getInstance().getContext(), pageClass);
        // NEW_TASK lets the launch succeed even when the SDK context is not an Activity. The
        // target page name travels as the "page" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("page", page);
        LeLanSDK.getInstance().getContext().startActivity(intent);

    }

}

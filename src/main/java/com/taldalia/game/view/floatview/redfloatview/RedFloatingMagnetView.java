/*
 * A floating button that follows the finger, with its y clamped between the status bar and a
 * bottom limit, and that glides to the nearest left or right screen edge when released. A press
 * shorter than 150 ms also opens the account center activity on its red-packet page and notifies
 * the registered callback. On down, onTouchEvent records the start positions and refreshes the
 * screen bounds, on move it repositions the view, and on up it starts SnapAnimator, which moves
 * the view step by step on the main thread.
 */
package com.taldalia.game.view.floatview.redfloatview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.redfloat.RedFloatingCallback;
import com.taldalia.game.ui.activity.AccountCenter;
import com.taldalia.game.utils.SystemUtils;

public class RedFloatingMagnetView extends FrameLayout {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    // 点击后的回调
    public RedFloatingCallback listener;

    /**
     * 最大的x和y值
     **/
    public int maxX, maxY;
    /**
     * 状态栏的高
     **/
    public int statusBarHeight;

    /**
     * 按下的原始x和y坐标、view的开始x和y坐标
     **/
    public float downRawX, downRawY, viewStartX, viewStartY;

    /**
     * Set on down and compared on up to tell a tap (under 150 ms) from a drag.
     */
    public long touchDownTime;


    public SnapAnimator snapAnimator;




    public RedFloatingMagnetView(Context context) {
        this(context, null);

    }

    public RedFloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedFloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 贴边的动画
     */
    public class SnapAnimator implements Runnable {
        /**
         * Uses the main looper, so every animation step runs on the UI thread, where setX and setY
         * are applied.
         */
        public Handler handler = new Handler(Looper.getMainLooper());
        public long startTime;
        public float targetX, targetY;

        @Override
        public void run() {
            // Stops the animation once the view is no longer attached to a window.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            // 计算时间因子
            float percent = Math.min(1f, (System.currentTimeMillis() - startTime) / 400f);
            // Each step covers a share of the remaining gap equal to the share of 400 ms that has
            // passed, so the motion slows as it nears the target. For example, at 200 ms with 100
            // px left the view moves 50 px, and after 400 ms percent is 1, so it lands exactly on
            // the target.
            float deltaX = (targetX - getX()) * percent;
            float deltaY = (targetY - getY()) * percent;
            RedFloatingMagnetView.this.requestLayout();
            RedFloatingMagnetView.this.postInvalidate();
            RedFloatingMagnetView.this.setX(getX() + deltaX);
            RedFloatingMagnetView.this.setY(getY() + deltaY);
            // 循环调用，直到时间流逝完毕
            if (percent < 1f) {
                // Reposts itself with no delay until the 400 ms have run out.
                handler.post(this);
            }
        }
    }

    /**
     * 初始化操作
     */
    public final void init() {
        snapAnimator = new SnapAnimator();
        // Read once and used both as the top clamp and in the bottom clamp.
        statusBarHeight = SystemUtils.getInstance().getStatusBarHeight(getContext());
        setClickable(true);
        // 获取最大坐标
        updateScreenBounds();
    }

    /**
     * 是否在左边
     *
     */
    public boolean isOnLeftSide() {
        // Compares x with half of maxX using integer division, so a maxX of 1001 gives a threshold
        // of 500.
        return getX() < maxX / 2;
    }



    /**
     * 刷新屏幕可用区域
     */
    public void updateScreenBounds() {
        // getWidth is 0 before layout, so the value set during init can be too large, which is why
        // each touch down calls this again.
        maxX = SystemUtils.getInstance().getScreenWidth(getContext()) - getWidth();
        maxY = SystemUtils.getInstance().getScreenHeight(getContext());
    }


    /**
     * 事件拦截
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        boolean isDrag = false;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Moves are applied as offsets from these start values, not from the previous
                // event.
                viewStartX = getX();
                viewStartY = getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                touchDownTime = System.currentTimeMillis();
                updateScreenBounds();
                // Cancels any glide that is still running so it cannot fight the finger.
                snapAnimator.handler.removeCallbacks(snapAnimator);
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算手指的移动距离
                float distanceX = event.getRawX() - downRawX;
                float distanceY = event.getRawY() - downRawY;
                // x is not clamped, so the view can be dragged partly off screen until the snap on
                // up brings it back.
                float xx = viewStartX + distanceX;

                setX(xx);
                float yy = viewStartY + distanceY;
                if (yy < statusBarHeight) {
                    yy = statusBarHeight;
                }
                // The bottom limit is the screen height minus the view height, twice the status
                // bar height and the navigation bar height. For example, 1920 − 150 − 2×60 − 120
                // gives 1530.
                if (yy > maxY - getHeight() - statusBarHeight * 2 - SystemUtils.getInstance().getNavigationBarHeight(LeLanSDK.getInstance().getContext())) {
                    yy = maxY - getHeight() - statusBarHeight * 2 - SystemUtils.getInstance().getNavigationBarHeight(LeLanSDK.getInstance().getContext());
                }
                setY(yy);
                break;
            case MotionEvent.ACTION_UP:
                // 抬起的时候执行贴边操作
                float targetX = 0;
                // x snaps to 0 on the left half and to maxX on the right half, while y stays where
                // the finger left it.
                if (isOnLeftSide()) {
                    targetX = 0;
                } else {
                    targetX = maxX;
                }
                snapAnimator.targetX = targetX;
                snapAnimator.targetY = getY();
                snapAnimator.startTime = System.currentTimeMillis();
                snapAnimator.handler.post(snapAnimator);
                // 按下时间很短时视为点击
                isDrag = System.currentTimeMillis() - touchDownTime < 150;
                // On a tap the view is placed at the edge at once, the snap is restarted, and the
                // account center is opened. FLAG_ACTIVITY_NEW_TASK is needed because the SDK
                // context used to start it need not be an activity.
                if (isDrag) {
                    isOnLeftSide();
                    float targetXx = 0;
                    if (isOnLeftSide()) {
                        targetXx = 0;
                    } else {
                        targetXx = maxX;
                    }
                    snapAnimator.targetX = targetXx;
                    snapAnimator.targetY = getY();
                    snapAnimator.startTime = System.currentTimeMillis();
                    snapAnimator.handler.post(snapAnimator);
                    setX(targetXx);
                    Intent intent = new Intent(LeLanSDK.getInstance().getContext(), AccountCenter.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("page", "redpkt");
                    intent.putExtra("is_red", true);
                    LeLanSDK.getInstance().getContext().startActivity(intent);
                    if (listener != null) {
                        listener.onRedMagnetViewReady(this);
                    }
                }

                break;

            default:
                break;
        }
        requestLayout();
        // Returning true consumes the gesture, so this view keeps receiving the move and up events
        // that follow a down.
        return true;

    }

    /**
     * The callback is called only after a tap, once the account center has been started.
     */
    public void setMagnetViewListener(RedFloatingCallback listener) {
        this.listener = listener;
    }

}

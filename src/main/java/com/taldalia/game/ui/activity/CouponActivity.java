/*
 * Displays an announcement image loaded from a URL in the Intent, with a close button beneath it,
 * and sizes both to fit the screen. onCreate reads the imageUrl and jumpUrl extras, builds the
 * image view and close button in code inside the container, and hands this activity to the layout,
 * close, jump and Glide request listeners, which can reach its views and sizes through public
 * fields. layoutCoupon fits the image from the loaded drawable's intrinsic size, and
 * onConfigurationChanged runs it again 200 ms after a configuration change.
 */
package com.taldalia.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.listeners.CouponCloseListener;
import com.taldalia.game.listeners.CouponImageRequestListener;
import com.taldalia.game.listeners.CouponJumpListener;
import com.taldalia.game.listeners.CouponLayoutListener;
import com.taldalia.game.utils.ResourceUtil;

/**
 * 公告弹窗
 */
public class CouponActivity extends BaseActivity {
    public Context context = this;

    public FrameLayout imageContainer;


    /**
     * Both views are created in code and added to imageContainer; layoutCoupon later rewrites
     * their FrameLayout params.
     */
    public ImageView couponImage, closeButton;

    /**
     * Replaced in onCreate by the Intent extras, which are null when an extra is absent.
     */
    public String imageUrl = "";
    public String jumpUrl = "";

    // 关闭按钮尺寸
    public int closeButtonSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "lelangf_activity_coupon"), null);

        // 设置屏幕方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 1002 requests sensor landscape and 1001 portrait; other values, or running on API
            // 26, keep the declared orientation.
            if (LeLanConfig.screen_orientation == 1002) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        setContentView(view);

        // 获取传递的图片URL和跳转URL
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("imageUrl");
        jumpUrl = intent.getStringExtra("jumpUrl");

        Log.d("LelanSDK--", BuilderFactory.newBuilder("imageUrl: ").append(imageUrl).append(", jumpUrl: ").append(jumpUrl).toString());

        // 检查imageUrl是否有效，如无效则关闭Activity
        if (TextUtils.isEmpty(imageUrl)) {
            // TextUtils.isEmpty is true for null as well as for a zero-length string, so a missing
            // extra also triggers finish.
            finish();
        }

        // 获取关闭按钮尺寸
        closeButtonSize = this.getResources().getDimensionPixelSize(ResourceUtil.getDimenId(context,"dimen_60"));
        dpToPx(16);

        // 获取容器引用
        imageContainer = findViewById(ResourceUtil.getId(context, "image"));

        // 程序化创建图片ImageView，确保ID正确设置
        couponImage = new ImageView(this);
        // FIT_CENTER keeps the aspect ratio inside whatever bounds layoutCoupon assigns; until
        // then WRAP_CONTENT gives the image its natural size.
        couponImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 确保图片可以点击
        couponImage.setClickable(true);
        couponImage.setFocusable(true);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top alignment keeps the image at the top of the container and leaves the space below for
        // the close button.
        imageParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        couponImage.setLayoutParams(imageParams);
        // 将图片ImageView添加到容器
        imageContainer.addView(couponImage);

        // 添加全局布局监听器来精确布局
        ViewTreeObserver vto = imageContainer.getViewTreeObserver();
        // The listener is attached to the container's tree so it gets a callback after views are
        // measured and laid out.
        vto.addOnGlobalLayoutListener(new CouponLayoutListener(this));

        closeButton = new ImageView(this);
        closeButton.setImageResource(ResourceUtil.getDrawableId(context,"lelangf_announcement_close"));
        // A square of closeButtonSize pixels; its bottom gravity only holds until layoutCoupon
        // switches it to top gravity with a top margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(closeButtonSize, closeButtonSize);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = 0; // 底部边距
        imageContainer.addView(closeButton, params);
        closeButton.setOnClickListener(new CouponCloseListener(this));


        // 点击优惠券图片跳转到指定URL
        couponImage.setOnClickListener(new CouponJumpListener(this));

        // 使用Glide加载图片
        Glide.with(this)
                .load(imageUrl)
                .listener(new CouponImageRequestListener(this))
                .into(couponImage);
    }
    /**
     * 布局CouponImage和关闭按钮的方法
     */
    public static void layoutCoupon(CouponActivity activity) {
        // 获取屏幕尺寸
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Sizes come from the current display metrics, so after rotation they reflect the new
        // orientation.
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // 计算目标尺寸，预留 32dp 边距
        int maxWidth = screenWidth - activity.dpToPx(32);
        // Each dimension loses 32 dp; a 1080×1920 screen at density 3 gives maxWidth 984 and
        // maxHeight 1824.
        int maxHeight = screenHeight - activity.dpToPx(32);

        // 获取图片资源（优先使用图片资源来获取尺寸）
        Drawable drawable = activity.couponImage.getDrawable();
        // Nothing changes until Glide has set a drawable; a null drawable or a non-positive
        // intrinsic size, such as the -1 reported by drawables without one, leaves the current
        // layout as it is.
        if (drawable != null) {

            int imgWidth = drawable.getIntrinsicWidth();
            int imgHeight = drawable.getIntrinsicHeight();

            if (imgWidth > 0 && imgHeight > 0) {

                // 计算缩放比例，保持原始宽高比
                float imgRatio = (float) imgWidth / imgHeight;
                int finalWidth, finalHeight;

                // Subtracts the close button and a 16 dp gap: with closeButtonSize 180 at density
                // 3, availableHeight = 1824 − 180 − 48 = 1596.
                int availableHeight = maxHeight - activity.closeButtonSize - activity.dpToPx(16); // 预留关闭按钮空间后的可用高度
                // Comparing the image ratio with the box ratio picks the limiting side: a 1000×500
                // image (2.0) against 984/1596 ≈ 0.62 is width-bound and becomes 984×492; a
                // 500×1000 image (0.5) is height-bound and becomes 798×1596.
                if (imgRatio > (float) maxWidth / availableHeight) {
                    // 图片更宽，以宽度为准
                    finalWidth = maxWidth;
                    finalHeight = (int) (maxWidth / imgRatio);
                } else {
                    // 图片更高，以高度为准
                    finalWidth = (int) (availableHeight * imgRatio);
                    finalHeight = availableHeight;
                }

                // 设置图片布局参数，确保图片在容器顶部
                FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) activity.couponImage.getLayoutParams();
                imageParams.width = finalWidth;
                imageParams.height = finalHeight;
                imageParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                imageParams.topMargin = 0;
                activity.couponImage.setLayoutParams(imageParams);


                // 设置容器布局参数
                FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) activity.imageContainer.getLayoutParams();
                containerParams.width = finalWidth;
                // Image plus button plus 16 dp, e.g. 492 + 180 + 48 = 720 in the width-bound
                // example.
                containerParams.height = finalHeight + activity.closeButtonSize + activity.dpToPx(16); // 设置容器高度，预留关闭按钮空间
                activity.imageContainer.setLayoutParams(containerParams);


                // 设置关闭按钮位置，放在图片下方
                FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) activity.closeButton.getLayoutParams();
                closeParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                // The button starts 12 dp below the image, inside the 16 dp reserve: topMargin =
                // 36 + 492 = 528, so its bottom at 708 stays inside the 720-pixel container.
                closeParams.topMargin = activity.dpToPx(12) + finalHeight; // 与图片底部间隔 12dp
                activity.closeButton.setLayoutParams(closeParams);

                Log.d("CouponActivity", String.format("Layout: %dx%d, Image: %dx%d, Screen: %dx%d",
                        containerParams.width,
                        containerParams.height,
                        finalWidth,
                        finalHeight,
                        screenWidth,
                        screenHeight));
            }
        }
    }


    /**
     * dp转px
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, halves going up: at density 2.625, 16 dp is exactly 42 px
        // and 12 dp (31.5) becomes 32.
        return Math.round(dp * density);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 屏幕旋转后重新计算尺寸
        imageContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Recomputes from the new display metrics after a 200 ms delay; this callback only
                // runs when the activity handles the configuration change itself instead of being
                // recreated.
                layoutCoupon(CouponActivity.this);
            }
        }, 200); // 延迟一点时间确保系统已完成重新布局
    }
}

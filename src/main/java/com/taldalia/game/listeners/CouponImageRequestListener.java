/*
 * Glide callback for the coupon image. A failure is logged with the exception message, or "unknown
 * error" when no exception is given. A successful load posts a CouponRefreshTask onto the image
 * container, so the coupon layout is redone through the view's message queue.
 */
package com.taldalia.game.listeners;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.ui.activity.CouponActivity;

public class CouponImageRequestListener implements RequestListener<Drawable> {

    public final CouponActivity activity;

    public CouponImageRequestListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // 图片加载失败，记录错误日志
        String errorMessage = e != null ? e.getMessage() : "unknown error";
        Log.e("CouponActivity", BuilderFactory.newBuilder("Image load failed: ").append(errorMessage).toString());
        // Returning false leaves the failure to Glide's own handling, such as an error placeholder
        // set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // 图片加载成功，执行 UI 更新操作
        activity.imageContainer.post(new CouponRefreshTask(this));
        // Returning false lets Glide still put the drawable on the target. The layout work is
        // queued here rather than run inline.
        return false;
    }

}

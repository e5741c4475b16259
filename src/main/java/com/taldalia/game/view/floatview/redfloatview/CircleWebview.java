/*
 * A WebView that clips its own drawing so only the top two corners are rounded, at a radius of
 * 15dp converted to pixels. Every constructor stores the context before any drawing, because
 * onDraw reads it.
 */
package com.taldalia.game.view.floatview.redfloatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.taldalia.game.utils.DensityUtil;

/**
 * 圆角webview
 */

public class CircleWebview extends WebView {

    public Context context;

    public CircleWebview(Context context) {
        super(context);
        setContext(context);
    }

    public CircleWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public CircleWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = DensityUtil.dip2px(context, 15f);
        //只裁剪出上方两个圆角
        Path path = new Path();
        // The radius array holds an x and y radius for each corner, starting top-left and going
        // clockwise, so the first four values round the top corners and the four zeros keep the
        // bottom corners square.
        path.addRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()), new float[]{radius, radius, radius, radius,
                0, 0, 0, 0}, Path.Direction.CW);
        canvas.clipPath(path);

        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
    }
}

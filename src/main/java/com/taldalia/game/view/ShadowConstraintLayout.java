/*
 * Paints a filled, rounded-corner shadow shape behind each child whose layout params give a
 * positive shadow radius and a non-zero colour. The per-child values are read from XML attributes
 * into the nested LayoutParams. The generateLayoutParams and checkLayoutParams overrides make
 * every child carry that type. onDraw then walks the children and draws one round rect at each
 * qualifying child's bounds; because a ViewGroup's onDraw runs before its children are dispatched,
 * the children are painted on top and only the blurred, offset edge shows.
 */
package com.taldalia.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldalia.sdklibrary.R;

public class ShadowConstraintLayout extends ConstraintLayout {
    public Paint shadowPaint;
    public RectF shadowBounds = new RectF();

    public ShadowConstraintLayout(Context context) {
        this(context, null);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ViewGroups skip onDraw by default; without clearing this flag the shadow pass never
        // runs.
        setWillNotDraw(false);

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        // The whole layout is drawn in software so the paint's shadow layer is rendered for the
        // round rects.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            ViewGroup.LayoutParams childParams = child.getLayoutParams();
            // Params of any other class carry no shadow values, so such children are skipped.
            if (!(childParams instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) childParams;

            // Both values default to 0, so a child with no shadow attributes draws nothing. A
            // radius of 8dp with colour 0 also draws nothing.
            if (lp.shadowRadius > 0 && lp.shadowColor != 0) {

                // Bounds are the child's own position inside this layout, so the filled shape sits
                // exactly under the child.
                shadowBounds.left = child.getLeft();
                shadowBounds.right = child.getRight();

                shadowBounds.top = child.getTop();
                shadowBounds.bottom = child.getBottom();

                shadowPaint.setStyle(Paint.Style.FILL);
                // The shadow and the fill both use shadowColor; offsetX and offsetY only shift the
                // blur.
                shadowPaint.setShadowLayer(lp.shadowRadius, lp.offsetX, lp.offsetY, lp.shadowColor);
                shadowPaint.setColor(lp.shadowColor);

                canvas.drawRoundRect(shadowBounds, lp.shadowRoundRadius, lp.shadowRoundRadius,
                        shadowPaint);

            }

        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Returning true only for this class makes ViewGroup pass foreign params through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added.
        return params instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        // Only the base sizing is copied, so every shadow field stays 0 and that child gets no
        // shadow.
        return new LayoutParams(params);
    }


    /**
     * Per-child shadow settings are read from the ShadowConstraintLayout_Layout styleable.
     * Dimensions are in pixels and colours are ARGB ints. Any attribute left out stays 0, which
     * turns the shadow off.
     */
    public static class LayoutParams extends ConstraintLayout.LayoutParams {

        public float offsetX;

        public float offsetY;
        public float shadowRadius;
        public float shadowRoundRadius;
        public int shadowColor;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable
                    .ShadowConstraintLayout_Layout);

            offsetX = a.getDimension(R.styleable.ShadowConstraintLayout_Layout_layout_xOffset, 0f);

            offsetY = a.getDimension(R.styleable.ShadowConstraintLayout_Layout_layout_yOffset, 0f);

            shadowRadius = a.getDimension(R.styleable.ShadowConstraintLayout_Layout_layout_shadowRadius, 0f);

            shadowColor = a.getColor(R.styleable.ShadowConstraintLayout_Layout_layout_shadowColor,
                    0);

            shadowRoundRadius = a.getDimension(R.styleable.ShadowConstraintLayout_Layout_layout_shadowRoundRadius, 0f);

            // The TypedArray is returned to the pool once all values are copied into fields.
            a.recycle();


        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }


        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }


    }

}

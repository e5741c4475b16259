/*
 * ImageView that paints a red filled circle with a white count in a top corner whenever num is
 * positive. setNum stores the count and the side, then invalidates so that onDraw repaints.
 */
package com.taldalia.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NumImageView extends ImageView {
    public int num = 0;
    public float circleRadius;
    public float textSize;
    public int paddingTop;
    public int paddingRight;
    public boolean alignRight;

    public NumImageView(Context context) {
        super(context);
    }

    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (num > 0) {
            // getWidth() / 9 is integer division, e.g. a width of 100 gives a radius of 11.0, and
            // the text size is set equal to the radius.
            circleRadius = (getWidth() / 9);
            textSize = circleRadius;
            paddingTop = getPaddingTop();

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xFFFF3636);
            paint.setStyle(Paint.Style.FILL);
            if (!alignRight) {
                int paddingLeft = getPaddingLeft();
                // The centre x is shifted left by half the left padding and y down by half the top
                // padding; both halves use integer division.
                canvas.drawCircle(circleRadius - paddingLeft / 2, circleRadius + paddingTop / 2, circleRadius, paint);
            } else {
                paddingRight = getPaddingRight();
                canvas.drawCircle(getWidth() - circleRadius - paddingRight / 2, circleRadius + paddingTop / 2, circleRadius, paint);
            }

            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            float cx = alignRight ? getWidth() - circleRadius - paddingRight / 2 : circleRadius - getPaddingLeft() / 2;
            // Subtracting the average of ascent and descent moves the baseline so the digits sit
            // vertically centred on the circle's centre.
            float cy = circleRadius + paddingTop / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(String.valueOf(num), cx, cy, paint);
        }
    }

    public void setNum(int num) {
        this.num = num;
        // The one-argument form always resets the badge to the left side.
        alignRight = false;
        invalidate();
    }

    public void setNum(int num, boolean alignRight) {
        this.num = num;
        this.alignRight = alignRight;
        invalidate();
    }
}

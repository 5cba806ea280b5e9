/*
 * Draws count dots in a centred row, with the dot at currentIndex in opaque white and the rest in
 * translucent white; radius and spacing are scaled by screen density. setCount and setCurrentIndex
 * only store the value and redraw. They do not request a new layout, so the measured width still
 * reflects the earlier count.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotIndicator extends View {

    private float density;
    private float dotRadius = 4;
    private float spacing;

    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int count = 1;
    private int currentIndex = 0;

    public DotIndicator(Context context) {
        super(context);
        init(context);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;

        // 默认色
        activePaint.setColor(0xFFFFFFFF);
        inactivePaint.setColor(0x66FFFFFF);
        // Centre-to-centre step of four radii. Example: at density 2 the radius is 8 px and the
        // step is 32 px.
        spacing = (dotRadius + 3 * dotRadius) * density;
    }

    private int measureWidth(int measureSpec) {
        int result;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            float extraSpace = (spacing - 2 * dotRadius * density);
            // Example: 3 dots at density 2 with no padding give 3*16 + 2*16 + 1 = 81 px.
            result = (int) (getPaddingLeft() + getPaddingRight() + (count * 2 * dotRadius * density) + (count - 1) * extraSpace + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = (int) (getPaddingTop() + getPaddingBottom() + 2 * dotRadius * density + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 图层居中
        int cX = (int) ((getWidth() - ((count - 1) * spacing + 2 * dotRadius * density)) / 2);

        // cX centres the row horizontally and ignores horizontal padding. An index outside 0 to
        // count-1 leaves every dot inactive.
        for (int i = 0; i < count; i++) {
            if (i == currentIndex) {
                canvas.drawCircle(cX + dotRadius * density + i * spacing, getPaddingTop() + dotRadius * density, dotRadius * density, activePaint);
            } else {
                canvas.drawCircle(cX + dotRadius * density + i * spacing, getPaddingTop() + dotRadius * density, dotRadius * density, inactivePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }
}

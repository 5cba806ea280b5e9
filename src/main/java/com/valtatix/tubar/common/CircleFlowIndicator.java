/*
 * Draws one dot per page of an attached ViewFlow, plus a slightly larger selected dot that slides
 * with the horizontal scroll offset; with no ViewFlow attached it draws AppConfig.retryLimit dots.
 * onScrolled stores the offset and page width, and onDraw turns them into the selected dot's x
 * position. measureWidth and measureHeight size the view from the same radius and spacing. When
 * fadeOut is positive, each scroll starts or resets an AutoFlowTask, and the end of any animation
 * this view listens to hides the view until the next scroll shows it again.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.valtatix.tubar.R;
import com.valtatix.tubar.AppConfig;

public class CircleFlowIndicator extends View implements FlowIndicator, Animation.AnimationListener {

    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;
    /**
     * Fade-out delay from the fadeOut attribute; zero or less turns off the auto-hide task in
     * startAutoFlow.
     */
    int fadeOutTime = 0;
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius = 4;
    /**
     * Centre-to-centre distance between dots, by default three radii: 12 for radius 4, which
     * leaves a gap of one radius.
     */
    private float dotSpacing = dotRadius * 2 + dotRadius;
    /**
     * Added to dotRadius for the selected dot only.
     */
    private float selectedRadiusExtra = 0.5f;
    private ViewFlow viewFlow;
    /**
     * Scroll position folded into one cycle of all pages, set by onScrolled and read by onDraw.
     */
    private int selectedOffset = 0;
    private int pageWidth = 0;
    private AutoFlowTask flowTask;
    Animation flowAnimation;
    public Animation.AnimationListener animationListener = this;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
        int selectedStyle = typedArray.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL);
        int selectedColor = typedArray.getColor(R.styleable.CircleFlowIndicator_activeColor, 0x44FFFFFF);
        int normalStyle = typedArray.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE);
        int normalColor = typedArray.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0xFFFFFFFF);
        dotRadius = typedArray.getDimension(R.styleable.CircleFlowIndicator_radius, 4);
        // The default spacing is derived from the radius just read, not from the field's initial
        // value.
        dotSpacing = typedArray.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, dotRadius * 2 + dotRadius);
        selectedRadiusExtra = typedArray.getDimension(R.styleable.CircleFlowIndicator_activeRadius, 0.5f);
        fadeOutTime = typedArray.getInt(R.styleable.CircleFlowIndicator_fadeOut, 0);
        typedArray.recycle();
        setupPaints(selectedColor, normalColor, selectedStyle, normalStyle);
    }

    private int measureWidth(int measureSpec) {
        int result;
        int lPaddings = getPaddingLeft() + getPaddingRight();
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int count = AppConfig.retryLimit;
            if (viewFlow != null) {
                count = viewFlow.getViewsCount();
            }
            // extraSpace is the edge-to-edge gap between neighbouring dots. Example: 5 dots,
            // radius 4, spacing 12 and no padding give 0 + 40 + 4*4 + 1 = 57 px, capped at the
            // spec size under AT_MOST.
            float extraSpace = (dotSpacing - 2 * dotRadius);
            result = (int) (lPaddings + count * 2 * dotRadius + (count - 1) * extraSpace + 1);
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
        int lPaddings = getPaddingTop() + getPaddingBottom();
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // One dot's diameter plus vertical padding plus one pixel; the selected dot's extra
            // radius is not counted.
            result = (int) (2 * dotRadius + lPaddings + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private void setupPaints(int selectedColor, int normalColor, int selectedStyle, int normalStyle) {
        // Any normal style other than fill, unknown values included, falls back to stroke, while
        // for the selected paint the fallback is fill.
        switch (normalStyle) {
            case STYLE_FILL:
                normalPaint.setStyle(Paint.Style.FILL);
                break;
            default:
                normalPaint.setStyle(Paint.Style.STROKE);
        }
        normalPaint.setColor(normalColor);

        switch (selectedStyle) {
            case STYLE_STROKE:
                selectedPaint.setStyle(Paint.Style.STROKE);
                break;
            default:
                selectedPaint.setStyle(Paint.Style.FILL);
        }
        selectedPaint.setColor(selectedColor);
    }

    /** Attaches the ViewFlow whose pages this indicator counts and whose scroll it follows. */
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        requestLayout();
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        // This method is not used to draw the selected dot
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        // Each scroll makes the indicator visible again, undoing a hide after fade-out, and
        // restarts the fade-out timer.
        setVisibility(VISIBLE);
        startAutoFlow();
        // viewFlow is dereferenced here, so setViewFlow must be called before scroll events
        // arrive.
        pageWidth = viewFlow.getWidth();
        // The modulo folds offsets past the last page back into one cycle; with zero width or no
        // pages the raw offset is kept. Example: 3 pages 400 px wide and h = 1300 give 1300 % 1200
        // = 100.
        if (viewFlow.getViewsCount() * pageWidth != 0) {
            selectedOffset = h % (viewFlow.getViewsCount() * pageWidth);
        } else {
            selectedOffset = h;
        }
        invalidate();
    }

    private void startAutoFlow() {
        if (fadeOutTime > 0) {
            // A new task is started only when there is none or it has stopped running; otherwise
            // the running task's timer is reset.
            if (flowTask == null || !flowTask.running) {
                flowTask = new AutoFlowTask(this);
                flowTask.execute();
            } else {
                flowTask.resetTimer();
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setVisibility(GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = AppConfig.retryLimit;
        if (viewFlow != null) {
            count = viewFlow.getViewsCount();
        }

        int paddingLeft = getPaddingLeft();
        float xPosition = 0;
        float yPosition = getPaddingTop() + dotRadius;
        for (int iLoop = 0; iLoop < count; iLoop++) {
            // Normal dots sit at fixed steps of dotSpacing from the left padding.
            xPosition = paddingLeft + dotRadius + iLoop * dotSpacing + 0.0f;
            yPosition = getPaddingTop() + dotRadius;
            canvas.drawCircle(xPosition, yPosition, dotRadius, normalPaint);
        }

        float cx = 0;
        if (pageWidth != 0) {
            // The offset measured in pages, times the spacing, gives the selected dot's shift.
            // Example: offset 100, page width 400 and spacing 12 give 3 px, a quarter of the way
            // to the next dot.
            cx = selectedOffset * dotSpacing / pageWidth;
        }
        xPosition = paddingLeft + dotRadius + cx + 0.0f;
        // Drawn after the normal dots so it covers them. yPosition still holds the value from the
        // loop, which is the same row for all dots.
        canvas.drawCircle(xPosition, yPosition, dotRadius + selectedRadiusExtra, selectedPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }
}

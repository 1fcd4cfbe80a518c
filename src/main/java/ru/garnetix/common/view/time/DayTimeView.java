package ru.garnetix.common.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stacks its rows vertically. Each row gets the full spinner width and a height of one quarter of
 * that width.
 */
public class DayTimeView extends ViewGroup {
    private int oldWidthMeasureSize;

    public DayTimeView(Context context) {
        super(context);
    }

    public DayTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DayTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getVisibility() == GONE) {
            return;
        }
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Measurement is skipped when the width is unchanged, and the last measured size is
        // reused. setNumRows resets this cache so that new rows, or rows whose lines changed,
        // force a new pass.
        if (oldWidthMeasureSize == width) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
            return;
        }
        oldWidthMeasureSize = width;
        final int widthForSpinner = width / 4;

        // Rounds the width down to a multiple of 4. Example: 403 gives 100 per spinner and 400 in
        // total.
        final int width4Spinners = widthForSpinner * 4;

        final int childWidthSpec = MeasureSpec.makeMeasureSpec(width4Spinners, MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(widthForSpinner, MeasureSpec.EXACTLY);

        final int count = getChildCount();
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() == VISIBLE) {
                // MeasureSpecs used on children: exactly
                measureChild(v, childWidthSpec, childHeightSpec);
                totalHeight += v.getMeasuredHeight();
            }
        }

        // The reported width is two pixels wider than the width given to the children.
        setMeasuredDimension(width4Spinners + 2, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int maxTop = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child must be a DayTimeLine, or this cast throws.
            final DayTimeLine v = (DayTimeLine) getChildAt(i);
            final int newTop = maxTop + v.getMeasuredHeight();
            // Children are placed in this view's own coordinates.
            v.layout(0, maxTop, right - left, newTop);
            maxTop = newTop;
        }
    }

    /**
     * Zeroing the cached width makes the next onMeasure measure again. It is called each time the
     * rows are filled, since a row may change between one and two lines while the count stays.
     */
    public void setNumRows(int length) {
        oldWidthMeasureSize = 0;
    }
}

/*
 * Holds one child that keeps its natural width and is stretched to this view's full height minus
 * the child's own top and bottom padding; the view itself takes exactly the size it is offered.
 */
package ru.garnetix.common.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ChooseTimeView extends ViewGroup {
    public ChooseTimeView(Context context) {
        super(context);
    }

    public ChooseTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        View v = getChildAt(0);
        if (v.getVisibility() == View.VISIBLE) {
            final int paddingTop = v.getPaddingTop();
            final int paddingBottom = v.getPaddingBottom();

            // Width is left unspecified so the child can be wider than this view, while height is
            // fixed: for a 200px view and child padding of 10 and 10, the child is measured at
            // exactly 180.
            v.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height - paddingTop - paddingBottom, MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View v = getChildAt(0);
        final int width = v.getMeasuredWidth();
        // The child sits between its own top and bottom padding, so the 180px example occupies
        // 10..190.
        v.layout(0, v.getPaddingTop(), width, bottom - top - v.getPaddingBottom());
    }
}

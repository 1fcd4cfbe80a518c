/*
 * Lays out one period row of the time grid: a label in the first quarter of the width and up to
 * six time cells in the other three quarters, three per line. The owner sets the line count with
 * setLines before measuring. With 2 the row is twice the item height and children 4–6 go on the
 * second line; otherwise everything shares one line.
 */
package ru.garnetix.common.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.R;

public class DayTimeLine extends ViewGroup {
    private final int itemHeight = Garnetix.getDimen(R.dimen.sub_toolbar_height_48dp);
    /**
     * Set by the owner; only the value 2 gives two lines, and any other value lays out a single
     * line.
     */
    private int lines;

    public DayTimeLine(Context context) {
        super(context);
    }

    public DayTimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayTimeLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = 0;

        View label = getChildAt(0);
        final int labelHeight = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        label.measure(
                MeasureSpec.makeMeasureSpec(width / 4, MeasureSpec.EXACTLY), labelHeight);

        // Spinners
        for (int i = 1; i < getChildCount(); i++) {
            // Children 1–3 give row 0 and children 4–6 row 1; the width is the distance between
            // quarter marks row+1 and row+2, so with width 402 row 0 gets 201-100=101 and row 1
            // gets 301-201=100.
            final int row = (i - 1) / 3;
            final View v = getChildAt(i);
            if (v.getVisibility() != GONE) {
                // MeasureSpecs used on children: exactly
                v.measure(
                        MeasureSpec.makeMeasureSpec(
                                (row + 2) * width / 4 - (row + 1) * width / 4, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                if (v.getMeasuredHeight() > heightSize) {
                    heightSize = v.getMeasuredHeight();
                }
            }
        }

        // The tallest cell is one item height, so two lines double it, while the label stays
        // measured at a single item height.
        if (lines == 2) {
            heightSize *= 2;
        }

        setMeasuredDimension(
                width + getPaddingLeft() + getPaddingRight(),
                heightSize + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int portionHeight = ((bottom - top) / (lines == 2 ? 2 : 1));
        int width = right - left;
        int portionWidth = (width / 4);
        final View label = getChildAt(0);
        label.layout(0, 0, portionWidth, portionHeight);
        for (int j = 1; j < getChildCount(); j++) {
            int i = j;
            // Children 4–6 reuse columns 1–3, so for width 400 child 5 spans 200..300 on the
            // second line.
            if (j > 3) {
                i = j - 3;
            }

            final View v = getChildAt(j);
            int startIndex = i * width / 4;
            int endIndex = (i + 1) * width / 4;
            if ((j - 1) / 3 == 0) {
                // first row
                v.layout(startIndex, 0, endIndex, portionHeight);
            } else {
                v.layout(startIndex, portionHeight, endIndex, portionHeight * 2);
            }
        }
    }

    public TextView getLabel() {
        return (TextView) getChildAt(0);
    }

    public TextView getLabelAt(int i) {
        return (TextView) getChildAt(i).findViewById(R.id.time_spinner);
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }
}

/*
 * Opens on page 1000 of an endless adapter and, unless the six-week grid is on, sizes its height
 * to rows times the model's row height. The model must be set before the first measure;
 * CalendarView sets rows on every page change, and height changes go to the listener.
 */
package ru.garnetix.common.view.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.garnetix.common.entity.CalendarModel;

public class InfiniteViewPager extends ViewPager {
    public static final int OFFSET = 1000;
    private CalendarModel model;
    private HeightChangeListener heightChangeListener;
    private int viewHeight;
    private int rows;

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // 1000 is 0 modulo four pages, so the first page shown is ring index 0, the current month,
        // matching MonthChangeListener's starting page.
        this.setCurrentItem(OFFSET);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: 5 rows of 108 px give 540. Outside six-week mode a change is reported with the
        // old height, which is 0 on the first measure, and that first height is also written to
        // the layout params.
        int viewHeight = rows * model.itemHeight;

        if (!model.isSixMonth() && viewHeight != this.viewHeight) {
            notifyHeightChanged(this.viewHeight, viewHeight);

            if (this.viewHeight == 0) {
                getLayoutParams().height = viewHeight;
            }
            this.viewHeight = viewHeight;
        }

        // In six-week mode the height is fixed once, from the rows known at the first measure that
        // has any.
        if (this.viewHeight == 0) {
            this.viewHeight = rows * model.itemHeight;
            getLayoutParams().height = this.viewHeight;
        }
        // Remeasures with the exact row height so the page content cannot change the pager's
        // height.
        if (!model.isSixMonth()) {
            int heightSpec = MeasureSpec.makeMeasureSpec(this.viewHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpec);
        }
    }

    private void notifyHeightChanged(int oldHeight, int viewHeight) {
        if (heightChangeListener != null) {
            heightChangeListener.onHeightChange(oldHeight, viewHeight);
        }
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setHeightChangeListener(HeightChangeListener heightChangeListener) {
        this.heightChangeListener = heightChangeListener;
    }

    public void setModel(CalendarModel model) {
        this.model = model;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}

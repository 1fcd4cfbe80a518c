/*
 * A ViewPager whose height follows the number of time lines on the current MultiEntryTimeView
 * page, one item height per line.
 */
package ru.garnetix.common.view.time;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.R;

public class ResizableViewPager extends ViewPager {

    private final int itemHeight = Garnetix.getDimen(R.dimen.sub_toolbar_height_48dp);
    private int viewHeight;

    public ResizableViewPager(Context context) {
        super(context);
    }

    public ResizableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A first normal pass measures the pages. The current page is then found by its pager
        // position, and if it is missing or has no lines, that first pass stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MultiEntryTimeView currentView = getCurrentView(getCurrentItem());
        if (currentView == null) {
            return;
        }
        int lineCount = currentView.getLineCount();
        if (lineCount == 0) {
            return;
        }
        // For example, 3 lines at an item height of 144px give 432px. The layout params are
        // written only while no height is recorded yet; later changes only alter the exact spec
        // below.
        int newViewHeight = lineCount * itemHeight;
        if (newViewHeight != viewHeight) {
            if (viewHeight == 0) {
                getLayoutParams().height = newViewHeight;
            }
            viewHeight = newViewHeight;
        }

        if (viewHeight == 0) {
            viewHeight = lineCount * itemHeight;
            getLayoutParams().height = viewHeight;
        }
        int height = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }

    public MultiEntryTimeView getCurrentView(int position) {
        MultiEntryTimeView view;
        // Every child is cast, so all pages must be MultiEntryTimeView instances.
        for (int i = 0; i < getChildCount(); i++) {
            view = (MultiEntryTimeView) getChildAt(i);
            if (view.getPagerPosition() == position) {
                return view;
            }
        }
        return null;
    }
}

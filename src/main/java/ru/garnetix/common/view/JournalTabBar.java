package ru.garnetix.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.garnetix.common.R;

/**
 * Horizontal strip of day tabs kept in step with a pager: scrollToTab follows a partial page
 * scroll, keeping the tab centred and sliding the accent underline between two tabs, and the
 * selected position marks the tab of the current page.
 */
public class JournalTabBar extends RecyclerView {

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private int selectedPosition;
    private int indicatorPosition;
    private float indicatorOffset;

    public JournalTabBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The selection only marks the tab, and drawing follows indicatorPosition instead.
        scrollToTab(position, 0f);
    }

    /**
     * offset is the fraction (0 to 1) of the way from tab position to the next one.
     */
    public void scrollToTab(int position, float offset) {
        indicatorPosition = position;
        indicatorOffset = offset;
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        View tab = manager.findViewByPosition(position);
        // A tab that is not laid out yet counts as width 0, so its left edge, not its centre,
        // lands mid-bar.
        int tabWidth = tab != null ? tab.getWidth() : 0;
        // With a 1080 px bar, a 200 px tab and offset 0.25, the tab's left edge goes to 440 − 50 =
        // 390 px.
        manager.scrollToPositionWithOffset(position, (getWidth() - tabWidth) / 2 - Math.round(tabWidth * offset));
        // This redraws the underline even when the scroll position has not changed.
        invalidate();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // The underline is drawn after the children so that it sits on top of the tabs.
        super.dispatchDraw(canvas);
        View tab = getLayoutManager().findViewByPosition(indicatorPosition);
        // A tab that is scrolled out of view or not yet bound gets no underline.
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getLayoutManager().findViewByPosition(indicatorPosition + 1);
        // With no laid-out next tab, the underline stays under the current tab.
        if (next != null && indicatorOffset > 0f) {
            // If left is 100, next.getLeft() is 300 and the offset is 0.5, the left edge moves to
            // 200.
            left += (next.getLeft() - left) * indicatorOffset;
            right += (next.getRight() - right) * indicatorOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}

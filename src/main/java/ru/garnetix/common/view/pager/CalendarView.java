/*
 * Builds a month calendar from three children: a header with a title and two arrows, a week-day
 * row, and an endlessly swipeable month pager. The pager cycles through a ring of four
 * CalendarAdapters, each made by the abstract createCalendarAdapter. Its starting page 1000 maps
 * to ring index 0, which holds the current month. On each page selection, MonthChangeListener
 * moves currentDateTime one month and reloads the neighbouring adapter that will scroll into view
 * next; then the title and CalendarListener are updated. A caller must pass a MonthPagerAdapter to
 * setupPages after construction to fill the pager.
 */
package ru.garnetix.common.view.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.R;
import ru.garnetix.common.entity.CalendarModel;
import ru.garnetix.common.utils.DateUtil;

public abstract class CalendarView extends LinearLayout implements View.OnClickListener {
    public static final int DEFAULT_WIDTH = 0;
    /**
     * Size of the adapter ring: pages are reduced modulo this value, so it must equal the four
     * adapters added in setupAdapters and the count MonthPagerAdapter reports.
     */
    public static final int NUMBER_OF_PAGES = 4;
    protected int startDayOfWeek = Garnetix.setStartDayOfWeek();
    protected CalendarModel model = new CalendarModel();
    private InfiniteViewPager monthViewPager;
    private RelativeLayout monthArea;
    private TextView monthTitle;
    private CalendarListener calendarListener;
    private HeightChangeListener heightChangeListener;
    private LinearLayout rootView;

    /**
     * A time inside the month currently shown; only its month and year reach the adapters. Page
     * steps reset it to day 1, while moveToDateTime may leave another day.
     */
    private long currentDateTime;
    /**
     * The ring holds current, next, month after next and previous, in that order, and
     * MonthChangeListener indexes it by page modulo 4.
     */
    private final ArrayList<CalendarAdapter> datePagerAdapters = new ArrayList<>();
    private MonthChangeListener pageChangeListener;
    /**
     * True while the pager is dragging or settling; arrow taps are ignored then.
     */
    private boolean isScroll = false;

    public CalendarView(Context context) {
        super(context);
    }

    /**
     * Children are looked up by index, so the layout must keep the month area first, the week-day
     * list second and the pager third, with the arrows at month-area index 0 and 2 and the title
     * at 1.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = (LinearLayout) inflater.inflate(R.layout.view_month_calendar, this);
        rootView = (LinearLayout) rootView.getChildAt(0);

        monthArea = (RelativeLayout) rootView.getChildAt(0);

        // Must run before the setup calls below: the pager, the month area visibility and each
        // adapter's six-week padding all read the model it fills.
        readParams(context, attrs);

        monthTitle = (TextView) monthArea.getChildAt(1);

        monthArea.getChildAt(0).setOnClickListener(this);
        monthArea.getChildAt(2).setOnClickListener(this);

        setupViewPager();
        setupShowingMonthArea();
        setupWeekList();
        setupAdapters();
    }

    private void setupViewPager() {
        monthViewPager = (InfiniteViewPager) rootView.getChildAt(2);
        monthViewPager.setModel(model);
        monthViewPager.setHeightChangeListener(createHeightChangeListener());
        pageChangeListener = new MonthChangeListener();
        monthViewPager.addOnPageChangeListener(pageChangeListener);
    }

    private HeightChangeListener createHeightChangeListener() {
        // Adds the header height so the outer listener receives the height of the whole view, not
        // just the pager.
        return (oldHeight, viewHeight) -> {
            if (heightChangeListener != null) {
                heightChangeListener.onHeightChange(oldHeight + getHeaderHeight(), viewHeight + getHeaderHeight());
            }
        };
    }

    private void readParams(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);

        // The defaults are: month area shown, six-week grid on, 36dp row height and pager id -1.
        boolean isShowMonthArea = attributes.getBoolean(R.styleable.CalendarView_show_month_area, true);
        boolean isSixWeek = attributes.getBoolean(R.styleable.CalendarView_six_month, true);
        int itemHeight = (int) attributes.getDimension(R.styleable.CalendarView_item_height, Garnetix.getDimen(R.dimen.button_size_36dp));
        int pagerID = attributes.getInteger(R.styleable.CalendarView_pager_id, -1);

        model.setShowMonthArea(isShowMonthArea);
        model.setSixMonth(isSixWeek);
        model.itemHeight = itemHeight;
        model.pagerID = pagerID;

        attributes.recycle();
    }

    private void setupWeekList() {
        RecyclerView weekList = (RecyclerView) rootView.getChildAt(1);
        weekList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
        weekList.setHasFixedSize(true);
        // Each call installs a new week-day adapter built from the current startDayOfWeek, which
        // is how refreshView rebuilds the row.
        weekList.setAdapter(createAdapter());
    }

    public WeekAdapter createAdapter() {
        return new WeekAdapter(startDayOfWeek, DEFAULT_WIDTH);

    }

    /**
     * The Calendar keeps today's time of day; day 1 keeps the later month additions from clamping.
     */
    private void setupAdapters() {
        // Текущий месяц
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        currentDateTime = calendar.getTimeInMillis();

        updateDatesParams();
        CalendarAdapter currentAdapter = createCalendarAdapter(currentDateTime);

        // Следущий месяц
        calendar.add(Calendar.MONTH, 1);
        CalendarAdapter nextAdapter = createCalendarAdapter(calendar.getTimeInMillis());

        // Через месяц
        calendar.add(Calendar.MONTH, 1);
        CalendarAdapter afterNextAdapter = createCalendarAdapter(calendar.getTimeInMillis());

        // Предыдущий месяц
        calendar.add(Calendar.MONTH, -3);
        // Going three months back from the month after next lands on the month before the current
        // one.
        CalendarAdapter previousAdapter = createCalendarAdapter(calendar.getTimeInMillis());

        // This order matches MonthChangeListener: page 1000 gives index 0 as the current month,
        // index 1 as next and index 3, from (1000 + 3) % 4, as previous.
        datePagerAdapters.add(currentAdapter);
        datePagerAdapters.add(nextAdapter);
        datePagerAdapters.add(afterNextAdapter);
        datePagerAdapters.add(previousAdapter);
    }

    /**
     * Called from the constructor, so an implementation runs before any field initializers of its
     * subclass; time is a day inside the month to show.
     */
    public abstract CalendarAdapter createCalendarAdapter(long time);

    /**
     * Neighbours are re-derived from currentDateTime and the row count is set before the adapter
     * is attached, because attaching moves the pager to page 1000 and leads to measuring.
     */
    public void setupPages(MonthPagerAdapter pagerAdapter) {
        pagerAdapter.setListener(createOnItemListener());
        pagerAdapter.setAdapters(datePagerAdapters);
        InfinitePagerAdapter adapter = new InfinitePagerAdapter(pagerAdapter);
        pageChangeListener.refreshAdapters(pageChangeListener.getCurrentPage());
        monthViewPager.setAdapter(adapter);
    }

    /**
     * Moves at most one page. For a date before the shown month, currentDateTime is set one month
     * after that date and the neighbours are re-derived, so the previous page holds the date's
     * month. The backward page change then shifts currentDateTime to that month's day 1. Example:
     * March is shown and the date is 10 January; currentDateTime becomes 10 February, the previous
     * page gets January, and after the move January is shown. Dates inside the shown month change
     * nothing.
     */
    public void moveToDateTime(long dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentDateTime);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        long currentMonthStart = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        long currentMonthEnd = calendar.getTimeInMillis();
        calendar.setTimeInMillis(dateTime);
        if (dateTime < currentMonthStart) {
            calendar.add(Calendar.MONTH, 1);
            currentDateTime = calendar.getTimeInMillis();
            int currentPage = monthViewPager.getCurrentItem();
            pageChangeListener.refreshAdapters(currentPage);
            monthViewPager.setCurrentItem(currentPage - 1);
        } else if (dateTime > currentMonthEnd) {
            // Mirror case: set one month before the date, then move one page forward.
            calendar.add(Calendar.MONTH, -1);
            currentDateTime = calendar.getTimeInMillis();
            int currentPage = monthViewPager.getCurrentItem();
            pageChangeListener.refreshAdapters(currentPage);
            monthViewPager.setCurrentItem(currentPage + 1);
        }
    }

    /**
     * обновляет заголовок и оповещает лисенер смены месяца (если он установлен)
     */

    private void updateDatesParams() {
        int calendarMonth = DateUtil.getCalendarMonthFromDate(currentDateTime);
        int year = DateUtil.getYearFromDate(currentDateTime);
        if (calendarListener != null) {
            calendarListener.onChangeMonth(calendarMonth, year);
        }
        // The listener is notified even when the month area is hidden; only the title update is
        // skipped.
        if (!model.isShowMonthArea()) return;

        String monthString = DateUtil.getFullMonth(calendarMonth) + " " + year;
        monthTitle.setText(monthString);
    }

    /**
     * листает месяц назад
     */
    public void prevMonth() {
        // Uses the listener's page rather than the pager's item; the resulting onPageSelected
        // shifts currentDateTime and reloads the neighbour adapter.
        monthViewPager.setCurrentItem(pageChangeListener.getCurrentPage() - 1);
    }

    /**
     * листает месяц вперед
     */

    public void nextMonth() {
        monthViewPager.setCurrentItem(pageChangeListener.getCurrentPage() + 1);
    }

    private void setupShowingMonthArea() {
        monthArea.setVisibility(model.isShowMonthArea() ? VISIBLE : GONE);
    }

    public DateClickListener createOnItemListener() {
        return new DateClickListener() {
            @Override
            public void onDateClicked(long date) {
                if (calendarListener != null) {
                    calendarListener.onSelectDate(date);
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while the pager is dragging or settling.
        if (isScroll) return;

        int viewId = view.getId();
        if (viewId == R.id.left_arrow) {
            prevMonth();
        }
        if (viewId == R.id.right_arrow) {
            nextMonth();
        }
    }

    /**
     * Rebuilds the week-day row and redraws the four grids from their existing date lists; it does
     * not regenerate dates.
     */
    public void refreshView() {
        setupWeekList();
        for (CalendarAdapter adapter : datePagerAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    public CalendarModel getModel() {
        return model;
    }

    /**
     * Each adapter gets the new model and reads it on its next updateAdapter call, for example for
     * six-week padding.
     */
    public void setModel(CalendarModel model) {
        this.model = model;
        for (CalendarAdapter adapter : datePagerAdapters) {
            adapter.setModel(model);
        }
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }


    public void setHeightChangeListener(HeightChangeListener heightChangeListener) {
        this.heightChangeListener = heightChangeListener;
    }

    /**
     * The pager part is zero until the pager's first measure has set its height.
     */
    public int getCurrentHeight() {
        return monthViewPager.getViewHeight() + getHeaderHeight();
    }

    /**
     * The header is the 48dp month area when it is shown, plus a 36dp row.
     */
    private int getHeaderHeight() {
        return (model.isShowMonthArea() ? Garnetix.getDimen(R.dimen.sub_toolbar_height_48dp) : 0)
                + Garnetix.getDimen(R.dimen.button_size_36dp);
    }

    /**
     * Keeps the ring in step with the pager. currentPage starts at 1000 to match the pager's
     * starting item, and each selected page is compared with it to decide whether to shift a month
     * forward or back, or to re-derive all neighbours.
     */
    public class MonthChangeListener implements ViewPager.OnPageChangeListener {
        private int currentPage = 1000;

        public int getCurrent(int position) {
            return position % NUMBER_OF_PAGES;
        }

        private int getPrevious(int position) {
            // Adds 3 instead of subtracting 1 so the result stays non-negative; position 1000
            // gives 3.
            return (position + 3) % NUMBER_OF_PAGES;
        }

        private int getNext(int position) {
            return (position + 1) % NUMBER_OF_PAGES;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Any state other than idle counts as a scroll in progress.
            isScroll = state != ViewPager.SCROLL_STATE_IDLE;
        }

        @Override
        public void onPageSelected(int position) {
            // The refresh must come before updateDatesParams, which reads the currentDateTime that
            // the refresh shifts.
            refreshAdapters(position);
            updateDatesParams();
        }

        /**
         * Handles steps of one page. From 1000 to 1001, index 1 becomes current and index 2, now
         * next, is loaded with the month after the new current one. Equal positions re-derive
         * current, previous and next from currentDateTime, and the fourth adapter is left as it
         * is.
         */
        public void refreshAdapters(int position) {
            CalendarAdapter currentAdapter = datePagerAdapters.get(getCurrent(position));
            CalendarAdapter prevAdapter = datePagerAdapters.get(getPrevious(position));
            CalendarAdapter nextAdapter = datePagerAdapters.get(getNext(position));

            Calendar calendar = Calendar.getInstance();
            if (position == currentPage) {
                updateCurrentAdapter(currentAdapter, nextAdapter, prevAdapter, calendar);
            }
            if (position > currentPage) {
                updateNextAdapter(nextAdapter, calendar);
            }
            if (position < currentPage) {
                updatePrevAdapter(prevAdapter, calendar);
            }
            // The pager uses the row count for its height outside six-week mode; the current grid
            // is redrawn afterwards.
            monthViewPager.setRows(currentAdapter.getRows());
            currentAdapter.notifyDataSetChanged();
            currentPage = position;
        }

        /**
         * Previous is computed from day 1, so subtracting a month cannot clamp into the wrong
         * month. Next adds a month directly; a clamped day, such as 31 January becoming 28
         * February, still lands in the right month.
         */
        private void updateCurrentAdapter(CalendarAdapter currentAdapter, CalendarAdapter nextAdapter, CalendarAdapter prevAdapter, Calendar calendar) {
            currentAdapter.updateAdapter(currentDateTime);
            calendar.setTimeInMillis(currentDateTime);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -1);
            prevAdapter.updateAdapter(calendar.getTimeInMillis());
            calendar.setTimeInMillis(currentDateTime);
            calendar.add(Calendar.MONTH, 1);
            nextAdapter.updateAdapter(calendar.getTimeInMillis());
        }

        private void updateNextAdapter(CalendarAdapter nextAdapter, Calendar calendar) {
            calendar.setTimeInMillis(currentDateTime);
            // Setting day 1 before adding months avoids clamping: 31 January would otherwise
            // become 28 February and then 28 March, while here it becomes 1 February and then 1
            // March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, 1);
            currentDateTime = calendar.getTimeInMillis();
            calendar.add(Calendar.MONTH, 1);
            nextAdapter.updateAdapter(calendar.getTimeInMillis());
        }

        /**
         * Mirror of updateNextAdapter: currentDateTime moves to the first of the previous month,
         * and the page before it gets the month before that.
         */
        private void updatePrevAdapter(CalendarAdapter prevAdapter, Calendar calendar) {
            calendar.setTimeInMillis(currentDateTime);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -1);
            currentDateTime = calendar.getTimeInMillis();
            calendar.add(Calendar.MONTH, -1);
            prevAdapter.updateAdapter(calendar.getTimeInMillis());
        }

        public int getCurrentPage() {
            return currentPage;
        }
    }
}

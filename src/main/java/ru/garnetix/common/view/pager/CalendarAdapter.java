package ru.garnetix.common.view.pager;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.base.BaseViewHolder;
import ru.garnetix.common.entity.CalendarModel;
import ru.garnetix.common.utils.DateUtil;

/**
 * Base adapter for one month grid: holds the days of the month padded with days of the
 * neighbouring months so the list splits into whole weeks of seven cells.
 */
public abstract class CalendarAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected final int oneItemWidth;
    protected ArrayList<Long> datesList;
    protected final LayoutInflater inflater;
    protected long today;
    protected int startDayOfWeek;
    protected int month;
    protected int year;
    protected DateClickListener listener;
    protected CalendarModel calendarModel;
    private int rows;

    public CalendarAdapter(int month,
                           int year,
                           int startDayOfWeek,
                           CalendarModel model
    ) {
        // Stable ids are declared; subclasses are expected to return an id per day so the grid can
        // keep views across notifyDataSetChanged.
        setHasStableIds(true);

        this.calendarModel = model;
        this.inflater = LayoutInflater.from(Garnetix.getAppContext());

        this.startDayOfWeek = startDayOfWeek;
        this.month = month;
        this.year = year;

        // Each cell gets a seventh of the width Garnetix.getWidth returns, with integer division, so
        // for 1080 a cell is 154 and 2 pixels remain unused.
        this.oneItemWidth = Garnetix.getWidth() / 7;

        this.datesList = generateDaysOfMonth();
        this.today = DateUtil.createToday();
        // Row count relies on datesList always holding a multiple of seven days; 35 days gives 5
        // rows, 42 gives 6.
        this.rows = datesList.size() / 7;
    }

    /**
     * Recomputes month, year, days and rows from any moment inside the target month; the day of
     * month in time is ignored.
     */
    public void updateAdapter(final long time) {
        month = DateUtil.getCalendarMonthFromDate(time);
        year = DateUtil.getYearFromDate(time);

        datesList = generateDaysOfMonth();
        rows = datesList.size() / 7;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datesList.size();
    }

    /**
     * Создает список, заполненный днями месяца включая дни предыдущего и следующего(в зависимости
     * от календаря
     *
     * @return список с днями месяца и предыдущего и следующего(либо не более двух, чтобы получить
     * четырех недельное или шести недельное представление
     */
    private ArrayList<Long> generateDaysOfMonth() {
        // Assigns the field as well as returning the list, because the add helpers below write
        // into datesList directly.
        datesList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds are zeroed so every stored day is local midnight and compares
        // equal to other midnights.
        calendar.set(this.year, this.month, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        long firstDay = calendar.getTimeInMillis();

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        long lastDay = calendar.getTimeInMillis();

        // Order matters: the helpers append, so previous-month days must come before the current
        // month and next-month days after it.
        addEndOfPrevious(firstDay, calendar);
        addCurrent(calendar, lastDay, firstDay);
        addStartOfNextMonth(lastDay, calendar);
        // Six-week padding runs last because it continues from the final day already in the list.
        if (calendarModel.isSixMonth()) {
            addSixWeek(calendar);
        }

        return datesList;
    }

    /**
     * Добавляет в список дни из предыдущего месяца, если первый день текущего месяца не является
     * первым днем недели при условии корректной настройки первого дня недели
     *
     * @param firstDateMillis первый день текущего месяца
     * @param calendar        инстанс календаря, должен совпадать с переданным откуда выполняется
     *                        вызов
     */
    private void addEndOfPrevious(Long firstDateMillis, Calendar calendar) {
        calendar.setTimeInMillis(firstDateMillis);
        int firstDayOfWeek = DateUtil.getWeekDayFromDate(firstDateMillis);

        // Wraps the weekday so the offset from startDayOfWeek is never negative, for example a
        // month starting on weekday 1 with startDayOfWeek 2 becomes 8.
        if (firstDayOfWeek < startDayOfWeek) {
            firstDayOfWeek += 7;
        }
        for (int i = firstDayOfWeek; i > 0; i -= 1) {
            calendar.setTimeInMillis(firstDateMillis);
            // Steps back by firstDayOfWeek minus startDayOfWeek days; the earliest step lands on
            // the first day of the week and later steps move toward the 1st.
            calendar.add(Calendar.DATE, -(i - startDayOfWeek));
            Long date = calendar.getTimeInMillis();
            // Stops once the walk reaches the 1st itself, so a month starting on startDayOfWeek
            // adds no leading days.
            if (date >= firstDateMillis) {
                break;
            }
            datesList.add(date);
        }
    }

    /**
     * Добавляет в список все дни текущего месяца
     *
     * @param calendar инстанс календаря, должен совпадать с переданным откуда выполняется вызов
     *                 метода
     * @param lastDay  пследний день месяца
     */
    private void addCurrent(Calendar calendar, Long lastDay, long firstDateMillis) {
        calendar.setTimeInMillis(lastDay);
        // Takes the day number of the last day, 28 to 31, so every day of the month is added
        // exactly once.
        int lastDayCalendarMonth = calendar.get(Calendar.DATE);
        calendar.setTimeInMillis(firstDateMillis);
        for (int i = 1; i <= lastDayCalendarMonth; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, i);
            datesList.add(calendar.getTimeInMillis());
        }
    }

    /**
     * Добавляет дни следущего месяца до конца последней недели
     *
     * @param lastDay  последний день месяца
     * @param calendar инстанс календаря, должен совпадать с переданным откуда выполняется вызов
     *                 метода
     */
    private void addStartOfNextMonth(Long lastDay, Calendar calendar) {
        calendar.setTimeInMillis(lastDay);
        // The last weekday of a week is the one before startDayOfWeek, wrapping 1 to 7, so with a
        // Monday start the week ends on weekday 1.
        int firstDayOnTwoWeek = startDayOfWeek - 1;
        if (firstDayOnTwoWeek == 0) {
            firstDayOnTwoWeek = 7;
        }
        int lastDayOfWeek = DateUtil.getWeekDayFromDate(lastDay);
        calendar.setTimeInMillis(lastDayOfWeek);
        int lastCalDayOfWeek = lastDayOfWeek;
        // A month already ending on the last weekday gets no trailing days.
        if (lastCalDayOfWeek != firstDayOnTwoWeek) {
            int i = 1;
            // Adds the following days one by one until the added day falls on the last weekday,
            // closing the final week.
            do {
                calendar.setTimeInMillis(lastDay);
                calendar.add(Calendar.DAY_OF_MONTH, i);
                long day = calendar.getTimeInMillis();
                datesList.add(day);
                lastCalDayOfWeek = DateUtil.getWeekDayFromDate(day);
                i++;
            } while (lastCalDayOfWeek != firstDayOnTwoWeek);
        }
    }

    /**
     * Добавляет дополнительное количество недель чтоб всегда получить 6 недельное представление
     *
     * @param calendar инстанс календаря, должен совпадать с переданным откуда выполняется вызов
     *                 метода
     */
    private void addSixWeek(Calendar calendar) {
        int itemCount = datesList.size();
        // Fills up to six weeks; a list already at 42 days gets 0 weeks, one at 35 gets 7 more
        // days, one at 28 gets 14.
        int weekCount = 6 - itemCount / 7;
        int daysCount = weekCount * 7;
        // Continues from the last day in the list, so the list must not be empty here.
        calendar.setTimeInMillis(datesList.get(itemCount - 1));

        Long firstDayOfMonth;
        for (int i = 1; i <= daysCount; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            firstDayOfMonth = calendar.getTimeInMillis();
            this.datesList.add(firstDayOfMonth);
        }
    }

    /**
     * Rows of the current month, 4 to 6, used to size the pager height.
     */
    public int getRows() {
        return rows;
    }

    public void setListener(DateClickListener listener) {
        this.listener = listener;
    }

    public void setModel(CalendarModel model) {
        this.calendarModel = model;
    }
}

/*
 * Shows seven day names as a row of equal-width cells. The constructor builds the labels once and
 * divides the given list width by seven. Each bind sets the label, picks a text colour and applies
 * that width with the fixed toolbar height. Positions 5 and 6 are always red; the others follow
 * the dark-theme flag from RepositoryImpl.
 */
package ru.garnetix.common.view.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.R;
import ru.garnetix.common.data.RepositoryImpl;
import ru.garnetix.common.utils.DateUtil;

public class WeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Fixed at construction to seven labels, so getItemCount always returns 7.
   */
  private final ArrayList<String> dayNames;
  /**
   * Integer division drops the remainder, so a 703 px list still gives 100 px cells.
   */
  private final int oneItemWidth;

  public WeekAdapter(int weekOffset, int rvWidth) {
    dayNames = getDaysOfWeek(weekOffset);
    // A width of 0 (list not yet measured) falls back to the screen width from Garnetix, so 700 px
    // gives 100 px cells.
    oneItemWidth = rvWidth == 0 ? Garnetix.getWidth() / 7 : rvWidth / 7;
  }

  /**
   * Starts from the Monday of the current week as Calendar resolves it, then shifts by weekOffset
   * - 2 days. An offset of 2 begins on that Monday and 0 begins two days earlier; each of the
   * seven steps moves one day forward.
   */
  protected ArrayList<String> getDaysOfWeek(int weekOffset) {
    ArrayList<String> list = new ArrayList<>();
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    calendar.add(Calendar.DATE, weekOffset - 2);
    Long dateInMillis = calendar.getTimeInMillis();

    for (int i = 0; i < 7; i++) {
      list.add(DateUtil.getDayName(DateUtil.getWeekDayFromDate(dateInMillis)));
      calendar.add(Calendar.DATE, +1);
      dateInMillis = calendar.getTimeInMillis();
    }

    return list;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_week_day, parent, false);
    return new DayViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    DayViewHolder dayHolder = (DayViewHolder) holder;
    dayHolder.dayName.setText(dayNames.get(position));
    // Weekend colouring depends only on position, not on the date, so it matches the actual
    // weekend only when the list starts on a Monday.
    if (position == 5 || position == 6) {
      dayHolder.dayName
          .setTextColor(Garnetix.getClr(R.color.red));
    } else if(RepositoryImpl.getInstance()
        .isDarkTheme()){
      dayHolder.dayName
          .setTextColor(Garnetix.getClr(R.color.white));
    } else {
      dayHolder.dayName.setTextColor(Garnetix.getClr(R.color.black));
    }
    // Layout params are set again on every bind, so recycled cells keep the computed width.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(oneItemWidth, Garnetix
        .getDimen(R.dimen.sub_toolbar_height_48dp));
    dayHolder.linearLayout.setLayoutParams(params);
  }

  @Override
  public int getItemCount() {
    return dayNames.size();
  }

  class DayViewHolder extends RecyclerView.ViewHolder {
    private final TextView dayName;
    private final LinearLayout linearLayout;

    public DayViewHolder(View itemView) {
      super(itemView);
      linearLayout = itemView.findViewById(R.id.layout);
      dayName = itemView.findViewById(R.id.week_day);
    }
  }
}

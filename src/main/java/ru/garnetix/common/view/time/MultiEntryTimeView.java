/*
 * Fetches the free times for one date, groups them into four six-hour periods and fills a
 * DayTimeView grid with one DayTimeLine per non-empty period. The model is filled either by
 * queryDates, which calls the repository through the view model, or by parseDates with ready data;
 * setupView then turns it into labels and clickable cells. The date, entries, company, discount
 * and diffTime must be set before a query runs, and the listener before a cell is tapped. A tapped
 * cell holding one time reports it at once, and a cell with several opens a TimeDialog.
 */
package ru.garnetix.common.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.R;
import ru.garnetix.common.base.BlankViewModel;
import ru.garnetix.common.data.RepositoryImpl;
import ru.garnetix.common.entity.Entry;
import ru.garnetix.common.entity.retrofit.request.MultiTimesRequest;
import ru.garnetix.common.entity.retrofit.request.ServiceTimeRequest;
import ru.garnetix.common.utils.AmPmUtils;
import ru.garnetix.common.utils.DateUtil;
import ru.garnetix.common.utils.GarnetixUtils;

public class MultiEntryTimeView extends LinearLayout {

    private TimeChooseListener timeChooseListener;
    /**
     * Keys 0–3 are the hour ranges 0–5, 6–11, 12–17 and 18–23; each value lists rows whose first
     * string is the shown time and whose size tells a single time from a group.
     */
    private SparseArray<ArrayList<ArrayList<String>>> dayModel = new SparseArray<>();
    private ArrayList<Entry> entries;
    private BlankViewModel viewModel;
    private int companyId;
    private View container;
    /**
     * Position reported to the listener and the dialog; set by setEntryPosition and unrelated to
     * the loop index in setupView.
     */
    private int adapterPosition;
    private int pagerPosition;
    private boolean diffTime;
    private String date;
    private DayTimeView dayTimeView;
    private int discountId;

    /**
     * Only this constructor stores the view model and company id, which queryDates needs.
     */
    public MultiEntryTimeView(Context context, int companyId, BlankViewModel viewModel) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = inflater.inflate(R.layout.view_day_time, this);
        this.viewModel = viewModel;
        this.companyId = companyId;
    }

    public MultiEntryTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = inflater.inflate(R.layout.view_day_time, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        dayTimeView = container.findViewById(R.id.spinners_area);
        // An empty model means nothing has been loaded or parsed yet, so the times are fetched;
        // otherwise a model filled earlier, for example by parseDates, is shown straight away.
        if (dayModel.size() == 0) {
            queryDates(true);
            return;
        }
        setupView();
    }

    /**
     * When needInvisibility is true the progress bar is shown first; each success and failure path
     * hides it again.
     */
    public void queryDates(boolean needInvisibility) {
        if (needInvisibility) {
            container.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        }
        if (!diffTime) {
            viewModel.executeQuery(RepositoryImpl.getInstance().apiGetTimes(new MultiTimesRequest(entries, date, companyId, discountId)),
                    timesResponse -> {
                        if (timesResponse.isError()) {
                            container.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                            viewModel.onError(timesResponse.getError());
                            return;
                        }
                        // A new model replaces the old one so repeated queries do not add rows
                        // twice.
                        dayModel = new SparseArray<>();
                        container.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        timesResponse.getData().forEach(this::addDayTimeToModel);
                        setupView();
                    }, e -> {
                        container.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        viewModel.onError(e);
                    });
        } else {
            // With diffTime set, only the first entry and its worker are queried, and the times
            // nested in each response item are flattened into the model.
            Entry entry = entries.get(0);
            viewModel.executeQuery(RepositoryImpl.getInstance().apiGetTimeList(
                    new ServiceTimeRequest(date, entry, companyId, entry.getWorkerId(), discountId)),
                    timeListResponse -> {
                        if (timeListResponse.isError()) {
                            container.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                            viewModel.onError(timeListResponse.getError());
                            return;
                        }
                        dayModel = new SparseArray<>();
                        container.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        timeListResponse
                                .getData()
                                .forEach(serviceTimeResponse -> serviceTimeResponse.getTime().forEach(this::addDayTimeToModel));
                        setupView();
                    }, e -> {
                        container.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        viewModel.onError(e);
                    });
        }
    }

    public void parseDates(ArrayList<ArrayList<String>> data) {
        dayModel = new SparseArray<>();
        data.forEach(this::addDayTimeToModel);
    }

    private void addDayTimeToModel(ArrayList<String> row) {
        String hour = row.get(0);
        // The time string is combined with the date to read its hour, so date must be set first;
        // for example 14:30 gives hour 14 and lands in period 2, and an hour outside 0–23 adds the
        // row nowhere.
        long millis = DateUtil.getMillisWithTime(date + " " + hour);
        int parsedHour = DateUtil.getHourFromDate(millis);

        if (parsedHour >= 0 && parsedHour <= 5) {
            addHourToDayModel(0, row);
        }
        if (parsedHour >= 6 && parsedHour <= 11) {
            addHourToDayModel(1, row);
        }
        if (parsedHour >= 12 && parsedHour <= 17) {
            addHourToDayModel(2, row);
        }
        if (parsedHour >= 18 && parsedHour <= 23) {
            addHourToDayModel(3, row);
        }
    }

    private void addHourToDayModel(int index, ArrayList<String> value) {
        // Periods are created on first use, so the model only holds periods that have at least one
        // row.
        if (dayModel.get(index) == null) {
            dayModel.put(index, new ArrayList<>());
        }
        dayModel.get(index).add(value);
    }

    private void setupView() {
        // Resets the size cache in DayTimeView, as the periods or their lines may have changed.
        dayTimeView.setNumRows(dayModel.size());
        final int NUMBER_OF_ROWS = 4;
        final int NUMBER_OF_COLUMNS = 6;
        // SparseArray keeps keys sorted, so row i shows the i-th non-empty period: with times only
        // in periods 1 and 3, row 0 shows period 1, row 1 shows period 3, and rows 2–3 are hidden.
        for (int i = 0; i < NUMBER_OF_ROWS; i++) {
            DayTimeLine container = (DayTimeLine) dayTimeView.getChildAt(i);
            container.setVisibility(i < dayModel.size() ? VISIBLE : GONE);

            // label
            TextView label = container.getLabel();
            label.setVisibility(View.VISIBLE);
            // Rows at or past the model size were hidden above; the catch ends their handling when
            // keyAt throws for such an index.
            try {
                label.setText(GarnetixUtils.getLabel(dayModel.keyAt(i)));
            } catch (ArrayIndexOutOfBoundsException e) {
                continue;
            }

            // query model
            ArrayList<ArrayList<String>> item = dayModel.get(dayModel.keyAt(i));
            if (item == null) {
                continue;
            }

            // More than three times need a second line, the same rule getLineCount uses for the
            // pager height.
            container.setLines(item.size() > 3 ? 2 : 1);
            final int size = item.size();

            // spinners
            for (int j = 0; j < NUMBER_OF_COLUMNS; j++) {
                //noinspection UnnecessaryLocalVariable
                final int adapterPosition = j;
                View v = container.getChildAt(adapterPosition + 1);
                // Cell j+1 shows the j-th time; cells beyond the list size are hidden, and times
                // past the sixth are not shown.
                if (adapterPosition + 1 > size) {
                    v.setVisibility(View.GONE);
                } else {
                    v.setVisibility(View.VISIBLE);
                    TextView label2 = container.getLabelAt(adapterPosition + 1);
                    if (Garnetix.is24HourFormat()) {
                        label2.setText(item.get(adapterPosition).get(0));
                    } else {
                        label2.setText(AmPmUtils.convertToAmPm(item.get(adapterPosition).get(0)));
                    }
                    // The background marks whether the cell holds one time or a group that opens a
                    // dialog.
                    label2.setBackgroundResource((item.get(adapterPosition).size() == 1) ? R.drawable.background_time_single : R.drawable.background_time_multi);
                    label2.setVisibility(View.VISIBLE);

                    label2.setOnClickListener(view -> {
                        if (item.get(adapterPosition).size() == 1) {
                            String time = item.get(adapterPosition).get(0);
                            time = AmPmUtils.convertFromAmPm(time);
                            // The field, not the local loop index, identifies this view's entry
                            // for the listener.
                            timeChooseListener.onTimeChoose(date, time, MultiEntryTimeView.this.adapterPosition);
                        } else {
                            TimeDialog dialog = new TimeDialog(label2.getRootView().getContext(), R.style.AppBottomSheetDialogTheme);
                            dialog.date = date;
                            dialog.hours = item.get(adapterPosition);
                            dialog.setPosition(MultiEntryTimeView.this.adapterPosition);
                            dialog.timeChooseListener = timeChooseListener;
                            dialog.show();
                        }
                    });
                }
            }
        }

        dayTimeView.setVisibility(View.VISIBLE);
    }

    /**
     * Counts two lines for each period with more than three times and one otherwise, so periods
     * holding 2 and 5 times give 3. ResizableViewPager multiplies this by the item height.
     */
    public int getLineCount() {
        int count = 0;
        for (int i = 0; i < this.dayModel.size(); i++) {
            if (this.dayModel.get(this.dayModel.keyAt(i)).size() > 3) {
                count += 2;
            } else {
                count += 1;
            }
        }
        return count;
    }

    public int getPagerPosition() {
        return pagerPosition;
    }

    public int getPosition() {
        return adapterPosition;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiffTime(boolean diffTime) {
        this.diffTime = diffTime;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public void setEntries(ArrayList<Entry> entries) {
        this.entries = entries;
    }

    public void setEntryPosition(int entryPosition) {
        this.adapterPosition = entryPosition;
    }

    public void setPagerPosition(int pagerPosition) {
        this.pagerPosition = pagerPosition;
    }

    public void setTimeChooseListener(TimeChooseListener timeChooseListener) {
        this.timeChooseListener = timeChooseListener;
    }
}

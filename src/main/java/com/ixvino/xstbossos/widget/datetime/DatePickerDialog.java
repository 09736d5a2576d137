/*
 * The dialog keeps two calendars: selected, the picked date shown in the header, and shownMonth,
 * the month drawn in the grid, which the arrows and the year list move. newInstance sets the
 * starting date, and the init* calls must name every resource before the view is created. The year
 * range must also be set first, because onCreateView builds the year list from it. showMonth
 * rebuilds the grid adapter after each change, and updateHeader rewrites the header from selected.
 */
package com.ixvino.xstbossos.widget.datetime;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择日期的对话框。
 * <p>
 * The caller names the resources: the main layout holds the header texts (day of week, month, day
 * and year) and a ViewAnimator. In the animator the dialog shows a month (a row to go to the
 * previous or next month above a grid of its days) or, after a tap on the year, the list of years
 * of the year range, each row made from the year item layout. Picking a day sets the date; with
 * closeOnSingleTapDay it also reports the date and closes. Months are 0-based, as in Calendar.
 */
public class DatePickerDialog extends DialogFragment {
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so index 0 is Sunday.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int month, int day);
    }

    /**
     * Called only when a tapped day closes the dialog.
     */
    private OnDateSetListener listener;
    private final Calendar selected = Calendar.getInstance();
    /**
     * Starts at selected in onCreateView, then moves on its own; the grid highlights selected's
     * day only when both share year and month.
     */
    private final Calendar shownMonth = Calendar.getInstance();
    private boolean vibrate;
    private boolean closeOnSingleTapDay;
    /**
     * Defaults to Sunday; showMonth reads it on every redraw.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    /**
     * Inclusive bounds for both the year list and the month arrows.
     */
    private int minYear = 1900;
    private int maxYear = 2100;

    /**
     * Resource ids from the init* calls; onCreateView uses them all without checks.
     */
    private int mainLayout;
    private int animatorId;
    private int yearItemLayout;
    private int yearTextId;
    private int monthTextId;
    private int dayTextId;
    private int dayOfWeekTextId;

    private ViewAnimator animator;
    private TextView yearText;
    private TextView monthText;
    private TextView dayText;
    private TextView dayOfWeekText;
    private TextView monthTitle;
    private GridView dayGrid;
    private ListView yearList;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        // clear() zeroes the time of day before the date is set; month is 0-based.
        dialog.selected.clear();
        dialog.selected.set(year, month, day);
        dialog.vibrate = vibrate;
        dialog.setStyle(STYLE_NO_TITLE, 0);
        return dialog;
    }

    public DatePickerDialog initMainLayout(int layoutId) {
        mainLayout = layoutId;
        return this;
    }

    public DatePickerDialog initAnimator(int id) {
        animatorId = id;
        return this;
    }

    public DatePickerDialog initYearItemView(int layoutId) {
        yearItemLayout = layoutId;
        return this;
    }

    public DatePickerDialog initYearTextView(int id) {
        yearTextId = id;
        return this;
    }

    public DatePickerDialog initMonthTextView(int id) {
        monthTextId = id;
        return this;
    }

    public DatePickerDialog initDayTextView(int id) {
        dayTextId = id;
        return this;
    }

    public DatePickerDialog initDayOfWeekTextView(int id) {
        dayOfWeekTextId = id;
        return this;
    }

    /**
     * Off by default, and then a tapped day only changes the selection and the header.
     */
    public void setCloseOnSingleTapDay(boolean closeOnSingleTapDay) {
        this.closeOnSingleTapDay = closeOnSingleTapDay;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * @param firstDayOfWeek the weekday the month grid starts with, as Calendar.SUNDAY etc.
     */
    public void setSuffixweek(int firstDayOfWeek) {
        // Takes effect at the next showMonth, so a change after the view exists shows once the
        // grid is redrawn.
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setYearRange(int minYear, int maxYear) {
        // Must be set before the view is created, since the year list is built once from it.
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(mainLayout, container, false);
        animator = (ViewAnimator) root.findViewById(animatorId);
        yearText = (TextView) root.findViewById(yearTextId);
        monthText = (TextView) root.findViewById(monthTextId);
        dayText = (TextView) root.findViewById(dayTextId);
        dayOfWeekText = (TextView) root.findViewById(dayOfWeekTextId);
        yearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child 1 is the year list only if the animator in the layout starts empty, since
                // the month view and the year list are appended in that order below.
                animator.setDisplayedChild(1);
            }
        });
        shownMonth.setTimeInMillis(selected.getTimeInMillis());
        animator.addView(createMonthView(inflater));
        animator.addView(createYearList(inflater));
        // showMonth needs monthTitle and dayGrid, which createMonthView sets up, so it must run
        // after that.
        showMonth();
        updateHeader();
        return root;
    }

    private View createMonthView(LayoutInflater inflater) {
        LinearLayout month = new LinearLayout(inflater.getContext());
        month.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        TextView previous = barText(bar, "<");
        monthTitle = barText(bar, "");
        TextView next = barText(bar, ">");
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        month.addView(bar);
        dayGrid = new GridView(inflater.getContext());
        // Seven columns: the first row holds the weekday names at positions 0 to 6, followed by
        // blanks and days.
        dayGrid.setNumColumns(7);
        dayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object day = parent.getItemAtPosition(position);
                // Header cells and blank cells are not days; a header name such as "日" would fail
                // parseInt.
                if (!"".equals(day) && position >= 7) {
                    onDayPicked(view, Integer.parseInt(day.toString()));
                }
            }
        });
        month.addView(dayGrid);
        return month;
    }

    private static TextView barText(LinearLayout bar, String text) {
        TextView view = new TextView(bar.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        bar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    private View createYearList(LayoutInflater inflater) {
        yearList = new ListView(inflater.getContext());
        final List<String> years = new ArrayList<>();
        for (int y = minYear; y <= maxYear; y++) {
            years.add(String.valueOf(y));
        }
        yearList.setAdapter(new ArrayAdapter<>(inflater.getContext(), yearItemLayout, years));
        yearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows run up from minYear, so position 0 is minYear.
                int year = Integer.parseInt(years.get(position));
                // Both calendars change only their year; the lenient Calendar turns February 29 in
                // a non-leap year into March 1.
                selected.set(Calendar.YEAR, year);
                shownMonth.set(Calendar.YEAR, year);
                updateHeader();
                showMonth();
                animator.setDisplayedChild(0);
            }
        });
        return yearList;
    }

    private void moveMonth(int months) {
        // Works on a copy so an out-of-range month leaves shownMonth as it was: from January of
        // minYear, a step back lands in the year before and is ignored.
        Calendar next = (Calendar) shownMonth.clone();
        // Calendar.add keeps the day inside the new month, so January 31 plus one month is the
        // last day of February.
        next.add(Calendar.MONTH, months);
        if (next.get(Calendar.YEAR) >= minYear && next.get(Calendar.YEAR) <= maxYear) {
            shownMonth.setTimeInMillis(next.getTimeInMillis());
            showMonth();
        }
    }

    /**
     * Fills the grid: the weekday names, blanks up to the first day, then the days.
     */
    private void showMonth() {
        monthTitle.setText(shownMonth.get(Calendar.YEAR) + "年" + (shownMonth.get(Calendar.MONTH) + 1) + "月");
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Rotates the names: with Monday (2) first, the row runs 一 to 六 and ends with 日.
            cells.add(WEEK_DAYS[(firstDayOfWeek - 1 + i) % 7]);
        }
        Calendar first = (Calendar) shownMonth.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Blank cells before day 1: a month starting on Wednesday (4) gets (4 - 1 + 7) % 7 = 3
        // blanks with Sunday first, and 2 with Monday first.
        int blanks = (first.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            cells.add("");
        }
        for (int day = 1; day <= first.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            cells.add(String.valueOf(day));
        }
        // A new adapter on each call redraws every cell with the current selection.
        dayGrid.setAdapter(new ArrayAdapter<String>(dayGrid.getContext(), android.R.layout.simple_list_item_1, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                // Compares the cell text with the selected day, so only the matching day of the
                // same year and month is highlighted.
                boolean isSelected = position >= 7 && getItem(position).equals(String.valueOf(selected.get(Calendar.DAY_OF_MONTH)))
                        && shownMonth.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                        && shownMonth.get(Calendar.MONTH) == selected.get(Calendar.MONTH);
                view.setTextColor(isSelected ? Color.WHITE : position < 7 ? Color.GRAY : Color.BLACK);
                view.setBackgroundColor(isSelected ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
                return view;
            }
        });
    }

    private void updateHeader() {
        // DAY_OF_WEEK runs 1..7, so subtracting 1 indexes WEEK_DAYS.
        dayOfWeekText.setText("星期" + WEEK_DAYS[selected.get(Calendar.DAY_OF_WEEK) - 1]);
        monthText.setText((selected.get(Calendar.MONTH) + 1) + "月");
        dayText.setText(String.valueOf(selected.get(Calendar.DAY_OF_MONTH)));
        yearText.setText(String.valueOf(selected.get(Calendar.YEAR)));
    }

    private void onDayPicked(View view, int day) {
        if (vibrate) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        // Takes the year and month being shown, so picking a day in another month moves the
        // selection there.
        selected.setTimeInMillis(shownMonth.getTimeInMillis());
        selected.set(Calendar.DAY_OF_MONTH, day);
        updateHeader();
        // Redraws the grid so the highlight moves to the new day.
        showMonth();
        if (closeOnSingleTapDay) {
            if (listener != null) {
                listener.onDateSet(this, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                        selected.get(Calendar.DAY_OF_MONTH));
            }
            // The dialog closes even when no listener is set.
            dismiss();
        }
    }
}

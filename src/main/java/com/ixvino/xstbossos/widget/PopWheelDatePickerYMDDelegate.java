/*
 * Builds a bottom dialog in code on each pop(): a bar with cancel, title and confirm, then year,
 * month and day NumberPickers. The wheels start at the preset date, and the day wheel's upper
 * bound follows the chosen year and month. Confirm turns the three values into local midnight of
 * that date before calling the listener. The instance keeps only its settings, so it can pop
 * repeatedly.
 */
package com.ixvino.xstbossos.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixvino.xstbossos.inter.IOnParamChangedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的年、月、日滚轮，确定后把所选日期（毫秒）交给监听者。
 */
public class PopWheelDatePickerYMDDelegate {
    /**
     * pop() uses its activity as the dialog context, so the fragment must be attached.
     */
    private final Fragment host;
    private final int startYear;
    private final int endYear;
    private final IOnParamChangedListener<Long> onPicked;
    private final String title;
    /**
     * False hides the day wheel and reports the first of the month.
     */
    private final boolean withDay;

    public PopWheelDatePickerYMDDelegate(Fragment host, int startYear, int endYear,
                                         IOnParamChangedListener<Long> onPicked, String title) {
        this(host, startYear, endYear, onPicked, title, true);
    }

    /**
     * Protected so a subclass can turn off the day wheel.
     */
    protected PopWheelDatePickerYMDDelegate(Fragment host, int startYear, int endYear,
                                            IOnParamChangedListener<Long> onPicked, String title, boolean withDay) {
        this.host = host;
        this.startYear = startYear;
        this.endYear = endYear;
        this.onPicked = onPicked;
        this.title = title;
        this.withDay = withDay;
    }

    public void pop() {
        pop(false);
    }

    public void pop(boolean cancelOnTouchOutside) {
        pop(new Date(), cancelOnTouchOutside);
    }

    /**
     * Shows the wheels set to the preset date, moved into the year range.
     */
    public void pop(Date preset, boolean cancelOnTouchOutside) {
        Context context = host.getActivity();
        final Calendar date = Calendar.getInstance();
        date.setTime(preset);
        // Clamps the year into the range: a 2030 preset with 2000..2025 starts at 2025. The
        // lenient Calendar moves a February 29 that lands in a non-leap year to March 1.
        date.set(Calendar.YEAR, Math.max(startYear, Math.min(endYear, date.get(Calendar.YEAR))));

        final Dialog dialog = new Dialog(context);
        // No platform title; the custom bar carries the title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText(bar, "取消");
        barText(bar, title);
        TextView confirm = barText(bar, "确定");
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker year = wheel(wheels, startYear, endYear, date.get(Calendar.YEAR));
        // The wheel shows months 1..12 while Calendar counts from 0, hence +1 here and -1 when
        // reading back.
        final NumberPicker month = wheel(wheels, 1, 12, date.get(Calendar.MONTH) + 1);
        final NumberPicker day = wheel(wheels, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
        day.setVisibility(withDay ? View.VISIBLE : View.GONE);
        // Shared by the year and month wheels: moving from January to February 2023 lowers the
        // maximum to 28, and NumberPicker pulls a chosen 31 down to 28.
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar month1 = Calendar.getInstance();
                // Cleared and set to the 1st so only year and month decide getActualMaximum.
                month1.clear();
                month1.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(month1.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time, so the reported millis are local midnight of the picked
                // day.
                picked.clear();
                picked.set(year.getValue(), month.getValue() - 1, withDay ? day.getValue() : 1);
                // Dismissed before the listener runs, so the dialog is already closed whatever the
                // listener does.
                dialog.dismiss();
                onPicked.onParamChanged(picked.getTimeInMillis());
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Anchored to the bottom at full width; the height follows the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static TextView barText(LinearLayout bar, String text) {
        TextView view = new TextView(bar.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Padding is in pixels, so its size varies with screen density.
        view.setPadding(0, 30, 0, 30);
        bar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    private static NumberPicker wheel(LinearLayout wheels, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Wheels stop at their ends instead of wrapping, so scrolling past December does not
        // return to January.
        picker.setWrapSelectorWheel(false);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }
}

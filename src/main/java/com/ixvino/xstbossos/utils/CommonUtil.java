/*
 * Static helpers with no shared state: reading a file into bytes on subscription, dp-to-pixel
 * conversion, number formatting, showing and hiding the soft keyboard, and the current summer week
 * counted from June 1.
 */
package com.ixvino.xstbossos.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 通用工具：图片读取、尺寸换算、数字显示、软键盘、暑期周次。
 */
public class CommonUtil {
    /**
     * 暑期统计的周数
     */
    public static final int SUMMER_WEEKS = 17;

    /**
     * No instances; all members are static.
     */
    private CommonUtil() {
    }

    /**
     * The bytes of the picture file, read when subscribed; null when it cannot be read.
     */
    public static Observable<byte[]> getPicByteArray(final String path) {
        // fromCallable defers the read until subscription, so the file is read on the subscriber's
        // scheduler, once per subscription.
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                if (path == null) {
                    return null;
                }
                try (InputStream in = new FileInputStream(new File(path));
                     ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                } catch (IOException e) {
                    // Failure is reported as a null value rather than onError, so subscribers must
                    // check for null.
                    return null;
                }
            }
        });
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 7dp at density 1.5 is 10.5,
        // and adding 0.5 gives 11.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A number for display, with at most two decimals; "0" when the text is not a number.
     */
    public static String getStringNum(String num) {
        try {
            // "0.##" drops trailing zeros and rounds to two places: " 5.10 " gives "5.1" and
            // "3.456" gives "3.46"; NullPointerException covers a null argument.
            return new DecimalFormat("0.##").format(new BigDecimal(num.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return "0";
        }
    }

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Context context, Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 当前是暑期的第几周（1..17）：暑期从6月1日起按7天一周计，之前为第1周，之后为第17周。
     */
    public static int getCurrentWeekForSummer() {
        Calendar today = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // clear() drops the current time, so start is midnight on June 1.
        start.clear();
        start.set(today.get(Calendar.YEAR), Calendar.JUNE, 1);
        // Whole days since June 1, truncated: June 15 at any hour gives 14, so the week is 14 / 7
        // + 1 = 3.
        long days = (today.getTimeInMillis() - start.getTimeInMillis()) / (24L * 60 * 60 * 1000);
        int week = days < 0 ? 1 : (int) (days / 7) + 1;
        return Math.min(week, SUMMER_WEEKS);
    }
}

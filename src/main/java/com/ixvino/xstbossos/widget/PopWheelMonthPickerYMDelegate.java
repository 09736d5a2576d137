/*
 * The date picker with its day wheel hidden; confirming reports local midnight on the first of the
 * chosen month, within the given year range.
 */
package com.ixvino.xstbossos.widget;

import android.support.v4.app.Fragment;

import com.ixvino.xstbossos.inter.IOnParamChangedListener;

/**
 * 底部弹出的年、月滚轮，确定后把所选月份的1号（毫秒）交给监听者。
 */
public class PopWheelMonthPickerYMDelegate extends PopWheelDatePickerYMDDelegate {

    public PopWheelMonthPickerYMDelegate(Fragment host, int startYear, int endYear,
                                         IOnParamChangedListener<Long> onPicked, String title) {
        super(host, startYear, endYear, onPicked, title, false);
    }
}

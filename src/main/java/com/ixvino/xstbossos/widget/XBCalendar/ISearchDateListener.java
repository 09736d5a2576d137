/*
 * Callbacks that move a calendar to a given date's week or to today.
 */
package com.ixvino.xstbossos.widget.XBCalendar;

public interface ISearchDateListener {
    void onSearchDateListener(String startDate);

    void onToDayClick();
}

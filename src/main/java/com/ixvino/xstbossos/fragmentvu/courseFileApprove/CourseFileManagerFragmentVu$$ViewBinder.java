/*
 * Looks up the five views of the course-plan approval list screen (the calendar widget, the
 * swipe-refresh list and three title-bar text views) in the source by resource id and stores each
 * on the target cast to its field type. Unbind sets the same five fields back to null. Every
 * lookup is required, so each id must exist in source when bind runs, or binding stops with an
 * error naming the field.
 */
package com.ixvino.xstbossos.fragmentvu.courseFileApprove;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.widget.XBCalendar.XBCalendarWidgets;

public class CourseFileManagerFragmentVu$$ViewBinder<T extends CourseFileManagerFragmentVu> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for each lookup; the steps are independent, so their order does not
   * matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xbCalendarView, "field 'xbCalendarView'");
    target.xbCalendarView = (XBCalendarWidgets) finder.castView(view, R.id.xbCalendarView, "field 'xbCalendarView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipeRefreshCommon'");
    target.swipeRefreshCommon = (SwipRefreshCommonRecyclerView) finder.castView(view, R.id.swipe_refresh_common, "field 'swipeRefreshCommon'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    target.ctbBtnBack = (TextView) finder.castView(view, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctbTitleLabel'");
    target.ctbTitleLabel = (TextView) finder.castView(view, R.id.ctb_title_label, "field 'ctbTitleLabel'");
    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
    target.ctbBtnFunc = (TextView) finder.castView(view, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
  }

  /**
   * Clears exactly the fields set in bind, so the target no longer holds the views; a field added
   * to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.xbCalendarView = null;
    target.swipeRefreshCommon = null;
    target.ctbBtnBack = null;
    target.ctbTitleLabel = null;
    target.ctbBtnFunc = null;
  }
}

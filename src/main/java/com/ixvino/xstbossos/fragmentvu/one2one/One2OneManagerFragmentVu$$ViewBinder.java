/*
 * Connects a One2OneManagerFragmentVu's calendar widget, refreshable list and three title-bar text
 * views to views in an inflated layout, and clears them in unbind. bind finds each id in source
 * through the ButterKnife Finder and casts it to the field's type.
 */
package com.ixvino.xstbossos.fragmentvu.one2one;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.widget.XBCalendar.XBCalendarWidgets;

public class One2OneManagerFragmentVu$$ViewBinder<T extends One2OneManagerFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // is not of the field's type; the quoted text names the field in those errors.
    view = (View) finder.findRequiredView(source, R.id.xbCalendarView, "field 'xbCalendarView'");
    target.xbCalendarView = (XBCalendarWidgets) finder.castView(view, R.id.xbCalendarView, "field 'xbCalendarView'");
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipeRefreshCommon'");
    target.swipeRefreshCommon = (SwipRefreshCommonRecyclerView) finder.castView(view, R.id.swipe_refresh_common, "field 'swipeRefreshCommon'");
    view = (View) finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    target.ctbBtnBack = (TextView) finder.castView(view, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    view = (View) finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctbTitleLabel'");
    target.ctbTitleLabel = (TextView) finder.castView(view, R.id.ctb_title_label, "field 'ctbTitleLabel'");
    view = (View) finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
    target.ctbBtnFunc = (TextView) finder.castView(view, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
  }

  /**
   * Nulling the five fields releases the views; they must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.xbCalendarView = null;
    target.swipeRefreshCommon = null;
    target.ctbBtnBack = null;
    target.ctbTitleLabel = null;
    target.ctbBtnFunc = null;
  }
}

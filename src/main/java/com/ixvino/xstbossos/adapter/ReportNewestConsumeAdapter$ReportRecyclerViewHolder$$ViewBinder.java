/*
 * Attaches the eight text views of a report row to a ReportRecyclerViewHolder and releases them
 * again. bind finds each view by id in source, casts it and stores it in the holder, and unbind
 * nulls the same fields. ButterKnife.bind in the holder's constructor calls into it once for each
 * created row.
 */
package com.ixvino.xstbossos.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ReportNewestConsumeAdapter$ReportRecyclerViewHolder$$ViewBinder<T extends ReportNewestConsumeAdapter.ReportRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tongjiLevel, "field 'tongjiLevel'");
    target.tongjiLevel = finder.castView(view, R.id.tongjiLevel, "field 'tongjiLevel'");
    // The ids tv1 to tv6 map in order to teacherYesterday, managerYesterday, teacherToday,
    // managerToday, teacherTotal and managerTotal. Swapping two of these ids in the layout swaps
    // the numbers shown.
    view = finder.findRequiredView(source, R.id.tv1, "field 'teacherYesterday'");
    target.teacherYesterday = finder.castView(view, R.id.tv1, "field 'teacherYesterday'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'managerYesterday'");
    target.managerYesterday = finder.castView(view, R.id.tv2, "field 'managerYesterday'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'teacherToday'");
    target.teacherToday = finder.castView(view, R.id.tv3, "field 'teacherToday'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'managerToday'");
    target.managerToday = finder.castView(view, R.id.tv4, "field 'managerToday'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'teacherTotal'");
    target.teacherTotal = finder.castView(view, R.id.tv5, "field 'teacherTotal'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'managerTotal'");
    target.managerTotal = finder.castView(view, R.id.tv6, "field 'managerTotal'");
    // As with every lookup here, a missing id makes findRequiredView fail with a message naming
    // the quoted field.
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
  }

  @Override public void unbind(T target) {
    target.tongjiLevel = null;
    target.teacherYesterday = null;
    target.managerYesterday = null;
    target.teacherToday = null;
    target.managerToday = null;
    target.teacherTotal = null;
    target.managerTotal = null;
    target.index = null;
  }
}

/*
 * Binds the six TextView fields of a ReportRecyclerAdapter row holder to the views tv1 through tv6
 * in order, failing with the field name in the message when a view is missing. unbind nulls the
 * same six fields.
 */
package com.ixvino.xstbossos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ReportRecyclerAdapter$ReportREcyclerViewHolder$$ViewBinder<T extends ReportRecyclerAdapter.ReportREcyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids are positional: orgName maps to tv1, campus to tv2, and so on up to percent at tv6.
    // This mapping alone decides which label appears in which slot of the layout.
    view = finder.findRequiredView(source, R.id.tv1, "field 'orgName'");
    target.orgName = finder.castView(view, R.id.tv1, "field 'orgName'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'campus'");
    target.campus = finder.castView(view, R.id.tv2, "field 'campus'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'yesterday'");
    target.yesterday = finder.castView(view, R.id.tv3, "field 'yesterday'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'today'");
    target.today = finder.castView(view, R.id.tv4, "field 'today'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'month'");
    target.month = finder.castView(view, R.id.tv5, "field 'month'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'percent'");
    target.percent = finder.castView(view, R.id.tv6, "field 'percent'");
  }

  @Override public void unbind(T target) {
    target.orgName = null;
    target.campus = null;
    target.yesterday = null;
    target.today = null;
    target.month = null;
    target.percent = null;
  }
}

package com.ixvino.xstbossos.fragmentvu.summerDataReport;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

/**
 * Connects the swipRecyclerView field of SummerReportTeachFragmentVu to the view with id
 * swipe_refresh_common in bind, and sets it back to null in unbind.
 */
public class SummerReportTeachFragmentVu$$ViewBinder<T extends SummerReportTeachFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required: a missing id or a view of another type makes bind throw an exception
    // naming the field.
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipRecyclerView'");
    target.swipRecyclerView = finder.castView(view, R.id.swipe_refresh_common, "field 'swipRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.swipRecyclerView = null;
  }
}

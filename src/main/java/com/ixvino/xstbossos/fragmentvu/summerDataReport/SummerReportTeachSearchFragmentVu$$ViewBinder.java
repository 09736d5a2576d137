/*
 * Wires three fields of SummerReportTeachSearchFragmentVu to their ids in source: the search
 * EditText, the summary TextView and the result list. unbind nulls all three again, so the target
 * keeps no inflated views.
 */
package com.ixvino.xstbossos.fragmentvu.summerDataReport;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class SummerReportTeachSearchFragmentVu$$ViewBinder<T extends SummerReportTeachSearchFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. A missing id or a wrong view type aborts bind with an exception
    // naming the field, and the fields after it stay unassigned.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.search_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = finder.castView(view, R.id.search_content, "field 'searchContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipRecyclerView'");
    target.swipRecyclerView = finder.castView(view, R.id.swipe_refresh_common, "field 'swipRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mEditText = null;
    target.searchContent = null;
    target.swipRecyclerView = null;
  }
}

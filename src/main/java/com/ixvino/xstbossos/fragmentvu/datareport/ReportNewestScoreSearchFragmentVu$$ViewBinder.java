/*
 * Binds the search field, the search label and the pull-to-refresh list by id into the target's
 * public fields. Unbinding clears the same three fields.
 */
package com.ixvino.xstbossos.fragmentvu.datareport;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;

public class ReportNewestScoreSearchFragmentVu$$ViewBinder<T extends com.ixvino.xstbossos.fragmentvu.datareport.ReportNewestScoreSearchFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and castView throws if the view
    // is not of the field's type. The quoted field name goes into that error message.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mEditText'");
    target.mEditText = (EditText) finder.castView(view, R.id.search_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = (TextView) finder.castView(view, R.id.search_content, "field 'searchContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipRecyclerView'");
    target.swipRecyclerView = (SwipRefreshCommonRecyclerView) finder.castView(view, R.id.swipe_refresh_common, "field 'swipRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields leaves the target holding no views after unbind. The fields must not be
    // used again until bind runs.
    target.mEditText = null;
    target.searchContent = null;
    target.swipRecyclerView = null;
  }
}

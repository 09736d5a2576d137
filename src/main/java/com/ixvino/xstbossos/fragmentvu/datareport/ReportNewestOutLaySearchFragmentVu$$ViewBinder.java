/*
 * Connects a ReportNewestOutLaySearchFragmentVu to its layout. bind finds three required views by
 * id and casts them into mEditText, searchContent and swipRecyclerView. unbind sets those three
 * fields back to null. bind fails if an id is missing or the view there has another type, so it
 * must follow inflation.
 */
package com.ixvino.xstbossos.fragmentvu.datareport;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ReportNewestOutLaySearchFragmentVu$$ViewBinder<T extends ReportNewestOutLaySearchFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.search_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = finder.castView(view, R.id.search_content, "field 'searchContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipRecyclerView'");
    target.swipRecyclerView = finder.castView(view, R.id.swipe_refresh_common, "field 'swipRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.searchContent = null;
    target.swipRecyclerView = null;
  }
}

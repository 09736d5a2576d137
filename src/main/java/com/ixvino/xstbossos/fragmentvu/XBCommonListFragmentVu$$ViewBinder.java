/*
 * Binds the single listview field of XBCommonListFragmentVu to the view with id
 * swipe_refresh_common, failing if that view is absent. unbind clears the field so the view is no
 * longer held.
 */
package com.ixvino.xstbossos.fragmentvu;

import android.view.View;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;

/** Bind fields with ButterKnife generated class **/
public class XBCommonListFragmentVu$$ViewBinder<T extends XBCommonListFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'listview'");
    target.listview = finder.castView(view, R.id.swipe_refresh_common, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}

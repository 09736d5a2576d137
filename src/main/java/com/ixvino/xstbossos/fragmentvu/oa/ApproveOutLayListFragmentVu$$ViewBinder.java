/*
 * Attaches the list, its container and the empty-state text of an ApproveOutLayListFragmentVu by
 * required lookup and cast, and unbind sets those three fields to null.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;

public class ApproveOutLayListFragmentVu$$ViewBinder<T extends ApproveOutLayListFragmentVu> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so the inflated layout must contain the swipe_refresh_common,
   * container and emptyView ids, or binding throws with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipRefreshRecyclerView'");
    target.swipRefreshRecyclerView = finder.castView(view, R.id.swipe_refresh_common, "field 'swipRefreshRecyclerView'");

    view = finder.findRequiredView(source, R.id.container, "field 'listContainer'");
    target.listContainer = finder.castView(view, R.id.container, "field 'listContainer'");

    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.swipRefreshRecyclerView = null;
    target.listContainer = null;
    target.emptyView = null;
  }
}

/*
 * Connects the refund list Vu's swipe-refresh list, its container and its empty-state text to
 * views found in source, and clears them on unbind. All three ids are required, so a layout
 * missing any of them makes bind fail with that field's description. No title bar ids are bound,
 * matching the Vu's empty banner.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;

public class ApproveRefundListFragmentVu$$ViewBinder<T extends ApproveRefundListFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipRefreshRecyclerView'");
    target.swipRefreshRecyclerView = finder.castView(view, R.id.swipe_refresh_common, "field 'swipRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.container, "field 'listContainer'");
    target.listContainer = finder.castView(view, R.id.container, "field 'listContainer'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.swipRefreshRecyclerView = null;
    target.listContainer = null;
    target.emptyView = null;
  }
}

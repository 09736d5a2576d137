/*
 * Attaches the four view fields of an ApproveOutLayHistoryFragmentVu, the swipe-refresh list and
 * three title-bar views, by required lookup and cast. unbind sets those four fields to null.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;

public class ApproveOutLayHistoryFragmentVu$$ViewBinder<T extends ApproveOutLayHistoryFragmentVu> implements ButterKnife.ViewBinder<T> {

  /**
   * The list is bound first, so a missing list id stops binding before any title-bar field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipeRefreshView'");
    target.swipeRefreshView = finder.castView(view, R.id.swipe_refresh_common, "field 'swipeRefreshView'");

    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    target.ctbBtnBack = finder.castView(view, R.id.ctb_btn_back, "field 'ctbBtnBack'");

    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctbTitleLabel'");
    target.ctbTitleLabel = finder.castView(view, R.id.ctb_title_label, "field 'ctbTitleLabel'");

    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
    target.ctbBtnFunc = finder.castView(view, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
  }

  /**
   * After unbind, all four of the target's view fields read as null.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshView = null;
    target.ctbBtnBack = null;
    target.ctbTitleLabel = null;
    target.ctbBtnFunc = null;
  }
}

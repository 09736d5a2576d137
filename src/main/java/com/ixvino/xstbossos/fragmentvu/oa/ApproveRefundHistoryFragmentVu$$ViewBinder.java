/*
 * Connects the refund-history Vu's list and title bar fields to views found in source, and clears
 * them on unbind. Each id is required, so bind fails with the quoted field name if the list or any
 * title bar view is missing. The title bar therefore has to be inflated before binding.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;

public class ApproveRefundHistoryFragmentVu$$ViewBinder<T extends ApproveRefundHistoryFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override
  public void unbind(T target) {
    // Nulls the same four fields that bind set, leaving no view references in the Vu.
    target.swipeRefreshView = null;
    target.ctbBtnBack = null;
    target.ctbTitleLabel = null;
    target.ctbBtnFunc = null;
  }
}

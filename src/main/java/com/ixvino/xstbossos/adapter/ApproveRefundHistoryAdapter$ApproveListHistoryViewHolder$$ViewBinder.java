/*
 * Looks up each view of a refund history row by id and stores it in the matching field of an
 * ApproveRefundHistoryAdapter.ApproveListHistoryViewHolder; unbind sets the same eight fields back
 * to null. ButterKnife.bind in the holder's constructor runs bind, so the fields are ready before
 * the adapter binds data.
 */
package com.ixvino.xstbossos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ApproveRefundHistoryAdapter$ApproveListHistoryViewHolder$$ViewBinder<T extends ApproveRefundHistoryAdapter.ApproveListHistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the row, and castView throws when the view's
   * type does not match the field; the message names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.ding, "field 'ding'");
    target.ding = finder.castView(view, R.id.ding, "field 'ding'");
    view = finder.findRequiredView(source, R.id.point, "field 'point'");
    target.point = finder.castView(view, R.id.point, "field 'point'");
    view = finder.findRequiredView(source, R.id.divider_down, "field 'dividerDown'");
    // No cast is needed because dividerDown is a plain View.
    target.dividerDown = view;
    view = finder.findRequiredView(source, R.id.info_amout, "field 'amount'");
    target.amount = finder.castView(view, R.id.info_amout, "field 'amount'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.info = null;
    target.time = null;
    target.ding = null;
    target.point = null;
    target.dividerDown = null;
    target.amount = null;
  }
}

/*
 * Attaches the six text views of a campus cost row to a ReportREcyclerViewHolder and releases them
 * again. bind finds each view by id in source, casts it and stores it in the field of the same
 * name, and unbind nulls all six fields. ButterKnife.bind in the holder's constructor calls into
 * it once for each created row.
 */
package com.ixvino.xstbossos.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ReportNewestOutLayAdapter$ReportREcyclerViewHolder$$ViewBinder<T extends ReportNewestOutLayAdapter.ReportREcyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tongjiLevel, "field 'tongjiLevel'");
    target.tongjiLevel = finder.castView(view, R.id.tongjiLevel, "field 'tongjiLevel'");
    view = finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, R.id.totalAmount, "field 'totalAmount'");
    view = finder.findRequiredView(source, R.id.payAmount, "field 'payAmount'");
    target.payAmount = finder.castView(view, R.id.payAmount, "field 'payAmount'");
    view = finder.findRequiredView(source, R.id.refundAmount, "field 'refundAmount'");
    target.refundAmount = finder.castView(view, R.id.refundAmount, "field 'refundAmount'");
    view = finder.findRequiredView(source, R.id.mortgageAmount, "field 'mortgageAmount'");
    target.mortgageAmount = finder.castView(view, R.id.mortgageAmount, "field 'mortgageAmount'");
    // A missing id makes findRequiredView fail with a message naming the quoted field, so all six
    // ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
  }

  @Override public void unbind(T target) {
    target.tongjiLevel = null;
    target.totalAmount = null;
    target.payAmount = null;
    target.refundAmount = null;
    target.mortgageAmount = null;
    target.index = null;
  }
}

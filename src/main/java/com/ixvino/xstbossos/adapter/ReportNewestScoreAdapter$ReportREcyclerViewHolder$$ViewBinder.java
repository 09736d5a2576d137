/*
 * Fills the twelve widget fields of a ReportNewestScoreAdapter row holder from its inflated row
 * view and clears them again. bind looks up each id through the Finder, which fails with an error
 * naming the field when the view is missing. castView then converts the view to the field's
 * declared type: LinearLayout for childContainer and TextView for the rest. unbind sets every
 * field back to null, so the holder keeps no references to the row's views once the binding is
 * released.
 */
package com.ixvino.xstbossos.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ReportNewestScoreAdapter$ReportREcyclerViewHolder$$ViewBinder<T extends ReportNewestScoreAdapter.ReportREcyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls shares the local view, and the lookup result is used only by the very next
   * cast. The order of the pairs does not matter, but the two lines of a pair must stay together.
   * The quoted string is only the field's name for error messages.
   */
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
    view = finder.findRequiredView(source, R.id.newSign, "field 'newSign'");
    target.newSign = finder.castView(view, R.id.newSign, "field 'newSign'");
    view = finder.findRequiredView(source, R.id.continuePay, "field 'continuePay'");
    target.continuePay = finder.castView(view, R.id.continuePay, "field 'continuePay'");
    view = finder.findRequiredView(source, R.id.redirect, "field 'redirect'");
    target.redirect = finder.castView(view, R.id.redirect, "field 'redirect'");
    view = finder.findRequiredView(source, R.id.experience, "field 'experience'");
    target.experience = finder.castView(view, R.id.experience, "field 'experience'");
    view = finder.findRequiredView(source, R.id.miniClass, "field 'miniClass'");
    target.miniClass = finder.castView(view, R.id.miniClass, "field 'miniClass'");
    view = finder.findRequiredView(source, R.id.downPayment, "field 'downPayment'");
    target.downPayment = finder.castView(view, R.id.downPayment, "field 'downPayment'");
    view = finder.findRequiredView(source, R.id.childContainer, "field 'childContainer'");
    target.childContainer = finder.castView(view, R.id.childContainer, "field 'childContainer'");
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
  }

  /**
   * Must null exactly the fields that bind assigned; a field added to bind but not here would keep
   * holding its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tongjiLevel = null;
    target.totalAmount = null;
    target.payAmount = null;
    target.refundAmount = null;
    target.newSign = null;
    target.continuePay = null;
    target.redirect = null;
    target.experience = null;
    target.miniClass = null;
    target.downPayment = null;
    target.childContainer = null;
    target.index = null;
  }
}

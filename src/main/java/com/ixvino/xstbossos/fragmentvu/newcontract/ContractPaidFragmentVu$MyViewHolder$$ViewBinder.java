/*
 * Binds the four row views of ContractPaidFragmentVu.MyViewHolder by id and clears them again on
 * unbind. The fields are plain View, so no cast is made, and the quoted names appear only in the
 * error for a missing id. bind must finish before the holder wraps these views.
 */
package com.ixvino.xstbossos.fragmentvu.newcontract;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ContractPaidFragmentVu$MyViewHolder$$ViewBinder<T extends ContractPaidFragmentVu.MyViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coursedetails_name, "field 'paid_ime'");
    target.paid_ime = view;
    view = finder.findRequiredView(source, R.id.price, "field 'paid_money'");
    target.paid_money = view;
    view = finder.findRequiredView(source, R.id.vs_count, "field 'paid_history'");
    target.paid_history = view;
    view = finder.findRequiredView(source, R.id.vs_totalprice, "field 'paid_person'");
    target.paid_person = view;
  }

  @Override public void unbind(T target) {
    target.paid_ime = null;
    target.paid_money = null;
    target.paid_history = null;
    target.paid_person = null;
  }
}

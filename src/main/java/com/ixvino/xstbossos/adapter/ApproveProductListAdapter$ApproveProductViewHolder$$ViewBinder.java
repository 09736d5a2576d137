/*
 * Binds the two text views of a refund product row by id into an
 * ApproveProductListAdapter.ApproveProductViewHolder and clears them to null on unbind;
 * findRequiredView and castView throw when a view is missing or has another type.
 */
package com.ixvino.xstbossos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ApproveProductListAdapter$ApproveProductViewHolder$$ViewBinder<T extends ApproveProductListAdapter.ApproveProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productName, "field 'productName'");
    target.productName = finder.castView(view, R.id.productName, "field 'productName'");
    view = finder.findRequiredView(source, R.id.productAmount, "field 'productAmount'");
    target.productAmount = finder.castView(view, R.id.productAmount, "field 'productAmount'");
  }

  @Override public void unbind(T target) {
    target.productName = null;
    target.productAmount = null;
  }
}

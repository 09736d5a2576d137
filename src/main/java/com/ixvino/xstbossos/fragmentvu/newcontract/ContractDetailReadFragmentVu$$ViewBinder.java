/*
 * Binds the back button and the title label by id into the target's fields, failing if either is
 * missing or is not a TextView, and nulls both on unbind.
 */
package com.ixvino.xstbossos.fragmentvu.newcontract;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ContractDetailReadFragmentVu$$ViewBinder<T extends ContractDetailReadFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = (TextView) finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctb_title_label'");
    target.ctb_title_label = (TextView) finder.castView(view, R.id.ctb_title_label, "field 'ctb_title_label'");
  }

  @Override
  public void unbind(T target) {
    target.ctb_btn_back = null;
    target.ctb_title_label = null;
  }
}

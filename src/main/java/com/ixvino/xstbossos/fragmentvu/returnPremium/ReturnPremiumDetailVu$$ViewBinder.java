/*
 * Copies the title-bar back button and title label from the inflated view tree into a
 * ReturnPremiumDetailVu's fields, and sets both back to null on unbind.
 */
package com.ixvino.xstbossos.fragmentvu.returnPremium;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ReturnPremiumDetailVu$$ViewBinder<T extends com.ixvino.xstbossos.fragmentvu.returnPremium.ReturnPremiumDetailVu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup comes before its cast, and the quoted field name labels the failure if the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'mCtbBtnBack'");
    target.mCtbBtnBack = finder.castView(view, R.id.ctb_btn_back, "field 'mCtbBtnBack'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'mCtbTitleLabel'");
    target.mCtbTitleLabel = finder.castView(view, R.id.ctb_title_label, "field 'mCtbTitleLabel'");
  }

  @Override public void unbind(T target) {
    target.mCtbBtnBack = null;
    target.mCtbTitleLabel = null;
  }
}

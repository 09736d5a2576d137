/*
 * Copies the nine views that ContractSlidingMenuMainAc marks with @Bind from an inflated view into
 * its fields, and clears them again. bind looks up each id in source through the Finder and casts
 * the view to the field's type. unbind sets every one of those fields back to null, so the target
 * no longer holds the view tree.
 */
package com.ixvino.xstbossos.fragment.newcontract;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.borderview.BorderRelativeLayout;
import com.ixvino.xstbossos.R;

public class ContractSlidingMenuMainAc$$ViewBinder<T extends ContractSlidingMenuMainAc> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. A required lookup fails instead of returning null when
    // the id is missing from source, so binding stops at the first absent id.
    View view;
    view = finder.findRequiredView(source, R.id.gv_1, "field 'gv_1'");
    target.gv_1 = finder.castView(view, R.id.gv_1, "field 'gv_1'");
    view = finder.findRequiredView(source, R.id.gv_2, "field 'gv_2'");
    target.gv_2 = finder.castView(view, R.id.gv_2, "field 'gv_2'");
    view = finder.findRequiredView(source, R.id.gv_3, "field 'gv_3'");
    target.gv_3 = finder.castView(view, R.id.gv_3, "field 'gv_3'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctb_btn_func'");
    target.ctb_btn_func = finder.castView(view, R.id.ctb_btn_func, "field 'ctb_btn_func'");
    view = finder.findRequiredView(source, R.id.et_1, "field 'et_1'");
    target.et_1 = finder.castView(view, R.id.et_1, "field 'et_1'");
    view = finder.findRequiredView(source, R.id.et_2, "field 'et_2'");
    target.et_2 = finder.castView(view, R.id.et_2, "field 'et_2'");
    view = finder.findRequiredView(source, R.id.schoolValue, "field 'schoolValue'");
    target.schoolValue = finder.castView(view, R.id.schoolValue, "field 'schoolValue'");
    view = finder.findRequiredView(source, R.id.schoolContainer, "field 'schoolContainer'");
    target.schoolContainer = finder.castView(view, R.id.schoolContainer, "field 'schoolContainer'");
  }

  @Override
  public void unbind(T target) {
    // Meant to follow bind. Afterwards the fields stay null until bind runs again, so any code
    // touching them in between must expect null.
    target.gv_1 = null;
    target.gv_2 = null;
    target.gv_3 = null;
    target.ctb_btn_back = null;
    target.ctb_btn_func = null;
    target.et_1 = null;
    target.et_2 = null;
    target.schoolValue = null;
    target.schoolContainer = null;
  }
}

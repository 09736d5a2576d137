/*
 * Binds the view fields of ContractPaidFragmentVu to views in an inflated layout through
 * ButterKnife's ViewBinder interface. bind looks up each id in source, casts the view to the
 * field's declared type and stores it on the target. unbind clears the same ten fields so the
 * target no longer holds the views. bind has to run after the layout that holds these ids has been
 * inflated.
 */
package com.ixvino.xstbossos.fragmentvu.newcontract;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;

public class ContractPaidFragmentVu$$ViewBinder<T extends ContractPaidFragmentVu>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // one of these ids must exist in the inflated layout; the quoted text is used only in that
    // message.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    // castView fails if the found view is not of the cast type, so the view class in the layout
    // must match the field type.
    target.listView = (SwipRefreshCommonRecyclerView) finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = (TextView) finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctb_title_label'");
    target.ctb_title_label = (TextView) finder.castView(view, R.id.ctb_title_label, "field 'ctb_title_label'");
    view = finder.findRequiredView(source, R.id.menu_item_value, "field 'menu_item_value'");
    target.menu_item_value = (TextView) finder.castView(view, R.id.menu_item_value, "field 'menu_item_value'");
    view = finder.findRequiredView(source, R.id.menu_item_value_1, "field 'menu_item_value_1'");
    target.menu_item_value_1 = (TextView) finder.castView(view, R.id.menu_item_value_1, "field 'menu_item_value_1'");
    view = finder.findRequiredView(source, R.id.menu_item_value_2, "field 'menu_item_value_2'");
    target.menu_item_value_2 = (TextView) finder.castView(view, R.id.menu_item_value_2, "field 'menu_item_value_2'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
    // The field name container differs from its id popup_container; the quoted string follows the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.popup_container, "field 'container'");
    target.container = (LinearLayout) finder.castView(view, R.id.popup_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.paid_history, "field 'paid_history'");
    target.paid_history = (RelativeLayout) finder.castView(view, R.id.paid_history, "field 'paid_history'");
    view = finder.findRequiredView(source, R.id.paid_no, "field 'paid_no'");
    target.paid_no = (RelativeLayout) finder.castView(view, R.id.paid_no, "field 'paid_no'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.ctb_btn_back = null;
    target.ctb_title_label = null;
    target.menu_item_value = null;
    target.menu_item_value_1 = null;
    target.menu_item_value_2 = null;
    target.submit = null;
    target.container = null;
    target.paid_history = null;
    target.paid_no = null;
  }
}

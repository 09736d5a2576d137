/*
 * Binds the two row TextViews of the reject-reason dialog's view holder by id through
 * ButterKnife's Finder, and clears both fields again on unbind.
 */
package com.ixvino.xstbossos.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class SelectNotAgreeResonDialog$MyViewHolder$$ViewBinder<T extends SelectNotAgreeResonDialog.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view id makes findRequiredView fail, and the quoted field name goes into that
    // error text.
    view = finder.findRequiredView(source, R.id.menu_item_txt, "field 'menuItemTxt'");
    target.menuItemTxt = finder.castView(view, R.id.menu_item_txt, "field 'menuItemTxt'");
    view = finder.findRequiredView(source, R.id.menu_item_value, "field 'menuItemValue'");
    target.menuItemValue = finder.castView(view, R.id.menu_item_value, "field 'menuItemValue'");
  }

  @Override
  public void unbind(T target) {
    target.menuItemTxt = null;
    target.menuItemValue = null;
  }
}

/*
 * Connects the six view fields of the date and school filter panel to their views in the inflated
 * layout, and later releases them. bind looks up each id with findRequiredView, which fails with
 * the quoted field description if the view is missing. It then casts the view to the field's type.
 * unbind sets the same six fields to null, so the fragment holds no view references after
 * teardown.
 */
package com.ixvino.xstbossos.fragment.oa;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ApproveListSlidingMenuFragment$$ViewBinder<T extends com.ixvino.xstbossos.fragment.oa.ApproveListSlidingMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_item_value, "field 'menu_item_value'");
    target.menu_item_value = finder.castView(view, R.id.menu_item_value, "field 'menu_item_value'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctb_btn_func'");
    target.ctb_btn_func = finder.castView(view, R.id.ctb_btn_func, "field 'ctb_btn_func'");
    view = finder.findRequiredView(source, R.id.et_1, "field 'et_1'");
    target.et_1 = finder.castView(view, R.id.et_1, "field 'et_1'");
    view = finder.findRequiredView(source, R.id.et_2, "field 'et_2'");
    target.et_2 = finder.castView(view, R.id.et_2, "field 'et_2'");
    // The field name and the layout id differ here: clearDate is bound to the clear_msg view, and
    // the error text uses the field name.
    view = finder.findRequiredView(source, R.id.clear_msg, "field 'clearDate'");
    target.clearDate = finder.castView(view, R.id.clear_msg, "field 'clearDate'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound in bind is cleared here; a field added to bind must also be cleared here.
    target.menu_item_value = null;
    target.ctb_btn_back = null;
    target.ctb_btn_func = null;
    target.et_1 = null;
    target.et_2 = null;
    target.clearDate = null;
  }
}

/*
 * Binds the menu fragment's views from its inflated layout and releases them again. bind looks up
 * each required view by its resource id and casts it into the matching field of the target
 * fragment. unbind nulls the same fields in the same order. The fragment calls ButterKnife.bind
 * from onCreateView, which is why its fields are filled before initView uses them.
 */
package com.ixvino.xstbossos.fragment.datareport;

import android.view.View;

import com.ixvino.xstbossos.R;

// Generated code from Butter Knife. Do not modify!
public class ReportDetailSlidingMenuFragment$$ViewBinder<T extends com.ixvino.xstbossos.fragment.datareport.ReportDetailSlidingMenuFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view under source by id, then casts it to the field's declared
   * type. The quoted string is only a description used in the error raised when the view is
   * missing or has the wrong type. Every view here is required, so a layout lacking any of these
   * ids stops binding with an exception.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_menu_side1, "field 'slidingMenuSide1'");
    target.slidingMenuSide1 = finder.castView(view, R.id.sliding_menu_side1, "field 'slidingMenuSide1'");
    view = finder.findRequiredView(source, R.id.sliding_menu_side2, "field 'slidingMenuSide2'");
    target.slidingMenuSide2 = finder.castView(view, R.id.sliding_menu_side2, "field 'slidingMenuSide2'");
    view = finder.findRequiredView(source, R.id.areaValue, "field 'areaValue'");
    target.areaValue = finder.castView(view, R.id.areaValue, "field 'areaValue'");
    view = finder.findRequiredView(source, R.id.areaContainer, "field 'areaContainer'");
    target.areaContainer = finder.castView(view, R.id.areaContainer, "field 'areaContainer'");
    view = finder.findRequiredView(source, R.id.cityValue, "field 'cityValue'");
    target.cityValue = finder.castView(view, R.id.cityValue, "field 'cityValue'");
    view = finder.findRequiredView(source, R.id.cityContainer, "field 'cityContainer'");
    target.cityContainer = finder.castView(view, R.id.cityContainer, "field 'cityContainer'");
    view = finder.findRequiredView(source, R.id.schoolValue, "field 'schoolValue'");
    target.schoolValue = finder.castView(view, R.id.schoolValue, "field 'schoolValue'");
    view = finder.findRequiredView(source, R.id.schoolContainer, "field 'schoolContainer'");
    target.schoolContainer = finder.castView(view, R.id.schoolContainer, "field 'schoolContainer'");
    // The field name does not follow the id here: the grid with id gv_1 is stored as gridView.
    view = finder.findRequiredView(source, R.id.gv_1, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_1, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctb_btn_func'");
    target.ctb_btn_func = finder.castView(view, R.id.ctb_btn_func, "field 'ctb_btn_func'");
    view = finder.findRequiredView(source, R.id.et_1, "field 'et_1'");
    target.et_1 = finder.castView(view, R.id.et_1, "field 'et_1'");
    view = finder.findRequiredView(source, R.id.et_2, "field 'et_2'");
    target.et_2 = finder.castView(view, R.id.et_2, "field 'et_2'");
    // The third text field, id et_3, is the month input and is stored as monthEdit.
    view = finder.findRequiredView(source, R.id.et_3, "field 'monthEdit'");
    target.monthEdit = finder.castView(view, R.id.et_3, "field 'monthEdit'");
    // The two underlined reset links use ids unlike their fields: reset_month becomes clearMonth
    // and clear_msg becomes clearDate.
    view = finder.findRequiredView(source, R.id.reset_month, "field 'clearMonth'");
    target.clearMonth = finder.castView(view, R.id.reset_month, "field 'clearMonth'");
    view = finder.findRequiredView(source, R.id.clear_msg, "field 'clearDate'");
    target.clearDate = finder.castView(view, R.id.clear_msg, "field 'clearDate'");
  }

  /**
   * Clears exactly the sixteen fields that bind set, so the fragment no longer holds views from a
   * layout that has been torn down.
   */
  @Override public void unbind(T target) {
    target.slidingMenuSide1 = null;
    target.slidingMenuSide2 = null;
    target.areaValue = null;
    target.areaContainer = null;
    target.cityValue = null;
    target.cityContainer = null;
    target.schoolValue = null;
    target.schoolContainer = null;
    target.gridView = null;
    target.ctb_btn_back = null;
    target.ctb_btn_func = null;
    target.et_1 = null;
    target.et_2 = null;
    target.monthEdit = null;
    target.clearMonth = null;
    target.clearDate = null;
  }
}

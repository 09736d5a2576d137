/*
 * Binds nine fields of SummerReportFragmentVu to their ids in source: back button, title, tab
 * strip, view pager, sliding menu, function button, search label, search container and saixuan.
 * unbind sets the same nine fields to null, releasing the views the target held.
 */
package com.ixvino.xstbossos.fragmentvu.summerDataReport;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class SummerReportFragmentVu$$ViewBinder<T extends SummerReportFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. The first id missing from source, or the first view of the wrong
    // type, aborts bind with an exception naming that field, and the fields after it stay
    // unassigned.
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctb_title_label'");
    target.ctb_title_label = finder.castView(view, R.id.ctb_title_label, "field 'ctb_title_label'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.sliding_menu, "field 'slidingMenuView'");
    target.slidingMenuView = finder.castView(view, R.id.sliding_menu, "field 'slidingMenuView'");
    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
    target.ctbBtnFunc = finder.castView(view, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
    view = finder.findRequiredView(source, R.id.tv_edit_search, "field 'tvEditSearch'");
    target.tvEditSearch = finder.castView(view, R.id.tv_edit_search, "field 'tvEditSearch'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.saixuan, "field 'saixuan'");
    target.saixuan = finder.castView(view, R.id.saixuan, "field 'saixuan'");
  }

  @Override
  public void unbind(T target) {
    // Keep this list in step with bind. A field that is bound but not cleared here would still
    // reference its view after unbind.
    target.ctb_btn_back = null;
    target.ctb_title_label = null;
    target.tabs = null;
    target.viewpager = null;
    target.slidingMenuView = null;
    target.ctbBtnFunc = null;
    target.tvEditSearch = null;
    target.searchEdit = null;
    target.saixuan = null;
  }
}

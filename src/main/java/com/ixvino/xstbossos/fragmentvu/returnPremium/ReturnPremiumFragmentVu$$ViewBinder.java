/*
 * Binds eight views of a ReturnPremiumFragmentVu from the inflated tree: the back button and title
 * label, the saixuan label, the search_edit container and its tv_edit_search text, the sliding
 * menu view, the tab strip and the view pager. bind looks up each id with findRequiredView, which
 * fails with the quoted field name when an id is missing, then casts the view to the field's
 * declared type. unbind sets all eight fields back to null, after which any target setter that
 * touches them would throw.
 */
package com.ixvino.xstbossos.fragmentvu.returnPremium;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ReturnPremiumFragmentVu$$ViewBinder<T extends com.ixvino.xstbossos.fragmentvu.returnPremium.ReturnPremiumFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctb_title_label'");
    target.ctb_title_label = finder.castView(view, R.id.ctb_title_label, "field 'ctb_title_label'");
    view = finder.findRequiredView(source, R.id.saixuan, "field 'saixuan'");
    target.saixuan = finder.castView(view, R.id.saixuan, "field 'saixuan'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
    target.search_edit = finder.castView(view, R.id.search_edit, "field 'search_edit'");
    view = finder.findRequiredView(source, R.id.tv_edit_search, "field 'tv_edit_search'");
    target.tv_edit_search = finder.castView(view, R.id.tv_edit_search, "field 'tv_edit_search'");
    view = finder.findRequiredView(source, R.id.slidingmenuview, "field 'slidingmenuview'");
    target.slidingmenuview = finder.castView(view, R.id.slidingmenuview, "field 'slidingmenuview'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Fields are nulled in the same order bind assigned them, releasing the references to the views.
   */
  @Override public void unbind(T target) {
    target.ctb_btn_back = null;
    target.ctb_title_label = null;
    target.saixuan = null;
    target.search_edit = null;
    target.tv_edit_search = null;
    target.slidingmenuview = null;
    target.tabs = null;
    target.viewpager = null;
  }
}

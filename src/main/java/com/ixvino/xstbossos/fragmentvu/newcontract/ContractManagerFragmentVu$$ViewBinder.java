/*
 * Binds eight views of the contract list screen into the target's fields: the back button, the
 * title, the filter label, the search box and its text, the sliding menu, the tab strip and the
 * pager. Each id must exist and match its field's type. Unbinding clears all eight fields.
 */
package com.ixvino.xstbossos.fragmentvu.newcontract;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;

public class ContractManagerFragmentVu$$ViewBinder<T extends ContractManagerFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = (TextView) finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctb_title_label'");
    target.ctb_title_label = (TextView) finder.castView(view, R.id.ctb_title_label, "field 'ctb_title_label'");
    view = finder.findRequiredView(source, R.id.saixuan, "field 'saixuan'");
    target.saixuan = (TextView) finder.castView(view, R.id.saixuan, "field 'saixuan'");
    // search_edit is bound as a LinearLayout, so this id must name a layout container, not a text
    // field; if the type does not match, castView throws.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
    target.search_edit = (LinearLayout) finder.castView(view, R.id.search_edit, "field 'search_edit'");
    view = finder.findRequiredView(source, R.id.tv_edit_search, "field 'tv_edit_search'");
    target.tv_edit_search = (TextView) finder.castView(view, R.id.tv_edit_search, "field 'tv_edit_search'");
    view = finder.findRequiredView(source, R.id.slidingmenuview, "field 'slidingmenuview'");
    target.slidingmenuview = (SlidingMenuView) finder.castView(view, R.id.slidingmenuview, "field 'slidingmenuview'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (TabLayout) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // With every field cleared, the target no longer holds these views, and bind must run again
    // before any of them is used.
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

/*
 * Attaches and detaches the six view fields of an ApproveManagerFragmentVu. bind finds each view
 * in the given source by its resource id and casts it to the field's type, and unbind sets the
 * same six fields back to null. The layout holding these ids must already be inflated when bind
 * runs.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;

public class ApproveManagerFragmentVu$$ViewBinder<T extends ApproveManagerFragmentVu> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so ButterKnife throws, naming the field in the quoted text, when an
   * id is absent or the view has another type. The throw also leaves the fields after it in this
   * order unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");

    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctb_title_label'");
    target.ctb_title_label = finder.castView(view, R.id.ctb_title_label, "field 'ctb_title_label'");

    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
    target.ctbBtnFunc = finder.castView(view, R.id.ctb_btn_func, "field 'ctbBtnFunc'");

    view = finder.findRequiredView(source, R.id.sliding_menu, "field 'slidingMenu'");
    target.slidingMenu = finder.castView(view, R.id.sliding_menu, "field 'slidingMenu'");

    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");

    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.ctb_btn_back = null;
    target.ctb_title_label = null;
    target.ctbBtnFunc = null;
    target.slidingMenu = null;
    target.tabs = null;
    target.viewpager = null;
  }
}

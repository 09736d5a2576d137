/*
 * Attaches six views of the report screen to the public fields of a ReportFragmentVu and later
 * detaches them. bind looks up each view by id in source and casts it to the field's declared
 * type. unbind sets the same six fields back to null. bind has to run after the layout holding
 * these ids has been inflated, because findRequiredView fails when an id is missing.
 */
package com.ixvino.xstbossos.fragmentvu.datareport;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.R;

/**
 * Use: 自动生生成的代码
 * <p/>
 */
public class ReportFragmentVu$$ViewBinder<T extends ReportFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view first and then casts it. The quoted field name is only used in the
    // error message when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctb_title_label'");
    target.ctb_title_label = finder.castView(view, R.id.ctb_title_label, "field 'ctb_title_label'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The id sliding_menu fills the field slidingMenuView, so the id and the field name do not
    // match here.
    view = finder.findRequiredView(source, R.id.sliding_menu, "field 'slidingMenuView'");
    target.slidingMenuView = finder.castView(view, R.id.sliding_menu, "field 'slidingMenuView'");
    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
    target.ctbBtnFunc = finder.castView(view, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
  }

  /**
   * Clears only the bound fields; reportDetailSlidingMenuFragment is not managed by this binder.
   */
  @Override public void unbind(T target) {
    target.ctb_btn_back = null;
    target.ctb_title_label = null;
    target.tabs = null;
    target.viewpager = null;
    target.slidingMenuView = null;
    target.ctbBtnFunc = null;
  }
}

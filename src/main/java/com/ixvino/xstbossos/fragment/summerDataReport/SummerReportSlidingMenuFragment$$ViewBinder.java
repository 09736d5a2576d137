/*
 * Wires each view that SummerReportSlidingMenuFragment needs onto its fields through ButterKnife,
 * and releases those fields again. bind looks every view up by resource id in the given source and
 * casts it to the field's type; unbind sets the same seven fields back to null.
 */
package com.ixvino.xstbossos.fragment.summerDataReport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.R;

/**
 * T may be the fragment or any subclass, so one binder serves all of them; the field names in the
 * strings label any lookup or cast error.
 */
public class SummerReportSlidingMenuFragment$$ViewBinder<T extends SummerReportSlidingMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The week row's label and value use the same two ids that each list row's holder binds.
    view = finder.findRequiredView(source, R.id.menu_item_txt, "field 'weekTips'");
    target.weekTips = finder.castView(view, R.id.menu_item_txt, "field 'weekTips'");
    view = finder.findRequiredView(source, R.id.menu_item_value, "field 'weekValue'");
    target.weekValue = finder.castView(view, R.id.menu_item_value, "field 'weekValue'");
    view = finder.findRequiredView(source, R.id.weekDay, "field 'weekDay'");
    target.weekDay = finder.castView(view, R.id.weekDay, "field 'weekDay'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctb_btn_func'");
    target.ctb_btn_func = finder.castView(view, R.id.ctb_btn_func, "field 'ctb_btn_func'");
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progressView, "field 'progressView'");
  }

  /**
   * Nulls every field bind set, so the fragment keeps no views after its layout is released.
   */
  @Override public void unbind(T target) {
    target.weekTips = null;
    target.weekValue = null;
    target.weekDay = null;
    target.listView = null;
    target.ctb_btn_back = null;
    target.ctb_btn_func = null;
    target.progressView = null;
  }
}

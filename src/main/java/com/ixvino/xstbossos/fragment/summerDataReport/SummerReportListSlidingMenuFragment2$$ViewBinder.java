/*
 * Looks up the progress view, back button and list by id in the given source and stores them in
 * the fragment's three fields. A missing id fails with the quoted field name. unbind clears the
 * same three fields so the views are not held after teardown.
 */
package com.ixvino.xstbossos.fragment.summerDataReport;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.R;

public class SummerReportListSlidingMenuFragment2$$ViewBinder<T extends SummerReportListSlidingMenuFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressActivity'");
    target.progressActivity = finder.castView(view, R.id.progressView, "field 'progressActivity'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.progressActivity = null;
    target.ctb_btn_back = null;
    target.listView = null;
  }
}

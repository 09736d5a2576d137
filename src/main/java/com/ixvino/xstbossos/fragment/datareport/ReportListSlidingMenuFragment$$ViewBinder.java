/*
 * Finds the three views that ReportListSlidingMenuFragment needs by resource id, casts each to its
 * field's type and stores it in that field. unbind clears the same three fields. The description
 * string names the field in the error ButterKnife raises when a required view is not found.
 */
package com.ixvino.xstbossos.fragment.datareport;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.R;

public class ReportListSlidingMenuFragment$$ViewBinder<T extends ReportListSlidingMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressActivity'");
    target.progressActivity = finder.castView(view, R.id.progressView, "field 'progressActivity'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so the fragment must not touch these views again until it
    // is bound anew.
    target.progressActivity = null;
    target.ctb_btn_back = null;
    target.listView = null;
  }
}

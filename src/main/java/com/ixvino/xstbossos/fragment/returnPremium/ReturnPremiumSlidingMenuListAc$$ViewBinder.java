/*
 * Binds the three views of the campus pick list into ReturnPremiumSlidingMenuListAc by resource
 * id, casting each to its field type, and clears those same fields again on unbind.
 */
package com.ixvino.xstbossos.fragment.returnPremium;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.R;

@SuppressWarnings("unchecked")
public class ReturnPremiumSlidingMenuListAc$$ViewBinder<T extends ReturnPremiumSlidingMenuListAc> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here instead of leaving a
   * null field; the quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressActivity'");
    target.progressActivity = (ProgressActivity) finder.castView(view, R.id.progressView, "field 'progressActivity'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = (TextView) finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.progressActivity = null;
    target.ctb_btn_back = null;
    target.listView = null;
  }
}

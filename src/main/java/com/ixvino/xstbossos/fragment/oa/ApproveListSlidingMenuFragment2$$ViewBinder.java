/*
 * Connects the progress wrapper, the back button and the list of school-area choices to their
 * layout views, and clears them again. bind uses findRequiredView, which fails with the quoted
 * field description if a view is absent, then casts each view. unbind sets all three fields to
 * null.
 */
package com.ixvino.xstbossos.fragment.oa;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.R;

public class ApproveListSlidingMenuFragment2$$ViewBinder<T extends com.ixvino.xstbossos.fragment.oa.ApproveListSlidingMenuFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field progressActivity is bound to the progressView id; the error text names the field.
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressActivity'");
    target.progressActivity = finder.castView(view, R.id.progressView, "field 'progressActivity'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.progressActivity = null;
    target.ctb_btn_back = null;
    target.listView = null;
  }
}

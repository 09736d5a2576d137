/*
 * Binds the label and value text views of one list row onto a
 * SummerReportSlidingMenuFragment.MyViewHolder, and clears them in unbind. Both ids must be in the
 * row's view, since each is looked up as a required view.
 */
package com.ixvino.xstbossos.fragment.summerDataReport;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class SummerReportSlidingMenuFragment$MyViewHolder$$ViewBinder<T extends SummerReportSlidingMenuFragment.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_item_txt, "field 'menuTips'");
    target.menuTips = finder.castView(view, R.id.menu_item_txt, "field 'menuTips'");
    view = finder.findRequiredView(source, R.id.menu_item_value, "field 'menuValue'");
    target.menuValue = finder.castView(view, R.id.menu_item_value, "field 'menuValue'");
  }

  @Override public void unbind(T target) {
    target.menuTips = null;
    target.menuValue = null;
  }
}

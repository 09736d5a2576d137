/*
 * Attaches six views of the consumption report page to the public fields of a
 * ReportNewestConsumeFragmentVu and detaches them in unbind. Each view is found by id in source
 * and then cast to the field's type. bind must run after f_report_detail is inflated, because
 * every lookup here is required and fails on a missing id.
 */
package com.ixvino.xstbossos.fragmentvu.datareport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.R;

/**
 * Use: 自动生生成的代码
 * <p/>
 */
public class ReportNewestConsumeFragmentVu$$ViewBinder<T extends ReportNewestConsumeFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id swipRefreshPinnedRecyclerView fills the field swipRecyclerView.
    view = finder.findRequiredView(source, R.id.swipRefreshPinnedRecyclerView, "field 'swipRecyclerView'");
    target.swipRecyclerView = finder.castView(view, R.id.swipRefreshPinnedRecyclerView, "field 'swipRecyclerView'");
    view = finder.findRequiredView(source, R.id.childProgressView, "field 'childProgressView'");
    target.childProgressView = finder.castView(view, R.id.childProgressView, "field 'childProgressView'");
    view = finder.findRequiredView(source, R.id.levelTitle, "field 'levelTitle'");
    target.levelTitle = finder.castView(view, R.id.levelTitle, "field 'levelTitle'");
    // Here search_edit is cast to the LinearLayout type of searchEdit. The copy of the search bar
    // inside the list header is looked up by hand in the Vu instead.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.saixuan, "field 'saixuan'");
    target.saixuan = finder.castView(view, R.id.saixuan, "field 'saixuan'");
    view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");
  }

  /**
   * Nulls exactly the six fields that bind set; the fields found by hand in the header are left
   * alone.
   */
  @Override public void unbind(T target) {
    target.swipRecyclerView = null;
    target.childProgressView = null;
    target.levelTitle = null;
    target.searchEdit = null;
    target.saixuan = null;
    target.searchContainer = null;
  }
}

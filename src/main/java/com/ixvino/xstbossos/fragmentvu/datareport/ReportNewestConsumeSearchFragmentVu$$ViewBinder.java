/*
 * Attaches the search field, the search-summary text and the result list of a
 * ReportNewestConsumeSearchFragmentVu, and nulls them in unbind. Each lookup is required, so the
 * search layouts must already be inflated when bind runs.
 */
package com.ixvino.xstbossos.fragmentvu.datareport;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;

/**
 * Use: 自动生生成的代码
 * <p/>
 */
public class ReportNewestConsumeSearchFragmentVu$$ViewBinder<T extends ReportNewestConsumeSearchFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // In this layout search_edit is an EditText, so the cast targets EditText instead of a
    // container type.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.search_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = finder.castView(view, R.id.search_content, "field 'searchContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipRecyclerView'");
    target.swipRecyclerView = finder.castView(view, R.id.swipe_refresh_common, "field 'swipRecyclerView'");
  }

  /**
   * Only these three fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mEditText = null;
    target.searchContent = null;
    target.swipRecyclerView = null;
  }
}

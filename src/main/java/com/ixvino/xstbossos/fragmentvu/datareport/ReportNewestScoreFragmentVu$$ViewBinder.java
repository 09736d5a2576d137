/*
 * Connects a ReportNewestScoreFragmentVu to its inflated layout. bind looks up eight required
 * views by resource id and casts each one into the public field of the same role. unbind sets
 * those eight fields back to null. bind has to run after the layout is inflated, because
 * findRequiredView fails on an id it cannot find.
 */
package com.ixvino.xstbossos.fragmentvu.datareport;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ReportNewestScoreFragmentVu$$ViewBinder<T extends ReportNewestScoreFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls finds one id and casts the view to the field's type. A view of the wrong
    // type fails here, at bind time, rather than at first use.
    view = finder.findRequiredView(source, R.id.swipRefreshPinnedRecyclerView, "field 'swipRecyclerView'");
    target.swipRecyclerView = finder.castView(view, R.id.swipRefreshPinnedRecyclerView, "field 'swipRecyclerView'");
    view = finder.findRequiredView(source, R.id.levelName, "field 'levelName'");
    target.levelName = finder.castView(view, R.id.levelName, "field 'levelName'");
    view = finder.findRequiredView(source, R.id.item_more, "field 'more'");
    target.more = finder.castView(view, R.id.item_more, "field 'more'");
    view = finder.findRequiredView(source, R.id.childProgressView, "field 'childProgressView'");
    target.childProgressView = finder.castView(view, R.id.childProgressView, "field 'childProgressView'");
    view = finder.findRequiredView(source, R.id.levelTitle, "field 'levelTitle'");
    target.levelTitle = finder.castView(view, R.id.levelTitle, "field 'levelTitle'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.saixuan, "field 'saixuan'");
    target.saixuan = finder.castView(view, R.id.saixuan, "field 'saixuan'");
    view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");
  }

  /**
   * Clears the same eight fields bind set, so the target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.swipRecyclerView = null;
    target.levelName = null;
    target.more = null;
    target.childProgressView = null;
    target.levelTitle = null;
    target.searchEdit = null;
    target.saixuan = null;
    target.searchContainer = null;
  }
}

/*
 * Binds the search field, the search-summary text and the result list of ContractSearchFragmentVu
 * by id through ButterKnife, and unbind clears the three fields again. Each lookup fails with an
 * error naming the quoted field if the id is missing or the view is of another type.
 */
package com.ixvino.xstbossos.fragmentvu.newcontract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;

public class ContractSearchFragmentVu$$ViewBinder<T extends ContractSearchFragmentVu>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mEditText'");
    target.mEditText = (EditText) finder.castView(view, R.id.search_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = (TextView) finder.castView(view, R.id.search_content, "field 'searchContent'");
    // The list field is bound from the swipe_refresh_common id, not from listview.
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'listView'");
    target.listView = (SwipRefreshCommonRecyclerView) finder.castView(view, R.id.swipe_refresh_common, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.searchContent = null;
    target.listView = null;
  }
}

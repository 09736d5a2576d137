/*
 * Binds the search screen's input field, the searchContent label and the refreshable list into a
 * ReturnPremiumSearchFragmentVu, and clears all three on unbind.
 */
package com.ixvino.xstbossos.fragmentvu.returnPremium;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ReturnPremiumSearchFragmentVu$$ViewBinder<T extends com.ixvino.xstbossos.fragmentvu.returnPremium.ReturnPremiumSearchFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.search_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.searchContent = finder.castView(view, R.id.search_content, "field 'searchContent'");
    // The list field comes from the swipe_refresh_common id; if that id is missing, the lookup
    // fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'listView'");
    target.listView = finder.castView(view, R.id.swipe_refresh_common, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.searchContent = null;
    target.listView = null;
  }
}

/*
 * Fills the four view fields of WorkspaceFragmentVu from an inflated layout. bind looks up each
 * required view by id and casts it to the field's type. unbind sets every field back to null so
 * the views are no longer held by the target.
 */
package com.ixvino.xstbossos.fragmentvu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

/** Bind fields with ButterKnife generated class **/
public class WorkspaceFragmentVu$$ViewBinder<T extends WorkspaceFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised when the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.tv1, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    target.ctbBtnBack = finder.castView(view, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctbTitleLabel'");
    target.ctbTitleLabel = finder.castView(view, R.id.ctb_title_label, "field 'ctbTitleLabel'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.emptyText = null;
    target.ctbBtnBack = null;
    target.ctbTitleLabel = null;
  }
}

/*
 * Attaches the OA home screen's views to an OAMainFragmentVu. bind looks up each required id under
 * the source through the finder, casts the view to the field's declared type and stores it on the
 * target. unbind clears the same eight fields. bind can only succeed after the layout holding
 * every one of these ids has been inflated, since a missing id or wrong type makes the finder
 * throw.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.borderview.BorderLinearLayout;
import com.ixvino.xstbossos.R;

public class OAMainFragmentVu$$ViewBinder<T extends OAMainFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.approve_waiting, "field 'approveWaiting'");
    target.approveWaiting = (LinearLayout) finder.castView(view, R.id.approve_waiting, "field 'approveWaiting'");
    view = finder.findRequiredView(source, R.id.approve_byself, "field 'approveBySelf'");
    target.approveBySelf = (LinearLayout) finder.castView(view, R.id.approve_byself, "field 'approveBySelf'");
    view = finder.findRequiredView(source, R.id.approve_passed, "field 'approvePassed'");
    target.approvePassed = (LinearLayout) finder.castView(view, R.id.approve_passed, "field 'approvePassed'");
    view = finder.findRequiredView(source, R.id.approve_all, "field 'approveAll'");
    target.approveAll = (LinearLayout) finder.castView(view, R.id.approve_all, "field 'approveAll'");
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = (TextView) finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctb_title_label'");
    target.ctb_title_label = (TextView) finder.castView(view, R.id.ctb_title_label, "field 'ctb_title_label'");
    // The generic id tv1 backs the roleNullView field, so a change to either name must keep this
    // pairing in both bind and unbind.
    view = finder.findRequiredView(source, R.id.tv1, "field 'roleNullView'");
    target.roleNullView = (TextView) finder.castView(view, R.id.tv1, "field 'roleNullView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (BorderLinearLayout) finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Sets each field that bind filled back to null so the target no longer holds these views; any
   * field read after this call is null.
   */
  @Override
  public void unbind(T target) {
    target.approveWaiting = null;
    target.approveBySelf = null;
    target.approvePassed = null;
    target.approveAll = null;
    target.ctb_btn_back = null;
    target.ctb_title_label = null;
    target.roleNullView = null;
    target.container = null;
  }
}

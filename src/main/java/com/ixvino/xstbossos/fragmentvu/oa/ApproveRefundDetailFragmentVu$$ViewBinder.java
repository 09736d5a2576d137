/*
 * Connects the refund-detail Vu's annotated widget fields to views in its inflated layout, and
 * clears them again. bind looks up each id in source through the finder and casts the view to the
 * field's declared type, filling the title bar, the list, the buttons and the bottom bar in turn.
 * unbind sets the same nine fields to null. bind must run only after both the content layout and
 * the title bar are in the view tree, because every lookup here is required.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.borderview.BorderLinearLayout;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;

public class ApproveRefundDetailFragmentVu$$ViewBinder<T extends ApproveRefundDetailFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a missing id stops binding with an error that
    // quotes the field description. castView reports the same description when the view is not of
    // the field's type.
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    target.ctb_btn_back = finder.castView(view, R.id.ctb_btn_back, "field 'ctb_btn_back'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctb_title_label'");
    target.ctb_title_label = finder.castView(view, R.id.ctb_title_label, "field 'ctb_title_label'");
    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
    target.ctbBtnFunc = finder.castView(view, R.id.ctb_btn_func, "field 'ctbBtnFunc'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_common, "field 'swipRefreshRecyclerView'");
    target.swipRefreshRecyclerView = finder.castView(view, R.id.swipe_refresh_common, "field 'swipRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm'");
    target.btnComfirm = finder.castView(view, R.id.btn_comfirm, "field 'btnComfirm'");
    view = finder.findRequiredView(source, R.id.bootom_controller, "field 'bootomController'");
    target.bootomController = finder.castView(view, R.id.bootom_controller, "field 'bootomController'");
    view = finder.findRequiredView(source, R.id.btn_pass_cancel_container, "field 'passCancelContainer'");
    target.passCancelContainer = finder.castView(view, R.id.btn_pass_cancel_container, "field 'passCancelContainer'");
    view = finder.findRequiredView(source, R.id.btn_rollback, "field 'btnRollback'");
    target.btnRollback = finder.castView(view, R.id.btn_rollback, "field 'btnRollback'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, so the Vu keeps no widget references after
    // unbind and any later read of them gets null.
    target.ctb_btn_back = null;
    target.ctb_title_label = null;
    target.ctbBtnFunc = null;
    target.swipRefreshRecyclerView = null;
    target.btnCancel = null;
    target.btnComfirm = null;
    target.bootomController = null;
    target.passCancelContainer = null;
    target.btnRollback = null;
  }
}

/*
 * Butter Knife binder that finds the dialog's five views by id and assigns them to its fields,
 * failing with the quoted field name if one is missing. unbind sets the same fields back to null
 * so the dialog no longer holds those views.
 */
package com.ixvino.xstbossos.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class CourseFileNotAgreeReasonDialog$$ViewBinder<T extends CourseFileNotAgreeReasonDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.<TextView>castView(view, R.id.reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.approve_advice, "field 'approveAdvice'");
    target.approveAdvice = finder.<EditText>castView(view, R.id.approve_advice, "field 'approveAdvice'");
    // The confirm button field comfirme is bound to the view with id logout, matching the @Bind on
    // that field in the dialog.
    view = finder.findRequiredView(source, R.id.logout, "field 'comfirme'");
    target.comfirme = finder.<Button>castView(view, R.id.logout, "field 'comfirme'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.<LinearLayout>castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.<RecyclerView>castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.reason = null;
    target.approveAdvice = null;
    target.comfirme = null;
    target.container = null;
    target.recyclerview = null;
  }
}

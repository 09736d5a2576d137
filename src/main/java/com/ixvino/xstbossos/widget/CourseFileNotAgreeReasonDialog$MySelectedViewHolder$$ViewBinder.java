/*
 * Binder for each selected-reason row. It finds the text label and the image with id auto_del and
 * assigns them to fields text and del, and unbind clears both fields.
 */
package com.ixvino.xstbossos.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.borderview.BorderImageView;
import com.ixvino.xstbossos.R;

public class CourseFileNotAgreeReasonDialog$MySelectedViewHolder$$ViewBinder<T extends CourseFileNotAgreeReasonDialog.MySelectedViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.<TextView>castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.auto_del, "field 'del'");
    target.del = finder.<BorderImageView>castView(view, R.id.auto_del, "field 'del'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.del = null;
  }
}

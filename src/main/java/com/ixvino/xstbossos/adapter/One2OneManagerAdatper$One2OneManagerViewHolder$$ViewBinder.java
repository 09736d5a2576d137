/*
 * Attaches the seven text views of a one-to-one lesson row to a One2OneManagerViewHolder and
 * detaches them again. bind finds each view by id in source, casts it and stores it in the field
 * of the same name, and unbind sets those fields back to null. It runs through ButterKnife.bind in
 * the holder's constructor, once for each created row.
 */
package com.ixvino.xstbossos.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class One2OneManagerAdatper$One2OneManagerViewHolder$$ViewBinder<T extends One2OneManagerAdatper.One2OneManagerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the quoted field, so the row
    // layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.grade, "field 'grade'");
    target.grade = finder.castView(view, R.id.grade, "field 'grade'");
    view = finder.findRequiredView(source, R.id.subject, "field 'subject'");
    target.subject = finder.castView(view, R.id.subject, "field 'subject'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.courseTime, "field 'courseTime'");
    target.courseTime = finder.castView(view, R.id.courseTime, "field 'courseTime'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.studentName, "field 'studentName'");
    target.studentName = finder.castView(view, R.id.studentName, "field 'studentName'");
  }

  @Override public void unbind(T target) {
    target.grade = null;
    target.subject = null;
    target.teacher = null;
    target.courseTime = null;
    target.time = null;
    target.status = null;
    target.studentName = null;
  }
}

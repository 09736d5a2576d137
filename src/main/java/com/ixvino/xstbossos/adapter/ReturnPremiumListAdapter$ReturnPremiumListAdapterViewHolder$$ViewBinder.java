/*
 * Connects the seven fields of a ReturnPremiumListAdapter row holder to the views of its row
 * layout and releases them again. bind looks up each id and casts it to the field's type, so
 * mBtDetail becomes a BorderTextView and the others TextViews. A missing view, or a view of the
 * wrong type, ends binding with an error that names the field. unbind clears the same seven fields
 * to null.
 */
package com.ixvino.xstbossos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prileria.layouts.borderview.BorderTextView;
import com.ixvino.xstbossos.R;

public class ReturnPremiumListAdapter$ReturnPremiumListAdapterViewHolder$$ViewBinder<T extends ReturnPremiumListAdapter.ReturnPremiumListAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pairs follow no required order; each pair only needs its lookup before its cast, since
    // both share the local view.
    view = finder.findRequiredView(source, R.id.tv_return_premium_time, "field 'mTvReturnPremiumTime'");
    target.mTvReturnPremiumTime = finder.castView(view, R.id.tv_return_premium_time, "field 'mTvReturnPremiumTime'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    target.mTvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_return_premium_price, "field 'mTvReturnPremiumPrice'");
    target.mTvReturnPremiumPrice = finder.castView(view, R.id.tv_return_premium_price, "field 'mTvReturnPremiumPrice'");
    view = finder.findRequiredView(source, R.id.tv_return_premium_class_hour, "field 'mTvReturnPremiumHour'");
    target.mTvReturnPremiumHour = finder.castView(view, R.id.tv_return_premium_class_hour, "field 'mTvReturnPremiumHour'");
    view = finder.findRequiredView(source, R.id.bt_detail, "field 'mBtDetail'");
    target.mBtDetail = finder.castView(view, R.id.bt_detail, "field 'mBtDetail'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'mTvStudentName'");
    target.mTvStudentName = finder.castView(view, R.id.tv_student_name, "field 'mTvStudentName'");
    view = finder.findRequiredView(source, R.id.tv_sign_name, "field 'mTvSignName'");
    target.mTvSignName = finder.castView(view, R.id.tv_sign_name, "field 'mTvSignName'");
  }

  @Override public void unbind(T target) {
    target.mTvReturnPremiumTime = null;
    target.mTvTeacherName = null;
    target.mTvReturnPremiumPrice = null;
    target.mTvReturnPremiumHour = null;
    target.mBtDetail = null;
    target.mTvStudentName = null;
    target.mTvSignName = null;
  }
}

/*
 * Fills the nine view fields of the filter panel ReturnPremiumSlidingMenuMainAc from its inflated
 * layout by resource id, and nulls the same nine fields on unbind. Every view is looked up as
 * required, so each id must exist in the layout passed as source.
 */
package com.ixvino.xstbossos.fragment.returnPremium;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

@SuppressWarnings("unchecked")
public class ReturnPremiumSlidingMenuMainAc$$ViewBinder<T extends ReturnPremiumSlidingMenuMainAc> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'mCtbBtnBack'");
    target.mCtbBtnBack = (TextView) finder.castView(view, R.id.ctb_btn_back, "field 'mCtbBtnBack'");
    view = finder.findRequiredView(source, R.id.ctb_btn_func, "field 'mCtbBtnFunc'");
    target.mCtbBtnFunc = (TextView) finder.castView(view, R.id.ctb_btn_func, "field 'mCtbBtnFunc'");
    view = finder.findRequiredView(source, R.id.clear_msg, "field 'mClearMsg'");
    target.mClearMsg = (TextView) finder.castView(view, R.id.clear_msg, "field 'mClearMsg'");
    view = finder.findRequiredView(source, R.id.et_1, "field 'mEt1'");
    target.mEt1 = (EditText) finder.castView(view, R.id.et_1, "field 'mEt1'");
    view = finder.findRequiredView(source, R.id.et_2, "field 'mEt2'");
    target.mEt2 = (EditText) finder.castView(view, R.id.et_2, "field 'mEt2'");
    view = finder.findRequiredView(source, R.id.et_student_name, "field 'mEtStudentName'");
    target.mEtStudentName = (EditText) finder.castView(view, R.id.et_student_name, "field 'mEtStudentName'");
    view = finder.findRequiredView(source, R.id.et_sign_name, "field 'mEtSignName'");
    target.mEtSignName = (EditText) finder.castView(view, R.id.et_sign_name, "field 'mEtSignName'");
    view = finder.findRequiredView(source, R.id.et_teacher_name, "field 'mEtTeacherName'");
    target.mEtTeacherName = (EditText) finder.castView(view, R.id.et_teacher_name, "field 'mEtTeacherName'");
    view = finder.findRequiredView(source, R.id.schoolValue, "field 'mSchoolValue'");
    target.mSchoolValue = (TextView) finder.castView(view, R.id.schoolValue, "field 'mSchoolValue'");
  }

  /**
   * Reached through ButterKnife.unbind in the target's onDestroy; afterwards every bound field is
   * null, so nothing should read them until the next bind.
   */
  @Override public void unbind(T target) {
    target.mCtbBtnBack = null;
    target.mCtbBtnFunc = null;
    target.mClearMsg = null;
    target.mEt1 = null;
    target.mEt2 = null;
    target.mEtStudentName = null;
    target.mEtSignName = null;
    target.mEtTeacherName = null;
    target.mSchoolValue = null;
  }
}

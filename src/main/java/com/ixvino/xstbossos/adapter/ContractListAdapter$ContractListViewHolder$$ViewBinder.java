/*
 * Wires the views of a contract list row into a ContractListViewHolder and releases them again.
 * bind looks up each view by its resource id in source, casts it to the field's type and stores it
 * in the holder. unbind clears the same eight fields so the holder stops referencing the views.
 * ButterKnife.bind in the holder's constructor routes here, so bind runs once for each created
 * row.
 */
package com.ixvino.xstbossos.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class ContractListAdapter$ContractListViewHolder$$ViewBinder<T extends ContractListAdapter.ContractListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks the id. A
    // renamed id in the row layout therefore breaks row creation instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.submit2, "field 'submit2'");
    target.submit2 = finder.castView(view, R.id.submit2, "field 'submit2'");
    // Field names here do not follow the ids: title_contract fills signPeople, vs_remind fills
    // remain, and tv_course_info fills courseCount.
    view = finder.findRequiredView(source, R.id.title_contract, "field 'signPeople'");
    target.signPeople = finder.castView(view, R.id.title_contract, "field 'signPeople'");
    view = finder.findRequiredView(source, R.id.vs_totalprice, "field 'totalprice'");
    target.totalprice = finder.castView(view, R.id.vs_totalprice, "field 'totalprice'");
    view = finder.findRequiredView(source, R.id.vs_remind, "field 'remain'");
    target.remain = finder.castView(view, R.id.vs_remind, "field 'remain'");
    view = finder.findRequiredView(source, R.id.tv_stu_name, "field 'stu_name'");
    target.stu_name = finder.castView(view, R.id.tv_stu_name, "field 'stu_name'");
    view = finder.findRequiredView(source, R.id.tv_course_begin_time, "field 'signDate'");
    target.signDate = finder.castView(view, R.id.tv_course_begin_time, "field 'signDate'");
    view = finder.findRequiredView(source, R.id.tv_course_info, "field 'courseCount'");
    target.courseCount = finder.castView(view, R.id.tv_course_info, "field 'courseCount'");
  }

  /**
   * Must clear exactly the fields bind set; a field added to bind but not here stays referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.submit = null;
    target.submit2 = null;
    target.signPeople = null;
    target.totalprice = null;
    target.remain = null;
    target.stu_name = null;
    target.signDate = null;
    target.courseCount = null;
  }
}

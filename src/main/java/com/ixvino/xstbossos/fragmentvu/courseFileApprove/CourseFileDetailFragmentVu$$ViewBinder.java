/*
 * Looks up each view the course detail screen needs in the source by resource id, casts it to the
 * widget type of the matching field and stores it on the target, and unbind later sets those same
 * nine fields back to null. Each lookup passes a text naming the target field, which ButterKnife
 * puts in its error message when a required view is absent or has the wrong type.
 */
package com.ixvino.xstbossos.fragmentvu.courseFileApprove;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class CourseFileDetailFragmentVu$$ViewBinder<T extends CourseFileDetailFragmentVu> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so the order of the steps does not matter,
   * but every id must already exist inside source when bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    target.ctbBtnBack = (TextView) finder.castView(view, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctbTitleLabel'");
    target.ctbTitleLabel = (TextView) finder.castView(view, R.id.ctb_title_label, "field 'ctbTitleLabel'");
    view = finder.findRequiredView(source, R.id.name, "field 'courseName'");
    target.courseName = (TextView) finder.castView(view, R.id.name, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.before, "field 'courseBeforeBtn'");
    target.courseBeforeBtn = (Button) finder.castView(view, R.id.before, "field 'courseBeforeBtn'");
    view = finder.findRequiredView(source, R.id.after, "field 'courseAfterBtn'");
    target.courseAfterBtn = (Button) finder.castView(view, R.id.after, "field 'courseAfterBtn'");
    // The two list views use the ids recyclerview and recyclerview2, and they are stored as the
    // before and after file lists respectively.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'courseBeforeRecycler'");
    target.courseBeforeRecycler = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'courseBeforeRecycler'");
    view = finder.findRequiredView(source, R.id.recyclerview2, "field 'courseAfterRecycler'");
    target.courseAfterRecycler = (RecyclerView) finder.castView(view, R.id.recyclerview2, "field 'courseAfterRecycler'");
    view = finder.findRequiredView(source, R.id.courseBeforeContainer, "field 'courseBeforeContainer'");
    target.courseBeforeContainer = (LinearLayout) finder.castView(view, R.id.courseBeforeContainer, "field 'courseBeforeContainer'");
    view = finder.findRequiredView(source, R.id.courseAfterContainer, "field 'courseAfterContainer'");
    target.courseAfterContainer = (LinearLayout) finder.castView(view, R.id.courseAfterContainer, "field 'courseAfterContainer'");
  }

  /**
   * Nulls every field that bind assigned, so the target stops holding the views once its layout is
   * gone; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.ctbBtnBack = null;
    target.ctbTitleLabel = null;
    target.courseName = null;
    target.courseBeforeBtn = null;
    target.courseAfterBtn = null;
    target.courseBeforeRecycler = null;
    target.courseAfterRecycler = null;
    target.courseBeforeContainer = null;
    target.courseAfterContainer = null;
  }
}

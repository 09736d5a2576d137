/*
 * Attaches the course detail screen's title bar texts, course name, signature image and sign
 * button to a One2OneCourseDetailFragmentVu. bind finds each required id under the source, casts
 * it to the field's type and stores it. A missing id or wrong type makes the finder throw.
 */
package com.ixvino.xstbossos.fragmentvu.one2one;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;

public class One2OneCourseDetailFragmentVu$$ViewBinder<T extends One2OneCourseDetailFragmentVu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    target.ctbBtnBack = (TextView) finder.castView(view, R.id.ctb_btn_back, "field 'ctbBtnBack'");
    view = finder.findRequiredView(source, R.id.ctb_title_label, "field 'ctbTitleLabel'");
    target.ctbTitleLabel = (TextView) finder.castView(view, R.id.ctb_title_label, "field 'ctbTitleLabel'");
    view = finder.findRequiredView(source, R.id.name, "field 'courseName'");
    target.courseName = (TextView) finder.castView(view, R.id.name, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.signPic, "field 'signPic'");
    target.signPic = (ImageView) finder.castView(view, R.id.signPic, "field 'signPic'");
    view = finder.findRequiredView(source, R.id.toSignName, "field 'toSignName'");
    target.toSignName = (Button) finder.castView(view, R.id.toSignName, "field 'toSignName'");
  }

  /**
   * Nulls exactly the five fields bind set; the InfoItemDelegate rows are not handled here because
   * they are built in code rather than bound.
   */
  @Override
  public void unbind(T target) {
    target.ctbBtnBack = null;
    target.ctbTitleLabel = null;
    target.courseName = null;
    target.signPic = null;
    target.toSignName = null;
  }
}

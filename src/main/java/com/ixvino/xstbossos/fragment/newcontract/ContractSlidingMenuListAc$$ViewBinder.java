/*
 * Copies the fragment's progress view, back button and list view from the inflated layout into its
 * fields, and sets those three fields back to null on unbind.
 */
package com.ixvino.xstbossos.fragment.newcontract;

import android.view.View;

import butterknife.ButterKnife;

public class ContractSlidingMenuListAc$$ViewBinder<T extends com.ixvino.xstbossos.fragment.newcontract.ContractSlidingMenuListAc> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up a view id and casts it to the field's type; the quoted string names
        // the field in the error raised when the view is missing or has the wrong type.
        view = finder.findRequiredView(source, com.ixvino.xstbossos.R.id.progressView, "field 'progressActivity'");
        target.progressActivity = finder.castView(view, com.ixvino.xstbossos.R.id.progressView, "field 'progressActivity'");
        view = finder.findRequiredView(source, com.ixvino.xstbossos.R.id.ctb_btn_back, "field 'ctb_btn_back'");
        target.ctb_btn_back = finder.castView(view, com.ixvino.xstbossos.R.id.ctb_btn_back, "field 'ctb_btn_back'");
        view = finder.findRequiredView(source, com.ixvino.xstbossos.R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, com.ixvino.xstbossos.R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.progressActivity = null;
        target.ctb_btn_back = null;
        target.listView = null;
    }
}

/*
 * Lazily loaded OA home view. The banner stub gets the shared title bar and the content stub gets
 * the OA main layout, whose approval entries, empty-role text and container are then bound by
 * ButterKnife. The title bar's back button is hidden and its title is set to the approval string.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.borderview.BorderLinearLayout;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;

/**
 * OA首页的ViewUi
 */
public class OAMainFragmentVu extends LazyLoadingFragmentVu {

    @Bind(R.id.approve_waiting)
    public LinearLayout approveWaiting;
    @Bind(R.id.approve_byself)
    public LinearLayout approveBySelf;
    @Bind(R.id.approve_passed)
    public LinearLayout approvePassed;
    @Bind(R.id.approve_all)
    public LinearLayout approveAll;
    @Bind(R.id.ctb_btn_back)
    TextView ctb_btn_back;
    @Bind(R.id.ctb_title_label)
    TextView ctb_title_label;

    @Bind(R.id.tv1)
    public TextView roleNullView;

    @Bind(R.id.container)
    public BorderLinearLayout container;

    public OAMainFragmentVu() {
    }

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.f_oa_main);
        contentLoadingStub.inflate();
        // Binds against the root view rather than the inflated stub, so every bound id, including
        // the title bar ids used on the next two lines, must already be under it or the binder
        // throws.
        ButterKnife.bind(this, view);
        ctb_btn_back.setVisibility(View.GONE);
        ctb_title_label.setText(R.string.main_approve);
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }
}

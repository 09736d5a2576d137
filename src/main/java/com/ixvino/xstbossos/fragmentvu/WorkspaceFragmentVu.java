/*
 * Builds the workspace page lazily: a title bar goes into the banner stub and a grid layout into
 * the content stub. The annotated views are bound only once the content stub has been inflated.
 */
package com.ixvino.xstbossos.fragmentvu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;
import com.ixvino.xstbossos.utils.AppHelper;

public class WorkspaceFragmentVu extends LazyLoadingFragmentVu {

    @Bind(R.id.recyclerview)
    public RecyclerView recyclerView;
    //用来展示gridview没有数据点第一个
    @Bind(R.id.tv1)
    public TextView emptyText;
    @Bind(R.id.ctb_btn_back)
    public TextView ctbBtnBack;
    @Bind(R.id.ctb_title_label)
    public TextView ctbTitleLabel;

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.c_gridlayout);
        contentLoadingStub.inflate();
        // Binding has to follow inflate, because the recycler, empty text and title bar views
        // exist in view only after the stub's layout is added.
        ButterKnife.bind(this, view);
        // The back button is hidden, and the title shows the current user's institution name.
        ctbBtnBack.setVisibility(View.GONE);
        ctbTitleLabel.setText(AppHelper.getIUser().getInstitutionName());
        // Draws the view with id img at 30% opacity.
        view.findViewById(R.id.img).setAlpha(0.3f);

    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }
}

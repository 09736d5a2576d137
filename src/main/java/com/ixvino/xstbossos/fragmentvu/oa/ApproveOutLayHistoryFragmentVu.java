/*
 * Shows approval history as a plain list. The content stub gets the shared swipe-refresh layout,
 * the fields are bound, and an ApproveOutLayHistoryAdapter is installed with the list mode set to
 * DISABLE. The banner stub gets the common title bar.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.RefreshRecyclerView;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.ApproveOutLayHistoryAdapter;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;

public class ApproveOutLayHistoryFragmentVu extends LazyLoadingFragmentVu {

    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipeRefreshView;
    /**
     * Not bound by ButterKnife; it is created in onCreateContentLoadingView, so it is null until
     * that method has run.
     */
    public ApproveOutLayHistoryAdapter adapter;
    @Bind(R.id.ctb_btn_back)
    public TextView ctbBtnBack;
    @Bind(R.id.ctb_title_label)
    public TextView ctbTitleLabel;
    @Bind(R.id.ctb_btn_func)
    public TextView ctbBtnFunc;

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.c_swipe_refresh);
        contentLoadingStub.inflate();
        ButterKnife.bind(this, view);
        view.setBackgroundColor(view.getResources().getColor(R.color.impression));
        adapter = new ApproveOutLayHistoryAdapter(view.getContext());
        // The list mode is DISABLE, unlike the REFRESH mode of the detail screen, so new rows have
        // to reach the list through adapter.
        swipeRefreshView.setMode(RefreshRecyclerView.Mode.DISABLE);
        swipeRefreshView.setAdapter(adapter);
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }
}

/*
 * Shows the refund approval history as a list under a title bar, using a swipe-refresh container.
 * onCreateContentLoadingView inflates the list layout, binds the fields, paints the background and
 * installs an ApproveRefundHistoryAdapter exposed through the public adapter field.
 * onCreateBannerView inflates the title bar whose views that binding also requires.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.RefreshRecyclerView;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.ApproveRefundHistoryAdapter;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;

public class ApproveRefundHistoryFragmentVu extends LazyLoadingFragmentVu {

    @Bind(R.id.ctb_btn_back)
    public TextView ctbBtnBack;
    @Bind(R.id.ctb_title_label)
    public TextView ctbTitleLabel;
    @Bind(R.id.ctb_btn_func)
    public TextView ctbBtnFunc;
    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipeRefreshView;

    /**
     * Null until onCreateContentLoadingView runs.
     */
    public ApproveRefundHistoryAdapter adapter;

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.c_swipe_refresh);
        contentLoadingStub.inflate();
        ButterKnife.bind(this, view);
        view.setBackgroundColor(view.getResources().getColor(R.color.impression));

        adapter = new ApproveRefundHistoryAdapter(view.getContext());
        // This list runs in Mode.DISABLE, unlike the detail screen, which sets REFRESH.
        swipeRefreshView.setMode(RefreshRecyclerView.Mode.DISABLE);
        swipeRefreshView.setAdapter(adapter);
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }
}

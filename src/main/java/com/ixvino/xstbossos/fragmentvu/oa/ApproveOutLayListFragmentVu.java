/*
 * Provides a swipe-refresh list with an empty-state message. The content stub is inflated with the
 * list-plus-empty-view layout, the fields are bound and the empty text is set, and no banner is
 * added.
 */
package com.ixvino.xstbossos.fragmentvu.oa;

import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;

public class ApproveOutLayListFragmentVu extends LazyLoadingFragmentVu{
    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipRefreshRecyclerView;
    @Bind(R.id.container)
    public LinearLayout listContainer;
    @Bind(R.id.emptyView)
    public TextView emptyView;

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.c_swipe_refresh_with_emptyview);
        contentLoadingStub.inflate();
        ButterKnife.bind(this, view);
        // The message text is set once here; nothing in this class decides when the empty view is
        // shown in place of the list.
        emptyView.setText(R.string.approve_no_outlay_role);
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {

    }
}

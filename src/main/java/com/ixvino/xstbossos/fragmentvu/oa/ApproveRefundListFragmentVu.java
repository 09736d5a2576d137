/*
 * Provides the refund list screen without a title bar: its content is a swipe-refresh list with an
 * empty-state text view, bound after the layout is inflated.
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

public class ApproveRefundListFragmentVu extends LazyLoadingFragmentVu {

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
        ButterKnife.bind(this,view);
        // The empty view's text is set once here to the no-refund-role message; nothing in this
        // class shows or hides it.
        emptyView.setText(R.string.approve_no_refund_role);
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
    }
}

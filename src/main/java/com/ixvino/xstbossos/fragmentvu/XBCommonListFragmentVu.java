/*
 * A list page with no banner, whose content is a swipe-refresh recycler list inflated lazily from
 * its stub.
 */
package com.ixvino.xstbossos.fragmentvu;

import android.view.ViewStub;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;

public class XBCommonListFragmentVu extends LazyLoadingFragmentVu {

    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView listview;

    /**
     * Left empty, so nothing is inflated into the banner stub and the page has no title bar.
     */
    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
    }

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.c_swipe_refresh);
        contentLoadingStub.inflate();
        // Binds after inflate so the listview field can be found in the newly added layout.
        ButterKnife.bind(this, view);
    }
}

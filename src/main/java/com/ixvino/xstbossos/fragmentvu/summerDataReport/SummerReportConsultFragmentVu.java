/*
 * Builds the consult list page lazily. When the content stub is created, it inflates a
 * swipe-refresh layout, binds the list and gives it a vertical-scroll layout manager and a
 * SummerReportConsultAdapter. Callers fill the public adapter with data and use the two setters to
 * lock scrolling or jump to a row. Both setters depend on setUpRecyclerView having run first.
 */
package com.ixvino.xstbossos.fragmentvu.summerDataReport;

import android.view.ViewStub;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.SummerReportConsultAdapter;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;
import com.ixvino.xstbossos.widget.VerticalScrollLinearLayoutManager;

public class SummerReportConsultFragmentVu extends LazyLoadingFragmentVu {

    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipRecyclerView;

    public SummerReportConsultAdapter adapter;

    /**
     * Left empty, so the banner stub is never inflated and the page has no banner.
     */
    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
    }

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.c_swipe_refresh);
        contentLoadingStub.inflate();

        // Binding must follow inflate, because swipe_refresh_common exists only once the stub's
        // layout is in the hierarchy.
        ButterKnife.bind(this, view);
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        VerticalScrollLinearLayoutManager manager = new VerticalScrollLinearLayoutManager(view.getContext());
        swipRecyclerView.setLayoutManager(manager);
        adapter = new SummerReportConsultAdapter(view.getContext());
        swipRecyclerView.setAdapter(adapter);
    }

    /**
     * The cast holds only because setUpRecyclerView installed a VerticalScrollLinearLayoutManager;
     * any other manager set on the list would make it throw ClassCastException.
     */
    public void setSwipRecyclerViewEnable(boolean enable) {
        ((VerticalScrollLinearLayoutManager) swipRecyclerView.getLayoutManager()).setScrollEnabled(enable);
    }

    public void setSwipRecyclerViewScrollTo(int postion) {
        swipRecyclerView.getLayoutManager().scrollToPosition(postion);
    }
}

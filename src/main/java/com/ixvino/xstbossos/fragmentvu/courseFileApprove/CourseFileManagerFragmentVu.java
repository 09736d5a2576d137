/*
 * Sets up the course-plan approval list screen: a title bar in the banner stub and, in the content
 * stub, a calendar widget above a swipe-refresh list. The list's adapter is created once the
 * layout is bound. The owner reaches the widgets and the adapter through their public fields to
 * load data and react to input.
 */
package com.ixvino.xstbossos.fragmentvu.courseFileApprove;

import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.One2OneManagerAdatper;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;
import com.ixvino.xstbossos.widget.XBCalendar.XBCalendarWidgets;

/**
 * 教案审批
 */
public class CourseFileManagerFragmentVu extends LazyLoadingFragmentVu {
    @Bind(R.id.xbCalendarView)
    public XBCalendarWidgets xbCalendarView;
    @Bind(R.id.swipe_refresh_common)
    public SwipRefreshCommonRecyclerView swipeRefreshCommon;
    @Bind(R.id.ctb_btn_back)
    public TextView ctbBtnBack;
    @Bind(R.id.ctb_title_label)
    public TextView ctbTitleLabel;
    @Bind(R.id.ctb_btn_func)
    public TextView ctbBtnFunc;
    /**
     * Null until onCreateContentLoadingView runs; the owner feeds data to the list through this
     * adapter.
     */
    public One2OneManagerAdatper adatper;


    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.c_xbcalendar_recyclerview);
        // Inflation must come before bind, and bind before the adapter, because the adapter is
        // attached to swipeRefreshCommon, which is only assigned by binding.
        contentLoadingStub.inflate();
        ButterKnife.bind(this,view);
        adatper = new One2OneManagerAdatper(view.getContext());
        swipeRefreshCommon.setAdapter(adatper);
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }
}

/*
 * Sets up a screen with a calendar widget above a refreshable list, under a title bar. On content
 * creation it inflates the layout, binds the annotated fields and attaches a new
 * One2OneManagerAdatper to the list, exposing the adapter and views as public fields.
 */
package com.ixvino.xstbossos.fragmentvu.one2one;

import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.One2OneManagerAdatper;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;
import com.ixvino.xstbossos.widget.XBCalendar.XBCalendarWidgets;

public class One2OneManagerFragmentVu extends LazyLoadingFragmentVu {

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

    public One2OneManagerAdatper adatper;

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.c_xbcalendar_recyclerview);
        contentLoadingStub.inflate();
        // Binding must follow inflate since the ids are in the inflated content, and the adapter
        // is attached only after swipeRefreshCommon is bound.
        ButterKnife.bind(this, view);
        adatper = new One2OneManagerAdatper(view.getContext());
        swipeRefreshCommon.setAdapter(adatper);
    }

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
        bannerStub.setLayoutResource(R.layout.c_titlebar);
        bannerStub.inflate();
    }
}

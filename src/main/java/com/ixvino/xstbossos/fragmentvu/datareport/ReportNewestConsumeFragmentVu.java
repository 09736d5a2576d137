/*
 * Shows consumption statistics as a refreshable list whose first header holds yesterday, today and
 * month figures. When the content view is created, the layout is inflated and bound, the header
 * views are built by hand, the fixed title and the search bar are hidden, the list is wired to an
 * adapter with that header, and a progress listener is made. setData writes the figures into the
 * header. A second search bar is inflated along with the header, and it only appears in the list
 * once addsearchHeader is called. setSearchAndSlidingMenuListener gives both search bars the same
 * click handlers.
 */
package com.ixvino.xstbossos.fragmentvu.datareport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.adapter.ReportNewestConsumeAdapter;
import com.ixvino.xstbossos.entity.ReportDetailEntity;
import com.ixvino.xstbossos.mvp.IProgressListener;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.widget.VerticalScrollLinearLayoutManager;

/**
 * Use: 最新消费统计Vu
 * <p>
 */
public class ReportNewestConsumeFragmentVu extends LazyLoadingFragmentVu {
    @Bind(R.id.swipRefreshPinnedRecyclerView)
    public SwipRefreshCommonRecyclerView swipRecyclerView;

    @Bind(R.id.childProgressView)
    public ProgressActivity childProgressView;
    /**
     * Wraps childProgressView; it is created only after binding, so it is null until the content
     * view exists.
     */
    public IProgressListener childeProgressListener;

    /**
     * Shared with the caller, which feeds it rows; headerView is already registered as its first
     * header.
     */
    public ReportNewestConsumeAdapter adapter;

    /**
     * Inflated by hand rather than bound, because it lives inside the recycler list and not in the
     * fragment layout.
     */
    public ViewGroup headerView;
    private TextView yesterdayData;
    private TextView todayData;
    private TextView monthData;
    private TextView monthPercent;
    private TextView title1;
    private TextView title2;
    private TextView title3;
    /**
     * Wraps tv_4 and its percentage text; setData hides it.
     */
    private LinearLayout container;

    //搜索筛选部分
    public ViewGroup headerSearchView;
    @Bind(R.id.search_container)
    public RelativeLayout searchContainer;
    @Bind(R.id.search_edit)
    public LinearLayout searchEdit;
    @Bind(R.id.saixuan)
    public TextView saixuan;

    /**
     * Second copies of the search field and filter button, found in headerSearchView, so a search
     * bar can also scroll with the list.
     */
    public LinearLayout searchEdit2;
    public TextView saixuan2;

    @Bind(R.id.levelTitle)
    public RelativeLayout levelTitle;

    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {
    }

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        contentLoadingStub.setLayoutResource(R.layout.f_report_detail);
        contentLoadingStub.inflate();
        // Binding has to follow inflate() so that the required ids exist under the inherited root
        // view.
        ButterKnife.bind(this, view);
        //创建recycleviewHeader
        initRecyclerHeader();

        //默认不显示title
        levelTitle.setVisibility(View.GONE);
        // The fixed search bar starts hidden, so searching is only reachable from the scrolling
        // copy once it is added.
        searchContainer.setVisibility(View.GONE);

        // Has to run after initRecyclerHeader, because the adapter receives headerView, which is
        // null before that call.
        setUpRecyclerView();

        // Built last, because childProgressView is assigned only by the bind call above.
        childeProgressListener = new IProgressListener(childProgressView);
    }


    //recycleview Header
    public void setData(ReportDetailEntity data) {
        // The titles are written on every call, so the header is labelled even when data is null.
        title1.setText(R.string.report_yesterday_consume);
        title2.setText(R.string.report_today_consume);
        title3.setText(R.string.report_month_consume);

        // Hides the fourth column every time, so the month percentage is never visible.
        container.setVisibility(View.INVISIBLE);
        // With a null entity the three figures keep whatever text they had before.
        if (data != null) {
            yesterdayData.setText(CommonUtil.getStringNum(data.getYesterday()));
            todayData.setText(CommonUtil.getStringNum(data.getToday()));
            monthData.setText(CommonUtil.getStringNum(data.getMonth()));
        }
    }

    private void setUpRecyclerView() {

        // Uses the custom manager so that setSwipRecyclerViewEnable can later cast to it and lock
        // scrolling.
        VerticalScrollLinearLayoutManager linearlayout = new VerticalScrollLinearLayoutManager(view.getContext());
        swipRecyclerView.setLayoutManager(linearlayout);
        adapter = new ReportNewestConsumeAdapter(view.getContext());
        adapter.addHeaderView(headerView);
        swipRecyclerView.setAdapter(adapter);


    }

    //初始化recycleHeader
    private void initRecyclerHeader() {
        // Inflated without a parent, so its layout params are set explicitly below to fill the
        // width and wrap the height.
        headerView = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.f_report_header, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        yesterdayData = (TextView) headerView.findViewById(R.id.tv_1);
        todayData = (TextView) headerView.findViewById(R.id.tv_2);
        monthData = (TextView) headerView.findViewById(R.id.tv_3);
        monthPercent = (TextView) headerView.findViewById(R.id.tv_4);
        title1 = (TextView) headerView.findViewById(R.id.title_1);
        title2 = (TextView) headerView.findViewById(R.id.title_2);
        title3 = (TextView) headerView.findViewById(R.id.title_3);

        container = (LinearLayout) headerView.findViewById(R.id.tv_4_container);


        //筛选部分
        headerSearchView = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.c_titlebar_search_filter, null);
        // Reuses the same params object as headerView, so both headers get full width and wrapped
        // height.
        headerSearchView.setLayoutParams(params);

        searchEdit2 = (LinearLayout) headerSearchView.findViewById(R.id.search_edit);
        saixuan2 = (TextView) headerSearchView.findViewById(R.id.saixuan);

    }


    /**
     * 设置是否可以滑动,锁死,方便内部滑动 不冲突
     */
    public void setSwipRecyclerViewEnable(boolean scrollEnable) {
        // The cast works only because setUpRecyclerView installed a
        // VerticalScrollLinearLayoutManager; any other manager would throw here.
        VerticalScrollLinearLayoutManager layoutManger = (VerticalScrollLinearLayoutManager) swipRecyclerView.getLayoutManager();
        layoutManger.setScrollEnabled(scrollEnable);
    }

    public void setSwipRecyclerViewScrollTo(int positon) {
        // Positions count the headers, so 0 is the first header, not the first data row.
        swipRecyclerView.getLayoutManager().scrollToPosition(positon);
    }

    /**
     * The first listener handles both search fields and the second handles both filter buttons, so
     * the fixed bar and the scrolling bar behave the same.
     */
    public void setSearchAndSlidingMenuListener(View.OnClickListener listener, View.OnClickListener listener2) {
        searchEdit.setOnClickListener(listener);
        saixuan.setOnClickListener(listener2);
        searchEdit2.setOnClickListener(listener);
        saixuan2.setOnClickListener(listener2);
    }

    public void addsearchHeader() {
        // Every call registers the search header again, so it should be called once per screen.
        adapter.addHeaderView(headerSearchView);
    }


}

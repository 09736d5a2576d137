/*
 * Builds the score report screen in a lazily loading fragment view, in the same way as the outlay
 * screen but with a ReportNewestScoreAdapter. onCreateContentLoadingView inflates the detail
 * layout, binds the fields, and builds a four-cell figure header and a 48dp search header. It
 * hides the layout's own title and search bar, then attaches the adapter with the figure header
 * first. setData fills the header from a ReportDetailEntity, and addsearchHeader can add the
 * search header later. Every public method depends on onCreateContentLoadingView having run first.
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
import com.ixvino.xstbossos.adapter.ReportNewestScoreAdapter;
import com.ixvino.xstbossos.entity.ReportDetailEntity;
import com.ixvino.xstbossos.mvp.IProgressListener;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.widget.VerticalScrollLinearLayoutManager;

public class ReportNewestScoreFragmentVu extends LazyLoadingFragmentVu {

    @Bind(R.id.swipRefreshPinnedRecyclerView)
    public SwipRefreshCommonRecyclerView swipRecyclerView;
    @Bind(R.id.levelName)
    public TextView levelName;            // 搜索框左边文字显示
    @Bind(R.id.item_more)
    public LinearLayout more;           // 搜索框右边点击事件
    @Bind(R.id.childProgressView)
    public ProgressActivity childProgressView;
    /**
     * Wraps childProgressView and is created last in onCreateContentLoadingView, so it is null
     * before that runs.
     */
    public IProgressListener childeProgressListener;
    @Bind(R.id.levelTitle)
    public RelativeLayout levelTitle;
    @Bind(R.id.search_edit)
    public LinearLayout searchEdit; // 搜索栏搜索头
    @Bind(R.id.saixuan)
    public TextView saixuan;  // 搜索第二头赛选
    @Bind(R.id.search_container)
    public RelativeLayout searchContainer;


    /**
     * setData puts the yesterday, today and month figures into the first three cells and the
     * target percent into monthPercent.
     */
    private TextView yesterdayData;
    private TextView todayData ;
    private TextView monthData;
    private TextView monthPercent;
    /**
     * Only three titles are kept here, so the fourth cell's title stays as the layout defines it.
     */
    private TextView title1;
    private TextView title2;
    private TextView title3;

    public ReportNewestScoreAdapter adapter;

    /**
     * Figure header, inflated without a parent and added to the adapter as its first header.
     */
    public ViewGroup headerView;

    /**
     * Search header kept out of the list until addsearchHeader. searchEdit2 and saixuan2 are its
     * copies of the bound search views.
     */
    public ViewGroup headerSearchView;
    public LinearLayout searchEdit2;
    public TextView saixuan2;
    /**
     * This screen creates no banner.
     */
    @Override
    protected void onCreateBannerView(ViewStub bannerStub) {

    }

    @Override
    protected void onCreateContentLoadingView(ViewStub contentLoadingStub) {
        // Binding must follow inflation. initRecyclerHeader must run before setUpRecyclerView
        // hands headerView to the adapter. levelTitle and searchContainer start hidden.
        contentLoadingStub.setLayoutResource(R.layout.f_report_detail);
        contentLoadingStub.inflate();
        ButterKnife.bind(this, view);

        initRecyclerHeader();
        levelTitle.setVisibility(View.GONE);
        searchContainer.setVisibility(View.GONE);
        setUpRecyclerView();

        childeProgressListener = new IProgressListener(childProgressView);
    }


    /**
     * The three titles are set on every call. The target percent is shown as returned, while the
     * three figures pass through CommonUtil.getStringNum. Null data leaves all four value cells
     * unchanged.
     */
    public void setData(ReportDetailEntity data) {
        title1.setText(R.string.report_yesterday_data);
        title2.setText(R.string.report_today_data);
        title3.setText(R.string.report_month_data);
        if (data != null) {
            monthPercent.setText(data.getTargetPercent());
        }
        if (data != null) {
            yesterdayData.setText(CommonUtil.getStringNum(data.getYesterday()));
        }
        if (data != null) {
            todayData.setText(CommonUtil.getStringNum(data.getToday()));
        }
        if (data != null) {
            monthData.setText(CommonUtil.getStringNum(data.getMonth()));
        }

    }

    private void setUpRecyclerView() {
        // setSwipRecyclerViewEnable casts back to this layout manager type, so it must stay
        // installed.
        VerticalScrollLinearLayoutManager layoutManager = new VerticalScrollLinearLayoutManager(view.getContext());
        swipRecyclerView.setLayoutManager(layoutManager);

        adapter = new ReportNewestScoreAdapter(view.getContext());
        // Added first, so the figure header precedes a search header added by addsearchHeader.
        adapter.addHeaderView(headerView);
        swipRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerHeader() {
        // 昨日、今日、当月数据头
        headerView = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.f_report_header, null);
        // The null-parent inflate drops the XML root's layout params, so width and height are set
        // here.
        ViewGroup.LayoutParams hl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(hl);
        yesterdayData = (TextView) headerView.findViewById(R.id.tv_1);
        todayData = (TextView) headerView.findViewById(R.id.tv_2);
        monthData = (TextView) headerView.findViewById(R.id.tv_3);
        monthPercent = (TextView) headerView.findViewById(R.id.tv_4);

        title1 = (TextView) headerView.findViewById(R.id.title_1);
        title2= (TextView) headerView.findViewById(R.id.title_2);
        title3= (TextView) headerView.findViewById(R.id.title_3);

        // 搜索头
        headerSearchView = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.c_titlebar_search_filter, null);
        // The height is 48dp, converted to pixels for the current display.
        ViewGroup.LayoutParams hl2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(view.getContext(), 48));
        headerSearchView.setLayoutParams(hl2);
        searchEdit2 = (LinearLayout) headerSearchView.findViewById(R.id.search_edit);
        saixuan2 = (TextView) headerSearchView.findViewById(R.id.saixuan);
    }

    /**
     * 设置RecyclerView是否可以上下滑动
     */
    public void setSwipRecyclerViewEnable(boolean flag) {
        // The cast holds only while setUpRecyclerView's layout manager is installed.
        VerticalScrollLinearLayoutManager layoutManager = (VerticalScrollLinearLayoutManager) swipRecyclerView.getLayoutManager();
        layoutManager.setScrollEnabled(flag);
    }

    public void setSwipRecyclerViewScrollTo(int position){
        swipRecyclerView.getLayoutManager().scrollToPosition(position);
    }

    /**
     * Both search bars share one search listener, and both saixuan views share one menu listener.
     */
    public void setSearchAndSlidingMenuListener(View.OnClickListener searchListner, View.OnClickListener openSlidingMenuListner){
        searchEdit.setOnClickListener(searchListner);
        saixuan.setOnClickListener(openSlidingMenuListner);
        searchEdit2.setOnClickListener(searchListner);
        saixuan2.setOnClickListener(openSlidingMenuListner);
    }

    /**
     * Needs setUpRecyclerView to have run, or adapter is null. The search header follows
     * headerView.
     */
    public void addsearchHeader(){
        adapter.addHeaderView(headerSearchView);
    }
}

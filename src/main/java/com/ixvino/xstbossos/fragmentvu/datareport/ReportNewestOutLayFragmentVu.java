/*
 * Builds the outlay report screen inside a lazily loading fragment view.
 * onCreateContentLoadingView inflates the detail layout and binds the fields. It builds a header
 * of four figure cells and a separate 48dp search header, hides the layout's own title and search
 * bar, and gives the list an adapter whose first header is the figure header. setData later fills
 * that header from a UserdataBean, and addsearchHeader can add the search header as a second
 * adapter header. Every public method depends on onCreateContentLoadingView having run, since the
 * fields it uses are null until then.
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
import com.ixvino.xstbossos.adapter.ReportNewestOutLayAdapter;
import com.ixvino.xstbossos.entity.ReportOutLayEntity;
import com.ixvino.xstbossos.mvp.IProgressListener;
import com.ixvino.xstbossos.mvp.LazyLoadingFragmentVu;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.widget.VerticalScrollLinearLayoutManager;

public class ReportNewestOutLayFragmentVu extends LazyLoadingFragmentVu {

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
     * setData writes campus cost, cost allocation amount, withholding money and deposit amount
     * into these four cells, in that order.
     */
    private TextView yesterdayData;
    private TextView todayData ;
    private TextView monthData;
    private TextView monthPercent;
    /**
     * setData sets all four titles on every call, even when data is null.
     */
    private TextView title1;
    private TextView title2;
    private TextView title3;
    private TextView title4;

    public ReportNewestOutLayAdapter adapter;

    /**
     * Figure header, inflated without a parent. It is handed to the adapter as its first header.
     */
    public ViewGroup headerView;

    /**
     * Built together with headerView but only shown once addsearchHeader adds it. searchEdit2 and
     * saixuan2 are its own copies of the bound searchEdit and saixuan.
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
        // Binding must follow inflation so the ids exist. initRecyclerHeader must come before
        // setUpRecyclerView, which hands headerView to the adapter. levelTitle and searchContainer
        // start hidden.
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
     * Each figure is appended to an empty string to make text, then passed through
     * CommonUtil.getStringNum. With null data the titles still change, but the four value cells
     * keep whatever they showed before.
     */
    public void setData(ReportOutLayEntity.UserdataBean data) {
        title1.setText(R.string.report_campus_data);
        title2.setText(R.string.report_shareAmount_data);
        title3.setText(R.string.report_preGet_data);
        title4.setText(R.string.report_mortgage_percent);
        if (data != null) {
            yesterdayData.setText(CommonUtil.getStringNum(data.getCampusCost()+""));
        }
        if (data != null) {
            todayData.setText(CommonUtil.getStringNum(data.getCostAllcAmount()+""));
        }
        if (data != null) {
            monthData.setText(CommonUtil.getStringNum(data.getWithholdingMoney()+""));
        }
        if (data != null) {
            monthPercent.setText(CommonUtil.getStringNum(data.getDeposit_amount()+""));
        }
    }

    private void setUpRecyclerView() {
        // setSwipRecyclerViewEnable later casts the layout manager back to this type, so
        // installing another type would break that cast.
        VerticalScrollLinearLayoutManager layoutManager = new VerticalScrollLinearLayoutManager(view.getContext());
        swipRecyclerView.setLayoutManager(layoutManager);

        adapter = new ReportNewestOutLayAdapter(view.getContext());
        // Added first, so the figure header comes ahead of any search header added later by
        // addsearchHeader.
        adapter.addHeaderView(headerView);
        swipRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerHeader() {
        // Inflating with a null parent drops the XML root's layout params. Explicit match-parent
        // width and wrap-content height replace them.
        headerView = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.f_report_header, null);
        ViewGroup.LayoutParams hl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(hl);
        yesterdayData = (TextView) headerView.findViewById(R.id.tv_1);
        todayData = (TextView) headerView.findViewById(R.id.tv_2);
        monthData = (TextView) headerView.findViewById(R.id.tv_3);
        monthPercent = (TextView) headerView.findViewById(R.id.tv_4);

        title1 = (TextView) headerView.findViewById(R.id.title_1);
        title2= (TextView) headerView.findViewById(R.id.title_2);
        title3= (TextView) headerView.findViewById(R.id.title_3);
        title4 = (TextView) headerView.findViewById(R.id.title_4);

        // 搜索头
        headerSearchView = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.c_titlebar_search_filter, null);
        // The height is a fixed 48dp, converted to pixels for the current display by
        // CommonUtil.dip2px.
        ViewGroup.LayoutParams hl2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(view.getContext(), 48));
        headerSearchView.setLayoutParams(hl2);
        searchEdit2 = (LinearLayout) headerSearchView.findViewById(R.id.search_edit);
        saixuan2 = (TextView) headerSearchView.findViewById(R.id.saixuan);
    }

    /**
     * 设置RecyclerView是否可以上下滑动
     */
    public void setSwipRecyclerViewEnable(boolean flag) {
        // The cast holds only while the layout manager installed by setUpRecyclerView is still in
        // place.
        VerticalScrollLinearLayoutManager layoutManager = (VerticalScrollLinearLayoutManager) swipRecyclerView.getLayoutManager();
        layoutManager.setScrollEnabled(flag);
    }

    public void setSwipRecyclerViewScrollTo(int position){
        swipRecyclerView.getLayoutManager().scrollToPosition(position);
    }

    /**
     * One search listener goes to both search bars and one menu listener to both saixuan views, so
     * the bound bar and the header copy react the same way.
     */
    public void setSearchAndSlidingMenuListener(View.OnClickListener searchListner, View.OnClickListener openSlidingMenuListner){
        searchEdit.setOnClickListener(searchListner);
        saixuan.setOnClickListener(openSlidingMenuListner);
        searchEdit2.setOnClickListener(searchListner);
        saixuan2.setOnClickListener(openSlidingMenuListner);
    }

    /**
     * Must run after setUpRecyclerView, since adapter is null before then. The search header lands
     * after headerView.
     */
    public void addsearchHeader(){
        adapter.addHeaderView(headerSearchView);
    }
}

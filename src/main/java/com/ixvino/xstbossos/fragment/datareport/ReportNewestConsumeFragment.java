/*
 * Shows the near-real-time consumption report. The summary is always requested on first lazy load.
 * A paged detail list is set up only when the stored role permissions contain both report menu
 * keys. Each request is driven by a LoadingHandler that is built once and reused. The server calls
 * read currentLevelId and the date range at call time, so values set through onSelector apply to
 * the next request. A user pull-to-refresh sets isCusRefresh. Each completion then marks its part
 * done, and judgRefreshed stops the refresh once the summary, plus the list when permitted, has
 * finished. Scroll position decides whether the floating search bar is shown, and its click opens
 * a search screen with the current level and dates.
 */
package com.ixvino.xstbossos.fragment.datareport;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.StringUtils;
import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.refreshrecyclerview.OnRecyclerRefreshListener;
import com.prileria.layouts.refreshrecyclerview.RefreshRecyclerView;
import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.ixvino.xstbossos.XBEventBuss;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.entity.CommonListResponse2;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.ReportDetailEntity;
import com.ixvino.xstbossos.entity.ReportNewestConsumeListEntity;
import com.ixvino.xstbossos.entity.RoleList;
import com.ixvino.xstbossos.entity.TongJiLevelEntity;
import com.ixvino.xstbossos.fragmentvu.datareport.ReportNewestConsumeFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.DateUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;
import com.ixvino.xstbossos.widget.SelectTongJiLevelDialog;

import java.util.List;

import rx.Observable;

/**
 * 数据统计 准实时消耗报表
 */
public class ReportNewestConsumeFragment extends LazyLoadingFragment<ReportNewestConsumeFragmentVu> implements ISlidingMenuListener, SelectTongJiLevelDialog.ISelectDataListener {
    /**
     * Query parameters for the detail list and the search screen. They stay null until
     * onSureBtnClickListener or onSelector sets them.
     */
    private String currentLevelId;
    private String startDate;
    private String endDate;
    /**
     * When false, no detail list is ever requested and judgRefreshed waits only for the summary.
     */
    private boolean isShiShiYejiPermission;
    /**
     * detailRefreshed and listRefreshed record which part of a user refresh has completed.
     * isCusRefresh marks that such a refresh is in progress.
     */
    private boolean detailRefreshed;
    private boolean listRefreshed;
    private boolean isCusRefresh;


    private LoadingHandler<CommonResponse<List<ReportDetailEntity>>> handler;
    private LoadingHandler<CommonListResponse2<ReportNewestConsumeListEntity>> recyclerHandler;

    public ReportNewestConsumeFragment() {
    }

    public static ReportNewestConsumeFragment newFragment() {
        return new ReportNewestConsumeFragment();
    }

    @Override
    protected boolean onLazyLoad() {
        // The summary is requested before the permission check, so it loads even when the
        // permissions cannot be read.
        loadData(false);
        RoleList roleList = null;
        try {
            // If the stored permission JSON fails to parse or yields null, no list setup runs and
            // no refresh listener is attached.
            roleList = new Gson().fromJson(RememberMe.get().getRolePermission(), RoleList.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (roleList != null)
            setShiShiYeJiList(roleList);
        return super.onLazyLoad();
    }

    private void setShiShiYeJiList(RoleList roleList) {
        if (roleList != null) {
            // Both menu keys must be present. With them, the fragment adds the scroll and search
            // handling and loads the list. Without them, the view is set to REFRESH mode only. The
            // refresh listener is attached in both cases.
            if (roleList.getMenu().contains("yeji_report_menu") && roleList.getMenu().contains("shiShiYeJiBaoBiao")) {
                //权限
                isShiShiYejiPermission = true;
                vu.swipRecyclerView.addOnScrollListener(onScrollListener);
                vu.addsearchHeader();
                vu.setSearchAndSlidingMenuListener(searchListener, openSlidingMenu);
                loadRecyclerData(false);
            } else {
                vu.swipRecyclerView.setMode(RefreshRecyclerView.Mode.REFRESH);
            }
            vu.swipRecyclerView.addOnRecyclerRefreshListener(onRefreshListener);
        }
    }

    private View.OnClickListener openSlidingMenu = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both buttons do nothing until a statistics level has been chosen.
            if (!StringUtils.isEmpty(currentLevelId))
                XBEventBuss.notifyFragment.send(null, "ReportFragment");
        }
    };

    private View.OnClickListener searchListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!StringUtils.isEmpty(currentLevelId)) {
                Intent intent = EmptyActivity.newIntent(getContext(), ReportNewestConsumeSearchFragment.class);
                intent.putExtra("key_tongjilevel", currentLevelId);
                intent.putExtra("key_startdate", startDate);
                intent.putExtra("key_enddate", endDate);
                startActivity(intent);
            }
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The floating search bar stays hidden while position 0 is the first visible item and
            // shows once the list scrolls past it.
            vu.searchContainer.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = (LinearLayoutManager) vu.swipRecyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (0 == firstVisibleItemPosition) {
                vu.searchContainer.setVisibility(View.GONE);
            } else {
                vu.searchContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    OnRecyclerRefreshListener onRefreshListener = new OnRecyclerRefreshListener() {
        @Override
        public void onRefresh() {
            // Marks this as a user refresh, so the completion callbacks report to judgRefreshed.
            isCusRefresh = true;
            loadData(true);
        }

        @Override
        public void onLoadMore(View headerOrFooter) {

        }
    };

    @Override
    public void onDestroy() {
        // Stops both handlers so no response reaches the view after destruction.
        TaskUtils.onDestroy(handler);
        TaskUtils.onDestroy(recyclerHandler);
        super.onDestroy();
    }

    private void loadData(boolean silent) {
        if (handler == null) {
            // Built on first use only. Later calls reuse it, and the token is read on each server
            // call.
            handler = new LoadingHandler.Builder<CommonResponse<List<ReportDetailEntity>>>()
                    .setIProgressListener(iProgressViewAware)
                    .setOnRefreshListener(onReportResponse)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonResponse<List<ReportDetailEntity>>>() {

                        @Override
                        public Observable<CommonResponse<List<ReportDetailEntity>>> onCallServer() {
                            return Retrofitter.getIns().getProxy().getDesktopRealTimeKeXiao(AppHelper.getIUser().getToken());
                        }
                    }).build(this);
        }

        // A pull-to-refresh passes silent=true, and the first lazy load passes false.
        if (silent)
            handler.loadDataSilent();
        else
            handler.loadData();
    }

    private LoadingHandler.OnRefreshistener<CommonResponse<List<ReportDetailEntity>>> onReportResponse = new LoadingHandler.OnRefreshistener<CommonResponse<List<ReportDetailEntity>>>() {
        @Override
        public void onRefreshComplete(CommonResponse<List<ReportDetailEntity>> response) {
            // Shows the first entry of the response data, or null when the response is null or its
            // data is empty.
            vu.setData(response != null ? !CollectionUtils.isEmpty(response.getData()) ? response.getData().get(0) : null : null);
            if (isCusRefresh) {
                detailRefreshed = true;
                judgRefreshed();
            }
        }

        @Override
        public void onLoadComplete(CommonResponse<List<ReportDetailEntity>> response) {
        }
    };


    private void loadRecyclerData(boolean silent) {
        if (isShiShiYejiPermission) {
            if (recyclerHandler == null) {
                // The holder is shared by the handler and the call below, so each request sends
                // the page number the handler currently holds.
                final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
                recyclerHandler = new LoadingHandler.Builder<CommonListResponse2<ReportNewestConsumeListEntity>>()
                        .setListview(vu.swipRecyclerView)
                        .setIProgressListener(vu.childeProgressListener)
                        .setPageNumHolder(pageNumHolder)
                        .setOnRefreshListener(onRecyclerResponse)
                        .setIRetrofitCallServer(new IRetrofitCallServer<CommonListResponse2<ReportNewestConsumeListEntity>>() {
                            @Override
                            public Observable<CommonListResponse2<ReportNewestConsumeListEntity>> onCallServer() {
                                return Retrofitter.getIns().getProxy().getDesktopRealTimeKeXiaoDetail(AppHelper.getIUser().getToken(), currentLevelId, startDate, endDate, null,
                                        pageNumHolder.pageNum, RememberMe.PAGESIZE);
                            }
                        }).build(this);
            }

            if (silent)
                recyclerHandler.loadDataSilent();
            else {
                // A full reload scrolls to the top and disables the list until onRefreshComplete
                // enables it again.
                vu.setSwipRecyclerViewScrollTo(0);
                vu.setSwipRecyclerViewEnable(false);
                recyclerHandler.loadData();
            }
        }
    }

    private LoadingHandler.OnRefreshistener<CommonListResponse2<ReportNewestConsumeListEntity>> onRecyclerResponse = new LoadingHandler.OnRefreshistener<CommonListResponse2<ReportNewestConsumeListEntity>>() {
        @Override
        public void onRefreshComplete(CommonListResponse2<ReportNewestConsumeListEntity> response) {
            // A refresh replaces the rows, and onLoadComplete appends the next page to them.
            vu.adapter.setData(response.getRows());
            vu.setSwipRecyclerViewEnable(true);
            if (isCusRefresh) {
                vu.swipRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                listRefreshed = true;
                judgRefreshed();
            }
        }

        @Override
        public void onLoadComplete(CommonListResponse2<ReportNewestConsumeListEntity> response) {
            vu.adapter.addData(response.getRows());
        }
    };

    private void judgRefreshed() {
        // The summary must be done, and the list too only when permitted. For example, without
        // permission a finished summary alone ends the refresh. With permission both flags must be
        // true, after which all three flags reset for the next pull.
        if (detailRefreshed && (!isShiShiYejiPermission || listRefreshed)) {
            detailRefreshed = false;
            listRefreshed = false;
            isCusRefresh = false;
            vu.swipRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void onSelector(String... level) {
        startDate = level[0];
        endDate = level[1];
        currentLevelId = level[2];
        loadRecyclerData(false);
    }

    @Override
    public void onSureBtnClickListener(TongJiLevelEntity pCheckedDataDict, TongJiLevelEntity.LevelEntity selectedEntity) {
        currentLevelId = pCheckedDataDict.getDefaultLevel();
        startDate = DateUtil.getMonthFirstDate();
        endDate = DateUtil.getCurrentDate();
    }
}

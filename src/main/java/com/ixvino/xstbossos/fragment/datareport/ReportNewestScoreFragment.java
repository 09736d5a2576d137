/*
 * Shows a real-time bonus summary at the top and, for users whose stored role permissions allow
 * it, a paged, filterable bonus report list below it. On lazy load the summary request starts
 * first. The role permission JSON from RememberMe is then parsed, and only when both menu keys are
 * present does the list get its scroll, click, search and sliding-menu hooks and its first page.
 * Pull-to-refresh reloads the summary silently. It uses detailRefreshed, listRefreshed and
 * isCusRefresh to end the spinner once every required part has answered. The level and date
 * filters come from the level dialog callbacks and feed each list request and the search screen.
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
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.prileria.layouts.refreshrecyclerview.OnRecyclerRefreshListener;
import com.prileria.layouts.refreshrecyclerview.RefreshRecyclerView;
import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.ixvino.xstbossos.XBEventBuss;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.entity.CommonListResponse2;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.ReportDetailEntity;
import com.ixvino.xstbossos.entity.ReportListEntity;
import com.ixvino.xstbossos.entity.RoleList;
import com.ixvino.xstbossos.entity.TongJiLevelEntity;
import com.ixvino.xstbossos.fragmentvu.datareport.ReportNewestScoreFragmentVu;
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
 * Implements the level-selection dialog listener so the dialog's choices land in startDate,
 * endDate and currentLevelId.
 */
public class ReportNewestScoreFragment extends LazyLoadingFragment<ReportNewestScoreFragmentVu>
        implements ISlidingMenuListener, SelectTongJiLevelDialog.ISelectDataListener {
    private LoadingHandler<CommonResponse<List<ReportDetailEntity>>> handler;
    private LoadingHandler<CommonListResponse2<ReportListEntity>> recyclerHandler;
    /**
     * Level, start date and end date go with each list request and are passed to the search
     * screen; they stay null until onSelector or onSureBtnClickListener sets them, and while
     * currentLevelId is empty the search and sliding-menu buttons do nothing.
     */
    private String currentLevelId;
    private String startDate;
    private String endDate;
    /**
     * Set only in setShiShiYeJiList; it gates loadRecyclerData and tells judgRefreshed whether to
     * wait for the list as well.
     */
    private boolean isShiShiYejiPermission;

    public static ReportNewestScoreFragment newFragment(){
        return new ReportNewestScoreFragment();
    }

    @Override
    protected boolean onLazyLoad() {
        // The summary request is issued before the permission check, so it runs whether or not the
        // list is enabled.
        loadData(false);
        RoleList roleList= null;
        try {
            // A malformed permission string is caught and leaves roleList null, and then neither
            // the list mode nor the refresh listener is set up.
            roleList = new Gson().fromJson(RememberMe.get().getRolePermission(), RoleList.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        if (roleList!=null){
            setShiShiYeJiList(roleList);
        }
        return super.onLazyLoad();
    }

    /**
     * 实时业绩是否显示
     */
    private void setShiShiYeJiList(RoleList roleList) {
        if (roleList!=null){
            // Both menu keys must be present; a role with only one of them takes the refresh-only
            // branch.
            if (roleList.getMenu().contains("yeji_report_menu") && roleList.getMenu().contains("shiShiYeJiBaoBiao")){//有实时业绩权限
                isShiShiYejiPermission = true;
                vu.swipRecyclerView.addOnScrollListener(onScrollListener);
                ((ReportNewestScoreFragmentVu) vu).adapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener<ReportListEntity>() {
                    @Override
                    public void onItemCLick(int position, View view, ReportListEntity reportListEntity) {
                        // Tapping a row flips its opened flag and redraws the whole adapter, so
                        // the expanded state lives in the entity itself.
                        reportListEntity.setOpened(!reportListEntity.isOpened());
                        ((ReportNewestScoreFragmentVu) vu).adapter.notifyDataSetChanged();
                    }
                });
                vu.addsearchHeader();
                vu.setSearchAndSlidingMenuListener(searchListener,openSlidingMenu);
                // Loads the first list page non-silently, which scrolls to the top and disables
                // swiping until onRecyclerResponse turns it back on.
                loadRecyclerData(false);
            }else {
                ((ReportNewestScoreFragmentVu) vu).swipRecyclerView.setMode(RefreshRecyclerView.Mode.REFRESH);//没有权限 下拉刷新
            }
            // The refresh listener is attached in both branches, so pull-to-refresh works with or
            // without the list permission.
            vu.swipRecyclerView.addOnRecyclerRefreshListener(onRefreshListener);
        }
    }

    @Override
    public void onDestroy() {
        // recyclerHandler is never built without the list permission, so it can reach
        // TaskUtils.onDestroy as null.
        TaskUtils.onDestroy(handler);
        TaskUtils.onDestroy(recyclerHandler);
        super.onDestroy();
    }

    private void loadData(boolean silent){
        // The handler is built once and reused, and its server call reads the user token afresh at
        // each request.
        if(handler==null){
            handler = new LoadingHandler.Builder<CommonResponse<List<ReportDetailEntity>>>()
                    .setIProgressListener(iProgressViewAware)
                    .setOnRefreshListener(onReportResponse)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonResponse<List<ReportDetailEntity>>>() {
                        @Override
                        public Observable<CommonResponse<List<ReportDetailEntity>>> onCallServer() {
                            return Retrofitter.getIns().getProxy().getDesktopRealTimeBonus(AppHelper.getIUser().getToken());
                        }
                    })
                    .build(this);
        }
        // Pull-to-refresh passes true here, and the lazy first load passes false.
        if(silent)
            handler.loadDataSilent();
        else
            handler.loadData();
    }

    private void loadRecyclerData(boolean silent){
        // Without the list permission this method does nothing, even when onSelector calls it.
        if (isShiShiYejiPermission){
            if (recyclerHandler==null){
                // The holder starts at page 1 and is captured by the server call, which reads
                // pageNum at request time; the same holder is handed to the handler, so the page
                // sent is whatever the holder holds at that moment.
                final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
                recyclerHandler = new LoadingHandler.Builder<CommonListResponse2<ReportListEntity>>()
                        .setListview(vu.swipRecyclerView)
                        .setIProgressListener(vu.childeProgressListener)
                        .setPageNumHolder(pageNumHolder)
                        .setOnRefreshListener(onRecyclerResponse)
                        .setIRetrofitCallServer(new IRetrofitCallServer<CommonListResponse2<ReportListEntity>>() {
                            @Override
                            public Observable<CommonListResponse2<ReportListEntity>> onCallServer() {
                                return Retrofitter.getIns().getProxy().getMonthZSbounsReport(AppHelper.getIUser().getToken(),currentLevelId,startDate,endDate,null,pageNumHolder.pageNum,RememberMe.PAGESIZE);
                            }
                        })
                        .build(this);
            }
            if(silent)
                recyclerHandler.loadDataSilent();
            else{
                // A non-silent load, such as the first load or a new filter, jumps to the top and
                // locks swiping until the response arrives.
                vu.setSwipRecyclerViewScrollTo(0);
                vu.setSwipRecyclerViewEnable(false);
                recyclerHandler.loadData();
            }
        }
    }

    private View.OnClickListener openSlidingMenu=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!StringUtils.isEmpty(currentLevelId)){
                // Sends a null payload tagged "ReportFragment" on the shared event bus; the
                // receiving side decides what opening the menu means.
                XBEventBuss.notifyFragment.send(null, "ReportFragment");
            }
        }
    };

    private View.OnClickListener searchListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!StringUtils.isEmpty(currentLevelId)){
                // Passes the current level and date range so the search screen queries with the
                // same filter plus its own keyword.
                Intent intent= EmptyActivity.newIntent(getContext(), ReportNewestScoreSearchFragment.class);
                intent.putExtra(ReportNewestScoreSearchFragment.KEY_TONGJILEVEL,currentLevelId);
                intent.putExtra(ReportNewestScoreSearchFragment.KEY_STARTDATE,startDate);
                intent.putExtra(ReportNewestScoreSearchFragment.KEY_ENDDATE,endDate);
                startActivity(intent);
            }
        }
    };


    private RecyclerView.OnScrollListener onScrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            vu.searchContainer.setVisibility(View.VISIBLE);
            // Position 0 is the header added by addsearchHeader, and while it is the first visible
            // item the floating search container is hidden; scrolling until, say, item 3 leads
            // shows the container again.
            int position=((LinearLayoutManager)vu.swipRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if(position==0)
                vu.searchContainer.setVisibility(View.GONE);
            else
                vu.searchContainer.setVisibility(View.VISIBLE);
        }
    };

    OnRecyclerRefreshListener onRefreshListener=new OnRecyclerRefreshListener() {
        @Override
        public void onRefresh() {
            // Marks this refresh as the combined one so both response listeners report to
            // judgRefreshed; only the summary is reloaded from here.
            isCusRefresh = true;
            loadData(true);
        }

        @Override
        public void onLoadMore(View loadMoreView) {

        }
    };

    private LoadingHandler.OnRefreshistener<CommonListResponse2<ReportListEntity>> onRecyclerResponse = new LoadingHandler.OnRefreshistener<CommonListResponse2<ReportListEntity>>() {
        @Override
        public void onRefreshComplete(CommonListResponse2<ReportListEntity> data) {
            // A refresh replaces the adapter rows, while onLoadComplete below appends the rows of
            // the next page.
            vu.adapter.setData(data.getRows());
            vu.setSwipRecyclerViewEnable(true);
            if (isCusRefresh){
                // During a combined refresh this keeps the spinner showing until judgRefreshed
                // ends it.
                vu.swipRecyclerView.getSwipeRefreshLayout().setRefreshing(true);
                listRefreshed = true;
                judgRefreshed();
            }
        }

        @Override
        public void onLoadComplete(CommonListResponse2<ReportListEntity> data) {
            vu.adapter.addData(data.getRows());
        }
    };


    /**
     * 顶部的数据刷新是否完成
     */
    private boolean detailRefreshed;
    /**
     * 底部的列表是否刷新完成
     */
    private boolean listRefreshed;
    /**
     * 是否是自定义刷新（整体刷新）！！！，避免重复刷新
     */
    private boolean isCusRefresh;

    private LoadingHandler.OnRefreshistener<CommonResponse<List<ReportDetailEntity>>> onReportResponse = new LoadingHandler.OnRefreshistener<CommonResponse<List<ReportDetailEntity>>>() {
        @Override
        public void onRefreshComplete(CommonResponse<List<ReportDetailEntity>> data) {
            // Shows the first entry of the response list, or null when the response or its list is
            // null or empty; for example, a list of two entries displays only the first.
            vu.setData(data!=null? !CollectionUtils.isEmpty(data.getData())?data.getData().get(0):null:null);//数据
            if (isCusRefresh){
                detailRefreshed = true;
                judgRefreshed();
            }
        }
        @Override
        public void onLoadComplete(CommonResponse<List<ReportDetailEntity>> data) {

        }
    };

    private void judgRefreshed(){
        // With the list permission both flags must be set, and without it the summary alone
        // completes the refresh; all three flags are reset so the next combined refresh starts
        // clean.
        if (detailRefreshed &&(!isShiShiYejiPermission || listRefreshed)){
            detailRefreshed = false;
            listRefreshed =false;
            isCusRefresh = false;
            vu.swipRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void onSelector(String... strs) {
        // Expects at least three values in the order start date, end date, level id; with fewer,
        // indexing throws ArrayIndexOutOfBoundsException.
        startDate = strs[0];
        endDate = strs[1];
        currentLevelId = strs[2];
        loadRecyclerData(false);
    }

    @Override
    public void onSureBtnClickListener(TongJiLevelEntity checkedDataDict, TongJiLevelEntity.LevelEntity selectedEntity) {
        // Sets the default level and a month-to-date range without loading; the list picks them up
        // on its next request.
        currentLevelId = checkedDataDict.getDefaultLevel();//默认选中
        startDate = DateUtil.getMonthFirstDate();//默认日期：从1号到当前号
        endDate = DateUtil.getCurrentDate();
    }
}

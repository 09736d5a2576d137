/*
 * Shows a paged list of summer consultation report rows for one week and level, fetched through a
 * LoadingHandler that calls scoreWeekForType2List with the status key "ADVISORY". On the first
 * lazy load it sets the week to the current summer week, loads the first page and subscribes to
 * the event bus under TAG, so that a message sent to that tag opens the search screen with the
 * current week and level. Sliding-menu selections replace the week and level and reload the list.
 * onDestroy drops the subscription and releases the handler.
 */
package com.ixvino.xstbossos.fragment.summerDataReport;

import android.content.Intent;

import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.ixvino.xstbossos.XBEventBuss;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.entity.CommonListResponse2;
import com.ixvino.xstbossos.entity.SummerReportListEntity;
import com.ixvino.xstbossos.fragmentvu.summerDataReport.SummerReportConsultFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;

import rx.Observable;
import rx.functions.Action1;

public class SummerReportConsultFragment extends LazyLoadingFragment<SummerReportConsultFragmentVu>
        implements ISlidingMenuListener{
    /**
     * Key under which the parent fragment sends on the event bus to reach this fragment's
     * subscription; onDestroy removes the subscription by the same key.
     */
    public static final String TAG="SummerReportConsultFragment";
    public static SummerReportConsultFragment newFragment(){
        return new SummerReportConsultFragment();
    }
    private void gotoSearch(){
        Intent intent= EmptyActivity.newIntent(getContext(),SummerReportConsultSearchFragment.class);
        // currentLevelId stays null until onSelector first runs, so search can be opened with a
        // null level.
        intent.putExtra(SummerReportConsultSearchFragment.KEY_TONGJILEVEL,currentLevelId);
        intent.putExtra(SummerReportConsultSearchFragment.KEY_WEEK,week);
        startActivity(intent);
    }
    @Override
    protected boolean onLazyLoad() {
        week=String.valueOf(CommonUtil.getCurrentWeekForSummer());
        loadRecyclerData(false);
        // Subscribing here rather than in onCreate ties the subscription to the first lazy load;
        // it lives until onDestroy removes it by TAG.
        XBEventBuss.notifyFragment.toObserverable(TAG).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                gotoSearch();
            }
        });
        return super.onLazyLoad();
    }

    @Override
    public void onDestroy() {
        XBEventBuss.notifyFragment.removeObserverable(TAG);
        TaskUtils.onDestroy(recyclerHandler);
        super.onDestroy();
    }
    private String week;
    private String currentLevelId;
    private LoadingHandler<CommonListResponse2<SummerReportListEntity>> recyclerHandler;
    private final String statusKey="ADVISORY";
    /**
     * The handler is built only on the first call and reused afterwards. onCallServer reads week
     * and currentLevelId at request time, so a reload after onSelector queries the new values.
     */
    private void loadRecyclerData(boolean isSlient) {
        if(recyclerHandler==null){
            // The page number starts at 1 and is read inside onCallServer on every request, so
            // each request sends whatever page the handler has stored there.
            final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
            recyclerHandler=new LoadingHandler.Builder<CommonListResponse2<SummerReportListEntity>>()
                    .setListview(vu.swipRecyclerView)
                    .setIProgressListener(iProgressViewAware)
                    .setPageNumHolder(pageNumHolder)
                    .setOnRefreshListener(onRecyclerResponse)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonListResponse2<SummerReportListEntity>>() {
                        @Override
                        public Observable<CommonListResponse2<SummerReportListEntity>> onCallServer() {
                            // The arguments are token, week, level, no keyword (null), status key,
                            // page and page size.
                            return Retrofitter.getIns().getProxy().scoreWeekForType2List(AppHelper.getIUser().getToken()
                            ,week,currentLevelId,null,statusKey,pageNumHolder.pageNum,RememberMe.PAGESIZE);
                        }
                    })
                    .build(this);
        }
        if(isSlient){
            recyclerHandler.loadDataSilent();
        }else{
            // A full (non-silent) load scrolls to the top and disables the list until
            // onRefreshComplete enables it again.
            vu.setSwipRecyclerViewScrollTo(0);
            vu.setSwipRecyclerViewEnable(false);
            recyclerHandler.loadData();
        }
    }
    private LoadingHandler.OnRefreshistener<CommonListResponse2<SummerReportListEntity>> onRecyclerResponse=
            new LoadingHandler.OnRefreshistener<CommonListResponse2<SummerReportListEntity>>() {
                @Override
                public void onRefreshComplete(CommonListResponse2<SummerReportListEntity> response) {
                    // A refresh replaces the adapter rows, while a further page load appends them.
                    vu.adapter.setData(response.getRows());
                    vu.setSwipRecyclerViewEnable(true);
                }
                @Override
                public void onLoadComplete(CommonListResponse2<SummerReportListEntity> response) {
                    vu.adapter.addData(response.getRows());
                }
            };
    @Override
    public void onSelector(String... strs) {
        // The first value is the week and the second the level; fewer than two values would throw
        // ArrayIndexOutOfBoundsException.
        week=strs[0];
        currentLevelId=strs[1];
        loadRecyclerData(false);
    }
}

/*
 * Shows a paged list of summer report rows with the TEACHING status, loaded only when the fragment
 * is first lazily shown. onLazyLoad sets the week to the current summer week, starts the first
 * load and subscribes to an event-bus channel keyed by TAG whose events open the search screen.
 * The sliding menu calls onSelector with a week and a level id, which reloads the list. One
 * LoadingHandler is built on the first load, and its server call reads the week and currentLevelId
 * fields each time it runs, so updating them before a reload changes the next request.
 */
package com.ixvino.xstbossos.fragment.summerDataReport;

import android.content.Intent;

import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.ixvino.xstbossos.XBEventBuss;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.entity.CommonListResponse2;
import com.ixvino.xstbossos.entity.SummerReportListEntity;
import com.ixvino.xstbossos.fragmentvu.summerDataReport.SummerReportTeachFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.CommonUtil;
import com.ixvino.xstbossos.utils.LoadingHandler;

import rx.Observable;
import rx.functions.Action1;

/**
 * 描述：暑期战报
 */

public class SummerReportTeachFragment extends LazyLoadingFragment<SummerReportTeachFragmentVu> implements ISlidingMenuListener {

    /**
     * Also the key for the event-bus subscription in onLazyLoad and its removal in onDestroy, so
     * both calls must use this same value.
     */
    public static final String TAG = "SummerReportTeachFragment";
    private LoadingHandler<CommonListResponse2<SummerReportListEntity>> recyclerHandler;
    /**
     * Week number kept as a string, since the request takes a string; it is set in onLazyLoad and
     * replaced by onSelector.
     */
    private String week;
    /**
     * Stays null until onSelector supplies a level, so the first request is sent with a null
     * level.
     */
    private String currentLevelId;
    /**
     * Status filter sent with every request; the search screen sends the same value, so its
     * results stay within this list's scope.
     */
    private final String statusKey = "TEACHING";

    public static SummerReportTeachFragment newFragment() {
        return new SummerReportTeachFragment();
    }

    /**
     * Hands the current week and level to the search screen so it queries the same slice that is
     * shown here.
     */
    private void gotoSearch() {
        Intent intent = EmptyActivity.newIntent(getContext(), SummerReportTeachSearchFragment.class);
        intent.putExtra(SummerReportTeachSearchFragment.KEY_TONGJILEVEL, currentLevelId);
        intent.putExtra(SummerReportTeachSearchFragment.KEY_WEKK, week);
        startActivity(intent);
    }

    @Override
    protected boolean onLazyLoad() {
        // Must be set before loadRecyclerData, because the server call reads the week field when
        // the request is made.
        week = String.valueOf(CommonUtil.getCurrentWeekForSummer());
        loadRecyclerData(false);
        // Any event on this channel opens search; the payload is ignored.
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


    /**
     * isSilent picks loadDataSilent over loadData; a non-silent load also scrolls to the top and
     * disables the list until onRefreshComplete turns it back on.
     */
    private void loadRecyclerData(boolean isSilent) {
        if (recyclerHandler == null) {

            // Paging starts at 1; the server call below captures this holder and reads pageNum per
            // request, so page changes made through the holder reach the request.
            final LoadingHandler.PageNumHolder pageNumHolder
                    = new LoadingHandler.PageNumHolder(1);

            recyclerHandler = new LoadingHandler
                    .Builder<CommonListResponse2<SummerReportListEntity>>()
                    .setListview(vu.swipRecyclerView)
                    .setIProgressListener(iProgressViewAware)
                    .setPageNumHolder(pageNumHolder)
                    .setOnRefreshListener(onRecyclerResponse)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonListResponse2<SummerReportListEntity>>() {
                        @Override
                        public Observable<CommonListResponse2<SummerReportListEntity>> onCallServer() {
                            // The token is fetched on every call, and the keyword argument is
                            // always null on this screen.
                            return Retrofitter.getIns().getProxy().scoreWeekForType2List(
                                    AppHelper.getIUser().getToken()
                                    , week, currentLevelId, null, statusKey
                                    , pageNumHolder.pageNum, RememberMe.PAGESIZE);
                        }
                    }).build(this);
        }
        if (isSilent) {
            recyclerHandler.loadDataSilent();
        } else {
            vu.setSwipRecyclerViewScrollTo(0);
            vu.setSwipRecyclerViewEnable(false);
            recyclerHandler.loadData();
        }
    }

    private LoadingHandler.OnRefreshistener<CommonListResponse2<SummerReportListEntity>> onRecyclerResponse
            = new LoadingHandler.OnRefreshistener<CommonListResponse2<SummerReportListEntity>>() {
        @Override
        public void onRefreshComplete(CommonListResponse2<SummerReportListEntity> response) {
            // A refresh replaces the adapter rows, while onLoadComplete appends the next page's
            // rows.
            vu.adapter.setData(response.getRows());
            vu.setSwipRecyclerViewEnable(true);
        }

        @Override
        public void onLoadComplete(CommonListResponse2<SummerReportListEntity> response) {
            vu.adapter.addData(response.getRows());
        }
    };

    @Override
    public void onSelector(String... str) {
        // Expects at least two values: str[0] is the week and str[1] the level id. Fewer values
        // throw ArrayIndexOutOfBoundsException.
        week = str[0];
        currentLevelId = str[1];
        loadRecyclerData(false);
    }
}

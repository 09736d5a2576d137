/*
 * Shows a paged cost summary for one month and an optional region, brench and campus filter,
 * loading only once onLazyLoad runs. loadData is the single request path: it stops the previous
 * subscription, sets pageNo, and routes the reply to dataResponse for a refresh or to
 * dataMoreResponse for a further page. Pull-to-refresh, retry and onSelector all reload from page
 * 1, while a load-more asks for the next page. The search click opens
 * ReportNewestOutLaySearchFragment with the current filter, and the scroll listener hides
 * searchContainer while the first row is visible.
 */
package com.ixvino.xstbossos.fragment.datareport;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prileria.android.utils.CollectionUtils;
import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.refreshrecyclerview.OnRecyclerRefreshListener;
import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.ixvino.xstbossos.XBEventBuss;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.entity.ReportOutLayEntity;
import com.ixvino.xstbossos.fragmentvu.datareport.ReportNewestOutLayFragmentVu;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.DateUtil;

import rx.Subscription;

public class ReportNewestOutLayFragment extends LazyLoadingFragment<ReportNewestOutLayFragmentVu> implements ISlidingMenuListener {

    /**
     * Starts from DateUtil.getLastMonth; the three ids stay null, and are sent as null, until
     * onSelector sets them.
     */
    private String monthStr = DateUtil.getLastMonth();
    private String brenchId, campusId, regionId;
    /**
     * Number of the page last requested: a refresh sets 1, a load-more adds 1 before sending, and
     * a failed load-more takes 1 back.
     */
    private int pageNo = 1;//开始

    /**
     * Holds the latest request's subscription; it goes to TaskUtils.stop before each new request
     * and in onDestroy, so the field only ever holds the most recent one.
     */
    private Subscription excute;

    public static ReportNewestOutLayFragment newFragment() {
        return new ReportNewestOutLayFragment();
    }

    @Override
    protected boolean onLazyLoad() {

        vu.swipRecyclerView.addOnScrollListener(onScrollListener);
        //添加搜索
        vu.addsearchHeader();
        //监听搜索和侧拉按钮
        vu.setSearchAndSlidingMenuListener(searchListener, openSlidingMenu);
        // Loading shows on the outer progress view first; dataResponse later switches it to
        // content, and a failure switches it to the error state.
        iProgressViewAware.showLoading();
        loadData(true);
        // The refresh listener is added only after the first load has already been sent.
        vu.swipRecyclerView.addOnRecyclerRefreshListener(new OnRecyclerRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);

            }

            @Override
            public void onLoadMore(View recyclerView) {
                loadData(false);
            }
        });

        return super.onLazyLoad();
    }

    @Override
    public void onDestroy() {
        TaskUtils.stop(excute);
        super.onDestroy();
    }

    /**
     * Example: with pages 1 and 2 shown, pageNo is 2; a load-more sends 3, a failure puts it back
     * to 2, and a pull-to-refresh sends 1.
     */
    private void loadData(boolean isRefresh) {
        TaskUtils.stop(excute);
        if (isRefresh) {
            // A refresh scrolls to the top and disables the list; only a non-empty first page
            // turns it back on, so an empty or failed refresh leaves it disabled.
            vu.setSwipRecyclerViewScrollTo(0);
            vu.setSwipRecyclerViewEnable(false);
            pageNo = 1;
        } else {
            pageNo = pageNo + 1;
        }
        // The last argument is the keyword slot, left null here; the search screen fills it.
        excute = RetrofitExcutor.get().excute(
                Retrofitter.getIns().getProxy()
                        .getCostSummarizing(AppHelper.getIUser().getToken()
                        , pageNo, RememberMe.PAGESIZE, monthStr, regionId, brenchId, campusId, null)
                , isRefresh ? dataResponse : dataMoreResponse);
    }

    private View.OnClickListener openSlidingMenu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            XBEventBuss.notifyFragment.send(null, "ReportFragment");
        }
    };

    private View.OnClickListener searchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the current month and ids so the search runs against the same filter the list
            // shows.
            Intent intent = EmptyActivity.newIntent(getActivity(), ReportNewestOutLaySearchFragment.class);
            intent.putExtra(ReportNewestOutLaySearchFragment.KEY_MONTHSTR, monthStr);
            intent.putExtra(ReportNewestOutLaySearchFragment.KEY_BRENCHID, brenchId);
            intent.putExtra(ReportNewestOutLaySearchFragment.KEY_CAMPUSID, campusId);
            intent.putExtra(ReportNewestOutLaySearchFragment.KEY_REGIONID, regionId);
            startActivity(intent);
        }
    };


    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The container is made visible, then hidden only while the first visible position is
            // 0, the top of the list; the cast requires a LinearLayoutManager.
            vu.searchContainer.setVisibility(View.VISIBLE);

            LinearLayoutManager manager = (LinearLayoutManager) vu.swipRecyclerView.getLayoutManager();
            int firstPosition = manager.findFirstVisibleItemPosition();
            if (firstPosition == 0) {
                vu.searchContainer.setVisibility(View.GONE);
            } else {
                vu.searchContainer.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry shows loading on the inner progress view when there is one, then reloads from
            // page 1.
            if (vu.childeProgressListener != null) {
                vu.childeProgressListener.showLoading();
            }
            loadData(true);
        }
    };

    //首次加载数据
    private ObserverImpl<ReportOutLayEntity> dataResponse = new ObserverImpl<ReportOutLayEntity>() {
        @Override
        protected void onSuccess(ReportOutLayEntity entity) {
            //刷新完成
            vu.swipRecyclerView.onRefreshComplete();
            //加载完成
            vu.swipRecyclerView.onLoadMoreComplete();
            //首次加载数据
            iProgressViewAware.showContent();
            vu.childeProgressListener.showContent();
            // The userdata summary is set before the rows are checked, so it updates even when the
            // page has no rows.
            vu.setData(entity.getUserdata());
            if (CollectionUtils.isEmpty(entity.getRows())) {
                // An empty first page shows the empty state, with a retry that reloads from page
                // 1.
                vu.childeProgressListener.showEmpty(retryListener);
            } else {
                vu.adapter.setData(entity.getRows());
                vu.setSwipRecyclerViewEnable(true);
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            super.onFailed(errorType, errorMsg);
            //刷新完成
            vu.swipRecyclerView.onRefreshComplete();
            // Errors on a refresh go to the outer progress view, with a retry that reloads page 1.
            iProgressViewAware.showError(retryListener);
        }
    };

    //加载更多数据
    private ObserverImpl<ReportOutLayEntity> dataMoreResponse = new ObserverImpl<ReportOutLayEntity>() {
        @Override
        protected void onSuccess(ReportOutLayEntity entity) {
            //加载完成
            vu.swipRecyclerView.onLoadMoreComplete();
            if (CollectionUtils.isEmpty(entity.getRows())) {
                // An empty further page marks the end of the list, and pageNo keeps its increased
                // value.
                vu.swipRecyclerView.onLoadMoreEnd();
            } else {
                vu.adapter.addData(entity.getRows());
            }
        }

        @Override
        protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
            super.onFailed(errorType, errorMsg);
            vu.swipRecyclerView.onLoadMoreComplete();
            vu.childeProgressListener.showError(retryListener);
            // Undoing the increment makes the next load-more ask for the same page again.
            pageNo = pageNo - 1;
        }
    };

    @Override
    public void onSelector(String... strings) {
        // Expects at least four values in the order month, region, brench, campus; a shorter array
        // throws ArrayIndexOutOfBoundsException.
        this.monthStr = strings[0];
        this.regionId = strings[1];
        this.brenchId = strings[2];
        this.campusId = strings[3];
        // The new filter reloads from page 1, with loading shown on the inner progress view.
        vu.childeProgressListener.showLoading();
        loadData(true);
    }
}

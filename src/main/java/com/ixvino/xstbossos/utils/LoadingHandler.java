/*
 * Drives a paged list for a fragment. Every load first stops the previous subscription and sets
 * the page number in PageNumHolder, and only then asks callServer for a fresh request, so a call
 * server that reads the same holder fetches the intended page. Builder wires all state into one
 * instance and hooks the list's pull and scroll-end events to the two loaders. onDestroy must be
 * called to stop the last request.
 */
package com.ixvino.xstbossos.utils;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prileria.android.standart.IDestroy;
import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.refreshrecyclerview.OnRecyclerRefreshListener;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.entity.CommonListResponse;
import com.ixvino.xstbossos.entity.CommonListResponse2;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.inter.IListEntity;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.IProgressListener;
import com.ixvino.xstbossos.retrofit.http.ObserverImpl;
import com.ixvino.xstbossos.retrofit.http.RetrofitErrorType;
import com.ixvino.xstbossos.retrofit.http.RetrofitExcutor;

import java.util.List;

import rx.Subscription;

/**
 * 分页加载：第一页（loadData、loadData2、loadDataSilent、下拉刷新）从PageNumHolder的起始页开始，
 * 结果交给onRefreshComplete；加载更多（列表滚动到底）请求下一页，结果交给onLoadComplete，空页表示
 * 没有更多。
 * <p>
 * loadData shows the loading state (on the progress listener, or the refresh circle of the
 * progress target), loadData2 the refresh circle of the list, loadDataSilent nothing. The first
 * page is shown as content, as empty (when setShowEmpty, the default) or, on failure, as an error
 * with a retry. The rows of a result are read from a List, an IListEntity, a CommonListResponse(2)
 * or a CommonResponse holding one of them. Results that arrive after the fragment is gone are dropped.
 */
public class LoadingHandler<T> implements IDestroy {
    private IProgressListener progressListener;
    private SwipRefreshCommonRecyclerView progressTarget;
    private SwipRefreshCommonRecyclerView listview;
    /**
     * Called without a null check on every non-null first-page result and every non-empty further
     * page, so it must be set.
     */
    private OnRefreshistener<T> onRefreshListener;
    /**
     * Optional; without it paging is off, and a scroll to the end closes load-more at once.
     */
    private PageNumHolder pageNumHolder;
    private IRetrofitCallServer<T> callServer;
    private boolean showEmpty = true;
    private Fragment fragment;
    /**
     * The one request in flight; every load stops it first, so only the newest request reports
     * back.
     */
    private Subscription subscription;

    /**
     * Instances come only from Builder.
     */
    private LoadingHandler() {
    }

    public interface OnRefreshistener<T> {
        void onRefreshComplete(T result);

        void onLoadComplete(T result);
    }

    /**
     * 页码：pageNum是下一次请求的页，start是第一页的页码（有的接口从0开始，有的从1开始）。
     */
    public static class PageNumHolder {
        public int pageNum;
        /**
         * Fixed at construction; loadFirstPage resets pageNum to it.
         */
        private final int start;

        public PageNumHolder(int start) {
            this.start = start;
            this.pageNum = start;
        }
    }

    public static class Builder<T> {
        private final LoadingHandler<T> handler = new LoadingHandler<>();

        public Builder<T> setIProgressListener(IProgressListener progressListener) {
            handler.progressListener = progressListener;
            return this;
        }

        public Builder<T> setIProgressTaget(SwipRefreshCommonRecyclerView progressTarget) {
            handler.progressTarget = progressTarget;
            return this;
        }

        public Builder<T> setListview(SwipRefreshCommonRecyclerView listview) {
            handler.listview = listview;
            return this;
        }

        public Builder<T> setOnRefreshListener(OnRefreshistener<T> onRefreshListener) {
            handler.onRefreshListener = onRefreshListener;
            return this;
        }

        public Builder<T> setPageNumHolder(PageNumHolder pageNumHolder) {
            handler.pageNumHolder = pageNumHolder;
            return this;
        }

        public Builder<T> setIRetrofitCallServer(IRetrofitCallServer<T> callServer) {
            handler.callServer = callServer;
            return this;
        }

        public Builder<T> setShowEmpty(boolean showEmpty) {
            handler.showEmpty = showEmpty;
            return this;
        }

        public LoadingHandler<T> build(Fragment fragment) {
            handler.fragment = fragment;
            // Pull-down calls loadFirstPage directly, without loadData's loading state; only this
            // scroll-end hook reaches loadNextPage, which uses listview unchecked.
            if (handler.listview != null) {
                handler.listview.addOnRecyclerRefreshListener(new OnRecyclerRefreshListener() {
                    @Override
                    public void onRefresh() {
                        handler.loadFirstPage();
                    }

                    @Override
                    public void onLoadMore(View view) {
                        handler.loadNextPage();
                    }
                });
            }
            return handler;
        }
    }

    public void loadData() {
        // A progress listener takes precedence; the progress target's circle is used only when no
        // listener is set.
        if (progressListener != null) {
            progressListener.showLoading();
        } else if (progressTarget != null) {
            progressTarget.getSwipeRefreshLayout().setRefreshing(true);
        }
        loadFirstPage();
    }

    public void loadData2() {
        if (listview != null) {
            listview.getSwipeRefreshLayout().setRefreshing(true);
        }
        loadFirstPage();
    }

    public void loadDataSilent() {
        loadFirstPage();
    }

    private boolean isGone() {
        // True after onDestroy, which clears fragment, and whenever the fragment is detached from
        // its activity.
        return fragment == null || fragment.getActivity() == null || !fragment.isAdded();
    }

    private void stopRefreshing() {
        if (listview != null) {
            listview.onRefreshComplete();
        }
        if (progressTarget != null) {
            progressTarget.onRefreshComplete();
        }
    }

    private void loadFirstPage() {
        // Stopping first also drops a load-more still in flight; its page increment is then undone
        // by the reset below rather than by its own callbacks.
        TaskUtils.stop(subscription);
        if (pageNumHolder != null) {
            pageNumHolder.pageNum = pageNumHolder.start;
        }
        // The request is built after the reset, so a call server reading the holder sees the start
        // page.
        subscription = RetrofitExcutor.get().excute(callServer.onCallServer(), new ObserverImpl<T>() {
            @Override
            protected void onSuccess(T result) {
                if (isGone()) {
                    return;
                }
                stopRefreshing();
                if (progressListener != null) {
                    // With setShowEmpty(false), an empty first page still counts as content.
                    if (showEmpty && isEmpty(result)) {
                        progressListener.showEmpty(retry);
                    } else {
                        progressListener.showContent();
                    }
                }
                // An empty list is still delivered so the caller can clear its rows; only null is
                // withheld.
                if (result != null) {
                    onRefreshListener.onRefreshComplete(result);
                }
            }

            @Override
            protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
                // ObserverImpl's own failure handling runs even when the fragment is gone.
                super.onFailed(errorType, errorMsg);
                if (isGone()) {
                    return;
                }
                stopRefreshing();
                if (progressListener != null) {
                    // Only the progress listener shows the error; with a progress target alone,
                    // the circle just stops.
                    progressListener.showError(retry);
                }
            }
        });
    }

    private void loadNextPage() {
        if (pageNumHolder == null) {
            listview.onLoadMoreEnd();
            return;
        }
        TaskUtils.stop(subscription);
        // Incremented before the request: with start 1 and page 1 shown, the scroll asks for page
        // 2, and an empty or failed reply sets it back to 1 so the next scroll asks for 2 again.
        pageNumHolder.pageNum++;
        subscription = RetrofitExcutor.get().excute(callServer.onCallServer(), new ObserverImpl<T>() {
            @Override
            protected void onSuccess(T result) {
                if (isGone()) {
                    return;
                }
                if (isEmpty(result)) {
                    pageNumHolder.pageNum--;
                    listview.onLoadMoreEnd();
                    return;
                }
                listview.onLoadMoreComplete();
                onRefreshListener.onLoadComplete(result);
            }

            @Override
            protected void onFailed(RetrofitErrorType errorType, String errorMsg) {
                super.onFailed(errorType, errorMsg);
                // Undone even when the fragment is gone; only the view update is skipped.
                pageNumHolder.pageNum--;
                if (!isGone()) {
                    listview.onLoadMoreComplete();
                }
            }
        });
    }

    /**
     * One listener serves both the empty and the error state; retrying goes through loadData, so
     * the loading state shows again.
     */
    private final View.OnClickListener retry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadData();
        }
    };

    /**
     * Whether a result holds no rows: it is null, or its list (or the list in its data) is null
     * or empty. A result that is not a list holds its one row.
     */
    private static boolean isEmpty(Object result) {
        List<?> list;
        // Checked in this order, so a type that is both an IListEntity and a List is judged by
        // getList().
        if (result instanceof IListEntity) {
            list = ((IListEntity<?>) result).getList();
        } else if (result instanceof CommonResponse) {
            // The data is checked by the same rules: a CommonResponse with null data or an empty
            // list inside is empty, while one holding a single object is not.
            return isEmpty(((CommonResponse<?>) result).getData());
        } else if (result instanceof List) {
            list = (List<?>) result;
        } else if (result instanceof CommonListResponse2) {
            list = ((CommonListResponse2<?>) result).getRows();
        } else if (result instanceof CommonListResponse) {
            list = ((CommonListResponse<?>) result).getDatas();
        } else {
            return result == null;
        }
        return list == null || list.isEmpty();
    }

    @Override
    public void onDestroy() {
        // Any callback still delivered after this sees isGone() and drops its result.
        TaskUtils.stop(subscription);
        fragment = null;
    }
}

/*
 * Wraps a RecyclerView in a FrameLayout and asks the registered listeners for more items when a
 * forward scroll leaves the last item visible. Two flags gate that request: loadingMore stays set
 * until onLoadMoreComplete, onLoadMoreEnd or onRefreshComplete clears it, and loadMoreEnd, set by
 * onLoadMoreEnd, blocks further requests until onRefreshComplete.
 */
package com.prileria.layouts.refreshrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加载更多的列表：滚动到最后一条时通知OnRecyclerRefreshListener.onLoadMore，直到调用者用
 * onLoadMoreComplete（这一页完成）或onLoadMoreEnd（没有更多）回应；刷新完成后又可以加载更多。
 * The list is vertical by default.
 */
public class RefreshRecyclerView extends FrameLayout {

    /**
     * BOTH: refresh and load more; REFRESH: refresh only; DISABLE: neither.
     */
    public enum Mode {
        BOTH, REFRESH, DISABLE
    }

    protected final RecyclerView recyclerView;
    protected Mode mode = Mode.BOTH;
    protected final List<OnRecyclerRefreshListener> refreshListeners = new ArrayList<>();
    private boolean loadingMore;
    private boolean loadMoreEnd;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only a scroll towards the end counts; a dx and dy of 0 or less, as when
                // scrolling back up, never triggers loading.
                if ((dx > 0 || dy > 0) && isAtEnd()) {
                    loadMore();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private boolean isAtEnd() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        // Needs a LinearLayoutManager or a subclass of it; e.g. with 20 items the end is reached
        // once the last visible index is at least 19. Any other layout manager, a missing adapter
        // or zero items never counts as the end.
        return adapter != null && adapter.getItemCount() > 0 && layout instanceof LinearLayoutManager
                && ((LinearLayoutManager) layout).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    private void loadMore() {
        // Only BOTH loads more; REFRESH and DISABLE return here, as does a request while one is
        // pending or after the end was reported.
        if (mode != Mode.BOTH || loadingMore || loadMoreEnd) {
            return;
        }
        loadingMore = true;
        // Iterates over a copy, so a listener that adds a listener during the callback does not
        // break the loop.
        for (OnRecyclerRefreshListener listener : new ArrayList<>(refreshListeners)) {
            listener.onLoadMore(this);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void addOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        refreshListeners.add(listener);
    }

    /**
     * A refresh has finished: loading more is possible again.
     */
    public void onRefreshComplete() {
        loadingMore = false;
        loadMoreEnd = false;
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
    }

    /**
     * There is nothing more to load until the next refresh.
     */
    public void onLoadMoreEnd() {
        loadingMore = false;
        loadMoreEnd = true;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }
}

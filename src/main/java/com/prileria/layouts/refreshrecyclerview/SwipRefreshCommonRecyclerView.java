/*
 * Moves the RecyclerView built by the parent class into a SwipeRefreshLayout, so a pull down calls
 * onRefresh on every listener while scroll-driven loading more still comes from the parent. The
 * caller ends the pull with onRefreshComplete, which also lets loading more resume.
 */
package com.prileria.layouts.refreshrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * 下拉刷新、上拉加载更多的列表：列表放在SwipeRefreshLayout里，下拉时通知
 * OnRecyclerRefreshListener.onRefresh，onRefreshComplete收起刷新圈。
 */
public class SwipRefreshCommonRecyclerView extends RefreshRecyclerView {
    private final SwipeRefreshLayout swipeRefreshLayout;

    public SwipRefreshCommonRecyclerView(Context context) {
        this(context, null);
    }

    public SwipRefreshCommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view can have only one parent, so it must leave the FrameLayout before the
        // SwipeRefreshLayout can take it.
        removeView(recyclerView);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                for (OnRecyclerRefreshListener listener : new ArrayList<>(refreshListeners)) {
                    listener.onRefresh();
                }
            }
        });
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void setMode(Mode mode) {
        super.setMode(mode);
        // Pulling stays possible in BOTH and REFRESH; only DISABLE turns it off.
        swipeRefreshLayout.setEnabled(mode != Mode.DISABLE);
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        swipeRefreshLayout.setRefreshing(false);
    }
}

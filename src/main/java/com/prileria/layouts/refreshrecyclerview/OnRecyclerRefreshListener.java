/*
 * Callbacks for a refresh request and a load-more request, which receives a view.
 */
package com.prileria.layouts.refreshrecyclerview;

import android.view.View;

public interface OnRecyclerRefreshListener {
    void onRefresh();

    void onLoadMore(View swipeToLoadLayout);
}

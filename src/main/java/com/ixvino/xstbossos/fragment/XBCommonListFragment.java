/*
 * Base for lazily loaded, paged list screens built on a swipe-refresh recycler view. Subclasses
 * supply the adapter, the server call and the page number holder. onActivityCreated builds a
 * LoadingHandler from these, with this fragment as its refresh listener. Refresh results replace
 * the adapter's data, and load results append to it.
 */
package com.ixvino.xstbossos.fragment;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.fragmentvu.XBCommonListFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.utils.LoadingHandler;

import java.util.List;

/**
 * 列表通用Fragment
 *
 */
public abstract class XBCommonListFragment<T, W extends BaseRecyclerViewAdapter> extends LazyLoadingFragment<XBCommonListFragmentVu> implements LoadingHandler.OnRefreshistener<List<T>> {
    protected LoadingHandler.PageNumHolder pageNumHolder;
    protected IRetrofitCallServer<List<T>> iRetrofitCallServer;
    protected W adapter;
    private LoadingHandler<List<T>> handler;
    protected SwipRefreshCommonRecyclerView listview;

    @Override
    protected Class<XBCommonListFragmentVu> getVuClass() {
        return XBCommonListFragmentVu.class;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after super so that vu and its listview already exist.
        super.onActivityCreated(savedInstanceState);
        listview = vu.listview;
        // A null adapter is allowed; the list then gets no adapter, and both completion callbacks
        // skip updating.
        adapter = onCreateAdapter();
        if (adapter != null) {
            listview.setAdapter(adapter);
        }
        pageNumHolder = onCreatePageNumHolder();
        iRetrofitCallServer = onCreateIRetrofitCallServer();
        handler = new LoadingHandler.Builder<List<T>>().setIProgressListener(iProgressViewAware)
                .setListview(listview)
                .setOnRefreshListener(this)
                .setPageNumHolder(pageNumHolder)
                .setIRetrofitCallServer(iRetrofitCallServer)
                .build(this);
    }

    protected abstract W onCreateAdapter();

    protected abstract IRetrofitCallServer<List<T>> onCreateIRetrofitCallServer();

    protected abstract LoadingHandler.PageNumHolder onCreatePageNumHolder();

    public void loadData() {
        handler.loadData2();
    }

    public void loadData2() {
        handler.loadData();
    }

    @Override
    protected boolean onLazyLoad() {
        // The first lazy load goes through loadData2, which calls the handler's loadData.
        loadData2();
        return false;
    }

    @Override
    public void onDestroyVu() {
        super.onDestroyVu();
        // Unbinds the ButterKnife views bound to this fragment when its view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Hands the handler to TaskUtils before the fragment finishes destroying.
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }

    @Override
    public void onRefreshComplete(List<T> data) {
        // Replaces the list in place; an adapter holding 20 items that receives 10 ends with 10.
        // If getDatas is null, only the notify call runs.
        if (adapter != null) {
            if (adapter.getDatas() != null) {
                adapter.getDatas().clear();
                adapter.getDatas().addAll(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadComplete(List<T> data) {
        if (adapter != null) {
            // Appends the new page; 20 held items plus 10 loaded gives 30.
            if (adapter.getDatas() != null) {
                adapter.getDatas().addAll(data);
            }
            adapter.notifyDataSetChanged();
        }
    }
}

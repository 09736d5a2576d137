/*
 * Shows a paged list of outlay approvals for one ApproveType, but only when the stored role grants
 * the matching permission; otherwise it shows an empty view. The type travels through the fragment
 * arguments: newFragment stores it and onCreate reads it back. loadList builds one LoadingHandler,
 * and its server call reads the current page and filters each time it runs. onRefreshComplete
 * replaces the adapter data and onLoadComplete appends to it. Reloads come from the sliding-menu
 * selector or from the detail screen returning RESULT_OK.
 */
package com.ixvino.xstbossos.fragment.oa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.prileria.android.utils.TaskUtils;
import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.prileria.layouts.slidingmenu.ISlidingMenuListener;
import com.ixvino.xstbossos.PermissionRole;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.adapter.ApproveListAdapter;
import com.ixvino.xstbossos.datatype.ApproveType;
import com.ixvino.xstbossos.datatype.RoleBtnPermission;
import com.ixvino.xstbossos.datatype.RoleMenuPermission;
import com.ixvino.xstbossos.entity.ApproveList;
import com.ixvino.xstbossos.entity.CommonListResponse;
import com.ixvino.xstbossos.entity.CommonResponse;
import com.ixvino.xstbossos.entity.RoleList;
import com.ixvino.xstbossos.fragmentvu.oa.ApproveOutLayListFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.LoadingHandler;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public class ApproveOutLayListFragment extends LazyLoadingFragment<ApproveOutLayListFragmentVu>
        implements LoadingHandler.OnRefreshistener<CommonResponse<CommonListResponse<ApproveList>>>, ISlidingMenuListener {
    /**
     * Bundle key that newFragment writes and onCreate reads; the two must match or approveType
     * stays null.
     */
    private static final String ARGUMENT_APPROVETYPE = "argument_approvetype";
    /**
     * Request code for the detail screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private static final int REQUEST_FOR_DETAIL = 0x4;
    private ApproveType approveType;
    private LoadingHandler<CommonResponse<CommonListResponse<ApproveList>>> handler;
    private ApproveListAdapter adapter;
    /**
     * The three filter fields stay null until onSelector sets them, and each list request passes
     * them as they stand.
     */
    private String startDate;
    private String endDate;
    private String campusId;

    /**
     * Putting the type in the arguments bundle rather than a constructor lets Android restore it
     * when it recreates the fragment.
     */
    public static ApproveOutLayListFragment newFragment(ApproveType approveType) {
        ApproveOutLayListFragment fragment = new ApproveOutLayListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_APPROVETYPE, approveType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.approveType = (ApproveType) getArguments().getSerializable(ARGUMENT_APPROVETYPE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected boolean onLazyLoad() {
        // Parses the role JSON on every lazy load; no stored permission, or malformed text, gives
        // null and counts as no permission.
        RoleList roleList = PermissionRole.get().getPermissionRole();
        // The ALL type is gated by the btn_allOutlay button permission; every other type is gated
        // by the zhiChuShenQing menu permission.
        if (approveType == ApproveType.ALL) {//所有按钮
            if (roleList != null && roleList.getBtn().contains(RoleBtnPermission.btn_allOutlay.value)) {
                vu.listContainer.setVisibility(View.VISIBLE);
                vu.emptyView.setVisibility(View.GONE);
                loadList();
            } else {
                // No request runs on this path, so showContent is called here to leave the
                // progress state.
                iProgressViewAware.showContent();
                vu.listContainer.setVisibility(View.GONE);
                vu.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (roleList != null && roleList.getMenu().contains(RoleMenuPermission.zhiChuShenQing.value)) {
                vu.listContainer.setVisibility(View.VISIBLE);
                vu.emptyView.setVisibility(View.GONE);
                loadList();
            } else {
                iProgressViewAware.showContent();
                vu.listContainer.setVisibility(View.GONE);
                vu.emptyView.setVisibility(View.VISIBLE);
            }
        }
        return super.onLazyLoad();
    }

    private void loadList() {
        // The handler is built only once and reused later, so the anonymous server call below
        // reads startDate, endDate and campusId at call time; that is how onSelector's new filters
        // reach the next request.
        if (handler == null) {
            // The holder starts at page 1 and is shared with the server call, which reads pageNum
            // whenever a request is made.
            final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
            handler = new LoadingHandler.Builder<CommonResponse<CommonListResponse<ApproveList>>>()
                    .setIProgressListener(iProgressViewAware)
                    .setListview(vu.swipRefreshRecyclerView)
                    .setOnRefreshListener(this)
                    .setPageNumHolder(pageNumHolder)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonResponse<CommonListResponse<ApproveList>>>() {
                        @Override
                        public Observable<CommonResponse<CommonListResponse<ApproveList>>> onCallServer() {
                            return Retrofitter.getIns().getProxy().getOutlayList(AppHelper.getIUser().getToken(),
                                    pageNumHolder.pageNum, RememberMe.PAGESIZE, approveType.value, startDate, endDate, campusId);
                        }
                    })
                    .build(this);
        }
        handler.loadData();
    }

    private BaseRecyclerViewAdapter.OnItemClickLitener<ApproveList> onItemClick = new BaseRecyclerViewAdapter.OnItemClickLitener<ApproveList>() {
        @Override
        public void onItemCLick(int position, View view, ApproveList approveList) {
            Intent intent = EmptyActivity.newIntent(getActivity(), ApproveOutLayDetailFragment.class);
            intent.putExtra("extral_approve_type", approveType);
            // The item is looked up in the adapter's data by position and cast to Serializable so
            // it can be put in the intent.
            intent.putExtra("extral_listentity", (Serializable) adapter.getDatas().get(position));
            startActivityForResult(intent, REQUEST_FOR_DETAIL);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_DETAIL && resultCode == Activity.RESULT_OK) {
            handler.loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the handler's pending work so no result arrives after the fragment is gone.
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }

    @Override
    public void onRefreshComplete(CommonResponse<CommonListResponse<ApproveList>> result) {
        // The adapter is created on the first result and reused afterwards; a refresh replaces its
        // whole data set.
        List<ApproveList> datas = result.getData().getDatas();
        if (adapter == null) {
            adapter = new ApproveListAdapter(getContext());
            adapter.setOnItemClickLitener(onItemClick);
            vu.swipRefreshRecyclerView.setAdapter(adapter);
        }
        adapter.setData(datas);
    }

    @Override
    public void onLoadComplete(CommonResponse<CommonListResponse<ApproveList>> result) {
        // Later pages are appended to the rows already shown.
        adapter.addData(result.getData().getDatas());
    }

    @Override
    public void onSelector(String... data) {
        // The selector must send start date, end date and campus id in that order; fewer than
        // three values throws ArrayIndexOutOfBoundsException.
        this.startDate = data[0];
        this.endDate = data[1];
        this.campusId = data[2];
        loadList();
    }
}

/*
 * Lists refund approval requests of one ApproveType, page by page, gated by the user's stored role
 * permissions. newFragment puts the type into the arguments, onCreate reads it back, and
 * onLazyLoad decides between the list and an empty view before calling loadList. loadList builds
 * one LoadingHandler that calls the refund-list endpoint and reports back through
 * onRefreshComplete (replace the adapter data) and onLoadComplete (append). Tapping a row opens
 * ApproveRefundDetailFragment for a result, and a RESULT_OK reply reloads the list; onSelector
 * changes the date and campus filters and reloads too.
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
import com.ixvino.xstbossos.fragmentvu.oa.ApproveRefundListFragmentVu;
import com.ixvino.xstbossos.inter.IRetrofitCallServer;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.LoadingHandler;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public class ApproveRefundListFragment extends LazyLoadingFragment<ApproveRefundListFragmentVu> implements LoadingHandler.OnRefreshistener<CommonResponse<CommonListResponse<ApproveList>>>, ISlidingMenuListener {
    private LoadingHandler<CommonResponse<CommonListResponse<ApproveList>>> handler;
    private static final String ARGUMENT_APPROVETYPE = "argument_approvetype";
    /**
     * Request code for the detail screen; onActivityResult matches on it to know when to reload.
     */
    private static final int REQUEST_FOR_DETAIL = 8;


    private ApproveType approveType;
    private ApproveListAdapter adapter;
    /**
     * Filter values sent with every list request; they stay null until onSelector sets them.
     */
    private String startDate, endDate, campusId;

    public static ApproveRefundListFragment newFragment(ApproveType approveType) {
        ApproveRefundListFragment fragment = new ApproveRefundListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_APPROVETYPE, approveType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            approveType = (ApproveType) getArguments().getSerializable(ARGUMENT_APPROVETYPE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected boolean onLazyLoad() {
        // No stored permission, or malformed text, gives null and counts as no permission.
        RoleList roleList = PermissionRole.get().getPermissionRole();
        // The ALL type requires the btn_allRefund button permission, while every other type
        // requires the tuiFeiShenQing menu entry; failing the check shows the empty view instead
        // of loading.
        if (approveType == ApproveType.ALL && roleList != null && roleList.getBtn().contains(RoleBtnPermission.btn_allRefund.value)) {
            vu.listContainer.setVisibility(View.VISIBLE);
            vu.emptyView.setVisibility(View.GONE);
            loadList();
        } else if (approveType != ApproveType.ALL && roleList != null && roleList.getMenu().contains(RoleMenuPermission.tuiFeiShenQing.value)) {
            vu.listContainer.setVisibility(View.VISIBLE);
            vu.emptyView.setVisibility(View.GONE);
            loadList();
        } else {
            iProgressViewAware.showContent();
            vu.listContainer.setVisibility(View.GONE);
            vu.emptyView.setVisibility(View.VISIBLE);
        }
        return super.onLazyLoad();
    }

    private void loadList() {
        // The handler is built only once; later calls, such as from onSelector, reuse it and only
        // call loadData.
        if (handler == null) {
            // Paging starts at page 1; the same holder object is shared with the handler and read
            // inside onCallServer.
            final LoadingHandler.PageNumHolder pageNumHolder = new LoadingHandler.PageNumHolder(1);
            handler = new LoadingHandler.Builder<CommonResponse<CommonListResponse<ApproveList>>>()
                    .setIProgressListener(iProgressViewAware)
                    .setListview(vu.swipRefreshRecyclerView)
                    .setOnRefreshListener(this)
                    .setPageNumHolder(pageNumHolder)
                    .setIRetrofitCallServer(new IRetrofitCallServer<CommonResponse<CommonListResponse<ApproveList>>>() {
                        @Override
                        public Observable<CommonResponse<CommonListResponse<ApproveList>>> onCallServer() {
                            // Evaluated on every load, so it picks up the current page number,
                            // token and latest filter fields without rebuilding the handler.
                            return Retrofitter.getIns().getProxy().getRefundList(AppHelper.getIUser().getToken(), pageNumHolder.pageNum, RememberMe.PAGESIZE, approveType.value, startDate, endDate, campusId);
                        }
                    })
                    .build(this);
        }
        handler.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen can only be opened from a list row, and rows exist only after loadList
        // has built the handler.
        if (requestCode == REQUEST_FOR_DETAIL && resultCode == Activity.RESULT_OK) {
            this.handler.loadData();
        }
    }

    @Override
    public void onDestroy() {
        TaskUtils.onDestroy(handler);
        super.onDestroy();
    }

    @Override
    public void onRefreshComplete(CommonResponse<CommonListResponse<ApproveList>> result) {
        List<ApproveList> datas = result.getData().getDatas();
        // The adapter is created lazily on the first refresh result and attached to the recycler
        // view once; later refreshes only replace its data.
        if (adapter == null) {
            adapter = new ApproveListAdapter(getContext());
            adapter.setOnItemClickLitener(onItemClick);
            vu.swipRefreshRecyclerView.setAdapter(adapter);
        }
        adapter.setData(datas);
    }

    @Override
    public void onLoadComplete(CommonResponse<CommonListResponse<ApproveList>> result) {
        // Appends the next page to the adapter created by onRefreshComplete, so a refresh must
        // have completed first.
        adapter.addData(result.getData().getDatas());
    }

    private BaseRecyclerViewAdapter.OnItemClickLitener<ApproveList> onItemClick = new BaseRecyclerViewAdapter.OnItemClickLitener<ApproveList>() {
        @Override
        public void onItemCLick(int position, View view, ApproveList approveList) {
            Intent intent = EmptyActivity.newIntent(getActivity(), ApproveRefundDetailFragment.class);
            intent.putExtra("extral_approve_type", approveType);
            // The row is taken from the adapter's own list at the clicked position and sent along
            // with the approve type.
            intent.putExtra("extral_listentity", (Serializable) adapter.getDatas().get(position));
            startActivityForResult(intent, REQUEST_FOR_DETAIL);
        }
    };

    @Override
    public void onSelector(String... data) {
        // data must hold at least three values in the order start date, end date, campus id; fewer
        // throws an ArrayIndexOutOfBoundsException.
        this.startDate = data[0];
        this.endDate = data[1];
        this.campusId = data[2];
        loadList();

    }
}

/*
 * Builds the workspace grid. onActivityCreated makes a fixed list of seven entries, each holding a
 * label, an icon, a fragment class to open and, for most, an operation type. The list feeds a
 * three-column adapter. A click wraps the entry's class in an EmptyActivity intent and attaches
 * its operation type under KEY_EXTRA_ROLE.
 */
package com.ixvino.xstbossos.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.datatype.One2oneOperationType;
import com.ixvino.xstbossos.entity.WorkspaceItem;
import com.ixvino.xstbossos.fragment.courseFileApprove.CourseFileManagerFragment;
import com.ixvino.xstbossos.fragment.newcontract.ContractManagerFragment;
import com.ixvino.xstbossos.fragment.one2one.One2OneManagerFragment;
import com.ixvino.xstbossos.fragment.returnPremium.ReturnPremiumManagerFragment;
import com.ixvino.xstbossos.fragment.summerDataReport.SummerReportFragment;
import com.ixvino.xstbossos.fragmentvu.WorkspaceFragmentVu;
import com.ixvino.xstbossos.mvp.LazyLoadingFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工作台：各个模块的入口宫格，点击后在EmptyActivity里打开对应的页面，模块的操作类型放在
 * "KEY_extra_role"里。
 */
public class WorkspaceFragment extends LazyLoadingFragment<WorkspaceFragmentVu> {
    /**
     * The key under which the clicked entry's operation type travels; the opened page must read
     * the same string.
     */
    public static final String KEY_EXTRA_ROLE = "KEY_extra_role";
    /**
     * Grid width: seven entries at three per row give rows of 3, 3 and 1.
     */
    private static final int COLUMNS = 3;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is fixed in code, and its order here is the grid order, left to right and top
        // to bottom.
        List<WorkspaceItem> items = new ArrayList<>();
        // One2OneManagerFragment appears twice; only the operation type, sign-in versus lesson
        // plan, tells the two entries apart.
        items.add(new WorkspaceItem(getString(R.string.workspace_one2one_sign), R.drawable.ic_workspace_sign,
                One2OneManagerFragment.class, One2oneOperationType.one2oneSign));
        items.add(new WorkspaceItem(getString(R.string.workspace_one2one_jiaoan), R.drawable.ic_workspace_jiaoan,
                One2OneManagerFragment.class, One2oneOperationType.one2oneJiaoan));
        // CourseFileManagerFragment likewise serves both before-course and after-course approval,
        // depending on the type passed.
        items.add(new WorkspaceItem(getString(R.string.workspace_course_before), R.drawable.ic_workspace_course_before,
                CourseFileManagerFragment.class, One2oneOperationType.beforeCourseApprove));
        items.add(new WorkspaceItem(getString(R.string.workspace_course_after), R.drawable.ic_workspace_course_after,
                CourseFileManagerFragment.class, One2oneOperationType.afterCourseApprove));
        // The contract entry and the summer data entry use the three-argument constructor, so they
        // give no operation type.
        items.add(new WorkspaceItem(getString(R.string.contract_list), R.drawable.ic_workspace_contract,
                ContractManagerFragment.class));
        items.add(new WorkspaceItem(getString(R.string.return_premium_list), R.drawable.ic_workspace_return_premium,
                ReturnPremiumManagerFragment.class, One2oneOperationType.returnPremium));
        items.add(new WorkspaceItem(getString(R.string.summer_data), R.drawable.ic_workspace_summer,
                SummerReportFragment.class));

        // COLUMNS sets the span count, so each row fills with three entries before the next row
        // starts.
        vu.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        WorkspaceAdapter adapter = new WorkspaceAdapter();
        adapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener<WorkspaceItem>() {
            @Override
            public void onItemCLick(int position, View view, WorkspaceItem item) {
                // The target page is the entry's fragment class, hosted inside EmptyActivity.
                Intent intent = EmptyActivity.newIntent(getContext(), item.getRef());
                // putExtra has no Object overload, so the extra is cast to Serializable to pick
                // that overload; a null extra casts without error.
                intent.putExtra(KEY_EXTRA_ROLE, (Serializable) item.getExtra());
                startActivity(intent);
            }
        });
        vu.recyclerView.setAdapter(adapter);
        // The data is handed over after the adapter is attached, and the list is not changed
        // afterwards here.
        adapter.setData(items);
        // The empty message shows only for an empty list, so with seven fixed entries it stays
        // hidden.
        vu.emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // showContent is called at once, since nothing here is loaded asynchronously.
        iProgressViewAware.showContent();
    }

    /**
     * A static nested adapter holds no reference to the fragment; it reads rows from the base
     * adapter's datas field.
     */
    private static class WorkspaceAdapter extends BaseRecyclerViewAdapter<WorkspaceItem> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
            // views are looked up on each bind instead of being cached in the holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_workspace, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The base bind runs first, so whatever the base adapter does for each row still
            // happens.
            super.onBindViewHolder(holder, position);
            // The position indexes the list passed to setData, so rows follow the order built
            // above.
            WorkspaceItem item = datas.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.workspace_icon)).setImageResource(item.getIcon());
            ((TextView) holder.itemView.findViewById(R.id.workspace_name)).setText(item.getName());
        }
    }
}

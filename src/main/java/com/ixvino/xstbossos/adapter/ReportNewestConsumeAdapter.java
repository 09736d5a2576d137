/*
 * Shows a ranked table of consumption figures, one row per ReportNewestConsumeListEntity, for a
 * list that can pin a header. onCreateMyViewHolder inflates the row, and its holder binds the
 * views. onBindMyViewHolder writes an organisation label, the yesterday, today and month figures
 * for teachers and for the Sm values, and a 1-based rank. The pinned-header callbacks return one
 * fixed state and do nothing to the header.
 */
package com.ixvino.xstbossos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.refreshrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.prileria.layouts.refreshrecyclerview.PinnedHeaderRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ReportNewestConsumeListEntity;

public class ReportNewestConsumeAdapter extends HeaderAndFooterRecyclerViewAdapter<ReportNewestConsumeListEntity> implements
        PinnedHeaderRecyclerView.PinnedHeaderStateControler {
    /**
     * Overwritten at every bind, so it is only meaningful inside onBindMyViewHolder.
     */
    private ReportNewestConsumeListEntity currentEntity;

    public ReportNewestConsumeAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportRecyclerViewHolder myHolder = (ReportRecyclerViewHolder) holder;
        currentEntity = datas.get(position);
        // The row label comes from passing the campus name and org name to concatStr with "-" as
        // the third argument.
        myHolder.tongjiLevel.setText(StringUtils.concatStr(currentEntity.getBlCampusName(), currentEntity.getOrgName(), "-"));
        myHolder.teacherYesterday.setText(String.valueOf(currentEntity.getTeacherYesterday()));
        myHolder.managerYesterday.setText(String.valueOf(currentEntity.getSmYesterday()));
        myHolder.teacherToday.setText(String.valueOf(currentEntity.getTeacherToday()));
        myHolder.managerToday.setText(String.valueOf(currentEntity.getSmToday()));
        myHolder.teacherTotal.setText(String.valueOf(currentEntity.getTeacherMonth()));
        myHolder.managerTotal.setText(String.valueOf(currentEntity.getSmMonth()));
        // The rank is position plus one, so the first data row shows 1.
        myHolder.index.setText(String.valueOf(position + 1));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new ReportRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_newestconsume, parent, false));
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

    }

    @Override
    public int getPinnedHeaderState(int position) {
        return 1;
    }

    class ReportRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tongjiLevel)
        TextView tongjiLevel;
        @Bind(R.id.tv1)
        TextView teacherYesterday;
        @Bind(R.id.tv2)
        TextView managerYesterday;
        @Bind(R.id.tv3)
        TextView teacherToday;
        @Bind(R.id.tv4)
        TextView managerToday;
        @Bind(R.id.tv5)
        TextView teacherTotal;
        @Bind(R.id.tv6)
        TextView managerTotal;
        @Bind(R.id.index)
        TextView index;

        public ReportRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

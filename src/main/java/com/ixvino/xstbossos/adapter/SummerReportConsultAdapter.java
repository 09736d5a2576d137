/*
 * Binds one ranking row per SummerReportListEntity. Null text shows as empty and null scores as
 * "0". The department-specific score line comes from scores(), which subclasses override. The view
 * holder and the item_summer_report layout are shared with those subclasses.
 */
package com.ixvino.xstbossos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.refreshrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.SummerReportListEntity;

/**
 * 暑期咨询部排名：名次、员工、校区-组织、周得分，以及新签、到访、转介绍、奖励得分。
 */
public class SummerReportConsultAdapter extends HeaderAndFooterRecyclerViewAdapter<SummerReportListEntity> {

    public SummerReportConsultAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        SummerReportViewHolder rowHolder = (SummerReportViewHolder) holder;
        SummerReportListEntity entity = datas.get(position);
        rowHolder.rank.setText(StringUtils.nullStrToDefault(entity.getWeekRank(), ""));
        rowHolder.staff.setText(StringUtils.nullStrToDefault(entity.getStaffName(), ""));
        rowHolder.org.setText(StringUtils.concatStr(entity.getBlCampusName(), entity.getBlOrgName(), "-"));
        // Unlike rank and staff, a missing week score shows "0" rather than an empty text.
        rowHolder.weekScore.setText(StringUtils.nullStrToDefault(entity.getWeekScore(), "0"));
        // Overridable hook; SummerReportTeachAdapter replaces it with its own score set.
        rowHolder.scores.setText(scores(entity));
    }

    /**
     * The department's own scores.
     */
    protected String scores(SummerReportListEntity entity) {
        // Four values go into summer_consult_scores in this order: new contracts, visits,
        // introductions, bonus; each null becomes "0".
        return context.getString(R.string.summer_consult_scores,
                StringUtils.nullStrToDefault(entity.getNewContractScore(), "0"),
                StringUtils.nullStrToDefault(entity.getVisitCountScore(), "0"),
                StringUtils.nullStrToDefault(entity.getIntroductionScore(), "0"),
                StringUtils.nullStrToDefault(entity.getBonusScore(), "0"));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new SummerReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summer_report, parent, false));
    }

    private static class SummerReportViewHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView staff;
        final TextView org;
        final TextView weekScore;
        final TextView scores;

        SummerReportViewHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.rank);
            staff = (TextView) itemView.findViewById(R.id.staff);
            org = (TextView) itemView.findViewById(R.id.org);
            weekScore = (TextView) itemView.findViewById(R.id.week_score);
            scores = (TextView) itemView.findViewById(R.id.scores);
        }
    }
}

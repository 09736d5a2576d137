/*
 * Lists ContractBonusEntity records, one f_report_detail_item row each, as six labelled lines:
 * organisation, campus, yesterday, today, month and completion percent. onBindMyViewHolder formats
 * each value into its string resource and tints everything from offset 6 onward with a shared
 * color span. It reuses one SpannableStringBuilder, cleared before every label. The campus line is
 * hidden when the entity has no campus. Every position gets the same pinned-header state, and the
 * header itself is left untouched.
 */
package com.ixvino.xstbossos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.ixvino.xstbossos.entity.ContractBonusEntity;

/**
 * @category Adapter
 */
public class ReportRecyclerAdapter extends HeaderAndFooterRecyclerViewAdapter<ContractBonusEntity> implements PinnedHeaderRecyclerView.PinnedHeaderStateControler {

    /**
     * Overwritten with the row being bound on each call; no other method reads it.
     */
    private ContractBonusEntity currentEntity;
    SpannableStringBuilder builder = new SpannableStringBuilder();
    ForegroundColorSpan colorSpan;

    public ReportRecyclerAdapter(Context context) {
        super(context);
        colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black_3333333));
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReportREcyclerViewHolder myHolder = (ReportREcyclerViewHolder) holder;
        currentEntity = datas.get(position);

        builder.clear();
        builder.append(String.format(context.getString(R.string.tongjiName), StringUtils.nullStrToDefault(currentEntity.getOrgName(), "")));
        // All six labels use offset 6, so the first six characters of each formatted resource keep
        // the default color and the rest is drawn with the shared span.
        builder.setSpan(colorSpan, 6, builder.length(), 0);
        myHolder.orgName.setText(builder);

        // Visibility is set in both branches because a recycled holder may still be GONE from an
        // earlier row with no campus. When hidden, the old text stays in place but is not shown.
        if (StringUtils.isEmpty(currentEntity.getCampus())) {
            myHolder.campus.setVisibility(View.GONE);
        } else {
            myHolder.campus.setVisibility(View.VISIBLE);
            builder.clear();
            builder.append(String.format(context.getString(R.string.campusName), StringUtils.nullStrToDefault(currentEntity.getCampus(), "")));
            builder.setSpan(colorSpan, 6, builder.length(), 0);
            myHolder.campus.setText(builder);
        }

        builder.clear();
        builder.append(String.format(context.getString(R.string.yesterdayScore), StringUtils.nullStrToDefault(currentEntity.getYesterday(), "")));
        builder.setSpan(colorSpan, 6, builder.length(), 0);
        myHolder.yesterday.setText(builder);

        builder.clear();
        builder.append(String.format(context.getString(R.string.todayScore), StringUtils.nullStrToDefault(currentEntity.getToday(), "")));
        builder.setSpan(colorSpan, 6, builder.length(), 0);
        myHolder.today.setText(builder);

        builder.clear();
        builder.append(String.format(context.getString(R.string.monthScore), StringUtils.nullStrToDefault(currentEntity.getMonth(), "")));
        builder.setSpan(colorSpan, 6, builder.length(), 0);
        myHolder.month.setText(builder);

        builder.clear();
        builder.append(String.format(context.getString(R.string.completePercent), StringUtils.nullStrToDefault(currentEntity.getPercent(), "")));
        builder.setSpan(colorSpan, 6, builder.length(), 0);
        myHolder.percent.setText(builder);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so the RecyclerView adds the
        // row itself while the layout params still come from parent.
        return new ReportREcyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.f_report_detail_item, parent, false));
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Same value for every position.
        return 1;
    }

    /**
     * Package-private fields let the ViewBinder in this package assign them by id.
     */
    class ReportREcyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv1)
        TextView orgName;
        @Bind(R.id.tv2)
        TextView campus;
        @Bind(R.id.tv3)
        TextView yesterday;
        @Bind(R.id.tv4)
        TextView today;
        @Bind(R.id.tv5)
        TextView month;
        @Bind(R.id.tv6)
        TextView percent;

        public ReportREcyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

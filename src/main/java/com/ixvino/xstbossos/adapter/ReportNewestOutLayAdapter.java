/*
 * Shows a ranked table of per-campus amounts, one row per ReportOutLayEntity.RowsBean.
 * onCreateMyViewHolder inflates the row, and its holder binds the views. onBindMyViewHolder writes
 * the campus name, campus cost, allocated amount, withholding and deposit, plus a 1-based rank. It
 * answers the pinned-header callbacks with a fixed state and leaves the header untouched.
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

import com.prileria.layouts.refreshrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.prileria.layouts.refreshrecyclerview.PinnedHeaderRecyclerView;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ReportOutLayEntity;

public class ReportNewestOutLayAdapter extends HeaderAndFooterRecyclerViewAdapter<ReportOutLayEntity.RowsBean> implements
        PinnedHeaderRecyclerView.PinnedHeaderStateControler {
    /**
     * Overwritten at every bind, so it is meaningful only during onBindMyViewHolder.
     */
    private ReportOutLayEntity.RowsBean currentEntity;

    public ReportNewestOutLayAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportREcyclerViewHolder myHolder = (ReportREcyclerViewHolder) holder;
        currentEntity = datas.get(position);
        // Concatenating with "" turns any getter result into text, and a null value shows as
        // "null".
        myHolder.tongjiLevel.setText("" + currentEntity.getCampusName());
        // The field-to-getter pairing does not follow the names: totalAmount shows getCampusCost,
        // payAmount shows getCostAllcAmount, refundAmount shows getWithholdingMoney, and
        // mortgageAmount shows getDeposit_amount.
        myHolder.totalAmount.setText("" + currentEntity.getCampusCost());
        myHolder.payAmount.setText("" + currentEntity.getCostAllcAmount());
        myHolder.refundAmount.setText("" + currentEntity.getWithholdingMoney());
        myHolder.mortgageAmount.setText("" + currentEntity.getDeposit_amount());
        // position is the index into datas, so the first data row is ranked 1.
        myHolder.index.setText(String.valueOf(position + 1));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new ReportREcyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_newestoutlay, parent, false));
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

    }

    @Override
    public int getPinnedHeaderState(int position) {
        return 1;
    }

    class ReportREcyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tongjiLevel)
        TextView tongjiLevel;
        @Bind(R.id.totalAmount)
        TextView totalAmount;
        @Bind(R.id.payAmount)
        TextView payAmount;
        @Bind(R.id.refundAmount)
        TextView refundAmount;
        @Bind(R.id.mortgageAmount)
        TextView mortgageAmount;
        @Bind(R.id.index)
        TextView index;

        public ReportREcyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

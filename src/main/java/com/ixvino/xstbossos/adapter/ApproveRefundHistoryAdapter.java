/*
 * Fills each row of a refund approval history list from an ApproveRefundHistoryDetail: the auditor
 * as title, the creation time and message only when they are non-empty, a lower divider on every
 * row except the last, and the base status dot on every row. Holders are inflated from
 * item_approve_detail, and the holder constructor binds their views before any data is written.
 */
package com.ixvino.xstbossos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prileria.android.utils.StringUtils;
import com.prileria.layouts.refreshrecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ApproveRefundHistoryDetail;

/**
 * 退款审批列表
 */
public class ApproveRefundHistoryAdapter extends HeaderAndFooterRecyclerViewAdapter<ApproveRefundHistoryDetail> {


    public ApproveRefundHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApproveListHistoryViewHolder refundHolder = (ApproveListHistoryViewHolder) holder;
        // position indexes datas directly, so it must lie between 0 and datas.size() - 1.
        ApproveRefundHistoryDetail approvedDetail = datas.get(position);
        refundHolder.title.setText(approvedDetail.getAuditor());
        // Each optional line sets visibility in both branches because a reused holder may still
        // carry the previous row's state.
        if (!StringUtils.isEmpty(approvedDetail.getCreateTime())) {
            refundHolder.time.setVisibility(View.VISIBLE);
            refundHolder.time.setText(approvedDetail.getCreateTime());
        } else {
            refundHolder.time.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(approvedDetail.getMessage())) {
            refundHolder.info.setVisibility(View.VISIBLE);
            refundHolder.info.setText(approvedDetail.getMessage());
        } else {
            refundHolder.info.setVisibility(View.GONE);
        }
        // With three items only position 2 hides its divider; INVISIBLE rather than GONE keeps the
        // row height unchanged.
        if (position == datas.size() - 1) {
            refundHolder.dividerDown.setVisibility(View.INVISIBLE);
        } else {
            refundHolder.dividerDown.setVisibility(View.VISIBLE);
        }
        // Always the base dot; this adapter never grays any row.
        refundHolder.point.setImageResource(R.drawable.ic_round_base_shape);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row XML's layout params while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approve_detail, parent, false);
        return new ApproveListHistoryViewHolder(view);
    }

    public class ApproveListHistoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.icon)
        ImageView icon;

        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.info)
        TextView info;

        @Bind(R.id.time)
        TextView time;

        @Bind(R.id.ding)
        ImageView ding;

        @Bind(R.id.point)
        ImageView point;

        @Bind(R.id.divider_down)
        View dividerDown;

        @Bind(R.id.info_amout)
        TextView amount;


        public ApproveListHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

/*
 * Fills each row of a refund approval detail list from an ApproveRefundHistoryDetail, showing the
 * auditor, an optional creation time and message, and a lower divider on every row except the
 * last. Rows from a caller-chosen index onward get a gray status dot instead of the base one. Rows
 * are inflated from item_approve_detail, and ButterKnife binds their views in the holder
 * constructor.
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
public class ApproveRefundDetailAdapter extends HeaderAndFooterRecyclerViewAdapter<ApproveRefundHistoryDetail> {


    public ApproveRefundDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApproveListViewHolder refundHolder = (ApproveListViewHolder) holder;
        ApproveRefundHistoryDetail detail = datas.get(position);
        refundHolder.title.setText(detail.getAuditor());
        // This adapter uses the creation time for the time line; when it is empty, GONE hides the
        // view, and both branches set visibility because holders are reused.
        if (!StringUtils.isEmpty(detail.getCreateTime())) {
            refundHolder.time.setVisibility(View.VISIBLE);
            refundHolder.time.setText(detail.getCreateTime());
        } else {
            refundHolder.time.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(detail.getMessage())) {
            refundHolder.info.setVisibility(View.VISIBLE);
            refundHolder.info.setText(detail.getMessage());
        } else {
            refundHolder.info.setVisibility(View.GONE);
        }
        // The last row hides its lower divider; INVISIBLE keeps its space so all rows stay equally
        // tall.
        if (position == datas.size() - 1) {
            refundHolder.dividerDown.setVisibility(View.INVISIBLE);
        } else {
            refundHolder.dividerDown.setVisibility(View.VISIBLE);
        }

        // A commendPos of -1 turns graying off. With commendPos 2 and four rows, positions 0 and 1
        // get the base dot and positions 2 and 3 the gray one; 0 grays every row, and a value at
        // or past the size grays none.
        if (commendPos != -1 && position >= commendPos) {
            refundHolder.point.setImageResource(R.drawable.ic_round_gray_shape);
        } else {
            refundHolder.point.setImageResource(R.drawable.ic_round_base_shape);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the XML layout params while RecyclerView
        // attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approve_detail, parent, false);
        return new ApproveListViewHolder(view);
    }

    /**
     * Starts at -1, so every dot is the base shape until setCommendPos is called.
     */
    private int commendPos = -1;

    /**
     * Only stores the index; rows already on screen keep their dots until they are bound again.
     */
    public void setCommendPos(int pos) {
        this.commendPos = pos;
    }

    public class ApproveListViewHolder extends RecyclerView.ViewHolder {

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


        public ApproveListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

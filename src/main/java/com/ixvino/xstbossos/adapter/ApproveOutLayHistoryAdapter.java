/*
 * Fills each row of an outlay approval history list from an ApproveOutLayHistoryDetail: the
 * auditor as title, an optional time and message, an amount line, a lower divider and a status
 * dot. onCreateMyViewHolder inflates item_approve_detail, and onBindMyViewHolder writes into the
 * holder's bound views. The caller supplies the applied amount through setApproveAmount, and only
 * the first row shows it, and only when that row has no pass amount.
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
import com.ixvino.xstbossos.entity.ApproveOutLayHistoryDetail;

public class ApproveOutLayHistoryAdapter extends HeaderAndFooterRecyclerViewAdapter<ApproveOutLayHistoryDetail> {


    /**
     * Read only for row 0 when that row's pass amount is empty; it stays null until
     * setApproveAmount is called.
     */
    private String approveAmount;

    public ApproveOutLayHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApproveListHistoryViewHolder refundHolder = (ApproveListHistoryViewHolder) holder;
        ApproveOutLayHistoryDetail approvedDetail = datas.get(position);
        refundHolder.title.setText(approvedDetail.getAuditor());
        // Each optional line sets visibility in both branches because holders are reused; GONE
        // removes an empty line from the layout instead of leaving a gap.
        if (!StringUtils.isEmpty(approvedDetail.getTime())) {
            refundHolder.time.setVisibility(View.VISIBLE);
            refundHolder.time.setText(approvedDetail.getTime());
        } else {
            refundHolder.time.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(approvedDetail.getMessage())) {
            refundHolder.info.setVisibility(View.VISIBLE);
            refundHolder.info.setText(approvedDetail.getMessage());
        } else {
            refundHolder.info.setVisibility(View.GONE);
        }

        // Amount choice for three rows where only row 2 has a pass amount: row 0 shows
        // approveAmount, row 1 gets an empty string so a reused holder drops its old text, and row
        // 2 shows its own pass amount.
        if (!StringUtils.isEmpty(approvedDetail.getPassAmount())) {
            refundHolder.amount.setText(String.format(context.getResources().getString(R.string.approve_amount_final2), approvedDetail.getPassAmount()));
        } else {
            //首项显示申请金额
            if (position == 0) {
                refundHolder.amount.setText(String.format(context.getResources().getString(R.string.approve_amount_final2), approveAmount));
            } else {
                refundHolder.amount.setText("");
            }
        }
        // Only the last row hides its lower divider, so with five items position 4 hides it;
        // INVISIBLE keeps the row height unchanged.
        if (position == datas.size() - 1) {
            refundHolder.dividerDown.setVisibility(View.INVISIBLE);
        } else {
            refundHolder.dividerDown.setVisibility(View.VISIBLE);
        }
        refundHolder.point.setImageResource(R.drawable.ic_round_base_shape);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the row XML's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approve_detail, parent, false);
        return new ApproveListHistoryViewHolder(view);
    }

    /**
     * Only stores the value, so row 0 shows it the next time it is bound.
     */
    public void setApproveAmount(String approveAmount) {
        this.approveAmount = approveAmount;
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

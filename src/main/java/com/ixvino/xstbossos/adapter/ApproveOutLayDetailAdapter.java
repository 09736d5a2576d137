/*
 * Extends the history timeline by graying the dots of rows from commendPos on; a value of -1
 * leaves every row as the parent binds it.
 */
package com.ixvino.xstbossos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.ixvino.xstbossos.R;

/**
 * 支出审批详情的审批时间线：和审批历史一样显示每一步，从commendPos起是还没有审批的人（灰点）。
 */
public class ApproveOutLayDetailAdapter extends ApproveOutLayHistoryAdapter {
    private int commendPos = -1;

    public ApproveOutLayDetailAdapter(Context context) {
        super(context);
    }

    public void setCommendPos(int pos) {
        this.commendPos = pos;
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindMyViewHolder(holder, position);
        // E.g. commendPos 2: rows 0 and 1 keep the parent's dot, rows 2 and later get the gray
        // one.
        if (commendPos != -1 && position >= commendPos) {
            ((ApproveListHistoryViewHolder) holder).point.setImageResource(R.drawable.ic_round_gray_shape);
        }
    }
}

/*
 * Binds approval rows for a list whose headers and footers are handled by its base class. Text
 * fields fall back to empty strings when null. The status label is derived from the status code
 * and the progress text.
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
import com.ixvino.xstbossos.entity.ApproveList;

/**
 * 审批列表：标题、申请人、申请时间、审批进度和状态。
 */
public class ApproveListAdapter extends HeaderAndFooterRecyclerViewAdapter<ApproveList> {

    public ApproveListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApproveListViewHolder listHolder = (ApproveListViewHolder) holder;
        ApproveList item = datas.get(position);
        listHolder.title.setText(item.getTitle());
        // A null applicant still shows the label with an empty name.
        listHolder.person.setText(context.getString(R.string.approve_list_person, StringUtils.nullStrToDefault(item.getApplyUserName(), "")));
        listHolder.time.setText(StringUtils.nullStrToDefault(item.getCreateTime(), ""));
        listHolder.progress.setText(context.getString(R.string.approve_list_progress, StringUtils.nullStrToDefault(item.getProgress(), "")));
        listHolder.status.setText(statusOf(item));
    }

    /**
     * "INVALID" is rejected; a progress whose done count reaches the total is passed.
     */
    private int statusOf(ApproveList item) {
        // Checked first, so a rejected item shows as rejected even when its progress is complete.
        if ("INVALID".equals(item.getStatus())) {
            return R.string.approve_status_rejected;
        }
        // The progress is expected as "done/total": "3/3" splits into equal parts and is passed;
        // "2/3" is running; "", "3" or "1/2/3" do not split into two parts and are running; "03/3"
        // compares as text and is running.
        String[] progress = StringUtils.nullStrToDefault(item.getProgress(), "").split("/");
        if (progress.length == 2 && progress[0].equals(progress[1])) {
            return R.string.approve_status_passed;
        }
        return R.string.approve_status_running;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches it
        // itself.
        return new ApproveListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approve_list, parent, false));
    }

    private static class ApproveListViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView person;
        final TextView time;
        final TextView progress;
        final TextView status;

        ApproveListViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            person = (TextView) itemView.findViewById(R.id.person);
            time = (TextView) itemView.findViewById(R.id.time);
            progress = (TextView) itemView.findViewById(R.id.progress);
            status = (TextView) itemView.findViewById(R.id.status);
        }
    }
}

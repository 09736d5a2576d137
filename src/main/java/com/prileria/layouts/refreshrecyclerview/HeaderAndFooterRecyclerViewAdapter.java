/*
 * Puts any number of header views before the data rows: positions below headers.size() map to
 * headers, and the rest are shifted down by that count before the subclass sees them. Each header
 * gets its own view type, so onCreateViewHolder can find the header again from the type alone,
 * while data rows share type 0.
 */
package com.prileria.layouts.refreshrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加表头的适配器：表头在数据之前；子类只处理数据行，拿到的位置已去掉表头的偏移。
 * No footer is ever added, so every position after the data counts as a footer.
 */
public abstract class HeaderAndFooterRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    protected Context context;
    private final List<View> headers = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        return position >= headers.size() + datas.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Types count upward from Integer.MIN_VALUE, one per header, e.g. with two headers
            // positions 0 and 1 give MIN_VALUE and MIN_VALUE + 1, which never equal the 0 of data
            // rows.
            return TYPE_HEADER + position;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new FixedViewHolder(headers.get(viewType - TYPE_HEADER));
        }
        return onCreateMyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            // A header row holds the caller's ready-made view, so there is nothing to bind.
            return;
        }
        // With two headers, adapter position 2 becomes data index 0, which both the click handler
        // and the subclass receive.
        int dataPosition = position - headers.size();
        bindItemClick(holder, dataPosition);
        onBindMyViewHolder(holder, dataPosition);
    }

    /**
     * @param position the index in the data, headers not counted
     */
    protected abstract void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType);

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}

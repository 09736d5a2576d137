package com.prileria.layouts.refreshrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类：持有数据列表，setData/addData之后自行刷新，并把条目点击交给
 * OnItemClickLitener（位置是数据的下标，数据是列表里的同一个对象）。
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The live list, never null; a caller may change it and then call notifyDataSetChanged.
     */
    protected List<T> datas = new ArrayList<>();
    private OnItemClickLitener<T> onItemClickLitener;

    public interface OnItemClickLitener<T> {
        void onItemCLick(int position, View view, T data);
    }

    public void setOnItemClickLitener(OnItemClickLitener<T> onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * Replaces the items; null clears them.
     */
    public void setData(List<T> data) {
        // datas is cleared in place, not replaced, so a list got from getDatas stays the live one.
        datas.clear();
        addData(data);
    }

    /**
     * Appends the items; null adds nothing.
     */
    public void addData(List<T> data) {
        if (data != null) {
            // The items are copied into datas; later changes to the passed list do not show here.
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Sets the click of a data row, for the listener set at the time of the click; position is
     * its index in the data.
     */
    protected void bindItemClick(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets the
                // click.
                if (onItemClickLitener != null) {
                    // position is the one of the last bind; the row is bound again after
                    // notifyDataSetChanged.
                    onItemClickLitener.onItemCLick(position, v, datas.get(position));
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemClick(holder, position);
    }
}

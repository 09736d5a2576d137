/*
 * A BaseAdapter for list views that keeps one view holder per row view: getView creates the view
 * and its holder together only when the list offers no view to reuse, keeps the holder in the
 * view's tag, and hands every display of a row to setEntity with that row's item.
 */
package com.prileria.android.commonsuperclass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：每行的视图和ViewHolder只创建一次（ViewHolder保存在视图的tag里），每次显示时
 * 调用setEntity填入数据。The list passed in is kept, not copied, so a caller may change it and
 * then call notifyDataSetChanged.
 */
public abstract class MyBaseAdapter<T, VH extends MyBaseViewHolder> extends BaseAdapter {
    private List<T> data;

    public MyBaseAdapter(List<T> data) {
        this.data = data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A recycled view carries the holder set on it when it was created, because every view
        // this adapter returns is tagged first; the unchecked cast relies on that.
        if (convertView == null) {
            holder = getViewHolder();
            convertView = initView(holder, position, parent);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        setEntity(holder, position, convertView, data.get(position));
        return convertView;
    }

    protected abstract VH getViewHolder();

    protected abstract View initView(VH holder, int position, ViewGroup parent);

    protected abstract void setEntity(VH holder, int position, View convertView, T item);
}

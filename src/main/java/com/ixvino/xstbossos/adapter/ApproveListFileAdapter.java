/*
 * Lists attachment file names. Each row's delete icon can be shown, and every row shares one click
 * listener. The icon's tag tells that listener which file the row holds.
 */
package com.ixvino.xstbossos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileria.layouts.refreshrecyclerview.BaseRecyclerViewAdapter;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.entity.ApproveFile;

/**
 * 附件列表：每行是文件名，可选地带一个删除图标（图标的tag是这一行的ApproveFile）。
 */
public class ApproveListFileAdapter extends BaseRecyclerViewAdapter<ApproveFile> {
    /**
     * Read during binding, so rows already on screen change only when they are bound again.
     */
    private boolean showCloseIcon;
    private View.OnClickListener closeClickListener;

    /**
     * Takes effect at the next bind.
     */
    public void setShowCloseIcon(boolean showCloseIcon) {
        this.showCloseIcon = showCloseIcon;
    }

    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approve_file, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FileViewHolder fileHolder = (FileViewHolder) holder;
        ApproveFile file = datas.get(position);
        fileHolder.fileName.setText(file.getFileName());
        fileHolder.close.setVisibility(showCloseIcon ? View.VISIBLE : View.GONE);
        // One shared listener can read the file from v.getTag() instead of needing a listener per
        // row.
        fileHolder.close.setTag(file);
        // Set on every bind, so a null listener also clears any listener left on a reused holder.
        fileHolder.close.setOnClickListener(closeClickListener);
    }

    private static class FileViewHolder extends RecyclerView.ViewHolder {
        final TextView fileName;
        final View close;

        FileViewHolder(View itemView) {
            super(itemView);
            fileName = (TextView) itemView.findViewById(R.id.file_name);
            close = itemView.findViewById(R.id.file_close);
        }
    }
}

/*
 * A RecyclerView with no behaviour of its own beyond its constructors; it declares the interface
 * through which an adapter reports a pinned-header state per position and configures the header
 * view with an alpha.
 */
package com.prileria.layouts.refreshrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带固定表头的列表；适配器通过PinnedHeaderStateControler说明表头的状态。
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PinnedHeaderStateControler {
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }
}

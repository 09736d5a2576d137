/*
 * Makes grid header and footer rows span mSpanSize cells and every other item one cell.
 */
package com.prileria.layouts.refreshrecyclerview;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private HeaderAndFooterRecyclerViewAdapter adapter;
    //一行的单元格数
    private int mSpanSize = 1;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter =
                adapter.isHeader(position) || adapter.isFooter(position);
        // With spanSize 3, a header at position 0 returns 3, while an ordinary item returns 1.
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}

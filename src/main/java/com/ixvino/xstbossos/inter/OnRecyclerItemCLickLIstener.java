/*
 * Click callback for a recycler item, giving the view, its position and any extra data.
 */
package com.ixvino.xstbossos.inter;

import android.view.View;

/***
 * Recycler中条目点击的回调
 */
public interface OnRecyclerItemCLickLIstener {
    void onItemClick(View view, int position, Object... data);
}

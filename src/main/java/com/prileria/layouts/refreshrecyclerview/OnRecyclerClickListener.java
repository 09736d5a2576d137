/*
 * Callback receiving the clicked or long-clicked view and its position.
 */
package com.prileria.layouts.refreshrecyclerview;

import android.view.View;

public interface OnRecyclerClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}

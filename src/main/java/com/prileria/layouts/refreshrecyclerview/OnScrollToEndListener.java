/*
 * Callback invoked with a view when scrolling reaches the end.
 */
package com.prileria.layouts.refreshrecyclerview;

import android.view.View;

public interface OnScrollToEndListener {
    void onScrollToEnd(View view);
}

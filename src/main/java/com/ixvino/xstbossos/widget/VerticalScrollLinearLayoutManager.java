/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at run time through
 * setScrollEnabled.
 */
package com.ixvino.xstbossos.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可以关闭竖直滚动的LinearLayoutManager。
 */
public class VerticalScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public VerticalScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Also needs the superclass answer, so a horizontal layout never scrolls vertically
        // whatever the flag.
        return scrollEnabled && super.canScrollVertically();
    }
}

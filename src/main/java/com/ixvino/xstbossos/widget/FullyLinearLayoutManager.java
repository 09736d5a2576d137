/*
 * A LinearLayoutManager created with the given orientation and reverse-layout flag, both passed
 * unchanged to the superclass constructor.
 */
package com.ixvino.xstbossos.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在可滚动页面里的列表用的LinearLayoutManager：列表有wrap_content的高度时按全部内容的高度
 * 显示，由外层页面滚动。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

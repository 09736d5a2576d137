/*
 * Grid view that measures to the full height of all its rows, so it can sit inside a scrolling
 * parent without scrolling on its own.
 */
package com.ixvino.xstbossos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class AtMostSpecGridView extends GridView {


    public AtMostSpecGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param context default call with context param
     */
    public AtMostSpecGridView(Context context) {
        super(context);
    }

    /**
     * 重新设置宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // MAX_VALUE >> 2 fits within the measure spec's size bits. With AT_MOST, the grid may take
        // as much height as its rows need.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

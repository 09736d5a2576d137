/*
 * A ViewPager whose swiping can be switched off with setSlideEnabled; it is on by default. When it
 * is off, both touch hooks return false at once, so the pager neither takes gestures from its
 * pages nor scrolls, while page changes made in code still work.
 */
package com.ixvino.xstbossos.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可开启禁止切换标签
 */
public class XBViewPager extends ViewPager {
    //默认开启
    private boolean mSlidenabled = true;

    public XBViewPager(Context context) {
        super(context);
    }

    public XBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSlideEnabled(boolean eb) {
        mSlidenabled = eb;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSlidenabled)
            return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSlidenabled)
            return false;
        return super.onTouchEvent(ev);
    }
}

/*
 * Horizontal row of equal-width tabs. Each added view is wrapped in a centring FrameLayout with
 * weight 1, and that frame, not the view, gets the click handler and the selected state. A click
 * or select(position) marks one frame selected, clears the previous one and remembers it. Only
 * clicks report the frame's index to the listener.
 */
package com.prileria.layouts.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TabLayoutContainer extends LinearLayout {
    private View lastSelectedView;
    private OnSelcetedListener onSelcetedListener;

    public TabLayoutContainer(Context context) {
        super(context);
    }

    public TabLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void addTab(View view) {
        // The wrapper frame is the direct child, so getTab unwraps it and every index here counts
        // frames.
        FrameLayout frame = new FrameLayout(view.getContext());
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER;
        view.setLayoutParams(frameParams);
        frame.addView(view);

        // A width of 0 with weight 1 splits the row equally; three tabs each get a third of the
        // width.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        frame.setLayoutParams(params);
        addView(frame);
        frame.setOnClickListener(clickListener);
        invalidate();
    }

    public View getTab(int position) {
        return ((ViewGroup) ViewGroup.class
                .cast(this.getChildAt(position)))
                .getChildAt(0);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicking the frame that is already selected does nothing and fires no callback.
            if (v != lastSelectedView) {
                v.setSelected(true);
                if (lastSelectedView != null)
                    lastSelectedView.setSelected(false);

                if (onSelcetedListener != null) {
                    onSelcetedListener.onSelected(indexOfChild(v));
                }
                lastSelectedView = v;
            }
        }
    };

    public void select(int position) {
        // Unlike a click, selecting this way does not notify the listener.
        if (getChildAt(position) != lastSelectedView) {
            getChildAt(position).setSelected(true);
            if (lastSelectedView != null)
                lastSelectedView.setSelected(false);

            lastSelectedView = getChildAt(position);
        }
    }

    public void setOnSelcetedListener(OnSelcetedListener onSelcetedListener) {
        this.onSelcetedListener = onSelcetedListener;
    }

    public int getSelectedPosition() {
        // Before any selection this returns -1, since indexOfChild(null) matches no child.
        return indexOfChild(lastSelectedView);
    }

    public interface OnSelcetedListener {
        void onSelected(int position);
    }
}

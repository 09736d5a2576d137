/*
 * Keeps a BorderDrawer with side, width, colour and bottom-inset settings; each setter stores its
 * value and invalidates, and dispatchDraw paints the lines after the children so they lie on top.
 */
package com.prileria.layouts.borderview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that draws lines on the chosen sides, over its children.
 */
public class BorderLinearLayout extends LinearLayout {
    private final BorderDrawer border = new BorderDrawer();

    public BorderLinearLayout(Context context) {
        super(context);
        // A ViewGroup is marked will-not-draw by default; clearing the flag keeps this view's
        // drawing from being skipped when it has no background.
        setWillNotDraw(false);
    }

    public BorderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * @param borders sides to draw: 1 left, 2 right, 4 top, 8 bottom, added together
     */
    public void setBorders(int borders) {
        // Sides are bit flags, e.g. 4 + 8 = 12 draws top and bottom, and 0 draws none.
        border.borders = borders;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        border.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        border.borderColor = borderColor;
        invalidate();
    }

    public void setBorderBottomPaddingLeft(int paddingLeft) {
        border.bottomPaddingLeft = paddingLeft;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        border.draw(canvas, this);
    }
}

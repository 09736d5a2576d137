package com.prileria.layouts.borderview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.prileria.layouts.ColorDrawableHelper;

/**
 * The borders of one Border* view: which sides (a combination of {@link #LEFT}, {@link #RIGHT},
 * {@link #TOP}, {@link #BOTTOM}), the line width in px (0 draws no line), its colour, and how far
 * the bottom line starts from the left edge.
 */
class BorderDrawer {
    static final int LEFT = 1;
    static final int RIGHT = 2;
    static final int TOP = 4;
    static final int BOTTOM = 8;

    int borders;
    int borderWidth = 1;
    int borderColor = 0xFFDDDDDD;
    int bottomPaddingLeft;
    private final Paint paint = new Paint();

    void draw(Canvas canvas, View view) {
        // No sides, or a width of 0 or less, draws nothing.
        if (borders == 0 || borderWidth <= 0) {
            return;
        }
        int w = view.getWidth();
        int h = view.getHeight();
        if ((borders & LEFT) != 0) {
            // Every line lies inside the view's bounds, over the content at that edge.
            ColorDrawableHelper.drawRect(canvas, 0, 0, borderWidth, h, paint, borderColor);
        }
        if ((borders & RIGHT) != 0) {
            ColorDrawableHelper.drawRect(canvas, w - borderWidth, 0, w, h, paint, borderColor);
        }
        if ((borders & TOP) != 0) {
            // Where two lines meet, the corner is painted twice in the same colour.
            ColorDrawableHelper.drawRect(canvas, 0, 0, w, borderWidth, paint, borderColor);
        }
        if ((borders & BOTTOM) != 0) {
            // The bottom line starts at bottomPaddingLeft, e.g. 16 leaves the first 16 px of the
            // bottom edge bare.
            ColorDrawableHelper.drawRect(canvas, bottomPaddingLeft, h - borderWidth, w, h, paint, borderColor);
        }
    }
}

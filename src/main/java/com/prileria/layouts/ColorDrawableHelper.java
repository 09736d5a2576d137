/*
 * Sets a ColorDrawable to the color a ColorStateList picks for given view states, and draws a
 * filled rectangle with a paint set to a given color.
 */
package com.prileria.layouts;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;

public class ColorDrawableHelper {
    private static final int ANDROID403 = 15;

    private ColorDrawableHelper() {

    }

    static ColorDrawable updateColorDrawable(ColorDrawable colorDrawable, ColorStateList colorStateList, int[] states) {
        // Stateless lists leave the drawable unchanged; the default color is used when no state
        // matches.
        if (colorStateList.isStateful()) {
            // Below API level 15 a new drawable is built instead, so callers must use the returned
            // drawable.
            if (Build.VERSION.SDK_INT >= ANDROID403) {
                colorDrawable.setColor(colorStateList.getColorForState(states, colorStateList.getDefaultColor()));
            } else {
                colorDrawable = new ColorDrawable(colorStateList.getColorForState(states, colorStateList.getDefaultColor()));
            }
        }
        return colorDrawable;
    }
    /**
     * Overwrites the paint's color, and a shared Paint keeps that color afterwards.
     */
    public static void drawRect(Canvas canvas, int left, int top, int right, int bottom, Paint p, int color) {
        p.setColor(color);
        canvas.drawRect(left, top, right, bottom, p);
    }
}

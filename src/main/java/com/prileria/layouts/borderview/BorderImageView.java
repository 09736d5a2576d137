package com.prileria.layouts.borderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView of the bordered views; no caller sets a border on it, so it draws none.
 */
public class BorderImageView extends ImageView {

    public BorderImageView(Context context) {
        // It has no BorderDrawer and no border setters; it behaves as a plain ImageView.
        super(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.prileria.layouts.borderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView of the bordered views; no caller sets a border on it, so it draws none.
 */
public class BorderTextView extends TextView {

    public BorderTextView(Context context) {
        // It has no BorderDrawer and no border setters; it behaves as a plain TextView.
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Shows the parent class's GIF progress dialog with one line of text. The message is kept from
 * construction and put into the layout's text view in onCreate.
 */
package com.prileria.layouts.widgets;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.prileria.layouts.R;
import com.zalvetra.gifview.ProgressGifDialog;

/**
 * 进度对话框：加载动画和一行说明文字，点击外部不会关闭。
 */
public class ProgressDialog extends ProgressGifDialog {
    private final CharSequence message;

    public ProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public ProgressDialog(Context context, int messageResId) {
        // Looks up the resource string once, here, so both constructors end with the same stored
        // text.
        this(context, context.getString(messageResId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so that the text view is looked up only after the parent's onCreate has run.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.textview)).setText(message);
    }
}

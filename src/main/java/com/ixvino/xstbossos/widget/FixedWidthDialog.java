/*
 * Dialog whose window is sized on attach to 90% of the screen width, with height wrapping its
 * content. On a screen 1080 pixels wide this gives (int)(1080 × 0.9) = 972.
 */
package com.ixvino.xstbossos.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.prileria.android.net.os.JoyeEnvironment;

/**
 * <p>描述：<p>
 * <p>window宽度固定为屏幕宽度的90%，高度自适应<p>
 */
public class FixedWidthDialog extends Dialog {
    public FixedWidthDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FixedWidthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public FixedWidthDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        // Width and height are written into the window attributes on each attach, replacing the
        // values there, before the superclass attach runs.
        adjustWidth();
        super.onAttachedToWindow();
    }

    private void adjustWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (JoyeEnvironment.Instance.getScreenWidth() * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}

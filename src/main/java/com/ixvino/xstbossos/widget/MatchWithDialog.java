/*
 * A Dialog that resizes its window each time it is attached, using the theme passed in.
 */
package com.ixvino.xstbossos.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * <p>描述：<p>
 * <p>window宽度为屏幕宽度，高度自适应<p>
 */
public class MatchWithDialog extends Dialog {

    public MatchWithDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onAttachedToWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Changing the params from getAttributes() alone is not applied; setAttributes pushes the
        // new size before the superclass handles the attach.
        dialogWindow.setAttributes(lp);
        super.onAttachedToWindow();
    }
}

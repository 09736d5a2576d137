/*
 * Builds, without showing, a two-button AlertDialog from string resource ids; the caller shows it.
 */
package com.ixvino.xstbossos.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 确认对话框：标题、内容、取消和确定按钮。
 */
public class XBAlertDialog {

    private XBAlertDialog() {
    }

    /**
     * As usual for AlertDialog, either button also dismisses the dialog after its listener runs,
     * and a null listener just dismisses.
     */
    public static AlertDialog buildAlert(Context context, int titleRes, int messageRes, int negativeRes, int positiveRes,
                                         DialogInterface.OnClickListener negative, DialogInterface.OnClickListener positive) {
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setNegativeButton(negativeRes, negative)
                .setPositiveButton(positiveRes, positive)
                .create();
    }
}

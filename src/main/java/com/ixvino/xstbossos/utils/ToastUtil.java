/*
 * Shows toast messages from any thread by posting the work to a Handler on the main looper. One
 * Toast is reused: after the first message, later ones replace its text and duration and show it
 * again. The String and resource-id overloads default to the short duration.
 */
package com.ixvino.xstbossos.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.ixvino.xstbossos.ManagerApplication;

/**
 * Android <code>Toast</code> util class.
 */
public class ToastUtil {

    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared toast, created on the first show and then reused. It is only accessed on the main
     * thread, under the synObj lock.
     */
    private static Toast toast = null;

    private static Object synObj = new Object();

    /**
     * Show message.
     *
     * @param msg The content of message.
     */
    public static void showMessage(String msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Show message.
     *
     * @param msg The content string-res.
     */
    public static void showMessage(final int msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Show message.
     *
     * @param msg The content of message.
     * @param len Display duration.
     */
    public static void showMessage(final CharSequence msg, final int len) {
        // Null or empty text is logged as a warning and nothing is shown.
        if (msg != null && !msg.equals("")) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    synchronized (synObj) {
                        if (toast != null) {
                            toast.setText(msg);
                            toast.setDuration(len);
                        } else {
                            // Uses the application context, which is not tied to any single
                            // screen.
                            toast = Toast.makeText(ManagerApplication.getContext(), msg, len);
                        }
                        toast.show();
                    }
                }
            });
        } else {
            Logger.w("[ToastUtil] response message is null.");
        }

    }

    /**
     * Show message.
     *
     * @param msg The content string-res.
     * @param len Display duration.
     */
    public static void showMessage(final int msg, final int len) {
        // Unlike the text overload, this one has no empty check; setText(int) looks up the string
        // resource when the posted task runs.
        handler.post(new Runnable() {

            @Override
            public void run() {
                synchronized (synObj) {
                    if (toast != null) {
                        toast.setText(msg);
                        toast.setDuration(len);
                    } else {
                        toast = Toast.makeText(ManagerApplication.getContext(), msg, len);
                    }
                    toast.show();
                }
            }
        });
    }

}

/*
 * Runs a task on the main thread: at once when the caller is already on the main looper, otherwise
 * posted to a handler bound to it.
 */
package com.zalvetra.gifview;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行任务。
 */
public class IPHandlerProxy {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private IPHandlerProxy() {
    }

    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}

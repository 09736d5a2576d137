/*
 * Null-tolerant helpers that cancel async work (AsyncTask, Rx Subscription, Timer, TimerTask,
 * CountDownTimer), close streams and recycle bitmaps while swallowing their exceptions, and call
 * an IDestroy followed by a log line. Each method checks for null first, so callers can pass
 * fields that were never set.
 */
package com.prileria.android.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Looper;

import com.prileria.android.standart.IDestroy;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

public class TaskUtils {
    private static final String TAG = "TaskUtils";

    /**
     * Only tasks that are neither cancelled nor finished get cancelled. cancel(true) also
     * interrupts a running worker thread, and the log line, tagged with the caller's from label,
     * records whether the cancel took effect.
     */
    public static void stop(AsyncTask task, String from) {
        if (task != null && !task.isCancelled() && !AsyncTask.Status.FINISHED.equals(task.getStatus())) {
            boolean stopSuccess = task.cancel(true);
            if (stopSuccess) {
                MyLog.w(TAG, from + " stop task success " + task.getClass().getName());
            } else {
                MyLog.e(TAG, from + " stop task failure " + task.getStatus().name() + " " + task.getClass().getName());

            }
        }
    }

    public static void stop(List<? extends AsyncTask> tasks, String from) {
        if (tasks != null) {
            for (AsyncTask task : tasks) {
                stop(task, from);
            }
            // Empties the caller's list after stopping each task, so the list must support clear.
            tasks.clear();
        }
    }

    public static void stop(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public static boolean isMainThread() {
        // True only on the thread that owns the main Looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void onDestroy(IDestroy destroy) {
        if (destroy != null) {
            destroy.onDestroy();
            MyLog.w(TAG, "ondestroy " + destroy.getClass().getName());
        }
    }

    public static void stop(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    public static void stop(TimerTask timerTask) {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    public static void stop(CountDownTimer countDownTimer) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Any exception from close is ignored, so the caller gets no signal of a failed close.
     */
    public static void closeSafe(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {

            }
        }
    }

    public static void closeSafe(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {

            }
        }
    }

    /**
     * The isRecycled check avoids a second recycle; exceptions from recycle are discarded.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Exception e) {

            }
        }
    }

}

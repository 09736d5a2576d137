package com.ixvino.xstbossos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prileria.android.security.AuthenticateManager;
import com.ixvino.xstbossos.security.RememberMe;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/**
 * Helpers for the Robolectric tests: a clean session, and waiting on the paused main looper for
 * work that other threads (the splash timer, network replies) hand to it.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * The app keeps its session in singletons that outlive one test's Application.
     */
    public static void resetSession() {
        AuthenticateManager.get().unAuthenticated();
        RememberMe.get().destroyRecord();
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, or fails after timeoutMs.
     */
    public static void idleUntil(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The next activity the given one starts, waiting up to timeoutMs for it.
     */
    public static Intent nextStartedActivity(Activity from, long timeoutMs) {
        Intent[] next = new Intent[1];
        idleUntil("an activity started by " + from.getClass().getSimpleName(),
                () -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }
}

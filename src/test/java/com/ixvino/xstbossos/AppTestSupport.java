package com.ixvino.xstbossos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.prileria.android.security.AuthenticateManager;
import com.ixvino.xstbossos.config.Constants;
import com.ixvino.xstbossos.security.RememberMe;

import org.robolectric.Shadows;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/**
 * Helpers for the Robolectric tests: a clean session, and waiting on the paused main looper for
 * work that other threads (the splash timer, network replies) hand to it.
 */
public final class AppTestSupport {
    private static SchoolServer server;

    private AppTestSupport() {
    }

    /**
     * The stand-in server, started once (the app keeps its address once read), over this data.
     */
    public static SchoolServer server(String dataJson) {
        try {
            if (server == null) {
                server = SchoolServer.start(0, dataJson);
                System.setProperty(Constants.SERVER_PROPERTY, server.url());
            } else {
                server.load(dataJson);
            }
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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

    /**
     * Every view under root with the id, in layout order.
     */
    public static List<View> viewsWithId(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(viewsWithId(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}

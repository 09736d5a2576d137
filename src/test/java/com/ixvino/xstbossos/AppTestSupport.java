package com.ixvino.xstbossos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileria.android.security.AuthenticateManager;
import com.prileria.layouts.refreshrecyclerview.RefreshRecyclerView;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.MainActivity;
import com.ixvino.xstbossos.config.Constants;
import com.ixvino.xstbossos.security.RememberMe;

import org.robolectric.Robolectric;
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
    /**
     * Static, so one server is shared by every test in the same JVM.
     */
    private static SchoolServer server;

    private AppTestSupport() {
    }

    /**
     * The stand-in server, started once (the app keeps its address once read), over this data.
     */
    public static SchoolServer server(String dataJson) {
        try {
            if (server == null) {
                // Port 0 lets the system pick a free port; the resulting address goes into the
                // property the app reads.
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
        // Runs only the tasks already due; the looper's clock does not move.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets half a second of the main looper's clock pass and draws a frame of the activity, so
     * scrolling animations (a sliding menu) reach their end.
     */
    public static void settle(Activity activity) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: createBitmap rejects a width or height of 0.
        // Drawing is what lets views step their scroll animations.
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        idle();
    }

    /**
     * Runs the main looper until the condition holds, or fails after timeoutMs.
     */
    public static void idleUntil(String what, BooleanSupplier condition, long timeoutMs) {
        // Real time, not looper time, because the awaited work arrives from other threads. The
        // condition is checked at least once, even with a timeout of 0.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            // The pause gives those threads time to hand their results to the main looper.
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
        // A one-element array lets the lambda keep the intent it took; each getNextStartedActivity
        // call consumes the intent it returns.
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
        // Depth first, root before its children, so the list follows layout order.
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

    /**
     * Clicks the workspace tile with the name and opens the module it starts.
     */
    public static EmptyActivity openTile(MainActivity main, String name) {
        // The click goes to the name view's parent, the tile's clickable container; a second tile
        // with the same name is never reached.
        for (View title : viewsWithId(main.findViewById(R.id.recyclerview), R.id.workspace_name)) {
            if (name.contentEquals(((TextView) title).getText())) {
                ((View) title.getParent()).performClick();
                return open(main);
            }
        }
        throw new AssertionError("No tile " + name);
    }

    /**
     * Builds, shows and settles the activity that the given one started last.
     */
    public static EmptyActivity open(Activity from) {
        // Always built as EmptyActivity, whatever component the intent names. The started intent
        // is consumed, so open cannot be called twice for one start.
        EmptyActivity opened = Robolectric.buildActivity(EmptyActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return opened;
    }

    /**
     * Waits until the adapter of the list holds the number of rows.
     */
    public static void awaitRows(RefreshRecyclerView list, int rows) {
        idleUntil(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows, 10000);
    }

    /**
     * Scrolls the list to its end, as a finger would, so that it loads the next page.
     */
    public static void scrollToEnd(RefreshRecyclerView list) {
        // Needs an adapter with at least one row, since the position is its last index.
        list.getLayoutManager().scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /**
     * Pulls the list down by a finger's drag from its top.
     */
    public static void pullToRefresh(SwipRefreshCommonRecyclerView list) {
        View target = list.getSwipeRefreshLayout();
        // Every event shares one down time, and event times grow with y, so the whole drag spans
        // 400 ms.
        long t = SystemClock.uptimeMillis();
        float x = target.getWidth() / 2f;
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // Moves at y = 20, 60, ..., 300: eight steps, the last at the height the up event uses.
        for (int y = 20; y <= 300; y += 40) {
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 300, 0));
        idle();
    }

    /**
     * Delivers one touch event of the action at (x, y) of the view.
     */
    public static void touch(View view, int action, float x, float y) {
        // Each event is built and recycled here, so callers keep no reference to it.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Taps the view at its centre as a finger would, a down and an up delivered to its window,
     * and returns the dialog the tap opened; fails if it opened none.
     */
    public static android.app.Dialog tapForDialog(View view) {
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        int[] at = new int[2];
        // Window coordinates, because the events go to the root view, which hit-tests in its own
        // coordinates.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touch(view.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        touch(view.getRootView(), MotionEvent.ACTION_UP, x, y);
        idle();
        android.app.Dialog opened = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // With no dialog at all, both are null and the check fails; re-showing the previous dialog
        // also counts as opening none.
        if (opened == before || !opened.isShowing()) {
            throw new AssertionError("A tap at the centre of view " + view.getId() + " opened no dialog");
        }
        return opened;
    }

    /**
     * Every view under root of the type, in layout order.
     */
    public static List<View> viewsOfType(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(viewsOfType(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Clicks the first view under root showing the text.
     */
    public static void clickText(View root, String text) {
        for (View view : viewsOfType(root, TextView.class)) {
            if (text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("Nothing shows " + text);
    }

    /**
     * The value of the info row whose title is the text.
     */
    public static String rowValue(View root, String title) {
        for (View row : viewsWithId(root, R.id.menu_item_txt)) {
            if (title.contentEquals(((TextView) row).getText())) {
                return ((TextView) ((View) row.getParent()).findViewById(R.id.menu_item_value)).getText().toString();
            }
        }
        throw new AssertionError("No row " + title);
    }

    /**
     * Picks the date for the field with the wheel picker it opens, and confirms.
     */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        View wheels = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only the first three number pickers in the latest dialog are used, taken as year, month
        // and day in that order, each set in the picker's own values.
        List<View> pickers = viewsOfType(wheels, android.widget.NumberPicker.class);
        ((android.widget.NumberPicker) pickers.get(0)).setValue(year);
        ((android.widget.NumberPicker) pickers.get(1)).setValue(month);
        ((android.widget.NumberPicker) pickers.get(2)).setValue(day);
        clickText(wheels, "确定");
    }

    /**
     * Taps the row of a ListView that shows the text.
     */
    public static void clickListItem(View root, String text) {
        for (View view : viewsOfType(root, TextView.class)) {
            if (text.contentEquals(((TextView) view).getText())) {
                View row = view;
                // Climbs until the parent is a ListView or is no longer a View, as at the top of
                // the window.
                while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.ListView)) {
                    row = (View) row.getParent();
                }
                // Text outside any ListView is skipped, and the search goes on with the next text
                // view.
                if (!(row.getParent() instanceof android.widget.ListView)) {
                    continue;
                }
                android.widget.ListView list = (android.widget.ListView) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError("No list row shows " + text);
    }

    /**
     * Opens the search screen the given one started, types the keyword and presses Enter.
     */
    public static EmptyActivity search(Activity from, String keyword) {
        EmptyActivity search = open(from);
        searchAgain(search, keyword);
        return search;
    }

    /**
     * Types the keyword (or clears the box, for "") in the open search screen and presses Enter.
     */
    public static void searchAgain(EmptyActivity search, String keyword) {
        android.widget.EditText input = (android.widget.EditText) search.findViewById(R.id.search_edit);
        input.requestFocus();
        // Focus is set on the activity's shadow too, so getCurrentFocus returns the box.
        Shadows.shadowOf(search).setCurrentFocus(input);
        input.setText(keyword);
        // Only the key-up of Enter is sent, straight to the box, not a full press through the
        // activity.
        input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Waits until the day list of courses shows the student.
     */
    public static void awaitStudent(Activity dayList, String student) {
        idleUntil(student, () -> viewsWithId(dayList.findViewById(R.id.swipe_refresh_common), R.id.studentName).stream()
                .anyMatch(v -> student.contentEquals(((TextView) v).getText())), 10000);
    }

    /**
     * Taps the student's course in the day list and returns the course screen once it has loaded.
     */
    public static EmptyActivity openCourse(EmptyActivity dayList, String student) {
        awaitStudent(dayList, student);
        for (View name : viewsWithId(dayList.findViewById(R.id.swipe_refresh_common), R.id.studentName)) {
            if (student.contentEquals(((TextView) name).getText())) {
                View row = name;
                // Climbs to the nearest ancestor with a click listener. The loop does not stop, so
                // every row showing the student is clicked.
                while (!row.hasOnClickListeners()) {
                    row = (View) row.getParent();
                }
                row.performClick();
            }
        }
        // Opens the activity started last, so with several clicks only the final start is used.
        EmptyActivity course = open(dayList);
        View root = course.getWindow().getDecorView();
        // allMatch holds when there is no progress view, so then only the course name has to be
        // non-empty.
        idleUntil("the course", () -> viewsOfType(root, com.prileria.layouts.widgets.ProgressActivity.class).stream()
                .allMatch(p -> ((com.prileria.layouts.widgets.ProgressActivity) p).isContent())
                && ((TextView) course.findViewById(R.id.name)).length() > 0, 10000);
        return course;
    }

    /**
     * Picks the day in the date picker that the title of the day list opens.
     */
    public static void pickDay(Activity dayList, java.util.Calendar day) {
        View picker = tapForDialog(dayList.findViewById(R.id.ctb_title_label)).getWindow().getDecorView();
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Calendar months are zero-based, so counting months as year * 12 + month gives the
        // difference. From March 2024 (2024 * 12 + 2) to January 2025 (2025 * 12 + 0) that is 10
        // clicks on ">".
        int months = day.get(java.util.Calendar.YEAR) * 12 + day.get(java.util.Calendar.MONTH)
                - today.get(java.util.Calendar.YEAR) * 12 - today.get(java.util.Calendar.MONTH);
        for (int i = 0; i < Math.abs(months); i++) {
            clickText(picker, months > 0 ? ">" : "<");
        }
        android.widget.GridView days = (android.widget.GridView) viewsOfType(picker, android.widget.GridView.class).get(0);
        // The first seven cells are never matched, and the first later cell equal to the day's
        // number as a String is clicked.
        for (int i = 7; i < days.getCount(); i++) {
            if (String.valueOf(day.get(java.util.Calendar.DAY_OF_MONTH)).equals(days.getItemAtPosition(i))) {
                // No view is passed, and the position doubles as the item id.
                days.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("No day " + day.getTime());
    }

    /**
     * The page of a sliding menu that holds the view.
     */
    public static View slidingMenuPage(View inside) {
        View page = inside;
        // Returns the direct child of the SlidingMenuView; the view must lie inside one.
        while (!(page.getParent() instanceof com.prileria.layouts.slidingmenu.SlidingMenuView)) {
            page = (View) page.getParent();
        }
        return page;
    }
}

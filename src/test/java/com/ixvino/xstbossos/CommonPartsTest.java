/*
 * Robolectric tests of shared widgets built by hand rather than reached through a screen: a switch
 * panel dragged in one-pixel steps, a sliding menu's layout and its second menu, and small
 * helpers. Views get exact sizes from layOut. The sliding menu's scroll is moved along by
 * advancing the paused main looper's clock, then calling computeScroll.
 */
package com.ixvino.xstbossos;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prileria.android.utils.DateFormatUtils;
import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.prileria.layouts.widgets.TopNaviBar;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.widget.XBSwtichView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The shared widgets and helpers that no screen of the app reaches with these inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * EXACTLY specs force the view to the given width and height. Laying it out at the origin then
     * places its children so their tops and bottoms can be asserted.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void aSlowDragMovesTheSwitchPanel() {
        XBSwtichView switchView = new XBSwtichView(context);
        switchView.setOrientation(LinearLayout.VERTICAL);
        View up = new View(context), middle = new View(context), down = new View(context);
        switchView.addView(up, new LinearLayout.LayoutParams(300, 100));
        switchView.addView(middle, new LinearLayout.LayoutParams(300, 40));
        switchView.addView(down, new LinearLayout.LayoutParams(300, 400));
        // Children stack 100 + 40 + 400 = 540 pixels high in 600, so middle spans 100 to 140 and
        // down starts at top 140.
        layOut(switchView, 300, 600);

        long time = SystemClock.uptimeMillis();
        // The press lands at y 300, inside the down child (140 to 540).
        switchView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 150, 300, 0));
        // one pixel up per move, each below the touch slop
        for (int i = 1; i <= 30; i++) {
            switchView.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, 150, 300 - i, 0));
        }
        // the mode locks at the move that reaches the slop, and that move and the rest lift it
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Worked example: with a slop of 8, moves 8 through 30 lift the panel, that is 30 - 8 + 1
        // = 23 moves of one pixel, so down's top is 140 - 23 = 117.
        assertEquals(140 - (30 - slop + 1), down.getTop());
    }

    /**
     * Half a second on the looper clock lets the scroll run to its end. computeScroll is called
     * directly because no frame is drawn to call it.
     */
    private static void settle(SlidingMenuView sliding) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        sliding.computeScroll();
    }

    @Test
    public void aSlidingMenuLaysOutInItsOwnPlaceAndShowsASecondMenuAfterTheFirstClosed() {
        FrameLayout parent = new FrameLayout(context);
        // A top padding of 50 in 650 leaves 600 for the sliding view. The content's 0 to 600 is
        // asserted relative to the sliding view, not the parent.
        parent.setPadding(0, 50, 0, 0);
        SlidingMenuView sliding = new SlidingMenuView(context);
        View content = new View(context);
        sliding.addView(content);
        parent.addView(sliding);
        layOut(parent, 300, 650);
        assertEquals(0, content.getTop());
        assertEquals(600, content.getBottom());

        View first = new View(context), second = new View(context);
        sliding.showMenu(first);
        settle(sliding);
        // Once the menu is open, the sliding view is scrolled 200 pixels to the side.
        assertEquals(200, sliding.getScrollX());
        sliding.hideMenu();
        settle(sliding);
        assertEquals(0, sliding.getScrollX());
        // The second menu is shown only after the first has closed; the assertions then expect the
        // first hidden (GONE) and the second visible.
        sliding.showMenu(second);
        settle(sliding);
        assertEquals(200, sliding.getScrollX());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, first.getVisibility());
    }

    @Test
    public void smallHelpersKeepTheirWord() {
        // a colour set before the first draw
        new TopNaviBar(context).setColor(Color.RED);

        Calendar day = Calendar.getInstance();
        // set leaves the current time of day in place; the assertion only checks the formatted
        // date.
        day.set(2026, Calendar.DECEMBER, 13);
        assertEquals("2026年12月13日", DateFormatUtils.formatYYYYMMDDCN(day.getTime()));

        // The flag is read back at once, so after firstLaunched the app no longer counts as on its
        // first launch.
        RememberMe.get().firstLaunched();
        assertFalse(RememberMe.get().isFirstLaunch());
    }
}

/*
 * Robolectric tests of the refund list opened from the 退费管理 tile, run against a SchoolServer whose
 * data is rebuilt before every test and read back through the app's own screens. setUp seeds the
 * records and lands on the list. Helpers find the list, the name views of its rows and the filter
 * menu, whose campus picker two tests share. The tests cover paging by twenty, pull-to-refresh, a
 * refresh racing a page load, the filter and its date check, the search screen and a row's detail
 * page.
 */
package com.ixvino.xstbossos;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.activity.EmptyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReturnPremiumTest {
    private SchoolServer server;
    private EmptyActivity screen;

    /**
     * Every record has the same amount, hours and reason, so the tests tell rows apart only by id,
     * student name, date and campus. The campus id fills both the displayed campus and campusId,
     * and a fixed time of day is appended to the given date.
     */
    static JsonObject refund(String id, String student, String status, String time, String campus) {
        JsonObject r = new JsonObject();
        r.addProperty("refundId", id);
        r.addProperty("studentName", student);
        r.addProperty("amount", "1200.5");
        r.addProperty("productHour", 10);
        r.addProperty("giftHour", 2);
        r.addProperty("refundTime", time + " 10:00:00");
        r.addProperty("signStaffName", "签单员" + id);
        r.addProperty("studyManagerName", "班主任" + id);
        r.addProperty("belongCampus", campus);
        r.addProperty("campusId", campus);
        r.addProperty("reason", "搬家");
        r.addProperty("status", status);
        return r;
    }

    @Before
    public void setUp() {
        JsonObject data = JsonParser.parseString(LoginTest.USER).getAsJsonObject();
        JsonArray refunds = new JsonArray();
        // Twenty-five finished refunds, one per day in May: i = 7 gives r7, 学生7 on 2024-05-07 in
        // c1, and i = 12 gives 学生12 on 2024-05-12 in c2, so odd numbers go to c1 and even numbers
        // to c2.
        for (int i = 1; i <= 25; i++) {
            refunds.add(refund("r" + i, "学生" + i, "1", "2024-05-" + (i < 10 ? "0" + i : i), i % 2 == 0 ? "c2" : "c1"));
        }
        // A refund with status 0. The paging tests expect 25 rows in the list, not 26, yet the
        // search test still finds this record by its name.
        refunds.add(refund("w1", "等待生", "0", "2024-05-02", "c1"));
        data.add("refunds", refunds);
        // Two campuses for the filter's picker; c2 comes second, and the picker test finds 西城校区 at
        // position 2.
        data.add("campuses", JsonParser.parseString("[{\"id\":\"c1\",\"name\":\"东城校区\"},{\"id\":\"c2\",\"name\":\"西城校区\"}]"));
        server = AppTestSupport.server(data.toString());
        AppTestSupport.resetSession();
        // Logs in as LoginTest's user and opens the refund tile, so each test starts on the list's
        // first page.
        screen = AppTestSupport.openTile(LoginTest.logIn(), "退费管理");
    }

    /**
     * The list is looked up in the whole window, and the first view with this id is taken.
     */
    private SwipRefreshCommonRecyclerView refundedList() {
        return (SwipRefreshCommonRecyclerView) AppTestSupport.viewsWithId(screen.getWindow().getDecorView(), R.id.swipe_refresh_common).get(0);
    }

    private static List<View> studentNames(View root) {
        return AppTestSupport.viewsWithId(root, R.id.tv_student_name);
    }

    @Test
    public void theListLoadsPagesAndRefreshes() {
        SwipRefreshCommonRecyclerView list = refundedList();
        // The first page brings 20 rows, and reaching the end loads the remaining 5.
        AppTestSupport.awaitRows(list, 20);
        AppTestSupport.scrollToEnd(list);
        AppTestSupport.awaitRows(list, 25);

        // A 26th record is added to the live server data after the list has loaded. The refresh
        // must start over at page one with 20 rows, and the next page must then bring rows 21 to
        // 26.
        server.data().getAsJsonArray("refunds").add(refund("r26", "新学生", "1", "2024-05-30", "c1"));
        list.getLayoutManager().scrollToPosition(0);
        AppTestSupport.pullToRefresh(list);
        AppTestSupport.awaitRows(list, 20);
        AppTestSupport.scrollToEnd(list);
        AppTestSupport.awaitRows(list, 26);
    }

    @Test
    public void aPullWhileTheNextPageIsOnItsWayLeavesPagingOn() {
        SwipRefreshCommonRecyclerView list = refundedList();
        AppTestSupport.awaitRows(list, 20);
        // the scroll asks for the next page; the pull comes before the looper can take its reply
        list.getLayoutManager().scrollToPosition(19);
        list.getLayoutManager().scrollToPosition(0);
        AppTestSupport.pullToRefresh(list);
        // Waits for the refresh to finish before paging, so the late reply from the earlier scroll
        // has had its chance to arrive.
        AppTestSupport.idleUntil("the refresh", () -> !list.getSwipeRefreshLayout().isRefreshing(), 10000);
        // The list is rewound and run to the end three times. If the racing replies had switched
        // paging off, no round could load rows 21 to 25.
        for (int i = 0; i < 3; i++) {
            list.getLayoutManager().scrollToPosition(0);
            AppTestSupport.scrollToEnd(list);
        }
        AppTestSupport.awaitRows(list, 25);
    }

    private View openFilter() {
        // Waits for the first page so the filter opens over a loaded list; the refused-date test
        // relies on this when it counts 20 rows afterwards.
        AppTestSupport.awaitRows(refundedList(), 20);
        screen.findViewById(R.id.saixuan).performClick();
        AppTestSupport.idle();
        // The root view of the student-name field is returned, and the tests look up all of the
        // menu's fields from it.
        return AppTestSupport.viewsWithId(screen.getWindow().getDecorView(), R.id.et_student_name).get(0).getRootView();
    }

    /** Picks 西城校区 from the campus list of the filter menu. */
    private void pickWestCampus(View menu) {
        menu.findViewById(R.id.schoolValue).performClick();
        // The campus picker shows as a ListView with three entries: one other entry followed by
        // the two seeded campuses. The wait ends once that list appears.
        AppTestSupport.idleUntil("the campuses", () -> AppTestSupport.viewsOfType(screen.getWindow().getDecorView(), ListView.class)
                .stream().anyMatch(l -> ((ListView) l).getCount() == 3), 10000);
        ListView campuses = (ListView) AppTestSupport.viewsOfType(screen.getWindow().getDecorView(), ListView.class).stream()
                .filter(l -> ((ListView) l).getCount() == 3).findFirst().get();
        // Position 2, with id 2, is the third entry, 西城校区.
        campuses.performItemClick(null, 2, 2);
        AppTestSupport.idle();
        assertEquals("西城校区", ((TextView) menu.findViewById(R.id.schoolValue)).getText().toString());
    }

    @Test
    public void aCampusLeftUnconfirmedIsDroppedWithItsLabel() {
        View menu = openFilter();
        pickWestCampus(menu);
        AppTestSupport.settle(screen);
        // Closing with the menu page's back button leaves the pick unconfirmed, so reopening the
        // filter must show the label reset to 全部.
        AppTestSupport.slidingMenuPage(menu.findViewById(R.id.et_student_name)).findViewById(R.id.ctb_btn_back).performClick();
        AppTestSupport.settle(screen);
        screen.findViewById(R.id.saixuan).performClick();
        AppTestSupport.settle(screen);
        assertEquals("全部", ((TextView) menu.findViewById(R.id.schoolValue)).getText().toString());
    }

    @Test
    public void theFilterNarrowsTheListByDatesStudentAndSchool() {
        View menu = openFilter();
        // the start date from the wheels
        AppTestSupport.pickDate(menu.findViewById(R.id.et_1), Calendar.getInstance().get(Calendar.YEAR), 1, 1);
        // The wheel pick of January 1 must appear in the field as the current year followed by
        // -01-01. The typed values below then replace it.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-01-01", ((EditText) menu.findViewById(R.id.et_1)).getText().toString());
        ((EditText) menu.findViewById(R.id.et_1)).setText("2024-05-01");
        ((EditText) menu.findViewById(R.id.et_2)).setText("2024-05-20");
        ((EditText) menu.findViewById(R.id.et_student_name)).setText("学生1");
        pickWestCampus(menu);

        // The confirm button applies all four conditions at once.
        menu.findViewById(R.id.ctb_btn_func).performClick();
        // 学生10..学生19 and 学生1 fall in the dates; of them the even ones are in 西城校区
        AppTestSupport.awaitRows(refundedList(), 5);
        for (View name : studentNames(refundedList())) {
            String text = ((TextView) name).getText().toString();
            // substring(2) drops the two characters of 学生, so 学生14 gives 14, which is even. 学生1
            // itself is in c1 and is filtered out by campus.
            assertTrue(text, text.startsWith("学生1") && Integer.parseInt(text.substring(2)) % 2 == 0);
        }
    }

    @Test
    public void anEndDateBeforeTheStartIsRefused() {
        View menu = openFilter();
        ((EditText) menu.findViewById(R.id.et_1)).setText("2024-05-20");
        ((EditText) menu.findViewById(R.id.et_2)).setText("2024-05-01");
        // The reversed dates are refused with a toast, and the list keeps its 20 rows.
        menu.findViewById(R.id.ctb_btn_func).performClick();
        AppTestSupport.idle();
        assertEquals("输入最大值必须大于最小值!!", ShadowToast.getTextOfLatestToast());
        assertEquals(20, refundedList().getAdapter().getItemCount());
    }

    @Test
    public void theSearchFindsByStudentName() {
        screen.findViewById(R.id.tv_edit_search).performClick();
        // Types 等待 into the search screen opened by the tap. Only 等待生, the status-0 record,
        // matches.
        EmptyActivity search = AppTestSupport.search(screen, "等待");
        SwipRefreshCommonRecyclerView list = (SwipRefreshCommonRecyclerView) search.findViewById(R.id.swipe_refresh_common);
        AppTestSupport.awaitRows(list, 1);
        assertEquals("等待生", ((TextView) studentNames(list).get(0)).getText().toString());
        assertEquals("搜索 \"等待\"", ((TextView) search.findViewById(R.id.search_content)).getText().toString());
    }

    @Test
    public void aRowOpensItsDetail() {
        SwipRefreshCommonRecyclerView list = refundedList();
        AppTestSupport.awaitRows(list, 20);
        // The third detail button belongs to r3. Its detail shows 学生3, the date part of 2024-05-03
        // 10:00:00 and the amount 1200.5 with two decimals.
        AppTestSupport.viewsWithId(list, R.id.bt_detail).get(2).performClick();
        EmptyActivity detail = AppTestSupport.open(screen);
        View root = detail.getWindow().getDecorView();
        assertEquals("学生3", AppTestSupport.rowValue(root, detail.getString(R.string.studentName)));
        assertEquals("1200.50", AppTestSupport.rowValue(root, detail.getString(R.string.return_premium_sum)));
        assertEquals("2024-05-03", AppTestSupport.rowValue(root, detail.getString(R.string.return_premium_date)));
        assertEquals("搬家", AppTestSupport.rowValue(root, detail.getString(R.string.return_premium_cause)));
    }
}

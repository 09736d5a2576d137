/*
 * Robolectric tests of the contract management module, run against the local SchoolServer. Before
 * each test, the server is loaded with LoginTest's user plus 22 generated contracts, two campuses
 * and one funds-history entry. The test then logs in and opens the 合同管理 tile. Even-numbered
 * contracts are fully paid new contracts of campus c1; odd ones are renewals of c2 with 1000 paid
 * and 2000 pending. The tests cover paging, the filter menu, the date-range check, search, the
 * detail screen and the payment flow. They read the server's stored JSON back to check what the
 * app sent.
 */
package com.ixvino.xstbossos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.prileria.layouts.slidingmenu.SlidingMenuView;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContractTest {
    /**
     * Both fields are set afresh by setUp before every test.
     */
    private SchoolServer server;
    private EmptyActivity screen;

    /**
     * Builds one contract row. The total is always 3000; paid and pending are given by the caller.
     * The student, the contract id and the signing user are numbered by i.
     */
    private static JsonObject contract(int i, String paid, String pending, String type, String campus) {
        JsonObject c = new JsonObject();
        c.addProperty("contractId", "HT" + i);
        c.addProperty("studentName", "学生" + i);
        c.addProperty("contractGrade", "初二");
        c.addProperty("totalAmount", "3000");
        c.addProperty("paidAmount", paid);
        c.addProperty("pendingAmount", pending);
        c.addProperty("contractTypeName", "新签合同");
        c.addProperty("signUser", "顾问" + i);
        c.addProperty("signDate", DateUtil.getDate() + " 09:00:00");
        c.addProperty("productTypeName", "一对一");
        c.addProperty("belongCampus", campus);
        c.addProperty("campusId", campus);
        c.addProperty("contractStatus", "NORMAL");
        // The match is exact on the string "0", so only a pending of "0" gives PAID; any other
        // text, such as "0.5", gives PAYING.
        c.addProperty("paidStatus", "0".equals(pending) ? "PAID" : "PAYING");
        c.addProperty("contractType", type);
        return c;
    }

    @Before
    public void setUp() {
        JsonObject data = JsonParser.parseString(LoginTest.USER).getAsJsonObject();
        JsonArray contracts = new JsonArray();
        // Worked example: i = 2 gives HT2, with 3000 paid, 0 pending, NEW_CONTRACT and c1. i = 1
        // gives HT1, with 1000 paid, 2000 pending, RE_CONTRACT and c2. The result is 11 of each.
        for (int i = 1; i <= 22; i++) {
            contracts.add(i % 2 == 0 ? contract(i, "3000", "0", "NEW_CONTRACT", "c1") : contract(i, "1000", "2000", "RE_CONTRACT", "c2"));
        }
        data.add("contracts", contracts);
        data.add("campuses", JsonParser.parseString("[{\"id\":\"c1\",\"name\":\"东城校区\"},{\"id\":\"c2\",\"name\":\"西城校区\"}]"));
        // The single history entry belongs to HT1, the contract the payment tests pay on.
        data.add("fundsHistory", JsonParser.parseString("[{\"contractId\":\"HT1\",\"transactionTime\":\"2024-01-02 10:00:00\",\"payment\":\"1000\",\"accountName\":\"现金\",\"payee\":\"王会计\"}]"));
        // The server is started on the first call only; later tests reload it with this data
        // through the same helper.
        server = AppTestSupport.server(data.toString());
        // The session is reset before logging in, so no earlier test's login or remembered record
        // carries over.
        AppTestSupport.resetSession();
        screen = AppTestSupport.openTile(LoginTest.logIn(), "合同管理");
    }

    /**
     * Takes the first view with the list id anywhere in the screen's window.
     */
    private SwipRefreshCommonRecyclerView allList() {
        return (SwipRefreshCommonRecyclerView) AppTestSupport.viewsWithId(screen.getWindow().getDecorView(), R.id.swipe_refresh_common).get(0);
    }

    /**
     * Finds the row the server now holds for the contract id. The JsonObject is returned as the
     * row holds it, not copied here. An unknown id fails with an AssertionError naming it.
     */
    private JsonObject stored(String id) {
        for (SchoolServerRow row : SchoolServerRow.of(server.data().getAsJsonArray("contracts"))) {
            if (id.equals(row.get("contractId"))) {
                return row.json;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void theListPagesThroughTheMonthsContracts() {
        SwipRefreshCommonRecyclerView list = allList();
        // The first page shows 20 rows; scrolling to the end loads the other 2, giving 22.
        AppTestSupport.awaitRows(list, 20);
        AppTestSupport.scrollToEnd(list);
        AppTestSupport.awaitRows(list, 22);
        // Each row carries a second button labelled 收款记录; the first one found is checked.
        assertEquals("收款记录", ((TextView) AppTestSupport.viewsWithId(list, R.id.submit2).get(0)).getText().toString());
    }

    /**
     * Taps the filter button and returns the root of the window that holds the gv_1 grid, so the
     * menu's other views can be found from it.
     */
    private View openFilter() {
        screen.findViewById(R.id.saixuan).performClick();
        AppTestSupport.idle();
        return AppTestSupport.viewsWithId(screen.getWindow().getDecorView(), R.id.gv_1).get(0).getRootView();
    }

    @Test
    public void theFilterNarrowsTheListAndBackClosesOnlyTheMenu() {
        AppTestSupport.awaitRows(allList(), 20);
        View menu = openFilter();
        GridView paid = (GridView) menu.findViewById(R.id.gv_2);
        // The choices in gv_2 and gv_3 together are expected to leave only the 11 odd-numbered
        // contracts.
        paid.performItemClick(paid.getChildAt(1), 1, 1);
        GridView type = (GridView) menu.findViewById(R.id.gv_3);
        type.performItemClick(type.getChildAt(2), 2, 2);
        menu.findViewById(R.id.ctb_btn_func).performClick();
        AppTestSupport.awaitRows(allList(), 11);
        AppTestSupport.settle(screen);
        for (View name : AppTestSupport.viewsWithId(allList(), R.id.tv_stu_name)) {
            // substring(2) drops the two-character 学生 prefix, leaving the number, which must be
            // odd.
            int i = Integer.parseInt(((TextView) name).getText().toString().substring(2));
            assertTrue(i % 2 == 1);
        }

        openFilter();
        AppTestSupport.settle(screen);
        SlidingMenuView sliding = (SlidingMenuView) screen.findViewById(R.id.slidingmenuview);
        assertTrue(sliding.isShowingMenu());
        // Back is sent as a down and an up. The assertions expect it to close the menu only,
        // leaving the activity running.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppTestSupport.settle(screen);
        assertFalse(sliding.isShowingMenu());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aStartDateAfterTheEndIsRefused() {
        AppTestSupport.awaitRows(allList(), 20);
        View menu = openFilter();
        ((EditText) menu.findViewById(R.id.et_1)).setText("2024-06-01");
        ((EditText) menu.findViewById(R.id.et_2)).setText("2024-05-01");
        menu.findViewById(R.id.ctb_btn_func).performClick();
        AppTestSupport.idle();
        assertEquals("输入最大值必须大于最小值!!", ShadowToast.getTextOfLatestToast());
    }

    /** Searches 学生21 and returns the search screen once it lists the one contract found. */
    private EmptyActivity searchStudent21() {
        // Tapping the search box starts the search screen; AppTestSupport.search builds that
        // started activity and types the keyword.
        screen.findViewById(R.id.search_edit).performClick();
        EmptyActivity search = AppTestSupport.search(screen, "学生21");
        // Among 学生1 to 学生22, only one name contains 学生21, so exactly one row is awaited.
        AppTestSupport.awaitRows((SwipRefreshCommonRecyclerView) search.findViewById(R.id.swipe_refresh_common), 1);
        return search;
    }

    /** Searches 学生21 and taps the button of the one contract found; returns the screen it opens. */
    private EmptyActivity tapFoundContract(int button) {
        EmptyActivity search = searchStudent21();
        // Taps the first view with the given button id in the single found row, then builds the
        // screen that tap started.
        AppTestSupport.viewsWithId(search.findViewById(R.id.swipe_refresh_common), button).get(0).performClick();
        return AppTestSupport.open(search);
    }

    @Test
    public void theSearchFindsByStudentNameAndARowShowsItsDetail() {
        EmptyActivity detail = tapFoundContract(R.id.submit);
        View root = detail.getWindow().getDecorView();
        // HT21 is odd-numbered, so its pending amount is 2000.
        assertEquals("HT21", AppTestSupport.rowValue(root, detail.getString(R.string.contract_num)));
        assertEquals("学生21", AppTestSupport.rowValue(root, detail.getString(R.string.studentName)));
        assertEquals("2000", AppTestSupport.rowValue(root, detail.getString(R.string.pendding_paid)));
    }

    @Test
    public void aClearedSearchListsEveryContractAgain() {
        EmptyActivity search = searchStudent21();
        AppTestSupport.searchAgain(search, "");
        // Clearing the keyword brings back the first page of 20 rows.
        AppTestSupport.awaitRows((SwipRefreshCommonRecyclerView) search.findViewById(R.id.swipe_refresh_common), 20);
    }

    @Test
    public void aContractFoundBySearchWithLessThanOneToPayOffersThePayPanel() {
        // The stored row is changed before the search, so the app reads a pending amount of 0.5
        // for HT21.
        stored("HT21").addProperty("pendingAmount", "0.5");
        EmptyActivity paid = tapFoundContract(R.id.submit2);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.popup_container).getVisibility());
    }

    private EmptyActivity openPayments(int row) {
        SwipRefreshCommonRecyclerView list = allList();
        AppTestSupport.awaitRows(list, 20);
        AppTestSupport.viewsWithId(list, R.id.submit2).get(row).performClick();
        // The payment screen is started for a result, so its intent is taken from the for-result
        // queue.
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        EmptyActivity paid = Robolectric.buildActivity(EmptyActivity.class, intent).setup().get();
        // The wait ends once the progress view is hidden or a history row has appeared, for at
        // most ten seconds.
        AppTestSupport.idleUntil("the payment history", () -> !paid.findViewById(R.id.progressView).isShown()
                || AppTestSupport.viewsWithId(paid.getWindow().getDecorView(), R.id.coursedetails_name).size() > 0, 10000);
        return paid;
    }

    private static void chooseMethod(EmptyActivity paid, int index) {
        paid.findViewById(R.id.paid_history).performClick();
        Dialog methods = ShadowDialog.getLatestDialog();
        ListView list = (ListView) methods.findViewById(R.id.listView1);
        // populateItems creates the list's row views, so getChildAt(index) has a view to pass to
        // the click.
        Shadows.shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(index), index, index);
        AppTestSupport.idle();
    }

    @Test
    public void aConfirmedPaymentUpdatesTheAmountsAndTheHistory() {
        // Row 0 is expected to be HT1: its pending amount of 2000 fills the amount field, and the
        // server checks below read HT1.
        EmptyActivity paid = openPayments(0);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.popup_container).getVisibility());
        EditText amount = (EditText) paid.findViewById(R.id.popup_container).findViewById(R.id.menu_item_value);
        assertEquals("2000", amount.getText().toString());
        // With one stored history entry, the list is expected to show two rows before paying and
        // three after.
        AppTestSupport.awaitRows((SwipRefreshCommonRecyclerView) paid.findViewById(R.id.listview), 2);

        amount.setText("500");
        chooseMethod(paid, 0);
        assertEquals("现金", ((TextView) paid.findViewById(R.id.menu_item_value_1)).getText().toString());
        // a second tap before the answer sends nothing more
        paid.findViewById(R.id.submit).performClick();
        // The second tap follows at once, before any answer. Only one payment may reach the
        // server.
        paid.findViewById(R.id.submit).performClick();
        AppTestSupport.idleUntil("the payment", paid::isFinishing, 10000);
        assertEquals("付款成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(paid).getResultCode());
        // Worked example: 1000 paid + 500 = 1500 paid; 2000 pending - 500 = 1500 pending.
        assertEquals("1500", stored("HT1").get("paidAmount").getAsString());
        assertEquals("1500", stored("HT1").get("pendingAmount").getAsString());

        // Reopening row 0 must show the new 500 entry in the history.
        EmptyActivity again = openPayments(0);
        AppTestSupport.awaitRows((SwipRefreshCommonRecyclerView) again.findViewById(R.id.listview), 3);
        assertTrue(AppTestSupport.viewsOfType(again.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> "500".contentEquals(((TextView) t).getText())));
    }

    @Test
    public void aPosPaymentNeedsASixCharacterSlip() {
        EmptyActivity paid = openPayments(0);
        // Method index 1 reveals the slip number field, paid_no.
        chooseMethod(paid, 1);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.paid_no).getVisibility());
        ((EditText) paid.findViewById(R.id.menu_item_value_2)).setText("123");
        paid.findViewById(R.id.submit).performClick();
        AppTestSupport.idle();
        // "123" has three characters, fewer than six, so the toast appears, the screen stays open
        // and the stored pending stays at 2000.
        assertEquals("单号不足六位!!", ShadowToast.getTextOfLatestToast());
        assertFalse(paid.isFinishing());
        assertEquals("2000", stored("HT1").get("pendingAmount").getAsString());
    }

    /** A stored row, read as text. */
    static final class SchoolServerRow {
        /**
         * The JsonObject the row was built from, kept as given.
         */
        final JsonObject json;

        private SchoolServerRow(JsonObject json) {
            this.json = json;
        }

        static java.util.List<SchoolServerRow> of(JsonArray array) {
            java.util.List<SchoolServerRow> rows = new java.util.ArrayList<>();
            array.forEach(e -> rows.add(new SchoolServerRow(e.getAsJsonObject())));
            return rows;
        }

        String get(String key) {
            // An absent key yields null; a present one is read with getAsString.
            return json.has(key) ? json.get(key).getAsString() : null;
        }
    }
}

/*
 * Robolectric tests for the report tabs, run against a local school server seeded with a region,
 * two branches, three campuses, bonuses, class consumption and campus costs dated around today.
 * Each test logs in, opens the reports tab of the main screen and reads organisation rows out of
 * each tab's refreshable list. Some tests also use the side filter menu, the search screen or
 * pull-to-refresh. Expected totals follow from the seed arithmetic, and some tests add records to
 * the server's data before they reload or open a tab.
 */
package com.ixvino.xstbossos;

import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.prileria.layouts.widgets.TabLayoutContainer;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.MainActivity;

import android.support.design.widget.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * An ISO date such as "yyyy-MM-dd" cut to its first seven characters, giving "yyyy-MM". This
     * matches the monthStr form used in campusCosts.
     */
    private static final String LAST_MONTH = TODAY.minusMonths(1).toString().substring(0, 7);
    private static final LocalDate TWO_MONTHS_AGO = TODAY.minusMonths(2);
    private MainActivity main;
    private SchoolServer server;

    /**
     * Builds a bonus record as JSON text. The kinds argument is spliced in as raw "key":"value"
     * pairs.
     */
    private static String bonus(String campus, LocalDate date, String kinds) {
        return "{\"campusId\":\"" + campus + "\",\"date\":\"" + date + "\"," + kinds + "}";
    }

    @Before
    public void setUp() {
        JsonObject data = new JsonObject();
        // Both users have the report menus. Only the first has the feiyongBaoBiao button, which
        // decides whether the expenses tab appears.
        data.add("users", JsonParser.parseString("[{\"userId\":\"u1\",\"contact\":\"13900000000\",\"password\":\"secret\",\"name\":\"张三\","
                + "\"institutionName\":\"测试学校\",\"menu\":[\"yeji_report_menu\",\"shiShiYeJiBaoBiao\"],\"btn\":[\"feiyongBaoBiao\"]},"
                + "{\"userId\":\"u2\",\"contact\":\"13900000002\",\"password\":\"secret\",\"name\":\"李四\",\"institutionName\":\"测试学校\","
                + "\"menu\":[\"yeji_report_menu\",\"shiShiYeJiBaoBiao\"],\"btn\":[]}]"));
        // A tree of region r1, then branches b1 and b2, then campuses. c1 and c2 sit under b1 and
        // c3 sits under b2.
        data.add("organizations", JsonParser.parseString("[{\"id\":\"r1\",\"name\":\"华北大区\",\"type\":\"REGION\",\"parentId\":\"\"},"
                + "{\"id\":\"b1\",\"name\":\"北京分公司\",\"type\":\"BRENCH\",\"parentId\":\"r1\"},{\"id\":\"b2\",\"name\":\"天津分公司\",\"type\":\"BRENCH\",\"parentId\":\"r1\"},"
                + "{\"id\":\"c1\",\"name\":\"东城校区\",\"type\":\"CAMPUS\",\"parentId\":\"b1\"},{\"id\":\"c2\",\"name\":\"西城校区\",\"type\":\"CAMPUS\",\"parentId\":\"b1\"},"
                + "{\"id\":\"c3\",\"name\":\"和平校区\",\"type\":\"CAMPUS\",\"parentId\":\"b2\"}]"));
        data.add("tongJiLevels", JsonParser.parseString("[{\"id\":\"BRENCH\",\"value\":\"分公司\"},{\"id\":\"CAMPUS\",\"value\":\"校区\"}]"));
        data.addProperty("defaultTongJiLevel", "CAMPUS");
        data.addProperty("monthTarget", "10000");
        // Today's bonuses are c1 at 1000+500 with a 100 refund, c2 at 200 and c3 at 300, giving
        // 2000 in all against the target of 10000. The 9999 for c1 is dated 40 days back and only
        // counts under a wider range.
        data.add("bonuses", JsonParser.parseString("[" + bonus("c1", TODAY, "\"xq_Amount\":\"1000\",\"xf_Amount\":\"500\",\"tf_Amount\":\"100\"") + ","
                + bonus("c2", TODAY, "\"xq_Amount\":\"200\"") + "," + bonus("c3", TODAY, "\"bk_Amount\":\"300\"") + ","
                + bonus("c1", TODAY.minusDays(40), "\"xq_Amount\":\"9999\"") + "]"));
        data.add("consumptions", JsonParser.parseString("[{\"campusId\":\"c1\",\"date\":\"" + TODAY + "\",\"teacher\":\"4\",\"sm\":\"2\"}]"));
        // Last month has a cost for all three campuses. c3 also has a cost of 50 two months back,
        // which the expenses test filters for.
        data.add("campusCosts", JsonParser.parseString("[{\"campusId\":\"c1\",\"monthStr\":\"" + LAST_MONTH + "\",\"campusCost\":\"100\"},"
                + "{\"campusId\":\"c2\",\"monthStr\":\"" + LAST_MONTH + "\",\"campusCost\":\"200\"},{\"campusId\":\"c3\",\"monthStr\":\"" + LAST_MONTH + "\",\"campusCost\":\"400\"},"
                + "{\"campusId\":\"c3\",\"monthStr\":\"" + TWO_MONTHS_AGO.toString().substring(0, 7) + "\",\"campusCost\":\"50\"}]"));
        server = AppTestSupport.server(data.toString());
        AppTestSupport.resetSession();
    }

    private View reports(String phone) {
        main = LoginTest.logIn(phone);
        ((TabLayoutContainer) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        AppTestSupport.idleUntil("the report tabs", () -> main.findViewById(R.id.tabs) != null
                && ((TabLayout) main.findViewById(R.id.tabs)).getTabCount() > 0, 10000);
        return main.findViewById(R.id.tabs).getRootView();
    }

    private static SwipRefreshCommonRecyclerView page(View root, int tab) {
        // Takes the tab-th list with this id found under the root. The lists are expected to
        // appear in tab order.
        return (SwipRefreshCommonRecyclerView) AppTestSupport.viewsWithId(root, R.id.swipRefreshPinnedRecyclerView).get(tab);
    }

    private static List<View> cells(View root, int id) {
        return AppTestSupport.viewsWithId(root, id);
    }

    /** Waits until the list shows the number of organisation rows. */
    private static void awaitRows(View list, int rows) {
        // Counts the organisation name cells in the list and waits until there are exactly this
        // many.
        AppTestSupport.idleUntil(rows + " rows", () -> cells(list, R.id.tongjiLevel).size() == rows, 10000);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void selectTab(View root, int tab) {
        ((TabLayout) root.findViewById(R.id.tabs)).getTabAt(tab).select();
        AppTestSupport.idle();
    }

    /** Opens the filter menu of the tab and returns its page. */
    private View filter(View root, int tab) {
        // The filter button lives inside the tab's list, and the menu is read from the sliding
        // side panel.
        cells(page(root, tab), R.id.saixuan).get(0).performClick();
        AppTestSupport.settle(main);
        return AppTestSupport.slidingMenuPage(root.findViewById(R.id.sliding_menu_side1));
    }

    /**
     * Taps an organisation row of the filter, waits for the popup list to offer the name and then
     * picks it.
     */
    private void pickOrg(View menu, int row, String name) {
        menu.findViewById(row).performClick();
        AppTestSupport.idleUntil(name, () -> cells(main.getWindow().getDecorView(), R.id.menu_item_txt).stream().anyMatch(v -> name.equals(text(v))), 10000);
        AppTestSupport.clickListItem(main.getWindow().getDecorView(), name);
        AppTestSupport.settle(main);
    }

    @Test
    public void theExpensesTabNeedsItsPermission() {
        // The account with the button sees three tabs and the one without sees two.
        assertEquals(3, ((TabLayout) reports("13900000000").findViewById(R.id.tabs)).getTabCount());
        AppTestSupport.resetSession();
        assertEquals(2, ((TabLayout) reports("13900000002").findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void theResultsShowTheDayFiguresAndTheCampusesOfTheMonth() {
        View root = reports("13900000000");
        SwipRefreshCommonRecyclerView results = page(root, 0);
        // the header and three campuses
        awaitRows(results, 3);
        // the day figures come from a request of their own
        AppTestSupport.idleUntil("the day figures", () -> text(cells(results, R.id.tv_4).get(0)).length() > 0, 10000);
        // Today's 2000 of bonuses against the 10000 target gives 20.00%.
        assertEquals("20.00%", text(cells(results, R.id.tv_4).get(0)));
        assertEquals("东城校区", text(cells(results, R.id.tongjiLevel).get(0)));
        // c1 shows a total of 1000+500=1500 and a net of 1500-100=1400. startsWith allows for
        // decimals.
        assertTrue(text(cells(results, R.id.totalAmount).get(0)).startsWith("1500"));
        assertTrue(text(cells(results, R.id.payAmount).get(0)).startsWith("1400"));
    }

    @Test
    public void aPullReloadsTheHeaderAndTheRows() {
        View root = reports("13900000000");
        awaitRows(page(root, 0), 3);
        JsonObject data = server.data();
        // The bonus is added to the live data after the first load, so only a reload can show it.
        data.getAsJsonArray("bonuses").add(JsonParser.parseString(bonus("c1", TODAY, "\"xq_Amount\":\"1000\"")));
        AppTestSupport.pullToRefresh(page(root, 0));
        // A further 1000 for c1 raises today to 3000/10000=30.00% and c1's total to 2500. The
        // header and the rows must both have reloaded.
        AppTestSupport.idleUntil("the new figures", () -> text(cells(page(root, 0), R.id.tv_4).get(0)).equals("30.00%")
                && text(cells(page(root, 0), R.id.totalAmount).get(0)).startsWith("2500"), 10000);
    }

    @Test
    public void theClassConsumptionShowsTeacherAndStudyManagerHours() {
        View root = reports("13900000000");
        selectTab(root, 1);
        awaitRows(page(root, 1), 1);
        assertEquals("东城校区", text(cells(page(root, 1), R.id.tongjiLevel).get(0)));
        // The seeded hours for c1 are "4" and "2", shown with one decimal.
        assertEquals("4.0", text(cells(page(root, 1), R.id.tv3).get(0)));
        assertEquals("2.0", text(cells(page(root, 1), R.id.tv4).get(0)));
    }

    @Test
    public void aLevelAndAWiderDateRangeGroupTheResultsByBranch() {
        View root = reports("13900000000");
        awaitRows(page(root, 0), 3);
        View menu = filter(root, 0);
        GridView levels = (GridView) menu.findViewById(R.id.gv_1);
        // The first level in the grid groups the rows by branch, which leaves two rows.
        levels.performItemClick(null, 0, 0);
        LocalDate start = TODAY.minusDays(60);
        // A start 60 days back brings c1's 9999 bonus into range.
        AppTestSupport.pickDate(menu.findViewById(R.id.et_1), start.getYear(), start.getMonthValue(), start.getDayOfMonth());
        menu.findViewById(R.id.ctb_btn_func).performClick();
        awaitRows(page(root, 0), 2);
        assertEquals("北京分公司", text(cells(page(root, 0), R.id.tongjiLevel).get(0)));
        // The Beijing branch is c1 at 1000+500+9999 plus c2 at 200, which gives 11699.
        assertTrue(text(cells(page(root, 0), R.id.totalAmount).get(0)).startsWith("11699"));
    }

    /** Searches the tab's list for 西城, then clears the box and searches again: 东城 is back. */
    private void searchAndClear(View root, int tab) {
        // The search box in the list opens a separate search screen.
        cells(page(root, tab), R.id.search_edit).get(0).performClick();
        EmptyActivity search = AppTestSupport.search(main, "西城");
        SwipRefreshCommonRecyclerView list = (SwipRefreshCommonRecyclerView) search.findViewById(R.id.swipe_refresh_common);
        awaitRows(list, 1);
        assertTrue(text(cells(list, R.id.tongjiLevel).get(0)).contains("西城校区"));
        // Searching with an empty string brings back the rows that were filtered out.
        AppTestSupport.searchAgain(search, "");
        AppTestSupport.idleUntil("东城校区 again", () -> cells(list, R.id.tongjiLevel).stream().anyMatch(v -> text(v).contains("东城校区")), 10000);
    }

    @Test
    public void theSearchFindsAnOrganisationByName() {
        View root = reports("13900000000");
        awaitRows(page(root, 0), 3);
        searchAndClear(root, 0);
    }

    @Test
    public void theConsumptionSearchFindsAnOrganisationByName() {
        // A second campus gets consumption too, so the search has more than one row to narrow.
        server.data().getAsJsonArray("consumptions").add(JsonParser.parseString("{\"campusId\":\"c2\",\"date\":\"" + TODAY + "\",\"teacher\":\"1\"}"));
        View root = reports("13900000000");
        selectTab(root, 1);
        AppTestSupport.idleUntil("the consumption rows", () -> cells(page(root, 1), R.id.tongjiLevel).size() > 0, 10000);
        searchAndClear(root, 1);
    }

    @Test
    public void theExpensesOfAMonthAndACampus() {
        View root = reports("13900000000");
        selectTab(root, 2);
        awaitRows(page(root, 2), 3);
        View menu = filter(root, 2);
        menu.findViewById(R.id.cityContainer).performClick();
        AppTestSupport.idle();
        // A branch cannot be chosen before a region, so the app refuses with a toast.
        assertEquals("请先选择上一层级组织架构", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.et_3).performClick();
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> pickers = AppTestSupport.viewsOfType(wheels, NumberPicker.class);
        ((NumberPicker) pickers.get(0)).setValue(TWO_MONTHS_AGO.getYear());
        ((NumberPicker) pickers.get(1)).setValue(TWO_MONTHS_AGO.getMonthValue());
        AppTestSupport.clickText(wheels, "确定");
        // Region, branch and campus are picked in that order, because each list depends on the one
        // above.
        pickOrg(menu, R.id.areaContainer, "华北大区");
        pickOrg(menu, R.id.cityContainer, "天津分公司");
        pickOrg(menu, R.id.schoolContainer, "和平校区");
        menu.findViewById(R.id.ctb_btn_func).performClick();
        awaitRows(page(root, 2), 1);
        assertEquals("和平校区", text(cells(page(root, 2), R.id.tongjiLevel).get(0)));
        // Only c3's cost from two months back, 50, matches both the month and the campus.
        assertTrue(text(cells(page(root, 2), R.id.tv_1).get(0)).startsWith("50"));
    }
}

/*
 * Robolectric tests of the 暑期数据 ranking screen: its state without menu permission, the two tabbed
 * rankings of the current summer week, the filter by week and branch, and search. setUp builds the
 * whole server data from scratch: two users, an organisation tree of branches and campuses, and
 * five scores. summer logs a user in by phone and opens the tile. awaitStaff polls a list until
 * its staff names equal the expected ones in the same order, so ranking order is checked too.
 */
package com.ixvino.xstbossos;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.prileria.layouts.widgets.ProgressActivity;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SummerReportTest {
    /**
     * The current summer week as CommonUtil computes it. Three scores are dated in this week and
     * two in week 3, which the filter test selects.
     */
    private static final String WEEK = String.valueOf(CommonUtil.getCurrentWeekForSummer());

    /**
     * Builds one score as JSON by string concatenation; the arguments go in unescaped, so they
     * must not contain quotes or backslashes. The contract and course scores are the same for
     * everyone, so only weekScore separates the staff.
     */
    private static String score(String staff, String campus, String status, String week, String weekScore) {
        return "{\"staffName\":\"" + staff + "\",\"campusId\":\"" + campus + "\",\"status\":\"" + status + "\",\"week\":\"" + week
                + "\",\"weekScore\":\"" + weekScore + "\",\"newContractScore\":\"40\",\"courseScore\":\"30\"}";
    }

    @Before
    public void setUp() {
        JsonObject data = new JsonObject();
        // u1 has the score_week_report_form menu entry; u2 has no menu, which the permission test
        // relies on.
        data.add("users", JsonParser.parseString("[{\"userId\":\"u1\",\"contact\":\"13900000000\",\"password\":\"secret\",\"name\":\"张三\","
                + "\"institutionName\":\"测试学校\",\"menu\":[\"score_week_report_form\"]},"
                + "{\"userId\":\"u2\",\"contact\":\"13900000002\",\"password\":\"secret\",\"name\":\"李四\",\"institutionName\":\"测试学校\"}]"));
        // Two branches with no parent: b1 holds c1 and c2, and b2 holds c3.
        data.add("organizations", JsonParser.parseString("[{\"id\":\"b1\",\"name\":\"北京分公司\",\"type\":\"BRENCH\",\"parentId\":\"\"},"
                + "{\"id\":\"b2\",\"name\":\"天津分公司\",\"type\":\"BRENCH\",\"parentId\":\"\"},"
                + "{\"id\":\"c1\",\"name\":\"东城校区\",\"type\":\"CAMPUS\",\"parentId\":\"b1\"},{\"id\":\"c2\",\"name\":\"西城校区\",\"type\":\"CAMPUS\",\"parentId\":\"b1\"},"
                + "{\"id\":\"c3\",\"name\":\"和平校区\",\"type\":\"CAMPUS\",\"parentId\":\"b2\"}]"));
        data.add("orgTypes", JsonParser.parseString("[{\"orgName\":\"分公司\",\"orgValue\":\"BRENCH\"},{\"orgName\":\"校区\",\"orgValue\":\"CAMPUS\"}]"));
        // In the current week, advisory scores are 赵二 95 in c3 and 王一 90 in c1, and the teaching
        // score is 孙三 80 in c1. Week 3 holds advisory scores for 钱四 (70, c2) and 周五 (75, c3).
        data.add("summerScores", JsonParser.parseString("[" + score("王一", "c1", "ADVISORY", WEEK, "90") + "," + score("赵二", "c3", "ADVISORY", WEEK, "95") + ","
                + score("孙三", "c1", "TEACHING", WEEK, "80") + "," + score("钱四", "c2", "ADVISORY", "3", "70") + ","
                + score("周五", "c3", "ADVISORY", "3", "75") + "]"));
        AppTestSupport.server(data.toString());
        AppTestSupport.resetSession();
    }

    private static EmptyActivity summer(String phone) {
        EmptyActivity screen = AppTestSupport.openTile(LoginTest.logIn(phone), "暑期数据");
        AppTestSupport.settle(screen);
        return screen;
    }

    /**
     * Each tab has its own list; index picks them in view-tree order, with 0 for the first tab.
     */
    private static SwipRefreshCommonRecyclerView tab(EmptyActivity screen, int index) {
        return (SwipRefreshCommonRecyclerView) AppTestSupport.viewsWithId(screen.getWindow().getDecorView(), R.id.swipe_refresh_common).get(index);
    }

    private static List<String> staff(View list) {
        return AppTestSupport.viewsWithId(list, R.id.staff).stream().map(v -> ((TextView) v).getText().toString()).collect(java.util.stream.Collectors.toList());
    }

    private static void awaitStaff(View list, String... names) {
        AppTestSupport.idleUntil(String.join(",", names), () -> staff(list).equals(java.util.Arrays.asList(names)), 10000);
    }

    @Test
    public void withoutThePermissionTheScreenSaysSo() {
        EmptyActivity screen = summer("13900000002");
        assertTrue(AppTestSupport.viewsOfType(screen.getWindow().getDecorView(), ProgressActivity.class).stream()
                .anyMatch(p -> ((ProgressActivity) p).isPermission()));
    }

    @Test
    public void theConsultingAndTeachingRankingsOfTheWeek() {
        EmptyActivity screen = summer("13900000000");
        awaitStaff(tab(screen, 0), "赵二", "王一");
        // Rank 1 goes to 赵二's score of 95, and the org column shows the name of campus c3 rather
        // than its branch.
        assertEquals("1", ((TextView) AppTestSupport.viewsWithId(tab(screen, 0), R.id.rank).get(0)).getText().toString());
        assertEquals("和平校区", ((TextView) AppTestSupport.viewsWithId(tab(screen, 0), R.id.org).get(0)).getText().toString());
        ((android.support.design.widget.TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        AppTestSupport.settle(screen);
        // The second tab lists only the TEACHING score.
        awaitStaff(tab(screen, 1), "孙三");
    }

    @Test
    public void aWeekAndABranchNarrowTheRanking() {
        EmptyActivity screen = summer("13900000000");
        View root = screen.getWindow().getDecorView();
        awaitStaff(tab(screen, 0), "赵二", "王一");
        screen.findViewById(R.id.saixuan).performClick();
        AppTestSupport.settle(screen);
        // Waits for the organisation types from orgTypes to load before the menu is used.
        AppTestSupport.idleUntil("the organisation types", () -> AppTestSupport.viewsWithId(root, R.id.menu_item_txt).stream()
                .anyMatch(v -> "分公司".contentEquals(((TextView) v).getText())), 10000);
        root.findViewById(R.id.weekDay).performClick();
        AppTestSupport.settle(screen);
        // Picks the week first; choosing 分公司 next loads the branches of that type.
        AppTestSupport.clickListItem(root, "第3周");
        AppTestSupport.settle(screen);
        AppTestSupport.clickListItem(root, "分公司");
        AppTestSupport.idleUntil("the branches", () -> AppTestSupport.viewsWithId(root, R.id.menu_item_txt).stream()
                .anyMatch(v -> "北京分公司".contentEquals(((TextView) v).getText())), 10000);
        AppTestSupport.clickListItem(root, "北京分公司");
        AppTestSupport.settle(screen);
        // The confirm button sits on the sliding-menu page that holds the week field.
        View menu = AppTestSupport.slidingMenuPage(root.findViewById(R.id.weekDay));
        menu.findViewById(R.id.ctb_btn_func).performClick();
        // Week 3 under 北京分公司 leaves only 钱四 in c2; 周五 is in c3 under b2 and drops out.
        awaitStaff(tab(screen, 0), "钱四");
    }

    @Test
    public void theSearchFindsStaffByName() {
        EmptyActivity screen = summer("13900000000");
        awaitStaff(tab(screen, 0), "赵二", "王一");
        screen.findViewById(R.id.search_edit).performClick();
        EmptyActivity search = AppTestSupport.search(screen, "王");
        SwipRefreshCommonRecyclerView list = (SwipRefreshCommonRecyclerView) search.findViewById(R.id.swipe_refresh_common);
        awaitStaff(list, "王一");
        // 王一 keeps rank 2 from the full ranking instead of being renumbered 1 within the search
        // results.
        assertEquals("2", ((TextView) AppTestSupport.viewsWithId(list, R.id.rank).get(0)).getText().toString());
        // a cleared box searches without the old keyword
        AppTestSupport.searchAgain(search, "");
        awaitStaff(list, "赵二", "王一");
    }
}

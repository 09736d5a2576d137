/*
 * Exercises the approval screens for outlay and refund applications against a server seeded before
 * each test with users, processes, campuses and one picture. Tests log in as u1 and switch
 * MainActivity to its second tab with oaHome. They open an entry with openEntry and a row's detail
 * with openRow, which also keeps the result request so a test can later hand RESULT_OK back to the
 * list. confirm submits a detail's dialog and waits for the detail to finish. stored then reads
 * the process back from the server's live data to check what the action wrote.
 */
package com.ixvino.xstbossos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.prileria.layouts.widgets.TabLayoutContainer;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.MainActivity;
import com.ixvino.xstbossos.activity.PicRotateActivity;
import com.ixvino.xstbossos.fragment.TextWatchFragment;
import com.ixvino.xstbossos.security.RememberMe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OaTest {
    /**
     * Read once, so every createTime falls in May of the current year, and the filter test picks
     * its dates in that same month.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private SchoolServer server;
    /**
     * Each openRow call overwrites this. Only the passing test feeds it back through
     * receiveResult.
     */
    private ShadowActivity.IntentForResult lastRequest;

    /**
     * Builds one process at step 0 with status RUNNING. The title joins the applicant name, "的",
     * 支出 for kind "outlay" or 退费 for any other kind, 申请 and the id; openRow finds rows by that
     * text. Day 3 gives a createTime of YEAR-05-03 09:00:00. The message carries the fields of
     * both kinds, so one record serves either detail screen.
     */
    private static JsonObject process(String id, String kind, String applicant, String applicantName, String approvers, int day, String campus) {
        JsonObject p = new JsonObject();
        p.addProperty("processInstanceId", id);
        p.addProperty("kind", kind);
        p.addProperty("title", applicantName + "的" + ("outlay".equals(kind) ? "支出" : "退费") + "申请" + id);
        p.addProperty("applicant", applicant);
        p.addProperty("applyUserName", applicantName);
        p.addProperty("createTime", String.format("%d-05-%02d 09:00:00", YEAR, day));
        p.addProperty("campusId", campus);
        p.add("approvers", JsonParser.parseString(approvers));
        p.addProperty("step", 0);
        p.addProperty("status", "RUNNING");
        JsonObject message = new JsonObject();
        message.addProperty("applyAmount", "1000");
        message.addProperty("summary", "办公用品");
        message.addProperty("outlayTypeName", "日常支出");
        message.addProperty("createTime", String.format("%d-05-%02d 09:00:00", YEAR, day));
        message.addProperty("userName", applicantName);
        message.addProperty("campusName", campus);
        message.addProperty("applicationId", id);
        message.addProperty("studentName", "学生甲");
        message.addProperty("refundTypeName", "合同退费");
        message.addProperty("refundCash", "500");
        message.addProperty("reason", "转学");
        // The product list is stored as text holding one product, and the refund detail shows it
        // as a single productName row.
        message.addProperty("otherProductRefundVos", "[{\"productName\":\"教材\",\"otherProductPaidAmount\":\"80\"}]");
        // aliName fp1.png matches the key under pictures; the detail's picture URL ends in
        // /pic/fp1.png.
        message.add("fileList", JsonParser.parseString("[{\"fileName\":\"发票.png\",\"aliName\":\"fp1.png\"}]"));
        p.add("message", message);
        return p;
    }

    @Before
    public void setUp() {
        JsonObject data = new JsonObject();
        // u1 has both menus and both all-list buttons. u2 and u3 have no contact or password and
        // appear only as applicant and approver. u4 can log in but has no role code, menu or
        // button.
        data.add("users", JsonParser.parseString("[{\"userId\":\"u1\",\"contact\":\"13900000000\",\"password\":\"secret\",\"name\":\"张三\","
                + "\"institutionName\":\"测试学校\",\"userRoleCode\":[\"CAMPUS_DIRECTOR\"],\"menu\":[\"zhiChuShenQing\",\"tuiFeiShenQing\"],"
                + "\"btn\":[\"btn_allOutlay\",\"btn_allRefund\"]},"
                + "{\"userId\":\"u2\",\"name\":\"李会计\"},{\"userId\":\"u3\",\"name\":\"赵总\"},"
                + "{\"userId\":\"u4\",\"contact\":\"13900000004\",\"password\":\"secret\",\"name\":\"钱老师\",\"institutionName\":\"测试学校\"}]"));
        JsonArray processes = new JsonArray();
        // 22 outlays from u2 on days 1 to 22, to be approved by u1 and then u3. Even numbers
        // belong to campus c2 and odd ones to c1. Twenty-two is more than the 20 rows that load
        // before scrolling.
        for (int i = 1; i <= 22; i++) {
            processes.add(process("o" + i, "outlay", "u2", "李会计", "[\"u1\",\"u3\"]", i, i % 2 == 0 ? "c2" : "c1"));
        }
        // u1's own application, approved only by u3. It appears under approve_byself, and the
        // waiting list stops at 22.
        processes.add(process("mine", "outlay", "u1", "张三", "[\"u3\"]", 23, "c1"));
        // The only refund, waiting on u1 alone; it makes up the refund tab's single row.
        processes.add(process("r1", "refund", "u2", "李会计", "[\"u1\"]", 3, "c1"));
        data.add("processes", processes);
        data.add("campuses", JsonParser.parseString("[{\"id\":\"c1\",\"name\":\"东城校区\"},{\"id\":\"c2\",\"name\":\"西城校区\"}]"));
        JsonObject pictures = new JsonObject();
        pictures.addProperty("fp1.png", "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGOQ63gKRwzEcQB1whixgoZ6PAAAAABJRU5ErkJggg==");
        data.add("pictures", pictures);
        server = AppTestSupport.server(data.toString());
        AppTestSupport.resetSession();
    }

    /**
     * Clicks tab index 1. It returns the root view rather than the entry's parent, so callers can
     * search the whole page.
     */
    private static View oaHome(MainActivity main) {
        ((TabLayoutContainer) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        AppTestSupport.idle();
        return main.findViewById(R.id.approve_waiting).getRootView();
    }

    private static EmptyActivity openEntry(MainActivity main, int entry) {
        oaHome(main).findViewById(entry).performClick();
        return AppTestSupport.open(main);
    }

    /**
     * Lists are found in view order across the whole window. Index 0 is the outlay list, and index
     * 1 is the refund list, which exists once its tab has been chosen.
     */
    private static SwipRefreshCommonRecyclerView list(EmptyActivity manager, int tab) {
        return (SwipRefreshCommonRecyclerView) AppTestSupport.viewsWithId(manager.getWindow().getDecorView(), R.id.swipe_refresh_common).get(tab);
    }

    /** Opens the row whose title is given, and returns the detail with its request. */
    private EmptyActivity openRow(EmptyActivity manager, SwipRefreshCommonRecyclerView list, String title) {
        // The click target is the title's grandparent. The start is read twice: as a plain intent
        // to build the detail, and as a result request kept in lastRequest. If no title matches,
        // the AssertionError fails the test.
        for (View t : AppTestSupport.viewsWithId(list, R.id.title)) {
            if (title.contentEquals(((TextView) t).getText())) {
                ((View) t.getParent().getParent()).performClick();
                Intent intent = Shadows.shadowOf(manager).getNextStartedActivity();
                lastRequest = Shadows.shadowOf(manager).getNextStartedActivityForResult();
                EmptyActivity detail = Robolectric.buildActivity(EmptyActivity.class, intent).setup().get();
                // Waits up to 10000 ms until the detail shows at least one title view.
                AppTestSupport.idleUntil("the detail", () -> AppTestSupport.viewsWithId(detail.getWindow().getDecorView(), R.id.title).size() > 0, 10000);
                return detail;
            }
        }
        throw new AssertionError("No row " + title);
    }

    /** Taps the button with a finger and submits the dialog it opens. */
    private static void confirm(Activity detail, int button) {
        // Clicks the dialog's submit, then waits up to 10000 ms for the detail to finish.
        AppTestSupport.tapForDialog(detail.findViewById(button)).findViewById(R.id.submit).performClick();
        AppTestSupport.idleUntil("the submit", detail::isFinishing, 10000);
    }

    /**
     * Returns null when no process has that id; the withdraw test relies on this to detect a
     * deletion.
     */
    private JsonObject stored(String id) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("processes")) {
            if (id.equals(e.getAsJsonObject().get("processInstanceId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theHomeShowsItsEntriesByRole() {
        // u1 sees the entry container and the all-applications entry. u4, logged in after a fresh
        // reset, gets the container hidden and tv1 shown.
        View home = oaHome(LoginTest.logIn());
        assertEquals(View.VISIBLE, home.findViewById(R.id.container).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.approve_all).getVisibility());

        AppTestSupport.resetSession();
        View noRole = oaHome(LoginTest.logIn("13900000004"));
        View page = (View) noRole.findViewById(R.id.container).getParent();
        assertEquals(View.GONE, page.findViewById(R.id.container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv1).getVisibility());
    }

    @Test
    public void withNoStoredPermissionBothListsShowTheirEmptyView() {
        MainActivity main = LoginTest.logIn();
        // Clearing the stored permission after login leaves both lists empty even though the
        // server holds processes. The refund tab is opened so that both empty views exist, and
        // exactly two must be visible.
        RememberMe.get().setRolePermission("");
        EmptyActivity manager = openEntry(main, R.id.approve_waiting);
        AppTestSupport.clickText(manager.getWindow().getDecorView(), manager.getString(R.string.approve_back_apply));
        java.util.List<View> empty = AppTestSupport.viewsWithId(manager.getWindow().getDecorView(), R.id.emptyView);
        assertEquals(2, empty.size());
        for (View view : empty) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
    }

    @Test
    public void theWaitingListsPageAndShowBothKinds() {
        EmptyActivity manager = openEntry(LoginTest.logIn(), R.id.approve_waiting);
        assertEquals("待我审批", ((TextView) manager.findViewById(R.id.ctb_title_label)).getText().toString());
        SwipRefreshCommonRecyclerView outlays = list(manager, 0);
        // The first load stops at 20 of the 22 outlays; scrolling to the end brings the last two.
        AppTestSupport.awaitRows(outlays, 20);
        AppTestSupport.scrollToEnd(outlays);
        AppTestSupport.awaitRows(outlays, 22);

        AppTestSupport.clickText(manager.getWindow().getDecorView(), manager.getString(R.string.approve_back_apply));
        AppTestSupport.awaitRows(list(manager, 1), 1);
    }

    @Test
    public void theFilterOfAllNarrowsByDatesAndSchoolAndRefusesAnEndBeforeTheStart() {
        EmptyActivity manager = openEntry(LoginTest.logIn(), R.id.approve_all);
        AppTestSupport.awaitRows(list(manager, 0), 20);
        manager.findViewById(R.id.ctb_btn_func).performClick();
        AppTestSupport.idle();
        // Finds the filter menu page from its clear button, the first clear_msg view in the
        // window.
        View menu = AppTestSupport.slidingMenuPage(AppTestSupport.viewsWithId(manager.getWindow().getDecorView(), R.id.clear_msg).get(0));
        EditText start = (EditText) menu.findViewById(R.id.et_1);
        EditText end = (EditText) menu.findViewById(R.id.et_2);
        AppTestSupport.pickDate(start, YEAR, 5, 10);
        // An end date of the 1st after a start of the 10th is refused with a toast and cleared;
        // the 20th is then accepted.
        AppTestSupport.pickDate(end, YEAR, 5, 1);
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals("", end.getText().toString());
        AppTestSupport.pickDate(end, YEAR, 5, 20);

        menu.findViewById(R.id.menu_item_value).performClick();
        AppTestSupport.idleUntil("the schools", () -> AppTestSupport.viewsWithId(manager.getWindow().getDecorView(), R.id.menu_item_txt).stream()
                .anyMatch(t -> "西城校区".contentEquals(((TextView) t).getText())), 10000);
        // 西城校区 is campus c2, so only even-numbered outlays can remain.
        AppTestSupport.clickListItem(manager.getWindow().getDecorView(), "西城校区");
        menu.findViewById(R.id.ctb_btn_func).performClick();
        // o10, o12 ... o20 are from 西城校区 between the 10th and the 20th
        AppTestSupport.awaitRows(list(manager, 0), 6);
    }

    @Test
    public void passingAnOutlayMovesItToApprovedByMeWithTheComment() {
        MainActivity main = LoginTest.logIn();
        EmptyActivity manager = openEntry(main, R.id.approve_waiting);
        AppTestSupport.awaitRows(list(manager, 0), 20);
        // o1 is passed with advice and an amount of 900, which moves it from step 0 to step 1.
        EmptyActivity detail = openRow(manager, list(manager, 0), "李会计的支出申请o1");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pass_cancel_container).getVisibility());

        ((View) AppTestSupport.viewsWithId(detail.getWindow().getDecorView(), R.id.file_name).get(0).getParent()).performClick();
        Intent picture = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PicRotateActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(server.url() + "/pic/fp1.png", picture.getStringExtra(PicRotateActivity.KEY_PICURL));

        ((EditText) detail.findViewById(R.id.approve_advice)).setText("同意采购");
        ((EditText) detail.findViewById(R.id.approve_amount)).setText("900");
        confirm(detail, R.id.btn_comfirm);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
        assertEquals(1, stored("o1").get("step").getAsInt());

        // Handing RESULT_OK back reloads the list. It still shows 20 at first and 21 after
        // scrolling, because o1 no longer waits on u1.
        Shadows.shadowOf(manager).receiveResult(lastRequest.intent, Activity.RESULT_OK, null);
        AppTestSupport.awaitRows(list(manager, 0), 20);
        AppTestSupport.scrollToEnd(list(manager, 0));
        AppTestSupport.awaitRows(list(manager, 0), 21);

        EmptyActivity approved = openEntry(main, R.id.approve_passed);
        AppTestSupport.awaitRows(list(approved, 0), 1);
        EmptyActivity again = openRow(approved, list(approved, 0), "李会计的支出申请o1");
        View timeline = again.getWindow().getDecorView();
        assertTrue(AppTestSupport.viewsWithId(timeline, R.id.info).stream().anyMatch(v -> "同意采购".contentEquals(((TextView) v).getText())));
        assertTrue(AppTestSupport.viewsWithId(timeline, R.id.info_amout).stream().anyMatch(v -> ((TextView) v).getText().toString().contains("900")));
        // Under approved-by-me, o1 is read-only with its bottom controls gone. Its timeline shows
        // the comment and the passed amount.
        assertEquals(View.GONE, again.findViewById(R.id.bootom_controller).getVisibility());
    }

    @Test
    public void theOutlayTimelineShowsTheAppliedAmountAndGreyDotsForApproversToCome() {
        EmptyActivity manager = openEntry(LoginTest.logIn(), R.id.approve_waiting);
        AppTestSupport.awaitRows(list(manager, 0), 20);
        View timeline = openRow(manager, list(manager, 0), "李会计的支出申请o1").getWindow().getDecorView();
        // The applicant's step shows the applied amount of 1000 from the fixture.
        assertEquals("审批金额：1000", ((TextView) AppTestSupport.viewsWithId(timeline, R.id.info_amout).get(0)).getText().toString());
        java.util.List<View> dots = AppTestSupport.viewsWithId(timeline, R.id.point);
        // the applicant's step is done; 张三 (progress 1/3) and 赵总 are still to come
        assertEquals(R.drawable.ic_round_base_shape, Shadows.shadowOf(((ImageView) dots.get(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_round_gray_shape, Shadows.shadowOf(((ImageView) dots.get(1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rejectingARefundMarksItRejected() {
        // r1 is on the refund tab, index 1. Rejecting it with btn_cancel marks it INVALID and
        // stores the advice as its first comment.
        EmptyActivity manager = openEntry(LoginTest.logIn(), R.id.approve_waiting);
        AppTestSupport.clickText(manager.getWindow().getDecorView(), manager.getString(R.string.approve_back_apply));
        AppTestSupport.awaitRows(list(manager, 1), 1);
        EmptyActivity detail = openRow(manager, list(manager, 1), "李会计的退费申请r1");
        assertTrue(AppTestSupport.viewsWithId(detail.getWindow().getDecorView(), R.id.productName).size() == 1);
        ((EditText) detail.findViewById(R.id.approve_advice)).setText("材料不全");
        confirm(detail, R.id.btn_cancel);
        assertEquals("INVALID", stored("r1").get("status").getAsString());
        assertEquals("材料不全", stored("r1").getAsJsonArray("comments").get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void theApplicantWithdrawsTheirOwnApplication() {
        // For the applicant, the pass and reject buttons are hidden, and withdrawing removes
        // "mine" from the server entirely.
        EmptyActivity manager = openEntry(LoginTest.logIn(), R.id.approve_byself);
        AppTestSupport.awaitRows(list(manager, 0), 1);
        EmptyActivity detail = openRow(manager, list(manager, 0), "张三的支出申请mine");
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pass_cancel_container).getVisibility());
        confirm(detail, R.id.btn_rollback);
        assertNull(stored("mine"));
    }

    @Test
    public void theHistoryShowsEveryStepAndALongCommentInFull() {
        // Index 0 is o1. The comment is added before login, so the detail loads it. History then
        // holds two steps, and tapping the long comment opens TextWatchFragment with the whole
        // text.
        server.data().getAsJsonArray("processes").get(0).getAsJsonObject().add("comments",
                JsonParser.parseString("[{\"auditor\":\"王主任\",\"message\":\"很长的审批意见：请补充发票原件和采购清单，并说明用途。\",\"passAmount\":\"950\",\"time\":\"" + YEAR + "-05-02 10:00:00\"}]"));
        EmptyActivity manager = openEntry(LoginTest.logIn(), R.id.approve_waiting);
        AppTestSupport.awaitRows(list(manager, 0), 20);
        EmptyActivity detail = openRow(manager, list(manager, 0), "李会计的支出申请o1");
        detail.findViewById(R.id.ctb_btn_func).performClick();
        EmptyActivity history = AppTestSupport.open(detail);
        SwipRefreshCommonRecyclerView steps = (SwipRefreshCommonRecyclerView) history.findViewById(R.id.swipe_refresh_common);
        AppTestSupport.awaitRows(steps, 2);
        View longComment = AppTestSupport.viewsWithId(steps, R.id.info).stream()
                .filter(v -> ((TextView) v).getText().toString().startsWith("很长的审批意见")).findFirst().get();
        ((View) longComment.getParent().getParent()).performClick();
        Intent full = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(TextWatchFragment.class.getName(), full.getStringExtra(EmptyActivity.EXTRA_CLS));
        EmptyActivity text = Robolectric.buildActivity(EmptyActivity.class, full).setup().get();
        assertEquals("很长的审批意见：请补充发票原件和采购清单，并说明用途。", ((TextView) text.findViewById(R.id.tv_1)).getText().toString());
        assertFalse(text.isFinishing());
    }
}

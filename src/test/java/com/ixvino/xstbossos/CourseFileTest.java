/*
 * Drives the before-class and after-class teaching-plan approval screens under Robolectric against
 * an in-process server whose JSON fixture is rebuilt before every test. setUp seeds one user, four
 * courses, the reject-reason options and two pictures, then starts the server and resets the
 * session. Each test then logs in through LoginTest and opens a workspace tile. Results are
 * checked on screen and, for audits, through status(), which reads the server's live data and so
 * sees what the app sent.
 */
package com.ixvino.xstbossos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.MainActivity;
import com.ixvino.xstbossos.entity.TongJiLevelEntity;
import com.ixvino.xstbossos.fragment.PicPreViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseFileTest {
    /**
     * Read once when the class loads. TODAY_TEXT adds 1 to Calendar's zero-based month and
     * zero-pads month and day, so month index 2 becomes "03" and day 5 becomes "05", the form the
     * courses store in courseDate.
     */
    private static final Calendar TODAY = Calendar.getInstance();
    private static final String TODAY_TEXT = String.format("%d-%02d-%02d", TODAY.get(Calendar.YEAR), TODAY.get(Calendar.MONTH) + 1, TODAY.get(Calendar.DAY_OF_MONTH));
    /**
     * Encoded picture body stored under both fixture picture paths, p1.png and p2.png.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGOQ63gKRwzEcQB1whixgoZ6PAAAAABJRU5ErkJggg==";
    /**
     * Assigned in setUp and read afterwards for its live data and its base URL.
     */
    private SchoolServer server;

    /**
     * The status is stored as a string, so status() returns text such as "1" or "3". Every course
     * gets the same two before-class files, f1 on p1.png and f2 on p2.png, and one after-class
     * file f3 that reuses p1.png, so the gallery test can count on exactly two before-class
     * pictures.
     */
    private static JsonObject course(String id, String date, String student, int status, boolean educatHead) {
        JsonObject c = new JsonObject();
        c.addProperty("courseId", id);
        c.addProperty("courseDate", date);
        c.addProperty("courseTime", "10:00-12:00");
        c.addProperty("studentName", student);
        c.addProperty("grade", "初二");
        c.addProperty("subject", "数学");
        c.addProperty("teacherName", "钱老师");
        c.addProperty("planHours", "2.00");
        c.addProperty("studyManagerId", "u9");
        c.addProperty("teachingPlanStatus", String.valueOf(status));
        c.addProperty("hasEducatHead", educatHead);
        c.add("beforeCourseFiles", JsonParser.parseString("[{\"id\":\"f1\",\"fileName\":\"第一页.png\",\"filePath\":\"p1.png\"},"
                + "{\"id\":\"f2\",\"fileName\":\"第二页.png\",\"filePath\":\"p2.png\"}]"));
        c.add("afterCourseFiles", JsonParser.parseString("[{\"id\":\"f3\",\"fileName\":\"课后.png\",\"filePath\":\"p1.png\"}]"));
        return c;
    }

    /**
     * u1 holds both the CAMPUS_DIRECTOR and STUDY_MANAGER_HEAD role codes, and its phone and
     * password "secret" are what LoginTest.logIn types. c1 is today's course at status 1, c2 has
     * the same status on the 15th of October this year, and c3 and c4 are today's at status 10,
     * differing only in hasEducatHead.
     */
    @Before
    public void setUp() {
        JsonObject data = new JsonObject();
        data.add("users", JsonParser.parseString("[{\"userId\":\"u1\",\"contact\":\"13900000000\",\"password\":\"secret\",\"name\":\"张三\","
                + "\"institutionName\":\"测试学校\",\"userRoleCode\":[\"CAMPUS_DIRECTOR\",\"STUDY_MANAGER_HEAD\"]}]"));
        JsonArray courses = new JsonArray();
        courses.add(course("c1", TODAY_TEXT, "小明", 1, false));
        courses.add(course("c2", TODAY.get(Calendar.YEAR) + "-10-15", "小红", 1, false));
        courses.add(course("c3", TODAY_TEXT, "小刚", 10, false));
        courses.add(course("c4", TODAY_TEXT, "小丽", 10, true));
        data.add("courses", courses);
        // The reason options map keys to labels; the reject test expects the key, not the label,
        // to be stored.
        data.add("selectOptions", JsonParser.parseString("{\"REJECT_REASON\":{\"1\":\"目标不清\",\"2\":\"内容太少\"}}"));
        JsonObject pictures = new JsonObject();
        pictures.addProperty("p1.png", PNG);
        pictures.addProperty("p2.png", PNG);
        data.add("pictures", pictures);
        server = AppTestSupport.server(data.toString());
        AppTestSupport.resetSession();
    }

    private static SwipRefreshCommonRecyclerView list(Activity manager) {
        return (SwipRefreshCommonRecyclerView) manager.findViewById(R.id.swipe_refresh_common);
    }

    /** The title as drawn: its text where the label is wide enough to show it whole, else nothing. */
    private static String title(Activity activity) {
        TextView label = (TextView) activity.findViewById(R.id.ctb_title_label);
        String text = label.getText().toString();
        // Worked example: a width of 200 with 10 of padding on each side leaves 180, so a title
        // measuring 120 is returned whole. Before layout the width is 0, room is not positive, and
        // the result is "".
        int room = label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight();
        return room > 0 && room >= label.getPaint().measureText(text) ? text : "";
    }

    /**
     * Scans the server's courses in fixture order and returns null for an unknown id instead of
     * failing.
     */
    private String status(String courseId) {
        for (com.google.gson.JsonElement c : server.data().getAsJsonArray("courses")) {
            if (courseId.equals(c.getAsJsonObject().get("courseId").getAsString())) {
                return c.getAsJsonObject().get("teachingPlanStatus").getAsString();
            }
        }
        return null;
    }

    @Test
    public void theDayListShowsTodayAndADatePickedWithTwoDigitMonthAndDay() {
        EmptyActivity manager = AppTestSupport.openTile(LoginTest.logIn(), "课前教案审批");
        AppTestSupport.awaitRows(list(manager), 1);
        // Today's title is unpadded, so month 3 and day 5 read "3月5日" even though TODAY_TEXT holds
        // "03-05".
        assertEquals((TODAY.get(Calendar.MONTH) + 1) + "月" + TODAY.get(Calendar.DAY_OF_MONTH) + "日", title(manager));

        Calendar october15 = Calendar.getInstance();
        october15.set(TODAY.get(Calendar.YEAR), Calendar.OCTOBER, 15);
        // Picking the 15th of October must show only c2.
        AppTestSupport.pickDay(manager, october15);
        AppTestSupport.awaitStudent(manager, "小红");
        assertEquals("10月15日", title(manager));
        AppTestSupport.awaitRows(list(manager), 1);

        // The title-bar function button returns the list to today, which the reappearance of c1's
        // student confirms.
        manager.findViewById(R.id.ctb_btn_func).performClick();
        AppTestSupport.awaitStudent(manager, "小明");
    }

    /**
     * c1 starts at status 1. Passing it and confirming the dialog must leave "3" on the server.
     */
    @Test
    public void passingACourseFileMovesItsStatusOn() {
        EmptyActivity manager = AppTestSupport.openTile(LoginTest.logIn(), "课前教案审批");
        EmptyActivity detail = AppTestSupport.openCourse(manager, "小明");
        assertTrue(detail.findViewById(R.id.after).isEnabled());
        detail.findViewById(R.id.after).performClick();
        AppTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Waits up to 10000 ms for the detail to finish itself; after that its result code must be
        // RESULT_OK.
        AppTestSupport.idleUntil("the audit", detail::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
        assertEquals("3", status("c1"));
    }

    /**
     * Not passing is refused twice before anything is sent: first with no advice, then with advice
     * but no reason. Each refusal leaves only a toast, and c1 stays at "1".
     */
    @Test
    public void notPassingNeedsTheAdviceAndBeforeClassAReason() {
        EmptyActivity manager = AppTestSupport.openTile(LoginTest.logIn(), "课前教案审批");
        EmptyActivity detail = AppTestSupport.openCourse(manager, "小明");
        detail.findViewById(R.id.before).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.logout).performClick();
        AppTestSupport.idle();
        assertEquals("请输入修改建议", ShadowToast.getTextOfLatestToast());
        ((EditText) reasons.findViewById(R.id.approve_advice)).setText("补充例题");
        reasons.findViewById(R.id.logout).performClick();
        AppTestSupport.idle();
        assertEquals("请选择审阅不通过原因", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status("c1"));

        // Tapping the reason field opens a second dialog with the options. The test waits up to
        // 10000 ms until both options are listed.
        reasons.findViewById(R.id.container).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        android.widget.ListView choices = (android.widget.ListView) options.findViewById(R.id.listView1);
        AppTestSupport.idleUntil("the reasons", () -> choices.getCount() == 2, 10000);
        // Matching by label keeps the test independent of the order the options arrive in. "内容太少"
        // is option key "2".
        for (int i = 0; i < choices.getCount(); i++) {
            if ("内容太少".equals(((TongJiLevelEntity.LevelEntity) choices.getItemAtPosition(i)).getValue())) {
                choices.performItemClick(null, i, i);
            }
        }
        options.findViewById(R.id.btn_comfirm).performClick();
        reasons.findViewById(R.id.logout).performClick();
        AppTestSupport.idleUntil("the audit", detail::isFinishing, 10000);
        // The stored rejectReasons is the option key "2", and the advice is stored as
        // modifyAdvise.
        assertEquals("2", status("c1"));
        // Index 0 is c1 because setUp adds it first.
        JsonObject stored = server.data().getAsJsonArray("courses").get(0).getAsJsonObject();
        assertEquals("2", stored.get("rejectReasons").getAsString());
        assertEquals("补充例题", stored.get("modifyAdvise").getAsString());
    }

    /**
     * c3 and c4 are both today's courses at status 10. For u1, whose roles include
     * CAMPUS_DIRECTOR, only c4 (hasEducatHead true) has its pass button enabled.
     */
    @Test
    public void theDirectorAuditsAtTenOnlyWhereTheCampusHasAnEducationHead() {
        MainActivity main = LoginTest.logIn();
        EmptyActivity manager = AppTestSupport.openTile(main, "课后教案审批");
        assertFalse(AppTestSupport.openCourse(manager, "小刚").findViewById(R.id.after).isEnabled());
        assertTrue(AppTestSupport.openCourse(manager, "小丽").findViewById(R.id.after).isEnabled());
    }

    @Test
    public void theGalleryOpensAtTheTappedPicture() {
        EmptyActivity manager = AppTestSupport.openTile(LoginTest.logIn(), "课前教案审批");
        EmptyActivity detail = AppTestSupport.openCourse(manager, "小明");
        // Index 1 of the file_name views is the second before-class file, f2. Tapping its row
        // starts an EmptyActivity that hosts PicPreViewFragment.
        View second = AppTestSupport.viewsWithId(detail.getWindow().getDecorView(), R.id.file_name).get(1);
        ((View) second.getParent()).performClick();
        Intent gallery = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PicPreViewFragment.class.getName(), gallery.getStringExtra(EmptyActivity.EXTRA_CLS));
        EmptyActivity preview = Robolectric.buildActivity(EmptyActivity.class, gallery).setup().get();
        // "2/2" is position 2 of the 2 before-class pictures. Each list entry is the server URL
        // plus "/pic/" plus a filePath, so item 1 ends in "/pic/p2.png".
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.currentIndex)).getText().toString());
        assertEquals(server.url() + "/pic/p2.png", gallery.getStringArrayListExtra("key_pics").get(1));

        // the list of pictures is optional
        gallery.removeExtra("key_pics");
        gallery.removeExtra("key_pos");
        preview = Robolectric.buildActivity(EmptyActivity.class, gallery).setup().get();
        // With both extras removed, the counter reads "1/0": no pictures, yet the index still
        // shows as 1.
        assertEquals("1/0", ((TextView) preview.findViewById(R.id.currentIndex)).getText().toString());
    }
}

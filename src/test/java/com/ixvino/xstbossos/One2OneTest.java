/*
 * Robolectric tests for the one-to-one course screens, run against a local school server seeded
 * with one teacher and five courses spread around today. Each test logs in as that teacher, opens
 * the sign-in or teaching-plan tile, and drives the screens: it picks a day, draws and saves a
 * signature, answers the picture picker, or confirms a delete. It then checks the course record
 * kept by the server, together with toasts and view state. The `stored` helper reads the server's
 * course array, so assertions see whatever the app sent.
 */
package com.ixvino.xstbossos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prileria.layouts.refreshrecyclerview.SwipRefreshCommonRecyclerView;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.MainActivity;
import com.ixvino.xstbossos.activity.PaletteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Calendar;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class One2OneTest {
    /**
     * A small PNG encoded as Base64. It is served as the content of both stored pictures and also
     * written into cache files that stand in for picked pictures.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGOQ63gKRwzEcQB1whixgoZ6PAAAAABJRU5ErkJggg==";
    /**
     * Rebuilt in each setUp, so no test sees courses changed by another.
     */
    private SchoolServer server;

    /**
     * Returns the current date and time moved by the given number of days. For example, -1 gives
     * yesterday, which also crosses month ends correctly.
     */
    private static Calendar day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day;
    }

    private static String text(Calendar day) {
        // Calendar months start at zero, hence the +1. October (9) with day 5 becomes
        // "yyyy-10-05".
        return String.format("%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Builds one course record for the server. The status is stored as a string, and afterFiles is
     * JSON array text parsed as it stands.
     */
    private static JsonObject course(String id, Calendar date, String student, int status, String afterFiles) {
        JsonObject c = new JsonObject();
        c.addProperty("courseId", id);
        c.addProperty("courseDate", text(date));
        c.addProperty("courseTime", "10:00-12:00");
        c.addProperty("studentName", student);
        c.addProperty("grade", "初二");
        c.addProperty("subject", "数学");
        c.addProperty("teacherId", "u5");
        c.addProperty("teacherName", "钱老师");
        c.addProperty("planHours", "2.00");
        c.addProperty("teachingPlanStatus", String.valueOf(status));
        c.add("afterCourseFiles", JsonParser.parseString(afterFiles));
        return c;
    }

    @Before
    public void setUp() {
        // The one user can log in with the contact and password used by LoginTest.logIn.
        JsonObject data = new JsonObject();
        data.add("users", JsonParser.parseString("[{\"userId\":\"u5\",\"contact\":\"13900000005\",\"password\":\"secret\",\"name\":\"钱老师\","
                + "\"institutionName\":\"测试学校\",\"userRoleCode\":[\"TEACHER\"]}]"));
        // k1 is today with status 1, k2 is yesterday with status 3, k3 is tomorrow with status 3,
        // and k4 is yesterday with status 4 and two after-class files. Both of k4's file paths are
        // present among the server's pictures.
        JsonArray courses = new JsonArray();
        courses.add(course("k1", day(0), "小明", 1, "[]"));
        courses.add(course("k2", day(-1), "小红", 3, "[]"));
        courses.add(course("k3", day(1), "小刚", 3, "[]"));
        courses.add(course("k4", day(-1), "小丽", 4, "[{\"id\":\"f1\",\"fileName\":\"1.jpg\",\"filePath\":\"a1.png\"},"
                + "{\"id\":\"f2\",\"fileName\":\"2.jpg\",\"filePath\":\"a2.png\"}]"));
        // Only the month and day are set, so the year and time of day stay current. This date must
        // match the one the first test picks.
        Calendar october15 = Calendar.getInstance();
        october15.set(Calendar.MONTH, Calendar.OCTOBER);
        october15.set(Calendar.DAY_OF_MONTH, 15);
        courses.add(course("k5", october15, "小军", 1, "[]"));
        data.add("courses", courses);
        data.add("oss", JsonParser.parseString("{\"bucketName\":\"pic\",\"accessKeyId\":\"key-1\",\"accessKeySecret\":\"secret-1\"}"));
        JsonObject pictures = new JsonObject();
        pictures.addProperty("a1.png", PNG);
        pictures.addProperty("a2.png", PNG);
        data.add("pictures", pictures);
        // The server is started from the JSON text of the seed, and the session is then reset.
        server = AppTestSupport.server(data.toString());
        AppTestSupport.resetSession();
    }

    private static SwipRefreshCommonRecyclerView list(Activity manager) {
        return (SwipRefreshCommonRecyclerView) manager.findViewById(R.id.swipe_refresh_common);
    }

    /** Opens the tile, goes to the day and opens the course of the student. */
    private static EmptyActivity openCourse(MainActivity main, String tile, Calendar date, String student) {
        // The tile opens on today's list. A given date is picked only after the first load shows a
        // row, so the day switch follows that load.
        EmptyActivity manager = AppTestSupport.openTile(main, tile);
        if (date != null) {
            AppTestSupport.awaitRows(list(manager), 1);
            AppTestSupport.pickDay(manager, date);
        }
        return AppTestSupport.openCourse(manager, student);
    }

    private JsonObject stored(String id) {
        // Linear scan of the server's live course array, returning null for an unknown id. The
        // ten-file test relies on edits to the returned object reaching what the server serves.
        for (com.google.gson.JsonElement c : server.data().getAsJsonArray("courses")) {
            if (id.equals(c.getAsJsonObject().get("courseId").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theDayListShowsTodayAndAPickedDateAndOpensByTile() {
        MainActivity main = LoginTest.logIn("13900000005");
        // Today's list must show k1's student before any other day is picked.
        EmptyActivity manager = AppTestSupport.openTile(main, "一对一签到");
        AppTestSupport.awaitStudent(manager, "小明");
        AppTestSupport.awaitRows(list(manager), 1);
        Calendar october15 = Calendar.getInstance();
        october15.set(Calendar.MONTH, Calendar.OCTOBER);
        october15.set(Calendar.DAY_OF_MONTH, 15);
        AppTestSupport.pickDay(manager, october15);
        AppTestSupport.awaitStudent(manager, "小军");
        // The title bar shows the picked day as month and day.
        assertEquals("10月15日", ((TextView) manager.findViewById(R.id.ctb_title_label)).getText().toString());

        // Passing a null date keeps today's list, which holds k1. Both tiles are opened again from
        // the same main activity.
        EmptyActivity detail = openCourse(main, "一对一签到", null, "小明");
        assertNotNull(detail.findViewById(R.id.toSignName));
        EmptyActivity plan = openCourse(main, "一对一教案", null, "小明");
        assertNotNull(plan.findViewById(R.id.recyclerview2));
    }

    @Test
    public void aSignatureIsDrawnSavedAndShown() {
        EmptyActivity detail = openCourse(LoginTest.logIn("13900000005"), "一对一签到", null, "小明");
        // k1 has no signature yet, so the picture stays hidden until one is saved.
        assertEquals(View.GONE, detail.findViewById(R.id.signPic).getVisibility());
        detail.findViewById(R.id.toSignName).performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        // The palette is started for a result and told which course to sign.
        assertEquals("k1", request.intent.getStringExtra(PaletteActivity.KEY_COURSEID));

        // The palette is built from the exact intent the detail screen sent, so it gets the same
        // course id.
        PaletteActivity palette = Robolectric.buildActivity(PaletteActivity.class, request.intent).setup().get();
        AppTestSupport.settle(palette);
        View board = ((android.view.ViewGroup) palette.findViewById(R.id.palette_board)).getChildAt(0);
        // A down, move and up sequence makes one stroke, so the board has something to save.
        AppTestSupport.touch(board, MotionEvent.ACTION_DOWN, 10, 10);
        AppTestSupport.touch(board, MotionEvent.ACTION_MOVE, 60, 40);
        AppTestSupport.touch(board, MotionEvent.ACTION_UP, 90, 20);
        palette.findViewById(R.id.palette_save).performClick();
        // The palette finishing is the sign that the save completed.
        AppTestSupport.idleUntil("the save", palette::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(palette).getResultCode());
        // The server now holds the signature as Base64 that decodes to at least one byte.
        String saved = stored("k1").get("signName").getAsString();
        assertTrue(Base64.getDecoder().decode(saved).length > 0);

        // The palette's OK result is passed back by hand, since the two activities are not linked
        // under Robolectric.
        Shadows.shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, null);
        AppTestSupport.idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.signPic).getVisibility());
    }

    /** A picture file in the cache. */
    private static File picture(String name) throws IOException {
        // Writes the PNG bytes into the app's cache directory under the given name. An existing
        // file of that name is overwritten.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        return picture;
    }

    /** Taps the after-class upload and answers the picker with the pictures. */
    private static void pickAfterClass(EmptyActivity plan, File... pictures) {
        plan.findViewById(R.id.after).performClick();
        Intent pick = AppTestSupport.nextStartedActivity(plan, 10000);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The first file creates the ClipData and later ones are added to it, so several pictures
        // come back as one multi-item pick. An empty call would leave the clip null.
        ClipData clip = null;
        for (File picture : pictures) {
            ClipData.Item item = new ClipData.Item(Uri.fromFile(picture));
            if (clip == null) {
                clip = new ClipData("pictures", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The result is delivered against the picker intent the screen started, so the screen
        // treats it as its own request.
        Shadows.shadowOf(plan).receiveResult(pick, Activity.RESULT_OK, picked);
    }

    @Test
    public void twoPicturesUploadAfterClassToTheStoreAndTheCourse() throws IOException {
        // k2 ended yesterday, so it lies within the upload window.
        EmptyActivity plan = openCourse(LoginTest.logIn("13900000005"), "一对一教案", day(-1), "小红");
        pickAfterClass(plan, picture("picked0.png"), picture("picked1.png"));
        AppTestSupport.idleUntil("the upload", () -> "上传图片成功!".equals(ShadowToast.getTextOfLatestToast()), 20000);

        JsonArray files = stored("k2").getAsJsonArray("afterCourseFiles");
        assertEquals(2, files.size());
        // After the upload, k2 holds both files and its status has moved from 3 to 4.
        assertEquals("4", stored("k2").get("teachingPlanStatus").getAsString());
        for (com.google.gson.JsonElement file : files) {
            // Every stored file path must name a picture the server actually received.
            assertNotNull(server.picture(file.getAsJsonObject().get("filePath").getAsString()));
        }
        View afterList = plan.findViewById(R.id.recyclerview2);
        // The after-class list refreshes to show one name row per file.
        AppTestSupport.idleUntil("the files", () -> AppTestSupport.viewsWithId(afterList, R.id.file_name).size() == 2, 10000);
    }

    @Test
    public void aPictureThatCantBeReadEndsTheBatchAndTheNextOneStartsAfresh() throws IOException {
        EmptyActivity plan = openCourse(LoginTest.logIn("13900000005"), "一对一教案", day(-1), "小红");
        pickAfterClass(plan, picture("first.png"), picture("second.png"));
        // the selector's copy of the second picture is gone before its turn comes
        File[] copies = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.startsWith("ImageSelector_"));
        // Sorting by name puts the selector's copy of the second picture last. Deleting it makes
        // the second read fail.
        java.util.Arrays.sort(copies);
        assertTrue(copies[copies.length - 1].delete());
        AppTestSupport.idleUntil("the failed read", () -> "获取图片失败,请重试!".equals(ShadowToast.getTextOfLatestToast()), 20000);

        pickAfterClass(plan, picture("again.png"));
        AppTestSupport.idleUntil("the upload", () -> "上传图片成功!".equals(ShadowToast.getTextOfLatestToast()), 20000);
        // A count of one shows that nothing from the failed batch reached k2; only the later
        // single picture did.
        assertEquals(1, stored("k2").getAsJsonArray("afterCourseFiles").size());
    }

    @Test
    public void tenFilesAfterClassLeaveNoRoomForMore() {
        JsonArray ten = new JsonArray();
        for (int i = 0; i < 10; i++) {
            // All ten entries point at a picture that exists on the server.
            ten.add(JsonParser.parseString("{\"id\":\"t" + i + "\",\"fileName\":\"" + i + ".jpg\",\"filePath\":\"a1.png\"}"));
        }
        // The list is replaced on the live record before the screen opens, so the screen loads ten
        // files.
        stored("k2").add("afterCourseFiles", ten);
        EmptyActivity plan = openCourse(LoginTest.logIn("13900000005"), "一对一教案", day(-1), "小红");
        assertFalse(plan.findViewById(R.id.after).isEnabled());
    }

    @Test
    public void anUploadBeforeTheClassEndsIsRefused() {
        // k3 is tomorrow, so its class has not ended yet.
        EmptyActivity plan = openCourse(LoginTest.logIn("13900000005"), "一对一教案", day(1), "小刚");
        plan.findViewById(R.id.after).performClick();
        AppTestSupport.idleUntil("the window check", () -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("尚未到上课结束时间或已超过规定上传教案时间段，不可上传课后教案", ShadowToast.getTextOfLatestToast());
        // The refusal comes before the picker, so no activity is started.
        assertNull(Shadows.shadowOf(plan).peekNextStartedActivity());
    }

    @Test
    public void theTeacherDeletesAFileAfterConfirming() {
        EmptyActivity plan = openCourse(LoginTest.logIn("13900000005"), "一对一教案", day(-1), "小丽");
        View afterList = plan.findViewById(R.id.recyclerview2);
        // The first close button belongs to k4's first file, f1.
        AppTestSupport.viewsWithId(afterList, R.id.file_close).get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        AppTestSupport.idleUntil("the delete", () -> "删除教案成功!".equals(ShadowToast.getTextOfLatestToast()), 10000);
        JsonArray files = stored("k4").getAsJsonArray("afterCourseFiles");
        assertEquals(1, files.size());
        // Only f2 is left, showing that the confirmed delete removed exactly the tapped file.
        assertEquals("f2", files.get(0).getAsJsonObject().get("id").getAsString());
    }
}

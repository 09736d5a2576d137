/*
 * Robolectric tests of the user centre, the fourth tab of the main screen, and of the settings
 * screens under it: profile rows, the large avatar and its rotation, avatar upload, the update
 * check, about and logout. start rebuilds the server with one user and a given update list and
 * clears the session, so a test that needs another list calls it again after setUp. userCentre
 * logs in and switches tabs, while settings, clickRow and valueOfRow find menu rows by their title
 * text. Screens started from other screens are built from the intent Robolectric recorded.
 */
package com.ixvino.xstbossos;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prileria.android.security.SecurityContextHolder;
import com.prileria.layouts.widgets.TabLayoutContainer;
import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.LoginActivity;
import com.ixvino.xstbossos.activity.MainActivity;
import com.ixvino.xstbossos.activity.PicRotateActivity;
import com.ixvino.xstbossos.retrofit.http.Retrofitter;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.AppHelper;
import com.ixvino.xstbossos.utils.UpdateDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * Role, organisation and sex feed the profile rows; sex "0" is expected to show the women
     * icon.
     */
    private static final String USER = "{\"userId\":\"u1\",\"contact\":\"13900000000\",\"password\":\"secret\","
            + "\"name\":\"李老师\",\"sex\":\"0\",\"roleName\":\"学管主管\",\"organizationName\":\"西城校区\","
            + "\"institutionName\":\"测试学校\",\"userRoleCode\":[\"STUDY_MANAGER_HEAD\"]}";
    private SchoolServer server;

    private void start(String updates) {
        // The updates argument is inserted as raw JSON, so it must be a valid array.
        server = AppTestSupport.server("{\"users\":[" + USER + "],\"updates\":" + updates + "}");
        AppTestSupport.resetSession();
    }

    @Before
    public void setUp() {
        start("[]");
    }

    /**
     * The child at index 3 of the tab container is the user centre.
     */
    private static MainActivity userCentre() {
        MainActivity main = LoginTest.logIn();
        ((TabLayoutContainer) main.findViewById(R.id.main_tabs)).getChildAt(3).performClick();
        AppTestSupport.idle();
        return main;
    }

    /**
     * Returns the menu_item_value view in the same parent row as the matching title. A missing row
     * fails the test with that title.
     */
    private static String valueOfRow(View page, String title) {
        for (View row : AppTestSupport.viewsWithId(page, R.id.menu_item_txt)) {
            if (title.contentEquals(((TextView) row).getText())) {
                return ((TextView) ((View) row.getParent()).findViewById(R.id.menu_item_value)).getText().toString();
            }
        }
        throw new AssertionError("No row " + title);
    }

    @Test
    public void theProfileShowsTheStoredUserAndItsAvatarLarge() {
        MainActivity main = userCentre();
        View page = main.findViewById(R.id.main_viewpager);
        assertFalse(AppTestSupport.viewsWithId(page, R.id.menu_item_img).isEmpty());
        assertEquals("13900000000", valueOfRow(page, "手机"));
        assertEquals("学管主管", valueOfRow(page, "职位"));
        assertEquals("西城校区", valueOfRow(page, "校区"));
        ImageView sex = (ImageView) AppTestSupport.viewsWithId(page, R.id.sex).get(0);
        assertEquals(R.drawable.ic_women, Shadows.shadowOf(sex.getDrawable()).getCreatedFromResId());

        AppTestSupport.viewsWithId(page, R.id.menu_item_img).get(0).performClick();
        Intent big = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PicRotateActivity.class.getName(), big.getComponent().getClassName());
        // The large picture URL is the server's URL followed by /pic/MOBILE_HEADER_BIG_, the user
        // id u1 and .jpg.
        assertEquals(server.url() + "/pic/MOBILE_HEADER_BIG_u1.jpg", big.getStringExtra(PicRotateActivity.KEY_PICURL));
        PicRotateActivity rotate = Robolectric.buildActivity(PicRotateActivity.class, big).setup().get();
        // One tap on the rotate button turns the image by 90 degrees.
        rotate.findViewById(R.id.pic_rotate_button).performClick();
        assertEquals(90f, rotate.findViewById(R.id.pic_rotate_image).getRotation(), 0f);
    }

    @Test
    public void anUploadedAvatarReachesTheServerAndShows() throws Exception {
        MainActivity main = userCentre();
        View page = main.findViewById(R.id.main_viewpager);
        ((View) AppTestSupport.viewsWithId(page, R.id.menu_item_img).get(0).getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_use_photo).performClick();
        // The dialog's photo choice starts a chooser. Its recorded intent is then answered with
        // RESULT_OK and a file URI, as if a picture had been picked.
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();

        File photo = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        Shadows.shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        AppTestSupport.idleUntil("the upload", () -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The same bytes must be stored under both the mid and big names, so the upload sends the
        // file unchanged for both sizes.
        assertArrayEquals(bytes, server.picture("MOBILE_HEADER_MID_u1.jpg"));
        assertArrayEquals(bytes, server.picture("MOBILE_HEADER_BIG_u1.jpg"));
    }

    @Test
    public void theServiceUploadsAnAvatarAsMultipartWithItsBoundary() {
        LoginTest.logIn();
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7, (byte) 0xFF, (byte) 0xD9};
        MediaType text = MediaType.parse("text/plain");
        // Calls the upload service directly, with the token, the user id and the image as parts.
        // toBlocking waits for the reply, and both handlers ignore the outcome, so only the stored
        // picture is checked.
        Retrofitter.getIns().get().saveHeaderImgFile(RequestBody.create(text, AppHelper.getIUser().getToken()),
                RequestBody.create(text, "u1"), RequestBody.create(MediaType.parse("image/jpeg"), bytes))
                .toBlocking().subscribe(reply -> { }, error -> { });
        assertArrayEquals(bytes, server.picture("MOBILE_HEADER_MID_u1.jpg"));
    }

    /**
     * Every row titled 设置 is clicked, and the activity it started is then built and set up.
     */
    private static EmptyActivity settings(MainActivity main) {
        View page = main.findViewById(R.id.main_viewpager);
        for (View title : AppTestSupport.viewsWithId(page, R.id.menu_item_txt)) {
            if ("设置".contentEquals(((TextView) title).getText())) {
                ((View) title.getParent()).performClick();
            }
        }
        return Robolectric.buildActivity(EmptyActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Unlike settings, this stops at the first match and throws when there is none.
     */
    private static void clickRow(Activity activity, String title) {
        for (View row : AppTestSupport.viewsWithId(activity.getWindow().getDecorView(), R.id.menu_item_txt)) {
            if (title.contentEquals(((TextView) row).getText())) {
                ((View) row.getParent()).performClick();
                return;
            }
        }
        throw new AssertionError("No row " + title);
    }

    /**
     * Waits for the reply to the check that the main screen starts, so that the dialog, the notice
     * point and the toast that follow come from the test's own tap; returns the latest dialog then.
     */
    private static Dialog awaitStartUpCheck(MainActivity main) {
        // Reads MainActivity's private updateDelegate and that object's subscription by
        // reflection; a renamed field fails the test with an AssertionError.
        Subscription check;
        try {
            Field delegate = MainActivity.class.getDeclaredField("updateDelegate");
            delegate.setAccessible(true);
            Field subscription = UpdateDelegate.class.getDeclaredField("subscription");
            subscription.setAccessible(true);
            check = (Subscription) subscription.get(delegate.get(main));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // An unsubscribed subscription means the start-up check has finished, so whatever appears
        // after this point comes from the test's own tap.
        AppTestSupport.idleUntil("the start-up update check", check::isUnsubscribed, 10000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theUpdateCheckOffersANewerVersionAndLaterIsRemembered() {
        // 1.10.0 is newer than the installed 1.2.5 although it sorts before it as text
        start("[{\"appVersion\":\"1.10.0\",\"appUpdateDescription\":\"修复了审批列表\",\"appShortcutUrl\":\"xst\"}]");
        MainActivity main = userCentre();
        Dialog startUp = awaitStartUpCheck(main);
        EmptyActivity settings = settings(main);
        clickRow(settings, "检查更新");
        // The dialog must be a newly shown AlertDialog, not the one left by the start-up check.
        AppTestSupport.idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != startUp && ShadowDialog.getLatestDialog().isShowing(), 10000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second notice point in settings is taken as the update row's point. It is visible
        // here and gone in the up-to-date test.
        View point = AppTestSupport.viewsWithId(settings.getWindow().getDecorView(), R.id.menu_item_point).get(1);
        assertEquals(View.VISIBLE, point.getVisibility());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("1.10.0") && message.contains("修复了审批列表"));

        // The negative button, later, must store a nonzero update time in RememberMe.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        assertTrue(RememberMe.get().getUpdateTime() > 0);
    }

    @Test
    public void theUpdateCheckSaysTheAppIsUpToDate() {
        // A listed version equal to the installed 1.2.5 must give the up-to-date toast.
        start("[{\"appVersion\":\"1.2.5\",\"appShortcutUrl\":\"xst\"}]");
        MainActivity main = userCentre();
        awaitStartUpCheck(main);
        EmptyActivity settings = settings(main);
        clickRow(settings, "检查更新");
        AppTestSupport.idleUntil("the up-to-date message", () -> "已经是最新版本啦".equals(ShadowToast.getTextOfLatestToast()), 10000);
        View point = AppTestSupport.viewsWithId(settings.getWindow().getDecorView(), R.id.menu_item_point).get(1);
        assertEquals(View.GONE, point.getVisibility());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        EmptyActivity settings = settings(userCentre());
        clickRow(settings, "关于");
        EmptyActivity about = Robolectric.buildActivity(EmptyActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        // The about text joins the app name, a V and the installed version.
        assertEquals("校长助手 V1.2.5", ((TextView) about.findViewById(R.id.versionName)).getText().toString());
    }

    @Test
    public void loggingOutOpensTheLoginScreenWithTheRecordsGone() {
        EmptyActivity settings = settings(userCentre());
        settings.findViewById(R.id.logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登陆吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        // Confirming starts LoginActivity and finishes settings at once. The session is cleared
        // later, hence the wait below.
        confirm.findViewById(R.id.submit).performClick();

        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        AppTestSupport.idleUntil("the logout", () -> !SecurityContextHolder.getContext().isAuthenticated(), 5000);
        // Username and role permission are reset to empty strings, and auto-login is turned off.
        assertEquals("", RememberMe.get().getUsername());
        assertFalse(RememberMe.get().isAutoLogin());
        assertEquals("", RememberMe.get().getRolePermission());
    }
}

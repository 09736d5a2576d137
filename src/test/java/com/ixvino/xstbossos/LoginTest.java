/*
 * Logs in through the real launcher flow and checks what a login leaves behind: remembered
 * credentials, the workspace grid and the modules it opens, the failure message, and auto-login on
 * the next start. The static helpers are reused by the other tests. loginScreen builds the splash
 * and the login screen it starts, typeAndSubmit fills and submits the form, and logIn then builds
 * MainActivity. loginController carries the current login screen between calls so it can be
 * destroyed before the next one is built.
 */
package com.ixvino.xstbossos;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.LoginActivity;
import com.ixvino.xstbossos.activity.MainActivity;
import com.ixvino.xstbossos.datatype.One2oneOperationType;
import com.ixvino.xstbossos.fragment.courseFileApprove.CourseFileManagerFragment;
import com.ixvino.xstbossos.fragment.one2one.One2OneManagerFragment;
import com.ixvino.xstbossos.security.RememberMe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * One user, u1, with a single role code, one menu permission and one button permission. Its
     * contact and the password "secret" are what logIn() types.
     */
    static final String USER = "{\"users\":[{\"userId\":\"u1\",\"contact\":\"13900000000\",\"password\":\"secret\","
            + "\"name\":\"张三\",\"institutionName\":\"测试学校\",\"userRoleCode\":[\"CAMPUS_DIRECTOR\"],"
            + "\"menu\":[\"zhiChuShenQing\"],\"btn\":[\"btn_allOutlay\"]}]}";

    @Before
    public void setUp() {
        AppTestSupport.server(USER);
        AppTestSupport.resetSession();
    }

    /**
     * Static, so it outlives a single test. A screen still alive from an earlier call or test
     * class is destroyed by loginScreen before a new one is built.
     */
    private static org.robolectric.android.controller.ActivityController<LoginActivity> loginController;

    /**
     * Callers reset the session first. theNextStartLogsInByItself shows that a remembered login
     * makes the splash start MainActivity instead of the login screen. The splash's next start is
     * awaited for up to 5000 ms.
     */
    static LoginActivity loginScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        EmptyActivity splash = Robolectric.buildActivity(EmptyActivity.class, launch).setup().get();
        if (loginController != null && !loginController.get().isDestroyed()) {
            loginController.pause().stop().destroy();
        }
        loginController = Robolectric.buildActivity(LoginActivity.class, AppTestSupport.nextStartedActivity(splash, 5000)).setup();
        return loginController.get();
    }

    /**
     * Submits without waiting; callers wait for the started activity or the message themselves.
     */
    static void typeAndSubmit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
    }

    /** Logs in from the launcher as the test user and opens the main screen. */
    static MainActivity logIn() {
        return logIn("13900000000");
    }

    /** Logs in from the launcher as the user with the phone (password "secret"). */
    static MainActivity logIn(String phone) {
        LoginActivity login = loginScreen();
        typeAndSubmit(login, phone, "secret");
        Intent main = AppTestSupport.nextStartedActivity(login, 10000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The login screen has finished; it is destroyed, as on a device, so that it stops listening
        // for logins.
        loginController.pause().stop().destroy();
        // Built from the very intent the login screen started, so any extras it carries reach
        // MainActivity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        AppTestSupport.idle();
        return activity;
    }

    @Test
    public void loggingInRemembersTheUserAndShowsTheWorkspace() {
        MainActivity main = logIn();

        assertEquals("13900000000", RememberMe.get().getUsername());
        // The remembered password is a fixed hex value, not the typed "secret".
        assertEquals("5eb65d433a752f20d1da4eb86c784c8a", RememberMe.get().getPasswd());
        assertTrue(RememberMe.get().isAutoLogin());
        // zhiChuShenQing comes from the menu list in USER.
        assertTrue(RememberMe.get().getRolePermission().contains("zhiChuShenQing"));

        assertEquals("测试学校", ((TextView) main.findViewById(R.id.ctb_title_label)).getText().toString());
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerview);
        assertEquals(7, grid.getAdapter().getItemCount());
    }

    @Test
    public void theWorkspaceOpensEveryModule() {
        MainActivity main = logIn();
        List<String> opened = new ArrayList<>();
        // getNextStartedActivity takes each click's intent off the queue, so the next pass reads
        // only its own. Each entry records the hosted fragment class and the role extra as
        // "class:role".
        for (View name : AppTestSupport.viewsWithId(main.findViewById(R.id.recyclerview), R.id.workspace_name)) {
            ((View) name.getParent()).performClick();
            Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
            opened.add(intent.getStringExtra(EmptyActivity.EXTRA_CLS) + ":" + intent.getSerializableExtra("KEY_extra_role"));
        }
        assertEquals(7, opened.size());
        // Each fragment class is opened twice, told apart only by the role extra.
        assertTrue(opened.contains(One2OneManagerFragment.class.getName() + ":" + One2oneOperationType.one2oneSign));
        assertTrue(opened.contains(One2OneManagerFragment.class.getName() + ":" + One2oneOperationType.one2oneJiaoan));
        assertTrue(opened.contains(CourseFileManagerFragment.class.getName() + ":" + One2oneOperationType.beforeCourseApprove));
        assertTrue(opened.contains(CourseFileManagerFragment.class.getName() + ":" + One2oneOperationType.afterCourseApprove));
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreenWithItsMessage() {
        LoginActivity login = loginScreen();
        typeAndSubmit(login, "13900000000", "wrong");
        TextView message = (TextView) login.findViewById(R.id.login_message);
        // Waits up to 10000 ms for the failure text. No activity may have started, and auto-login
        // stays off.
        AppTestSupport.idleUntil("the failure message",
                () -> login.getString(R.string.login_failed).equals(message.getText().toString()), 10000);
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(RememberMe.get().isAutoLogin());
    }

    @Test
    public void theNextStartLogsInByItself() {
        logIn();
        // A new start: the session is gone, the remembered phone and MD5 stay.
        com.prileria.android.security.AuthenticateManager.get().unAuthenticated();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        EmptyActivity splash = Robolectric.buildActivity(EmptyActivity.class, launch).setup().get();
        Intent next = AppTestSupport.nextStartedActivity(splash, 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

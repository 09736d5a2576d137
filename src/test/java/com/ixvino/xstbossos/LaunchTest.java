/*
 * Checks the app's first run. The launcher intent resolves to EmptyActivity, and the splash hosts
 * its main fragment. Within 5000 ms it starts LoginActivity, whose phone, password and submit
 * views are then checked. No server is seeded; the session is only reset.
 */
package com.ixvino.xstbossos;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * With no remembered login, the splash must lead to the login screen rather than the main one.
     */
    @Before
    public void setUp() {
        AppTestSupport.resetSession();
    }

    @Test
    public void launcherShowsTheSplashThenTheLoginScreen() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(EmptyActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start and resume, so the splash fragment is already attached when
        // the next line looks it up.
        ActivityController<EmptyActivity> splash = Robolectric.buildActivity(EmptyActivity.class, launch).setup();
        assertNotNull(splash.get().getSupportFragmentManager().findFragmentByTag(EmptyActivity.TAG_MAIN_FRAGMENT));

        Intent next = AppTestSupport.nextStartedActivity(splash.get(), 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, next).setup();
        LoginActivity login = screen.get();
        assertNotNull((EditText) login.findViewById(R.id.login_phone));
        assertNotNull((EditText) login.findViewById(R.id.login_password));
        // The button text is compared with the string resource, not with a literal.
        assertEquals(login.getString(R.string.login_submit), ((Button) login.findViewById(R.id.login_submit)).getText().toString());
        // Left alive, the screen would go on listening for the logins of later tests.
        screen.pause().stop().destroy();
    }
}

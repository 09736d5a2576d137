/*
 * start drives the launch as a user would: each later screen is built by Robolectric from the
 * intent its predecessor started, which AppTestSupport.nextStartedActivity waits for within the
 * given limit. show runs the looper until idle before capturing, so the texts and pixels reflect
 * the settled screen. printTexts walks the view tree depth first.
 */
package com.ixvino.xstbossos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvino.xstbossos.activity.EmptyActivity;
import com.ixvino.xstbossos.activity.LoginActivity;
import com.ixvino.xstbossos.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app: the stand-in server on its sample data, the launcher activity from the manifest,
 * the splash and the login screen, then a login as the sample user. Each screen's texts are
 * printed and its screenshot written to target/. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // The data file path is resolved against the working directory, so the test must run from
        // the project root.
        AppTestSupport.server(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")), StandardCharsets.UTF_8));
        AppTestSupport.resetSession();

        // The launcher intent declared in the manifest is passed to the first activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        EmptyActivity splash = Robolectric.buildActivity(EmptyActivity.class, launch).setup().get();
        show("splash", splash);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                AppTestSupport.nextStartedActivity(splash, 5000)).setup().get();
        show("login", login);

        // Logs in with the sample user's phone and password; the login must start MainActivity
        // within the wait given.
        LoginTest.typeAndSubmit(login, "13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AppTestSupport.nextStartedActivity(login, 10000)).setup().get();
        AppTestSupport.idle();
        show("main", main);
    }

    private static void show(String name, Activity activity) throws IOException {
        AppTestSupport.idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. Drawing into it yields real pixels only
        // because the class runs in Robolectric's native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A name such as main gives target/start-main.png, relative to the working directory.
        String file = "target/start-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void printTexts(View view) {
        // A hidden or fully clipped view is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            // An empty text falls back to the hint, so blank input fields print their prompts; a
            // view with neither prints nothing.
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

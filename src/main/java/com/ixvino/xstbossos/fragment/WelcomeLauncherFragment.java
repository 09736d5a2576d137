/*
 * Splash screen that may auto-login with stored credentials and then routes to either the main
 * screen or the login screen. onCreateView fades the view in, attaches success and failure
 * listeners, and calls login. login either starts authentication or marks it as done at once, then
 * starts a timer thread. The timer sleeps 1500 ms, then waits on a condition for up to another
 * 1500 ms unless login has finished. The lock and condition are shared between the listeners,
 * which call logindone, and the timer thread. On the UI thread the timer then routes by whether
 * the security context is authenticated.
 */
package com.ixvino.xstbossos.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.prileria.android.events.FilteredListener;
import com.prileria.android.security.AuthenticateManager;
import com.prileria.android.security.LoginEvent;
import com.prileria.android.security.LoginFailueEvent;
import com.prileria.android.security.SecurityContextHolder;
import com.prileria.android.utils.LifeUtils;
import com.umeng.analytics.MobclickAgent;
import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.activity.LoginActivity;
import com.ixvino.xstbossos.activity.MainActivity;
import com.ixvino.xstbossos.security.AuthenticationUser;
import com.ixvino.xstbossos.security.RememberMe;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WelcomeLauncherFragment extends Fragment {
    private static final String TAG = "WelcomeLauncherFragment";
    /**
     * Guarded by lock. It is set once login succeeds, fails or is skipped, so the timer stops
     * waiting.
     */
    private boolean loginExecuted = false;
    private Thread timerThread;
    /**
     * Used twice, as a fixed sleep and then as the longest extra wait for login, so routing
     * happens between 1500 and about 3000 ms after start.
     */
    private long TIMEOUT_LAUNCH = 1500L;
    private Lock lock;
    private Condition condition;

    /**
     * Detaches itself on the first event so it fires once. If the activity is gone or the fragment
     * detached, it does not signal, and the timer simply waits out its timeout.
     */
    private FilteredListener<LoginEvent> loginedListener = new FilteredListener<LoginEvent>() {

        @Override
        protected void handleTypedEvent(LoginEvent event) {
            AuthenticateManager.get().detach(this);
            if (LifeUtils.isDead(getActivity())
                    || LifeUtils.isDetached(WelcomeLauncherFragment.this)) {
                return;
            } else {
                logindone();
            }
        }

    };

    private FilteredListener<LoginFailueEvent> loginFailureListener = new FilteredListener<LoginFailueEvent>() {

        @Override
        protected void handleTypedEvent(LoginFailueEvent event) {
            // Unlike the success listener, this one signals whatever the lifecycle state.
            AuthenticateManager.get().detach(this);
            logindone();
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init the fragment
        View view = inflater.inflate(R.layout.f_welcome_launcher, container, false);
        AlphaAnimation appearAnimaton = new AlphaAnimation(0.3f, 1.0f);
        appearAnimaton.setDuration(2000L);
        view.setAnimation(appearAnimaton);
        // do some init works
        lock = new ReentrantLock();
        condition = lock.newCondition();
        // The listeners are attached before login starts, so an event raised during authenticate
        // is not missed.
        AuthenticateManager.get().attach(loginedListener);
        AuthenticateManager.get().attach(loginFailureListener);
        // do the login work.
        login();

        return view;
    }

    // do some login work
    private void login() {
        RememberMe rMe = RememberMe.get();
        if (rMe.isAutoLogin()) {
            // login
            AuthenticateManager.get().authenticate(new AuthenticationUser(rMe.getUsername(), rMe.getPasswd()), getActivity());
        } else {
            // Without auto-login the wait is released at once, and the timer routes after its
            // fixed sleep alone.
            logindone();
        }

        // set some timer to launch the main activity or login activity.
        delayStartMain();
    }

    protected void logindone() {
        // The flag is set and the condition signalled while holding the lock; signalling a
        // ReentrantLock condition without holding the lock throws IllegalMonitorStateException.
        lock.lock();
        try {
            loginExecuted = true;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending authentication and detaches both listeners, so no event reaches the
        // fragment after it is destroyed.
        AuthenticateManager.get().cancelAuthenticate();
        AuthenticateManager.get().detach(loginedListener);
        AuthenticateManager.get().detach(loginFailureListener);
        super.onDestroy();
    }

    private void delayStartMain() {
        // Interrupts an earlier timer; the interrupted timer skips the rest of its wait but still
        // goes on to the routing check.
        if (timerThread != null && timerThread.isAlive() && !timerThread.isInterrupted()) {
            timerThread.interrupt();
        }
        timerThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(TIMEOUT_LAUNCH);
                    lock.lock();
                    try {
                        // The wait is skipped if login has already finished. await returns on a
                        // signal or after the timeout, so a signal 500 ms into the wait ends the
                        // splash at about 2000 ms in total.
                        if (!loginExecuted) {
                            condition.await(TIMEOUT_LAUNCH, TimeUnit.MILLISECONDS);
                        }
                    } finally {
                        lock.unlock();
                    }
                } catch (InterruptedException e) {
                    // nothing to do.
                }


                // The timer runs off the UI thread and may outlive the screen, so the activity and
                // fragment are checked before posting work, and again when it runs.
                final Activity activity = getActivity();
                if (!LifeUtils.isDead(activity, WelcomeLauncherFragment.this)) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (LifeUtils.isDead(getActivity(), WelcomeLauncherFragment.this)) {
                                return;
                            }
                            // The destination depends only on the security context, so a wait that
                            // timed out still routes by whatever state authentication has reached.
                            if (SecurityContextHolder.getContext()
                                    .isAuthenticated()) {
                                luanchMainActivity();
                            } else {
                                luachLoginActivity();
                            }
                        }
                    });
                }
            }
        });
        timerThread.start();
    }

    /**
     * Launch the main activity
     */
    @SuppressLint("InlinedApi")
    private void luanchMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Open MainActivity
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Together with NEW_TASK, CLEAR_TASK empties the task so the splash is not left
            // behind. TASK_ON_HOME makes back return to the home screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @SuppressLint("InlinedApi")
    private void luachLoginActivity() {
        Intent intent;
        // Open Login Activity.
        intent = new Intent(getActivity(), LoginActivity.class);
        // Uses the same flags as the main screen launch, so the login screen also starts in a
        // fresh task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // honeycomb
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // clean the activity stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}

/*
 * Hosts one fragment chosen at run time by class name: onCreate builds it by reflection and adds
 * it under a fixed tag. onKeyDown and onBackPressed find it again by that tag. They offer the
 * event to it through optional interfaces and fall back to the default handling when it does not
 * claim the event.
 */
package com.ixvino.xstbossos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.ixvino.xstbossos.R;
import com.ixvino.xstbossos.fragment.WelcomeLauncherFragment;
import com.ixvino.xstbossos.inter.IActivityBackPressedListener;
import com.ixvino.xstbossos.inter.IFragmentOnKeyDownHandler;

/**
 * 承载一个Fragment的Activity：Fragment的类名放在"cls"里，没有时（从桌面启动）显示启动页。
 * The fragment is tagged "mainfragment" and reads its extras from this activity's intent. It gets
 * key and back presses first; an int "EXTRA_STATUS_COLOR" colours the status bar.
 */
public class EmptyActivity extends FragmentActivity {
    public static final String EXTRA_CLS = "cls";
    public static final String EXTRA_STATUS_COLOR = "EXTRA_STATUS_COLOR";
    public static final String TAG_MAIN_FRAGMENT = "mainfragment";

    /**
     * Only the class name travels in the intent, because onCreate rebuilds the fragment from it by
     * reflection; the class therefore needs a public no-argument constructor.
     */
    public static Intent newIntent(Context context, Class<? extends Fragment> cls) {
        return new Intent(context, EmptyActivity.class).putExtra(EXTRA_CLS, cls.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_empty);
        if (getIntent().hasExtra(EXTRA_STATUS_COLOR)) {
            // The default 0 is never used, since the extra is checked to be present first.
            getWindow().setStatusBarColor(getIntent().getIntExtra(EXTRA_STATUS_COLOR, 0));
        }
        String cls = getIntent().getStringExtra(EXTRA_CLS);
        Fragment fragment;
        try {
            // A null name means the activity was started without newIntent (for example from the
            // launcher), so the welcome page is shown instead.
            fragment = cls == null ? new WelcomeLauncherFragment() : (Fragment) Class.forName(cls).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // Any reflection failure ends onCreate with this exception naming the class, rather
            // than leaving the container empty.
            throw new IllegalArgumentException("Cannot host " + cls, e);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, TAG_MAIN_FRAGMENT).commit();
    }

    private Fragment mainFragment() {
        return getSupportFragmentManager().findFragmentByTag(TAG_MAIN_FRAGMENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = mainFragment();
        // Fragments without the interface, or whose handler returns false, leave the key to the
        // default handling.
        if (fragment instanceof IFragmentOnKeyDownHandler
                && ((IFragmentOnKeyDownHandler) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = mainFragment();
        if (fragment instanceof IActivityBackPressedListener
                && ((IActivityBackPressedListener) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}

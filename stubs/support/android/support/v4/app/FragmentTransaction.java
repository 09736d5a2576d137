/*
 * Stand-in for android.support.v4.app.FragmentTransaction (support library, not served by any
 * registry): the operations are kept in order and run on commit, at once.
 */
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment, final String tag) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                manager.add(fragment, containerViewId, null, tag);
            }
        });
        return this;
    }

    FragmentTransaction add(final ViewGroup container, final Fragment fragment, final String tag) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                manager.add(fragment, 0, container, tag);
            }
        });
        return this;
    }

    public FragmentTransaction replace(final int containerViewId, final Fragment fragment, final String tag) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                for (Fragment old : manager.getFragments()) {
                    if (old.mContainerId == containerViewId) {
                        manager.remove(old);
                    }
                }
                manager.add(fragment, containerViewId, null, tag);
            }
        });
        return this;
    }

    public FragmentTransaction remove(final Fragment fragment) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                manager.remove(fragment);
            }
        });
        return this;
    }

    public FragmentTransaction detach(final Fragment fragment) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                manager.detach(fragment);
            }
        });
        return this;
    }

    public FragmentTransaction attach(final Fragment fragment) {
        ops.add(new Runnable() {
            @Override
            public void run() {
                manager.attach(fragment);
            }
        });
        return this;
    }

    /**
     * Runs the queued operations at once and returns 0. The library instead schedules them on the
     * main thread, returns the back stack id or a negative number, and throws if commit is called
     * twice; a second commit here just runs nothing.
     */
    public int commit() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}

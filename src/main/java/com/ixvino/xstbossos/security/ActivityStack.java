/*
 * Keeps one lazily created registry of open FragmentActivity instances, so that an activity can be
 * finished from elsewhere by its instance, by its exact class, or by the class of a fragment it
 * hosts. Callers add and remove activities themselves. Each stop path removes the entry before
 * calling finish, so a finished activity leaves the registry.
 */
package com.ixvino.xstbossos.security;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.Stack;

public class ActivityStack {

    private Stack<FragmentActivity> activityStack;
    /**
     * Created on the first getIns call, inside the class lock, with a second null check so that
     * concurrent first calls build only one instance.
     */
    private static ActivityStack acStack;

    private ActivityStack() {

    }

    public static ActivityStack getIns() {
        if (acStack == null) {
            synchronized (ActivityStack.class) {
                if (acStack == null) {
                    acStack = new ActivityStack();
                }
            }
        }
        return acStack;
    }

    public void addActivityStack(FragmentActivity ac) {
        // The stack is made on the first add, so the remove and stop methods must allow for it
        // being null.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // An activity already present is not added twice.
        if (!activityStack.contains(ac)) {
            activityStack.add(ac);
        }
    }

    public boolean removeActivityStack(FragmentActivity ac) {
        if (activityStack != null && activityStack.contains(ac)) {
            activityStack.remove(ac);
            return true;
        }
        return false;
    }

    public void stopActivity(FragmentActivity ac) {
        // Finishes only activities that were registered; an unknown activity is left running.
        if (removeActivityStack(ac)) {
            ac.finish();
        }
    }

    public void stopActivity(Class<FragmentActivity> cls) {
        if (activityStack != null && cls != null) {
            for (FragmentActivity ac : activityStack) {
                if (ac.getClass().equals(cls)) {
                    stopActivity(ac);
                    // stopActivity removes the entry from the stack being iterated, so the loop
                    // must end at once after the first match.
                    return;
                }
            }
        }
    }


    /**
     * Classes are compared with equals, so a subclass of cls does not match; only the first
     * activity hosting a matching fragment is finished.
     */
    public void stopActivityByFragment(Class cls) {
        if (activityStack != null && cls != null) {
            for (FragmentActivity ac : activityStack) {
                for (Fragment fragment : ac.getSupportFragmentManager().getFragments()) {
                    if (fragment.getClass().equals(cls)) {
                        stopActivity(ac);
                        return;
                    }
                }
            }
        }
    }
}

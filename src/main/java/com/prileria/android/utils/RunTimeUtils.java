/*
 * Static helpers that read the app's manifest meta-data, screen size, density and orientation from
 * a Context, look up fragments by exact runtime class, and judge whether the screen diagonal
 * reaches 6 inches. Each FragmentManager form of a lookup fetches the manager's fragment list and
 * hands it to the list form. No state is kept between calls.
 */
package com.prileria.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;

import java.util.List;

public class RunTimeUtils {
    /**
     * Returns null when context or key is null, the package lookup fails, there is no meta-data
     * bundle, or the key holds no string value.
     */
    public static String getMetaValue(Context context, String key) {
        String value = null;
        if (context != null && key != null) {
            try {
                // GET_META_DATA is needed; without it the metaData bundle is not filled in.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = (appInfo != null) ? appInfo.metaData : null;
                if (metaData != null) {
                    value = metaData.getString(key);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return value;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static boolean isScreenOrientationPortart(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isScreenOrientationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean hasFragment(FragmentManager manager, Class clazz) {
        if (manager == null) {
            return false;
        }
        List<Fragment> fragments = manager.getFragments();
        return hasFragment(fragments, clazz);
    }

    /**
     * Matches only the exact class, not subclasses, and skips null slots. A null list throws in
     * the for-each, which is caught and gives false.
     */
    public static boolean hasFragment(List<Fragment> fragments, Class clazz) {
        try {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.getClass().equals(clazz)) {
                    return true;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The manager must not be null, since getFragments runs outside any try; the list form returns
     * null when nothing matches.
     */
    public static <T> T getFragment(FragmentManager manager, Class<T> clazz) {
        return getFragment(manager.getFragments(), clazz);
    }

    public static <T> T getFragment(List<Fragment> fragments, Class<T> clazz) {
        try {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.getClass().equals(clazz)) {
                    return (T) fragment;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isDevicePad(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by dots per inch on each axis give inches. For example, 1080x1920 at 480
        // dpi gives 2.25 and 4 inches, a diagonal near 4.59, so the result is false.
        double screenInches = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2)
                + Math.pow(dm.heightPixels / dm.ydpi, 2));
        return screenInches >= 6.0;
    }
}

package com.prileria.android.net.os;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 运行环境：系统版本、屏幕尺寸、应用版本、外部存储目录，以及是否有新版本可更新。
 * onCreate must run (from the Application) before the other members are read.
 */
public enum JoyeEnvironment {
    Instance;

    private Context context;
    /**
     * volatile, so a write on one thread is seen by reads on others.
     */
    private volatile boolean needUpdate;

    public void onCreate(Context context) {
        // The application context is kept, so this singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    public int getBuildSdk() {
        return Build.VERSION.SDK_INT;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * The versionName of the installed package, or "" when the package manager does not know it.
     */
    public String getVersionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    /**
     * The app's folder on external storage, or its private files folder when there is none.
     */
    public File getExternalStorageRoot() {
        // getExternalFilesDir gives null when external storage is not available; the private files
        // folder is used then.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // Creates the folder if it is missing; the result of mkdirs is not checked.
        root.mkdirs();
        return root;
    }

    public File getExternalStorageForName(String name) {
        // name is a folder under the root, created if missing.
        File dir = new File(getExternalStorageRoot(), name);
        dir.mkdirs();
        return dir;
    }
}

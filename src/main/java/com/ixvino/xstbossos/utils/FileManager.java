/*
 * Singleton that finds the app's external storage directories through JoyeEnvironment. onCreate
 * must run before get, which throws until then. The accessors return the storage root, or the
 * directories looked up by the names "Capture" and "Update".
 */
package com.ixvino.xstbossos.utils;

import com.prileria.android.net.os.JoyeEnvironment;

import java.io.File;

/**
 * External Storage Manager.
 */

public class FileManager {

    private static final String CAPTURE = "Capture";
    private static final String UPDATE  = "Update" ;


    private static volatile FileManager instance;

    private FileManager() {

    }

    /**
     * Safe to call more than once; only the first call creates the instance.
     */
    public static void onCreate() {
        if (instance == null) {
            synchronized (FileManager.class) {
                if (instance == null) {
                    instance = new FileManager();
                }
            }
        }
    }

    /**
     * Throws instead of creating the instance lazily, so a missing onCreate call shows up at first
     * access.
     */
    public static FileManager get() {
        if (instance == null) {
            throw new UnsupportedOperationException("FileManager un -regist");
        }
        return  instance;
    }

    /**
     * 获取APP根目录
     */
    public File getRootFile() {
        return JoyeEnvironment.Instance.getExternalStorageRoot();
    }

    /**
     * 获取APP截屏所在路径目录
     */
    public File getCaptureFile() {
        return JoyeEnvironment.Instance.getExternalStorageForName(CAPTURE);
    }

    /**
     * 获取APP更新存储目录
     */
    public File getUpdateFile() {
        return JoyeEnvironment.Instance.getExternalStorageForName(UPDATE);
    }


}

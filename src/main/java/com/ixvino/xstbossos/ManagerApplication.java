/*
 * Application subclass that runs once when the process starts. It stores itself and its
 * application context in static fields, then picks the server environment from the build type and
 * sets up logging. After that it starts the environment, authentication, network, file and
 * remember-me helpers in that fixed order. Both static getters return null until onCreate has run.
 */
package com.ixvino.xstbossos;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.prileria.android.net.NetworkHelper;
import com.prileria.android.net.os.JoyeEnvironment;
import com.prileria.android.security.AuthenticateManager;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.ixvino.xstbossos.config.Constants;
import com.ixvino.xstbossos.security.AuthenticateManagerProvider;
import com.ixvino.xstbossos.security.RememberMe;
import com.ixvino.xstbossos.utils.FileManager;

public class ManagerApplication extends MultiDexApplication {
    private static ManagerApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // This is set before the helper start-ups below because they are handed this context.
        context = getApplicationContext();

        initBuildType();
        initLogger();
        JoyeEnvironment.Instance.onCreate(context);
        AuthenticateManager.onCreate(new AuthenticateManagerProvider());
        NetworkHelper.onCreate(context);
        FileManager.onCreate();
        RememberMe.onCreate(context);
    }

    private void initBuildType() {
        String buildType = BuildConfig.BUILD_TYPE;
        // The build type is compared, ignoring case, with each environment's buildType. A build
        // type that matches none of the three falls back to UAT, the same as the first branch.
        if (buildType.equalsIgnoreCase(Constants.IpServerce.UAT.buildType)) {
            Constants.initNetWork(Constants.IpServerce.UAT);
        } else if (buildType.equalsIgnoreCase(Constants.IpServerce.RELEASE.buildType)) {
            Constants.initNetWork(Constants.IpServerce.RELEASE);
        } else if (buildType.equalsIgnoreCase(Constants.IpServerce.PRE.buildType)) {
            Constants.initNetWork(Constants.IpServerce.PRE);
        } else {
            Constants.initNetWork(Constants.IpServerce.UAT);
        }
    }

    private void initLogger() {
        Logger.init("Ted")
                .setMethodCount(3)
                .hideThreadInfo()
                .setLogLevel(LogLevel.FULL);
    }

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static ManagerApplication getInstance() {
        // Before onCreate this only logs a warning and still returns null.
        if (instance == null)
            Logger.w("[ECApplication] instance is null.");
        return instance;
    }
}

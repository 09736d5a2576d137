/*
 * Answers two questions about the running app through the ActivityManager system service: whether
 * the current process carries a given name, and whether another package's activity is on top of
 * the task list. Both methods are static and keep no state, and the private constructor throws, so
 * the class is never instantiated.
 */
package com.prileria.android.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 应用程序工具类
 *
 */
public class AppUtils {


	private AppUtils(){
		throw new AssertionError();
	}
	/**
	 * 判断当前进程的名称是否为指定名称
	 * @param context
	 * @param processName
	 * @return
	 */
	public static boolean isNamedProcess(Context context, String processName) {
		boolean done = false;
		if (context != null) {
			int pid = android.os.Process.myPid();
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> processInfoList = manager
					.getRunningAppProcesses();
			if (!ListUtils.isEmpty(processInfoList)) {
				// A process matches only if its pid equals this process's pid and its name equals
				// processName; a null context or an empty list yields false.
				for (final RunningAppProcessInfo process : processInfoList) {
					if (null != process && process.pid == pid
							&& ObjectUtils.isEquals(processName, process.processName)) {
						done = true;
						break;
					}
				}
			}
		}
		return done;
	}

	public static boolean isApplicationInBackground(final Context context) {
	 ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	 List<RunningTaskInfo> taskList = am.getRunningTasks(1);
	 if (taskList != null && !taskList.isEmpty()) {
	 ComponentName topActivity = taskList.get(0).topActivity;
	 // Returns true only when a top activity exists and its package differs from this app's
	 // package; an empty task list or a null topActivity yields false.
	 if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())) {
	 return true;
	 }
	 }
	 return false;
	 }

}

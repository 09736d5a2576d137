package com.prileria.android.utils;

import android.util.Log;

/**
 * 日志打印
 */
public class MyLog {

	/**
	 * isDebug is a mutable global defaulting to false, so nothing is logged until it is set.
	 */
	public static boolean isDebug = false;

	/**
	 * Logs via Log.d when isDebug is set.
	 */
	public static int d(String TAG, String content) {
		// When logging is off, 0 is returned in place of the byte count that Log returns.
		return isDebug ? Log.d(TAG, content) : 0;
	}

	/**
	 * Logs via Log.e when isDebug is set.
	 */
	public static int e(String TAG, String content) {
		return isDebug ? Log.e(TAG, content) : 0;
	}

	/**
	 * Logs via Log.i when isDebug is set.
	 */
	public static int i(String TAG, String content) {
		return isDebug ? Log.i(TAG, content) : 0;
	}

	/**
	 * Logs via Log.w when isDebug is set.
	 */
	public static int w(String TAG, String content) {
		return isDebug ? Log.w(TAG, content) : 0;
	}

	/**
	 * Logs via Log.v when isDebug is set.
	 */
	public static int v(String TAG, String msg) {
		return isDebug ? Log.v(TAG, msg) : 0;
	}

	/**
	 * Low-level logging call.
	 */
	public static int println(int priority, String TAG, String content) {
		return isDebug ? Log.println(priority, TAG, content) : 0;
	}
}

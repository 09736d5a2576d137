/*
 * Checks whether an Activity or a support Fragment is still usable, so callers can skip UI work
 * once the screen is finishing or gone. isAttach and isAlive hold the checks, and the other
 * methods negate or combine them. Activity.isDestroyed is called only when
 * JoyeEnvironment.Instance reports SDK level JELLY_BEAN_MR1 or higher, hence the NewApi
 * suppression.
 */
package com.prileria.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.prileria.android.net.os.JoyeEnvironment;

/**
 * Activity or Fragment 生命周期 工具类
 *
 */
public class LifeUtils {

	private LifeUtils() {
	}

	/**
	 * 检查Fragment存活状态
	 *
	 * 通过Activity#isFinishing()、Activity#isDestroyed()（API17）、Fragment#isDetached()判断
	 *
	 * @param fragment
	 * @return 是否依附Activity
	 */
	@SuppressLint("NewApi")
	public static boolean isAttach(Fragment fragment) {
		// Order matters: the null checks come first so later calls never see a null fragment or
		// activity. Below API 17, the destroyed test is skipped and counts as passed.
		return fragment != null
				&& fragment.getActivity() != null
				&& !fragment.getActivity().isFinishing()
				&& !fragment.isDetached()
				&&  (JoyeEnvironment.Instance.getBuildSdk() < Build.VERSION_CODES.JELLY_BEAN_MR1 || !fragment.getActivity().isDestroyed());
	}

	/**
	 * Fragment是否被销毁（是否与Activity分离，包括还未Attach）
	 *
	 * @param fragment
	 * @return
	 */
	public static boolean isDetached(Fragment fragment) {
		return !isAttach(fragment);
	}

	/**
	 * Activity是否存活
	 * @param activity
	 * @return
	 */
	@SuppressLint("NewApi")
	public static boolean isAlive(Activity activity) {
		return activity != null
				&& !activity.isFinishing()
				&& (JoyeEnvironment.Instance.getBuildSdk() < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
	}

	/**
	 * Activity是否死亡
	 *
	 * @param activity
	 * @return
	 */
	public static boolean isDead(Activity activity) {
		return !isAlive(activity);
	}

	/**
	 * Activity是否死亡 Fragment是否被销毁（是否与Activity分离，包括还未Attach）
	 *
	 * @param activity
	 * @return
	 */
	public static boolean isDead(Activity activity, Fragment fragment) {
		return isDead(activity) || isDetached(fragment);
	}

}

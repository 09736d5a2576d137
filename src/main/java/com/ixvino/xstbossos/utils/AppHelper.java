/*
 * Resolves the signed-in manager user and keeps the cached institution banner in step with that
 * user. getIUser uses the live authentication when one exists. Otherwise it rebuilds one from the
 * credentials and user info stored by RememberMe and registers it. updateInstitutionPic compares
 * the stored banner URL and modify time with the user's current values. On any difference, it
 * deletes Glide's cache entry for the old URL and stores the new values.
 */
package com.ixvino.xstbossos.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.prileria.android.security.AuthenticateManager;
import com.prileria.android.security.IAuthentication;
import com.prileria.android.security.SecurityContextHolder;
import com.prileria.android.utils.StringUtils;
import com.ixvino.xstbossos.entity.ManagerUser;
import com.ixvino.xstbossos.security.AuthenticationUser;
import com.ixvino.xstbossos.security.RememberMe;

/**
 * Global App Helper Class.
 */

@SuppressWarnings({"unchecked", "unused"})
public class AppHelper {

	public static final ManagerUser getIUser() throws NullPointerException {
		IAuthentication iAuthentication = SecurityContextHolder.getContext()
                                                                                 .getAuthentication();
		if (iAuthentication == null) {
			// No live authentication: the principal comes from stored user info, read through a
			// TypeToken, before populateUserInfo registers it.
			iAuthentication = new AuthenticationUser(RememberMe.get().getUsername(), RememberMe.get().getPasswd());
			((AuthenticationUser) iAuthentication).setPrincipal(RememberMe.get().getUserInfo(new TypeToken<ManagerUser>() { }));
			AuthenticateManager.get().populateUserInfo(iAuthentication);
			return  (ManagerUser) iAuthentication.getPrincipal();
		}
		return  (ManagerUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal();

	}

	public static synchronized void updateInstitutionPic(Context context) {
		String cachUrl =RememberMe.get().getInstitutionPicCachUrl();
		String currentUrl = AppHelper.getIUser().getPhLanuchViewUrl();
		String cachTime = RememberMe.get().getInstitutionPicCachtime();
		String currentTime = AppHelper.getIUser().getInstitutionModifyDate();
		// 判断是否本地缓存，就是学校 banner 是否需要更新，默认需要更新
		if (!cachTime.equals(currentTime) || !cachUrl.equals(currentUrl)) {
			// Nothing to delete when no banner URL was cached yet.
			if (!StringUtils.isEmpty(cachUrl)) {
				// 清除学校 banner 本地缓存
				Glide.getPhotoCacheDir(context, cachUrl).delete();
			}
			// Null current values are saved as empty strings.
			RememberMe.get().setInstitutionPicCachUrl(StringUtils.nullStrToDefault(currentUrl, ""));
			RememberMe.get().setInstitutionPicCachtime(StringUtils.nullStrToDefault(currentTime, ""));
		}
	}
}

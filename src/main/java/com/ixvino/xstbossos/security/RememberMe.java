/*
 * Persists login and app state in a private SharedPreferences file: saved credentials, the
 * institution, the user info as Gson JSON, role permissions, an update time, picture keys, and
 * flags for first launch, auto-login, device info and caching. A single instance lives in the
 * INSTANCE enum. onCreate must run with a Context before any getter or setter, because share stays
 * null until then. Every write uses commit below Gingerbread and apply otherwise. Setting the
 * username, the institution or the user info also clears the device-bound flag. A ListenerContext
 * lets other code attach listeners and dispatch events through this object.
 */
package com.ixvino.xstbossos.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prileria.android.events.Event;
import com.prileria.android.events.Listener;
import com.prileria.android.events.ListenerContext;
import com.prileria.android.utils.StringUtils;

import java.util.Date;

public class RememberMe {
    public static final int MAXPAGSIZE = 999;
    public static final int PAGENUM = 0;
    public static final int PAGESIZE = 20;
    private static final String BUF_GETALLDEPTUSER_KEY = "buf_getalldeptuser_key";
    private static final String BUF_GETALLJOBSER_KEY = "buf_getalljobser_key";
    private static final String FIRSTLOGIN = "firstLogin";
    private static final String KEY_AUTO_LOGIN_FLAG = "auto_login_key";
    private static final String KEY_BIG_PIC_KEY = "KEY_BIG_PIC";
    private static final String KEY_DEVINFO_BINDED = "devBinded";
    private static final String KEY_DEVINFO_SUMITTED = "devSubmited";
    private static final String KEY_INSTITUTION_CACHTIME = "key_institution_cachtime";
    private static final String KEY_INSTITUTION_PIC = "key_institution_pic";
    private static final String KEY_JIGOU = "jigou";
    private static final String KEY_MID_PIC_KEY = "KEY_MID_PIC";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_ROLE_PERMISSION = "key_role_permission";
    private static final String KEY_UPDATETIME = "key_updatetime";
    private static final String KEY_USERINFO = "key_userinfo";

    private static final String KEY_USERNAME = "username";
    private static final String KEY_USER_IS_FIRST_LAUCHER = "firstlaucher";
    private static final String PREF_NAME = "data";
    /**
     * Listeners attached here are kept for the life of the process singleton.
     */
    private ListenerContext listenerContext = new ListenerContext();
    /**
     * Null until onCreate runs; any access before that throws NullPointerException.
     */
    private SharedPreferences share;

    /**
     * Only the first call sets the preferences; later calls with another Context change nothing.
     */
    public static void onCreate(Context context) {
        if (INSTANCE.SINGLETON.instance.share == null) {
            INSTANCE.SINGLETON.instance.share = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
    }

    public static RememberMe get() {
        return INSTANCE.SINGLETON.instance;
    }

    private RememberMe() {

    }

    public String getJigou() {
        // Returns an empty string when no institution has been stored.
        return share.getString(KEY_JIGOU, "");
    }


    public String getUsername() {
        return share.getString(KEY_USERNAME, "");
    }

    public String getPasswd() {
        return share.getString(KEY_PASSWORD, "");
    }

    public <T> void setUserInfo(T user) {
        if (user != null) {
            // apply exists only from API 9 (Gingerbread) and writes to disk in the background, so
            // older versions fall back to the synchronous commit.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                share.edit().putString(KEY_USERINFO, new Gson().toJson(user)).commit();
            } else {
                share.edit().putString(KEY_USERINFO, new Gson().toJson(user)).apply();
            }

            // A null user leaves the stored data and the device-bound flag untouched; a non-null
            // user replaces the JSON and resets the flag.
            resetDevBindUser();
        }
    }

    public <T> T getUserInfo(TypeToken<T> typeToken) {
        if (typeToken == null) return null;
        // Parses the stored JSON into the token's type; a null token returns null without reading
        // the preferences.
        return new Gson().fromJson(share.getString(KEY_USERINFO, ""), typeToken.getType());
    }

    public void setJigou(String jigou) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putString(KEY_JIGOU, jigou).commit();
        } else {
            share.edit().putString(KEY_JIGOU, jigou).apply();
        }

        // Changing the institution also marks the device as unbound.
        resetDevBindUser();
    }

    public void setRolePermission(String permissionJson) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putString(KEY_ROLE_PERMISSION, permissionJson).commit();
        } else {
            share.edit().putString(KEY_ROLE_PERMISSION, permissionJson).apply();
        }

    }

    public String getRolePermission() {
        return share.getString(KEY_ROLE_PERMISSION, "");
    }

    public void removeRolePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().remove(KEY_ROLE_PERMISSION).commit();
        } else {
            share.edit().remove(KEY_ROLE_PERMISSION).apply();
        }
    }

    /**
     * Stored as epoch milliseconds; a null date throws before anything is written.
     */
    public void setUpdateTime(Date date) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putLong(KEY_UPDATETIME, date.getTime()).commit();
        } else {
            share.edit().putLong(KEY_UPDATETIME, date.getTime()).apply();
        }
    }

    public Long getUpdateTime() {
        // Returns -1 when no time has been stored, boxed as a Long.
        return share.getLong(KEY_UPDATETIME, -1);
    }

    public void removeUpdateTime() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().remove(KEY_UPDATETIME).commit();
        } else {
            share.edit().remove(KEY_UPDATETIME).apply();
        }
    }


    public void setInstitutionPicCachUrl(String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putString(KEY_INSTITUTION_PIC, url).commit();
        } else {
            share.edit().putString(KEY_INSTITUTION_PIC, url).apply();
        }

    }

    public String getInstitutionPicCachUrl() {
        return share.getString(KEY_INSTITUTION_PIC, "");
    }


    /**
     * Stores the given string unchanged; nothing is parsed as a time here.
     */
    public void setInstitutionPicCachtime(String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putString(KEY_INSTITUTION_CACHTIME, url).commit();
        } else {
            share.edit().putString(KEY_INSTITUTION_CACHTIME, url).apply();
        }

    }

    public String getInstitutionPicCachtime() {
        return share.getString(KEY_INSTITUTION_CACHTIME, "");
    }

    public void setUsername(String username) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putString(KEY_USERNAME, username).commit();
        } else {
            share.edit().putString(KEY_USERNAME, username).apply();
        }
        // Changing the username also marks the device as unbound.
        resetDevBindUser();
    }

    public void setPasswd(String passwd) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putString(KEY_PASSWORD, passwd).commit();
        } else {
            share.edit().putString(KEY_PASSWORD, passwd).apply();
        }

    }

    public boolean isRememberMe() {
        // True when either the username or the password is non-blank, so a saved username alone
        // counts as remembered.
        return !StringUtils.isBlank(getUsername()) || !StringUtils.isBlank(getPasswd());

    }

    /**
     * Removes every key in the file, so all flags fall back to their read defaults, for example
     * isFirstLogin becomes true again.
     */
    public void destroyRecord() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().clear().commit();
        } else {
            share.edit().clear().apply();
        }
    }

    public boolean isFirstLogin() {
        // Defaults to true until setIsFirstLogin stores a value.
        return share.getBoolean(FIRSTLOGIN, true);
    }

    public void setIsFirstLogin(boolean bool) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putBoolean(FIRSTLOGIN, bool).commit();
        } else {
            share.edit().putBoolean(FIRSTLOGIN, bool).apply();
        }

    }

    public void forget() {
        // Removes only the username and password; the write is skipped when both are already
        // blank.
        if (isRememberMe()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                share.edit().remove(KEY_USERNAME).remove(KEY_PASSWORD).commit();
            } else {
                share.edit().remove(KEY_USERNAME).remove(KEY_PASSWORD).apply();
            }
        }
    }

    /**
     * After this call isFirstLaunch returns false until destroyRecord clears the file.
     */
    public void firstLaunched() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putBoolean(KEY_USER_IS_FIRST_LAUCHER, false).commit();
        } else {
            share.edit().putBoolean(KEY_USER_IS_FIRST_LAUCHER, false).apply();
        }

    }

    public boolean isDevInfoNotSubmited() {
        // Inverted flag: true until devInfoSubmited has been called.
        return !share.getBoolean(KEY_DEVINFO_SUMITTED, false);
    }

    public void devInfoSubmited() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putBoolean(KEY_DEVINFO_SUMITTED, true).commit();
        } else {
            share.edit().putBoolean(KEY_DEVINFO_SUMITTED, true).apply();
        }

    }

    public boolean isFirstLaunch() {
        return share.getBoolean(KEY_USER_IS_FIRST_LAUCHER, true);
    }

    public boolean isRememerPwd() {
        return !StringUtils.isBlank(getPasswd());
    }

    public boolean isAutoLogin() {
        return share.getBoolean(KEY_AUTO_LOGIN_FLAG, false);
    }

    public void setIsAutoLogin(boolean bool) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putBoolean(KEY_AUTO_LOGIN_FLAG, bool).commit();
        } else {
            share.edit().putBoolean(KEY_AUTO_LOGIN_FLAG, bool).apply();
        }
    }

    public boolean addListener(Listener listener) {
        return listenerContext.attach(listener);
    }

    public boolean removeListener(Listener listener) {
        return listenerContext.detach(listener);
    }

    public void dispatchEvent(Event event) {
        listenerContext.dispatch(event);
    }

    /**
     * Shared by the username, institution and user-info setters; it writes false only.
     */
    private void resetDevBindUser() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putBoolean(KEY_DEVINFO_BINDED, false).commit();
        } else {
            share.edit().putBoolean(KEY_DEVINFO_BINDED, false).apply();
        }
    }

    public void setBigPicKey(long key) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putLong(KEY_BIG_PIC_KEY, key).commit();
        } else {
            share.edit().putLong(KEY_BIG_PIC_KEY, key).apply();
        }

    }

    public long getBigPicKey() {
        // Returns 0 when no key has been stored.
        return share.getLong(KEY_BIG_PIC_KEY, 0);

    }

    public void setMidPicKey(long key) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putLong(KEY_MID_PIC_KEY, key).commit();
        } else {
            share.edit().putLong(KEY_MID_PIC_KEY, key).apply();
        }

    }

    public long getMidPicKey() {
        return share.getLong(KEY_MID_PIC_KEY, 0);

    }


    /**
     * The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException.
     */
    public void setBufGetAllDeptUser(Boolean bool) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putBoolean(BUF_GETALLDEPTUSER_KEY, bool).commit();
        } else {
            share.edit().putBoolean(BUF_GETALLDEPTUSER_KEY, bool).apply();
        }
    }

    public boolean getBufGetAllDeptUser() {
        // Defaults to true when the flag has never been written.
        return share.getBoolean(BUF_GETALLDEPTUSER_KEY, true);
    }

    public void setBufGetAllJobUser(Boolean bool) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            share.edit().putBoolean(BUF_GETALLJOBSER_KEY, bool).commit();
        } else {
            share.edit().putBoolean(BUF_GETALLJOBSER_KEY, bool).apply();
        }
    }

    public boolean getBufGetAllJobUser() {
        return share.getBoolean(BUF_GETALLJOBSER_KEY, true);
    }

    /**
     * The JVM builds the instance once, when the enum class is first initialised, so get needs no
     * locking.
     */
    enum INSTANCE {
        SINGLETON;
        RememberMe instance = new RememberMe();
    }

}

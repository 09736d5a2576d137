/*
 * Lazily created singleton that answers whether given menu or button codes appear in the stored
 * role-permission JSON. Each check re-reads and re-parses the value held by RememberMe, so the
 * answer follows that value at the time of the call. Unparseable JSON, or a missing menu or btn
 * list, gives false.
 */
package com.ixvino.xstbossos;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixvino.xstbossos.entity.RoleList;
import com.ixvino.xstbossos.security.RememberMe;

public class PermissionRole {
    private static PermissionRole permissionRole;

    public static PermissionRole get() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating an instance.
        if (permissionRole == null) {
            synchronized (PermissionRole.class) {
                if (permissionRole == null) {
                    permissionRole = new PermissionRole();
                }
            }
        }

        return permissionRole;
    }

    public RoleList getPermissionRole() {
        RoleList roleList = null;
        try {
            roleList = new Gson().fromJson(RememberMe.get().getRolePermission(), RoleList.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return roleList;
    }


    public boolean hasSummerReportPermission() {
        RoleList roleList = getPermissionRole();
        if (roleList == null || roleList.getMenu() == null)
            return false;

        return roleList.getMenu().contains("score_week_report_form");
    }

    public boolean hasReportPermission() {
        RoleList roleList = getPermissionRole();
        if (roleList == null || roleList.getMenu() == null)
            return false;

        // Both menu codes must be present; either one alone gives false.
        return roleList.getMenu().contains("yeji_report_menu") && roleList.getMenu().contains("shiShiYeJiBaoBiao");
    }

    public boolean hasReportOutLayPermission() {
        RoleList roleList = getPermissionRole();
        if (roleList == null || roleList.getBtn() == null)
            return false;

        // Unlike the two checks above, this one reads the button list rather than the menu list.
        return roleList.getBtn().contains("feiyongBaoBiao");
    }
}

/*
 * The logged-in user as returned at login: the token for later requests, identity, role codes,
 * display data and institution info. Every field is read-only here.
 */
package com.ixvino.xstbossos.entity;

import java.util.List;

/**
 * 登录用户。userRoleCode与roleCode是同一组角色编码（数组与列表两种形式）；sex为"0"是女。
 */
public class ManagerUser {
    /**
     * Sent with later requests; a reply coded "-1" means this token is no longer valid.
     */
    private String token;
    private String userId;
    /**
     * The same role codes as roleCode, kept as an array; nothing here keeps the two forms in step.
     */
    private String[] userRoleCode;
    private List<String> roleCode;
    private String name;
    private String contact;
    private String sex;
    private String roleName;
    private String organizationName;
    private String institutionName;
    private String phLanuchViewUrl;
    private String institutionModifyDate;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String[] getUserRoleCode() {
        return userRoleCode;
    }

    public List<String> getRoleCode() {
        return roleCode;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getSex() {
        return sex;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getPhLanuchViewUrl() {
        return phLanuchViewUrl;
    }

    public String getInstitutionModifyDate() {
        return institutionModifyDate;
    }
}

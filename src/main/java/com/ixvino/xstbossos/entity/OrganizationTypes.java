/*
 * Organization type from the server (orgName, orgValue) that also carries the client-side current
 * pick. The pick lives in two mutable fields, and only their setters change it.
 */
package com.ixvino.xstbossos.entity;

/**
 * 一个组织类型（如大区、分公司、校区）。currentValue/currentName是在筛选菜单里为这一类型选中的
 * 组织，只在客户端保存。
 */
public class OrganizationTypes implements Cloneable {
    private String orgName;
    private String orgValue;
    private String currentValue;
    private String currentName;

    public String getOrgName() {
        return orgName;
    }

    public String getOrgValue() {
        return orgValue;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    /**
     * A field-by-field copy, the current pick included.
     */
    @Override
    public OrganizationTypes clone() throws CloneNotSupportedException {
        // The covariant return spares callers a cast; since every field is a String, editing the
        // copy's pick leaves the original untouched.
        return (OrganizationTypes) super.clone();
    }
}

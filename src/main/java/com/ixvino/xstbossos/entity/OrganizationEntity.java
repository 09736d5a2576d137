/*
 * Immutable name and id pair, set once in the constructor, which takes the name first and then the
 * id.
 */
package com.ixvino.xstbossos.entity;

/**
 * 组织：名称和id。
 */
public class OrganizationEntity {
    private String orgName;
    private String orgId;

    public OrganizationEntity(String orgName, String orgId) {
        this.orgName = orgName;
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }
}

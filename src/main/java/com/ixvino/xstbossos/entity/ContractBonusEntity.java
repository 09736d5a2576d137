/*
 * One performance row at a statistics level: organization and campus names, yesterday's, today's
 * and this month's figures, and a percent, all kept as text.
 */
package com.ixvino.xstbossos.entity;

/**
 * 按统计级别的业绩一行。
 */
public class ContractBonusEntity {
    private String orgName;
    private String campus;
    private String yesterday;
    private String today;
    private String month;
    private String percent;

    public String getOrgName() {
        return orgName;
    }

    public String getCampus() {
        return campus;
    }

    public String getYesterday() {
        return yesterday;
    }

    public String getToday() {
        return today;
    }

    public String getMonth() {
        return month;
    }

    public String getPercent() {
        return percent;
    }
}

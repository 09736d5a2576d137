/*
 * Read-only header figures of the live-data screen; all four values are strings, so the percent is
 * shown without any formatting.
 */
package com.ixvino.xstbossos.entity;

/**
 * 实时数据的表头：昨日、今日、本月，以及目标完成率（原样显示）。
 */
public class ReportDetailEntity {
    private String yesterday;
    private String today;
    private String month;
    private String targetPercent;

    public String getYesterday() {
        return yesterday;
    }

    public String getToday() {
        return today;
    }

    public String getMonth() {
        return month;
    }

    public String getTargetPercent() {
        return targetPercent;
    }
}

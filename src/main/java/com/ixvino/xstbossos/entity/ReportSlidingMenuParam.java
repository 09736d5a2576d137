package com.ixvino.xstbossos.entity;

/**
 * 报表筛选菜单已确认的条件：日期范围和统计级别的位置（默认0）。It can be cloned, so a working
 * copy can be edited and the saved state stays as it was.
 */
public class ReportSlidingMenuParam implements Cloneable {
    private String startDate;
    private String endDate;
    /**
     * This is a position in the level list, not an id. It stays 0 until set, so the first level is
     * the default.
     */
    private int status_pos;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStatus_pos() {
        return status_pos;
    }

    public void setStatus_pos(int status_pos) {
        this.status_pos = status_pos;
    }

    /**
     * A field-by-field copy; the int is copied and the Strings are immutable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Cloneable is what lets super.clone() return here instead of throwing.
        return super.clone();
    }
}

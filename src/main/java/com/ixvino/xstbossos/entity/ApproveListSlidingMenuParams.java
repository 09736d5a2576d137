package com.ixvino.xstbossos.entity;

/**
 * 审批筛选菜单已确认的条件：日期范围和校区。It can be cloned, so a working copy can be edited and
 * the saved state stays as it was.
 */
public class ApproveListSlidingMenuParams implements Cloneable {
    /**
     * Dates are kept as text in whatever form the menu writes them. Nothing here parses them or
     * checks that start comes before end.
     */
    private String startDate;
    private String endDate;
    private String schoolId;
    private String schoolName;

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

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * A field-by-field copy; the fields are immutable Strings.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // This works only because the class implements Cloneable; without it super.clone() throws
        // CloneNotSupportedException.
        return super.clone();
    }
}

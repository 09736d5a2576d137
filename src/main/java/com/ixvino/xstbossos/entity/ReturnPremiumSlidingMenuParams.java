package com.ixvino.xstbossos.entity;

/**
 * 退费筛选菜单已确认的条件。It can be cloned, so a working copy can be edited and the saved state
 * stays as it was.
 */
public class ReturnPremiumSlidingMenuParams implements Cloneable {
    private String startDate;
    private String endDate;
    /**
     * 选中校区的id，null表示还没有选过
     */
    private String selectorSchool;
    /**
     * This is the label for selectorSchool. Set both together so the shown name matches the chosen
     * id.
     */
    private String schoolName;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSelectorSchool() {
        return selectorSchool;
    }

    public void setSelectorSchool(String selectorSchool) {
        this.selectorSchool = selectorSchool;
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
        // A shallow copy is enough here; changing the copy's school leaves the saved menu state as
        // it was.
        return super.clone();
    }
}

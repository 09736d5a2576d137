/*
 * Holds one row of a consumption report for an organisation: name, grade, campus name, an integer
 * id, and six doubles. The doubles are split between a teacher group and an sm group, each for
 * today, yesterday and the month. All members are plain getters and setters with no checks.
 */
package com.ixvino.xstbossos.entity;

public class ReportNewestConsumeListEntity {

    private String orgName;
    /**
     * The six double fields default to 0.0 and orgId to 0 when never set, so an unset figure
     * cannot be told apart from a real zero.
     */
    private double teacherMonth;
    private double smToday;
    private double smMonth;
    private String orgGrade;
    private double teacherYesterday;
    /**
     * orgId is an int here, while the matching id in ReportListEntity is a String, so values from
     * the two classes cannot be compared without conversion.
     */
    private int  orgId;
    private double smYesterday;
    private double teacherToday;
    private String blCampusName;
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public double getTeacherMonth() {
        return teacherMonth;
    }

    public void setTeacherMonth(double teacherMonth) {
        this.teacherMonth = teacherMonth;
    }

    public double getSmToday() {
        return smToday;
    }

    public void setSmToday(double smToday) {
        this.smToday = smToday;
    }

    public double getSmMonth() {
        return smMonth;
    }

    public void setSmMonth(double smMonth) {
        this.smMonth = smMonth;
    }

    public String getOrgGrade() {
        return orgGrade;
    }

    public void setOrgGrade(String orgGrade) {
        this.orgGrade = orgGrade;
    }

    public double getTeacherYesterday() {
        return teacherYesterday;
    }

    public void setTeacherYesterday(double teacherYesterday) {
        this.teacherYesterday = teacherYesterday;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public double getSmYesterday() {
        return smYesterday;
    }

    public void setSmYesterday(double smYesterday) {
        this.smYesterday = smYesterday;
    }

    public double getTeacherToday() {
        return teacherToday;
    }

    public void setTeacherToday(double teacherToday) {
        this.teacherToday = teacherToday;
    }

    public String getBlCampusName() {
        return blCampusName;
    }

    public void setBlCampusName(String blCampusName) {
        this.blCampusName = blCampusName;
    }
}

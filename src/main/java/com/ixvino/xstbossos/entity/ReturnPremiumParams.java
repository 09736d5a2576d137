/*
 * Mutable filters for the refund list. The refund state is set in the constructor and every other
 * filter starts null. The setters fill in the date range, student, signer, head teacher and campus
 * one at a time.
 */
package com.ixvino.xstbossos.entity;

/**
 * 退费列表的查询条件：退费状态（"1"已退费、"0"待退费）、日期、学生、签单人、班主任、校区。
 */
public class ReturnPremiumParams {
    private String returnPremiumState;
    private String startDate;
    private String endDate;
    /**
     * Student, signer and teacher are filtered by name text, not by id.
     */
    private String studentName;
    private String signName;
    private String teacherName;
    private String schoolArea;

    /**
     * The only constructor, so the refund state is chosen up front; the setter can still change it
     * later.
     */
    public ReturnPremiumParams(String returnPremiumState) {
        this.returnPremiumState = returnPremiumState;
    }

    public String getReturnPremiumState() {
        return returnPremiumState;
    }

    public void setReturnPremiumState(String returnPremiumState) {
        this.returnPremiumState = returnPremiumState;
    }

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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getSchoolArea() {
        return schoolArea;
    }

    public void setSchoolArea(String schoolArea) {
        this.schoolArea = schoolArea;
    }
}

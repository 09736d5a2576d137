/*
 * Holds one staff row of a ranking report: the staff name, organisation and campus names, a weekly
 * rank, and six scores for course, week, bonus, new contracts, visit count and introductions.
 * Every value, including the rank and scores, is stored and returned as a String with no parsing,
 * checks or defaults.
 */
package com.ixvino.xstbossos.entity;

public class SummerReportListEntity {

    private String staffName;
    /**
     * weekRank and the score fields stay null until set. Because they are strings, any numeric
     * sort or sum must parse them first; sorting the raw text puts "10" before "9".
     */
    private String weekRank;
    private String courseScore;
    private String weekScore;
    private String bonusScore;
    private String newContractScore;
    private String visitCountScore;
    private String introductionScore;
    private String blOrgName;
    private String blCampusName;

    public String getIntroductionScore() {
        return introductionScore;
    }

    public void setIntroductionScore(String introductionScore) {
        this.introductionScore = introductionScore;
    }

    public String getBlCampusName() {
        return blCampusName;
    }

    public void setBlCampusName(String blCampusName) {
        this.blCampusName = blCampusName;
    }

    public String getBlOrgName() {
        return blOrgName;
    }

    public void setBlOrgName(String blOrgName) {
        this.blOrgName = blOrgName;
    }

    public String getCourseScore() {
        return courseScore;
    }

    public void setCourseScore(String courseScore) {
        this.courseScore = courseScore;
    }

    public String getWeekScore() {
        return weekScore;
    }

    public void setWeekScore(String weekScore) {
        this.weekScore = weekScore;
    }

    public String getBonusScore() {
        return bonusScore;
    }

    public void setBonusScore(String bonusScore) {
        this.bonusScore = bonusScore;
    }

    public String getNewContractScore() {
        return newContractScore;
    }

    public void setNewContractScore(String newContractScore) {
        this.newContractScore = newContractScore;
    }

    public String getVisitCountScore() {
        return visitCountScore;
    }

    public void setVisitCountScore(String visitCountScore) {
        this.visitCountScore = visitCountScore;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getWeekRank() {
        return weekRank;
    }

    public void setWeekRank(String weekRank) {
        this.weekRank = weekRank;
    }
}

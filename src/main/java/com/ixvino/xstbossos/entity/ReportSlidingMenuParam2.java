/*
 * Holds the month and the chosen area, city and school, each as a code string with a matching
 * display name. It implements Cloneable so a copy of the selection can be taken.
 */
package com.ixvino.xstbossos.entity;

public class ReportSlidingMenuParam2 implements Cloneable {

    private String month;
    private String selectedArea;
    private String selectedAreaName;
    private String selectedSchool;
    private String selectedSchoolName;
    private String selectedCity;
    private String selectedCityName;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getSelectedArea() {
        return selectedArea;
    }

    public void setSelectedArea(String selectedArea) {
        this.selectedArea = selectedArea;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public String getSelectedSchool() {
        return selectedSchool;
    }

    public void setSelectedSchool(String selectedSchool) {
        this.selectedSchool = selectedSchool;
    }

    public String getSelectedAreaName() {
        return selectedAreaName;
    }

    public void setSelectedAreaName(String selectedAreaName) {
        this.selectedAreaName = selectedAreaName;
    }

    public String getSelectedCityName() {
        return selectedCityName;
    }

    public void setSelectedCityName(String selectedCityName) {
        this.selectedCityName = selectedCityName;
    }

    public String getSelectedSchoolName() {
        return selectedSchoolName;
    }

    public void setSelectedSchoolName(String selectedSchoolName) {
        this.selectedSchoolName = selectedSchoolName;
    }

    /**
     * Object.clone makes a field-by-field shallow copy. Because all seven fields are immutable
     * Strings, setting a field on the copy never changes the original. The declared
     * CloneNotSupportedException cannot occur here because the class implements Cloneable, but
     * callers still have to catch or declare it and cast the result back to
     * ReportSlidingMenuParam2.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

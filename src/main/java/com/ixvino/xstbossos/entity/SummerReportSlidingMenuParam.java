/*
 * Holds the filter for a weekly report: a level id, a list of OrganizationTypes and the current
 * week string. Its clone builds a new instance with a new list of copied elements, so edits to the
 * copy's list do not reach the original.
 */
package com.ixvino.xstbossos.entity;

import java.util.ArrayList;
import java.util.List;

public class SummerReportSlidingMenuParam implements Cloneable {

    //统计等级值
    private String tongjiLevelId;

    /**
     * May be null after the no-argument constructor or after being set to null. clone turns that
     * case into an empty list.
     */
    private List<OrganizationTypes> values;


    private String currentWeek;

    public SummerReportSlidingMenuParam() {
    }

    public SummerReportSlidingMenuParam(String tongjiLevelId, List<OrganizationTypes> values, String currentWeek) {
        this.tongjiLevelId = tongjiLevelId;
        this.values = values;
        this.currentWeek = currentWeek;
    }

    public String getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(String currentWeek) {
        this.currentWeek = currentWeek;
    }

    public List<OrganizationTypes> getValues() {
        return values;
    }

    public void setValues(List<OrganizationTypes> values) {
        this.values = values;
    }

    public String getTongjiLevelId() {
        return tongjiLevelId;
    }

    public void setTongjiLevelId(String tongjiLevelId) {
        this.tongjiLevelId = tongjiLevelId;
    }

    /**
     * Does not call super.clone. It relies on OrganizationTypes.clone for each element and shares
     * the two strings, which are immutable.
     */
    @Override
    public SummerReportSlidingMenuParam clone() throws CloneNotSupportedException {
        List<OrganizationTypes> lists = new ArrayList<>();
        if (values!=null) {
            for (OrganizationTypes types : values) {
                lists.add(types.clone());
            }
        }
        return new SummerReportSlidingMenuParam(tongjiLevelId, lists, currentWeek);
    }
}

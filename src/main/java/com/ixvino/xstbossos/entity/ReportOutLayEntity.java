/*
 * Models an outlay report response. It extends CommonListResponse2 with its own nested RowsBean as
 * the type argument, so the inherited list members carry per-row values, and it adds a
 * UserdataBean alongside them. Both nested classes hold amount figures as strings, and each has
 * campus cost, cost allocation, withholding and deposit fields. RowsBean also has a campus id,
 * campus name and month string that UserdataBean lacks. No code here parses or sums the amounts.
 */
package com.ixvino.xstbossos.entity;

public class ReportOutLayEntity extends CommonListResponse2<ReportOutLayEntity.RowsBean> {

    /**
     * Null until setUserdata is called. The rows are reached through the inherited
     * CommonListResponse2 members, not through this field.
     */
    private UserdataBean userdata;

    public UserdataBean getUserdata() {
        return userdata;
    }

    public void setUserdata(UserdataBean userdata) {
        this.userdata = userdata;
    }

    /**
     * Carries the same four amount names as RowsBean but no campus or month fields, so its values
     * are not tied to any one campus or month.
     */
    public static class UserdataBean {

        private String campusCost;
        private String costAllcAmount;
        private String withholdingMoney;
        private String deposit_amount;

        public String getCostAllcAmount() {
            return costAllcAmount;
        }

        public void setCostAllcAmount(String costAllcAmount) {
            this.costAllcAmount = costAllcAmount;
        }

        public String getDeposit_amount() {
            return deposit_amount;
        }

        public void setDeposit_amount(String deposit_amount) {
            this.deposit_amount = deposit_amount;
        }

        public String getWithholdingMoney() {
            return withholdingMoney;
        }

        public void setWithholdingMoney(String withholdingMoney) {
            this.withholdingMoney = withholdingMoney;
        }

        public String getCampusCost() {
            return campusCost;
        }

        public void setCampusCost(String campusCost) {
            this.campusCost = campusCost;
        }
    }

    /**
     * Static, so it can be named as the type argument ReportOutLayEntity.RowsBean in the class
     * header and created without an outer instance.
     */
    public static class RowsBean {
        private String deposit_amount;
        private String campusCost;
        private String campusId;
        private String campusName;
        private String costAllcAmount;
        private String withholdingMoney;
        private String monthStr;

        public String getDeposit_amount() {
            return deposit_amount;
        }

        public void setDeposit_amount(String deposit_amount) {
            this.deposit_amount = deposit_amount;
        }

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public String getCampusCost() {
            return campusCost;
        }

        public void setCampusCost(String campusCost) {
            this.campusCost = campusCost;
        }

        public String getCampusId() {
            return campusId;
        }

        public void setCampusId(String campusId) {
            this.campusId = campusId;
        }

        public String getCostAllcAmount() {
            return costAllcAmount;
        }

        public void setCostAllcAmount(String costAllcAmount) {
            this.costAllcAmount = costAllcAmount;
        }

        public String getWithholdingMoney() {
            return withholdingMoney;
        }

        public void setWithholdingMoney(String withholdingMoney) {
            this.withholdingMoney = withholdingMoney;
        }

        public String getMonthStr() {
            return monthStr;
        }

        public void setMonthStr(String monthStr) {
            this.monthStr = monthStr;
        }

    }
}

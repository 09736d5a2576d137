/*
 * Holds a set of contract filter values as one mutable object: three int positions, a time range,
 * status strings and a selected school id and name. clone copies the whole set, so one instance
 * can change while another keeps earlier values.
 */
package com.ixvino.xstbossos.entity;

public class ContractSlidingMenuParams implements Cloneable {
    private int contract_status_pos;
    private int money_status_pos;
   private int contract_type_pos;

   public ContractSlidingMenuParams(){}

    public int getContract_status_pos() {
        return contract_status_pos;
    }

    public void setContract_status_pos(int contract_status_pos) {
        this.contract_status_pos = contract_status_pos;
    }

    public int getMoney_status_pos() {
        return money_status_pos;
    }

    public void setMoney_status_pos(int money_status_pos) {
        this.money_status_pos = money_status_pos;
    }

    public String getMinTime() {
        return minTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    private String minTime;
    private String maxTime;

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getMoneyStatus() {
        return moneyStatus;
    }

    public void setMoneyStatus(String moneyStatus) {
        this.moneyStatus = moneyStatus;
    }

    /**
     * These three start as empty strings, while minTime, maxTime and selectedSchoolName start as
     * null, so only the latter need null checks on a fresh instance.
     */
    private String contractStatus = "";
    private String moneyStatus = "";

    private String selectedSchool = "";

    private String selectedSchoolName;

    public String getSelectedSchool() {
        return selectedSchool;
    }

    public void setSelectedSchool(String selectedSchool) {
        this.selectedSchool = selectedSchool;
    }

    public String getSelectedSchoolName() {
        return selectedSchoolName;
    }

    public void setSelectedSchoolName(String selectedSchoolName) {
        this.selectedSchoolName = selectedSchoolName;
    }

    public int getContract_type_pos() {
        return contract_type_pos;
    }

    public void setContract_type_pos(int contract_type_pos) {
        this.contract_type_pos = contract_type_pos;
    }

    /**
     * Object.clone copies field by field; every field is an int or an immutable String, so the
     * copy shares nothing mutable with the source. The class implements Cloneable, so the declared
     * exception is not thrown here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

/*
 * Mutable set of contract-list filters. The paid status is fixed at construction and every other
 * filter starts null, so a fresh object carries only that one condition. The setters add the date
 * range, contract status, campus, signer and contract type one at a time.
 */
package com.ixvino.xstbossos.entity;

/**
 * 合同列表的查询条件；null的条件不发送，""表示全部。
 */
public class ContractParams {
    /**
     * Dates are plain strings, kept in whatever format the caller supplies.
     */
    private String startDate;
    private String endDate;
    private String contractStatus;
    private String paidStatusValue;
    private String blCampusId;
    private String signByWhoId;
    private String contractType;

    /**
     * The only constructor, so the paid status is chosen up front; "" means all, null leaves it
     * out, and the setter can change it later.
     */
    public ContractParams(String paidStatusValue) {
        this.paidStatusValue = paidStatusValue;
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

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getPaidStatusValue() {
        return paidStatusValue;
    }

    public void setPaidStatusValue(String paidStatusValue) {
        this.paidStatusValue = paidStatusValue;
    }

    public String getBlCampusId() {
        return blCampusId;
    }

    public void setBlCampusId(String blCampusId) {
        this.blCampusId = blCampusId;
    }

    public String getSignByWhoId() {
        return signByWhoId;
    }

    public void setSignByWhoId(String signByWhoId) {
        this.signByWhoId = signByWhoId;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }
}

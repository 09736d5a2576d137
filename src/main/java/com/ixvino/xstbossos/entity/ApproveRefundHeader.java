/*
 * Holds the display fields of one contract refund application: the applicant, the contract and
 * student, the staff involved, the amounts, the refund kind and any attached files. Every field is
 * an independent String or list with a plain getter and setter. No value is derived or checked
 * here.
 */
package com.ixvino.xstbossos.entity;

import java.util.List;

public class ApproveRefundHeader {
    /**
     * Identifies the refund application; taskId is held separately and set through its own setter.
     */
    private String applicationId;
    private String applyUserName;
    private String reason;
    private String contractCodeNunmber;
    /**
     * Kept as the string given, with no date parsing.
     */
    private String createTime;

    /**
     * Like the other amount fields (refundCash, totalAmount, otherCash, twoClassCash and the
     * rest), this is text. Parse it before arithmetic, since comparing strings puts "900" above
     * "1000".
     */
    private String paidAmount;
    /**
     * Kept apart from bestowedClassCash; neither value is computed from the other here.
     */
    private String refundBestowedClass;
    private String refundProductClass;
    private String studentName;
    /**
     * studyManegerGroup and studyManegerName are separate fields, so setting one leaves the other
     * unchanged.
     */
    private String studyManegerGroup;
    private String studyManegerName;
    private String taskId;
    private String otherCash;
    /**
     * Held as a single String, not a list, so any structured content must be parsed by the caller.
     */
    private String otherProductRefundVos;
    /**
     * Text like the other amounts; a blank or non-numeric value passes through unchanged.
     */
    private String poundage;
    /**
     * org and orgName have separate setters, so updating one does not change the other.
     */
    private String org;
    private String orgName;
    /**
     * Holds only a label. Unlike ApproveOutLayHeader, this class has no outlayType code field
     * beside it.
     */
    private String outlayTypeName;
    private String overRefundAmount;
    private String bestowedClassCash;
    private String colligateRefund;
    private String refundCash;
    /**
     * refundType and refundTypeName pair the same way as org and orgName: each is set on its own.
     */
    private String refundType;
    private String refundTypeName;
    /**
     * signStaffGroup and signStaffName pair the same way as the studyManeger fields.
     */
    private String signStaffGroup;
    private String signStaffName;
    /**
     * Not computed from the parts here; it holds whatever the setter last received.
     */
    private String totalAmount;
    private String twoClassCash;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStudyManegerGroup() {
        return studyManegerGroup;
    }

    public void setStudyManegerGroup(String studyManegerGroup) {
        this.studyManegerGroup = studyManegerGroup;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getContractCodeNunmber() {
        return contractCodeNunmber;
    }

    public void setContractCodeNunmber(String contractCodeNunmber) {
        this.contractCodeNunmber = contractCodeNunmber;
    }

    public String getSignStaffName() {
        return signStaffName;
    }

    public void setSignStaffName(String signStaffName) {
        this.signStaffName = signStaffName;
    }

    public String getOtherCash() {
        return otherCash;
    }

    public void setOtherCash(String otherCash) {
        this.otherCash = otherCash;
    }

    public String getOutlayTypeName() {
        return outlayTypeName;
    }

    public void setOutlayTypeName(String outlayTypeName) {
        this.outlayTypeName = outlayTypeName;
    }

    public String getTwoClassCash() {
        return twoClassCash;
    }

    public void setTwoClassCash(String twoClassCash) {
        this.twoClassCash = twoClassCash;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getBestowedClassCash() {
        return bestowedClassCash;
    }

    public void setBestowedClassCash(String bestowedClassCash) {
        this.bestowedClassCash = bestowedClassCash;
    }

    public String getColligateRefund() {
        return colligateRefund;
    }

    public void setColligateRefund(String colligateRefund) {
        this.colligateRefund = colligateRefund;
    }

    public String getRefundCash() {
        return refundCash;
    }

    public void setRefundCash(String refundCash) {
        this.refundCash = refundCash;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRefundBestowedClass() {
        return refundBestowedClass;
    }

    public void setRefundBestowedClass(String refundBestowedClass) {
        this.refundBestowedClass = refundBestowedClass;
    }

    public String getStudyManegerName() {
        return studyManegerName;
    }

    public void setStudyManegerName(String studyManegerName) {
        this.studyManegerName = studyManegerName;
    }

    public String getRefundProductClass() {
        return refundProductClass;
    }

    public void setRefundProductClass(String refundProductClass) {
        this.refundProductClass = refundProductClass;
    }

    public String getSignStaffGroup() {
        return signStaffGroup;
    }

    public void setSignStaffGroup(String signStaffGroup) {
        this.signStaffGroup = signStaffGroup;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns the stored list reference. Null until setFileList is called.
     */
    public List<ApproveFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<ApproveFile> fileList) {
        this.fileList = fileList;
    }

    /**
     * Declared below its accessors; in Java, field order has no effect on how they behave.
     */
    private List<ApproveFile> fileList;

    public String getRefundTypeName() {
        return refundTypeName;
    }

    public void setRefundTypeName(String refundTypeName) {
        this.refundTypeName = refundTypeName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOverRefundAmount() {
        return overRefundAmount;
    }

    public void setOverRefundAmount(String overRefundAmount) {
        this.overRefundAmount = overRefundAmount;
    }

    /**
     * Returns the raw string as set; no conversion into objects happens here.
     */
    public String getOtherProductRefundVos() {
        return otherProductRefundVos;
    }

    public void setOtherProductRefundVos(String otherProductRefundVos) {
        this.otherProductRefundVos = otherProductRefundVos;
    }
}

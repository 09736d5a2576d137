/*
 * Carries the summary fields of one outlay application, including its attachments in fileList.
 * Every value is kept as an unparsed String, amounts and times included.
 */
package com.ixvino.xstbossos.entity;

import java.util.List;

public class ApproveOutLayHeader {
    private String applicationId;
    /**
     * Kept as text, so callers must parse it before any arithmetic. Comparing the strings directly
     * would order "100" before "20".
     */
    private String applyAmount;
    private String campusName;
    /**
     * Stored exactly as supplied; no date parsing or formatting happens here.
     */
    private String createTime;
    private String remark;
    private String summary;
    private String userName;
    /**
     * Task identifier carried alongside applicationId and held independently of it.
     */
    private String taskId;
    /**
     * Type code kept apart from its label in outlayTypeName. Each setter writes only its own
     * field.
     */
    private String outlayType;
    private String outlayTypeName;


    /**
     * Stored and returned by reference, with no copy made. Null until setFileList is called.
     */
    private List<ApproveFile> fileList;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setOutlayTypeName(String outlayTypeName) {
        this.outlayTypeName = outlayTypeName;
    }

    public String getOutlayTypeName() {
        return outlayTypeName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setFileList(List<ApproveFile> fileList) {
        this.fileList = fileList;
    }

    public List<ApproveFile> getFileList() {
        return fileList;
    }

    public void setOutlayType(String outlayType) {
        this.outlayType = outlayType;
    }

    public String getOutlayType() {
        return outlayType;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

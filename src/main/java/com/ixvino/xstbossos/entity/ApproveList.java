/*
 * Read-only row of the approval list, Serializable with a fixed version id so a stored row stays
 * readable while its fields are unchanged.
 */
package com.ixvino.xstbossos.entity;

import java.io.Serializable;

/**
 * 审批列表的一行。status为"INVALID"表示已驳回；progress为"已审批数/总数"，如"2/4"；
 * taskId非空表示当前待处理的任务。
 */
public class ApproveList implements Serializable {
    private static final long serialVersionUID = 1L;
    private String processInstanceId;
    /**
     * Non-null only for a row whose task is waiting now; other rows carry no task id.
     */
    private String taskId;
    private String title;
    private String status;
    /**
     * Progress is text, not numbers: "2/4" means two of four approvals done, so the text must be
     * split at the slash before any count is compared.
     */
    private String progress;
    private String applyUserName;
    private String createTime;

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getProgress() {
        return progress;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
